/*
 * Adapts a Kotlin Function1 to an RxJava Function whose result type depends on kind.
 */
package app.config2;

import app.bridge.FunctionInvoker;
import kotlin.jvm.functions.Function1;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class StringOrResultAdapter
        implements Function {
    public final int kind;

    public final Function1 function;

    public StringOrResultAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // kind 0 casts the result to String, and any other kind casts it to SingleSource. A
        // mismatched result throws ClassCastException.
        switch (kind) {
            case 0:
                return (String) FunctionInvoker.invokeChecked(function, "$tmp0", object, "p0", object);
            default:
                return (SingleSource) FunctionInvoker.invokeChecked(function, "$tmp0", object, "p0", object);
        }
    }
}
