// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static final String TAG = "AdobeStandIn";
    private static Application application;
    private static String appId;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    /** Nothing to register with: the completion callback is called at once, with null as the SDK does. */
    public static void registerExtensions(List<Class<?>> extensions, AdobeCallback<?> completionCallback) {
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Log.d(TAG, "trackState " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Log.d(TAG, "trackAction " + action + " " + contextData);
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        Log.d(TAG, "lifecycleStart " + additionalContextData);
    }

    public static void lifecyclePause() {
        Log.d(TAG, "lifecyclePause");
    }

    public static void setPushIdentifier(String pushIdentifier) {
    }

    public static void setAdvertisingIdentifier(String advertisingIdentifier) {
    }

    public static void collectPii(Map<String, String> data) {
    }
}
