// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class Event {
    private final Map<String, Object> eventData;

    public Event(Map<String, Object> eventData) {
        this.eventData = eventData;
    }

    public Map<String, Object> getEventData() {
        return eventData;
    }
}
