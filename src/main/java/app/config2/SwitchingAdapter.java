/*
 * Adapts a Kotlin Function1 to Function6, with kind choosing the result cast.
 */
package app.config2;

import app.bridge.FunctionInvoker;
import app.profile.ProfileRepositoryImpl;
import au.com.velsarex.network.model.Profile;
import kotlin.jvm.functions.Function1;
import tp.ConfigResult;
import xp.Function6;

public final class SwitchingAdapter
        implements Function6 {
    public final int kind;

    public final Function1 function;

    public SwitchingAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // kind 0 expects a String and any other kind expects a ConfigResult. For example, kind 2
        // with a function returning a String fails the ConfigResult cast. The default branch also
        // reads ProfileRepositoryImpl.profile first.
        switch (kind) {
            case 0:
                return (String) FunctionInvoker.invokeChecked(this.function, "$tmp0", object, "p0", object);
            default: {
                Function1 function = this.function;
                Profile profile = ProfileRepositoryImpl.profile;
                return (ConfigResult) FunctionInvoker.invokeChecked(function, "$tmp0", object, "p0", object);
            }
        }
    }
}
