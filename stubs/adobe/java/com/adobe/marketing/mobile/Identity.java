// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.adobe.marketing.mobile;

import java.util.Map;
import java.util.UUID;

public final class Identity {
    public static final Class<?> EXTENSION = Identity.class;

    /** Made here once per process, as the SDK makes the Experience Cloud id on first use. */
    private static String experienceCloudId;

    private Identity() {
    }

    public static synchronized void getExperienceCloudId(AdobeCallback<? super String> callback) {
        if (experienceCloudId == null) {
            experienceCloudId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.call(experienceCloudId);
    }

    /** Written to the log (a test reads it there); nothing is sent. */
    public static void syncIdentifiers(Map<String, String> identifiers, VisitorID.AuthenticationState authenticationState) {
        android.util.Log.d("AdobeStandIn", "syncIdentifiers " + identifiers + " " + authenticationState);
    }
}
