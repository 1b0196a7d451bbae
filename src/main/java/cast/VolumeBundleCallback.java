/*
 * Bundle callback that completes its CompletionSource by passing each received Bundle to setResult
 * unchanged.
 */
package cast;

import android.os.Bundle;

import tasks.CompletionSource;

public final class VolumeBundleCallback extends BundleCallbackStub {
  public final CompletionSource completer;

  public VolumeBundleCallback(CompletionSource completer) {
    this.completer = completer;
  }

  @Override
  public final void onBundle(Bundle bundle) {
    completer.setResult(bundle);
  }
}
