// Stand-in for NPAW Youbora (com.npaw.youbora.lib6, artifact com.nicepeopleatwork:youboralib), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.npaw.youbora.lib6;

import java.util.HashMap;
import java.util.Map;

public final class YouboraUtil {
    private YouboraUtil() {
    }

    /** The error event's parameters; null values are left out. */
    public static Map<String, String> buildErrorParams(String code, String msg, String errorMetadata, String errorLevel) {
        Map<String, String> params = new HashMap<>();
        if (code != null) params.put("errorCode", code);
        if (msg != null) params.put("msg", msg);
        if (errorMetadata != null) params.put("errorMetadata", errorMetadata);
        if (errorLevel != null) params.put("errorLevel", errorLevel);
        return params;
    }
}
