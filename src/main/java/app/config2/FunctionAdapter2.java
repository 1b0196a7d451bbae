/*
 * Adapts a Kotlin Function1 to an RxJava Function. apply passes its argument to
 * FunctionInvoker.invokeChecked and casts the result to SingleSource, which fails with
 * ClassCastException for any other result.
 */
package app.config2;

import app.bridge.FunctionInvoker;
import kotlin.jvm.functions.Function1;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class FunctionAdapter2 implements Function {
    public final Function1 function;

    public FunctionAdapter2(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object tmpO) {
        return (SingleSource) FunctionInvoker.invokeChecked(this.function, "$tmp0", tmpO, "p0", tmpO);
    }
}
