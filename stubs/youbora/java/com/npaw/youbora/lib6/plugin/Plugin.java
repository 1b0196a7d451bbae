// Stand-in for NPAW Youbora (com.npaw.youbora.lib6, artifact com.nicepeopleatwork:youboralib), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.npaw.youbora.lib6.plugin;

import android.content.Context;
import android.util.Log;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import java.util.Map;

public class Plugin {
    private Options options;
    private PlayerAdapter adapter;
    private boolean enabled = true;

    public Plugin(Options options, Context context) {
        this.options = options;
        Log.d("YouboraStandIn", "options " + options);
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public PlayerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PlayerAdapter adapter) {
        if (adapter != null) adapter.setPlugin(this);
        this.adapter = adapter;
        Log.d("YouboraStandIn", "adapter " + (adapter == null ? null : adapter.getVersion()));
    }

    /** The adapter is disposed of (it stops listening to its player) and dropped. */
    public void removeAdapter() {
        if (adapter != null) adapter.dispose();
        adapter = null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Ends the plugin's use: drops the adapter. */
    public void release() {
        removeAdapter();
    }

    /** Sends nothing. */
    public void fireError(Map<String, String> params) {
    }

    /** Sends nothing. */
    public void fireStop() {
    }
}
