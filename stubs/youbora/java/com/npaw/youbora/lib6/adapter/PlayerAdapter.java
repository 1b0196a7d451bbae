// Stand-in for NPAW Youbora (com.npaw.youbora.lib6, artifact com.nicepeopleatwork:youboralib), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.npaw.youbora.lib6.adapter;

import android.util.Log;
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

    /** The view's events: each is written to the log with the plug-in's options (a test reads them there); nothing is sent. */
    public void fireStart(Map<String, String> params) {
        report("start " + params);
    }

    public void fireJoin() {
        report("join");
    }

    public void firePause() {
        report("pause");
    }

    public void fireResume() {
        report("resume");
    }

    public void fireError(Map<String, String> params) {
        report("error " + params);
    }

    public void fireStop() {
        report("stop");
    }

    /** Ends the adapter's use; an adapter on a player stops listening to it here. */
    public void dispose() {
    }

    private void report(String event) {
        Log.d("YouboraStandIn", "adapter " + event + " " + (plugin == null ? null : plugin.getOptions()));
    }
}
