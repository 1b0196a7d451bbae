/*
 * Factory the cast ApiSpec uses to create its service client. buildClient returns a RelatedContent
 * wired to the given context, looper, client settings and connection callbacks.
 */
package cast;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiSpec;
import clientbase.ClientConfig;

public final class CastClientBuilder extends ApiSpec.ClientBuilder {
  @Override
  public final ApiSpec.ServiceClient buildClient(Context context, Looper looper,
      ClientConfig clientSettings, Object apiOptions,
      ApiConnection.Callbacks connectionCallbacks,
      ApiConnection.FailureListener onConnectionFailedListener) {
    // The cast throws ClassCastException if options of any type other than ApiSpec.Options.Empty
    // are passed.
    ApiSpec.Options.Empty castOptions = (ApiSpec.Options.Empty) apiOptions;
    return new RelatedContent(context, looper, clientSettings, connectionCallbacks,
        onConnectionFailedListener);
  }
}
