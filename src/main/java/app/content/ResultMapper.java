package app.content;

import app.bridge.FunctionInvoker;

import kotlin.jvm.functions.Function1;

import rx.Function6;

public final class ResultMapper implements Function6 {
    public final Function1 mapper;

    public ResultMapper(PageStateFunction mapper) {
        this.mapper = mapper;
    }

    /**
     * The result is cast to PageState, so a mapper returning any other type throws
     * ClassCastException here.
     */
    @Override
    public final Object apply(Object obj) {
        return (ContentPageViewModel.PageState) FunctionInvoker.invokeWithChecks(mapper, "$tmp0", obj, "p0", obj);
    }
}
