/*
 * Adapts a Kotlin Function1 to an RxJava Function whose result is always cast to SingleSource,
 * whatever the kind.
 */
package app.config2;

import app.bridge.FunctionInvoker;
import app.profile.ProfileRepositoryImpl;
import au.com.velsarex.network.model.Profile;
import kotlin.jvm.functions.Function1;
import io.reactivex.SingleSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class ProfileOrResultAdapter
        implements Function {
    public final int kind;

    public final Function1 function;

    public ProfileOrResultAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // Both branches call FunctionInvoker.invokeChecked with the same argument. Only a nonzero
        // kind first calls ProfileRepositoryImpl.Companion.getEMPTY_PROFILE(), and the wrapped
        // function never receives that value.
        switch (kind) {
            case 0:
                return (SingleSource) FunctionInvoker.invokeChecked(this.function, "$tmp0", object, "p0", object);
            default: {
                Function1 function = this.function;
                Profile profile = ProfileRepositoryImpl.Companion.getEMPTY_PROFILE();
                return (SingleSource) FunctionInvoker.invokeChecked(function, "$tmp0", object, "p0", object);
            }
        }
    }
}
