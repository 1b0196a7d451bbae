// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class Campaign {
    public static final Class<?> EXTENSION = Campaign.class;

    private Campaign() {
    }

    public static void setLinkageFields(Map<String, String> linkageFields) {
    }

    public static void resetLinkageFields() {
    }
}
