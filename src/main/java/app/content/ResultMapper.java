/*
 * Adapts a Kotlin one-argument function into an RxJava Function, so a stream of content panel
 * lists can be mapped to a content page UI model.
 */
package app.content;

import app.bridge.FunctionInvoker;

import java.util.List;

import app.content3.ContentPanelModel;
import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function<List<ContentPanelModel>, ContentPageViewModel.UiModel> {
    public final Function1 mapper;

    public ResultMapper(Function1<List<ContentPanelModel>, ContentPageViewModel.UiModel> mapper) {
        this.mapper = mapper;
    }

    @Override
    public final ContentPageViewModel.UiModel apply(List<ContentPanelModel> obj) {
        // The cast throws ClassCastException if invokeChecked returns anything other than a
        // UiModel.
        return (ContentPageViewModel.UiModel) FunctionInvoker.invokeChecked(mapper, "$tmp0", obj, "p0", obj);
    }
}
