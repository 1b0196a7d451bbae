package app.config2;

import app.bridge.FunctionInvoker;
import kotlin.jvm.functions.Function1;
import tp.ConfigResult;
import xp.Function6;

public final class FunctionAdapter2 implements Function6 {
    public final Function1 function;

    public FunctionAdapter2(ConfigResultMapper function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object tmpO) {
        // The result is cast to ConfigResult. Any other non-null type throws ClassCastException,
        // while null passes through.
        return (ConfigResult) FunctionInvoker.invokeChecked(this.function, "$tmp0", tmpO, "p0", tmpO);
    }
}
