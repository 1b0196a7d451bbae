/*
 * Client-side entry point for the cast service. A static ApiSpec ties the name CastApi.API to a
 * CastClientBuilder. sendStringArray packages a GetStringArrayCall into a RemoteTaskCall gated on
 * CastFeatures.FEATURE and hands it to doRead, which returns the asynchronous result.
 */
package cast;

import android.content.Context;

import api.ApiSpec;
import api.ServiceApi;
import apicall.RemoteTaskCall;
import cast.CastFeatures;
import feature.ServiceFeature;
import tasks.AsyncResult;

public final class CastApiClient extends ServiceApi {

  /**
   * Built once in the static block, and every CastApiClient instance is constructed against this
   * same spec with empty options and default call settings.
   */
  public static final ApiSpec API;

  static {
    ApiSpec.Key clientKey = new ApiSpec.Key<>();
    CastClientBuilder clientBuilder = new CastClientBuilder();
    API = new ApiSpec<>("CastApi.API", clientBuilder, clientKey);
  }

  public CastApiClient(Context context) {
    super(context, API, ApiSpec.Options.EMPTY, ServiceApi.CallSettings.DEFAULT);
  }

  public final AsyncResult sendStringArray(String[] strings) {
    RemoteTaskCall.Builder builder = new RemoteTaskCall.Builder<>();
    builder.remoteCall = new GetStringArrayCall(this, strings);
    ServiceFeature features[] = {CastFeatures.FEATURE};
    builder.features = features;
    builder.autoResolve = false;
    builder.featureId = 8425;
    return doRead(builder.build());
  }
}
