/*
 * Adapts a Kotlin one-argument function to xp.n_2. It hands the function and the input to
 * FunctionInvoker.invoke, then casts the result to AppUpdateState when variant is 0, or to
 * TimedItem for any other variant.
 */
package app.splash;

import kotlin.jvm.functions.Function1;

import app.bridge.FunctionInvoker;
import app.browse.model.TimedItem;

public final class ResultMapper implements xp.n_2 {
    // Selects the result type the mapped value is cast to
    public final int variant;
    public final Function1 function;

    public ResultMapper(int variant, Function1 function) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        switch (variant) {
            case 0:
                return (AppUpdateState) FunctionInvoker.invoke(function, "$tmp0", o, "p0", o);
            default:
                return (TimedItem) FunctionInvoker.invoke(function, "$tmp0", o, "p0", o);
        }
    }
}
