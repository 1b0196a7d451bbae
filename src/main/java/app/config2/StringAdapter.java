/*
 * Adapts a Kotlin Function1 to Function6 and casts the result of FunctionInvoker.invokeChecked to
 * String for every kind.
 */
package app.config2;

import app.bridge.FunctionInvoker;
import app.profile.ProfileRepositoryImpl;
import au.com.velsarex.network.model.Profile;
import kotlin.jvm.functions.Function1;
import xp.Function6;

public final class StringAdapter
        implements Function6 {
    public final int kind;

    public final Function1 function;

    public StringAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // Only the default branch reads ProfileRepositoryImpl.profile first. Both branches invoke
        // the function with the same argument, so a non-String result fails either cast.
        switch (kind) {
            case 0:
                return (String) FunctionInvoker.invokeChecked(this.function, "$tmp0", object, "p0", object);
            default: {
                Function1 function = this.function;
                Profile profile = ProfileRepositoryImpl.profile;
                return (String) FunctionInvoker.invokeChecked(function, "$tmp0", object, "p0", object);
            }
        }
    }
}
