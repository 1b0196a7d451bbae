/*
 * Bundle callback used by GetStringArrayCall. onBundle passes the received Bundle to its
 * CompletionSource's setResult unchanged.
 */
package cast;

import android.os.Bundle;

import tasks.CompletionSource;

public final class StatusBundleCallback extends BundleCallbackStub {
  public final CompletionSource completer;

  public StatusBundleCallback(CompletionSource completer) {
    this.completer = completer;
  }

  @Override
  public final void onBundle(Bundle bundle) {
    completer.setResult(bundle);
  }
}
