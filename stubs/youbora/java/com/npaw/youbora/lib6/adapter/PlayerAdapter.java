// Stand-in for NPAW Youbora (com.npaw.youbora.lib6, artifact com.nicepeopleatwork:youboralib), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.npaw.youbora.lib6.adapter;

import com.npaw.youbora.lib6.plugin.Plugin;
import java.util.Map;

public class PlayerAdapter {
    private Plugin plugin;

    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public String getVersion() {
        return "6-standin";
    }

    /** Sends nothing. */
    public void fireError(Map<String, String> params) {
    }

    /** Sends nothing. */
    public void fireStop() {
    }
}
