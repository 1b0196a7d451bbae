// Stand-in for an outside analytics library that App starts (Analytics2, its settings and its
// registrar): it is in no package the registry serves and nowhere in the tree. Only the members
// App calls; it keeps what it is given and sends nothing.
package analytics2;

import android.content.Context;

public final class Analytics2 {
    /** The shared instance; App publishes it once per process. */
    public static Analytics2 instance;

    private final Context context;
    private final Analytics2Settings settings;

    private Analytics2(Context context, Analytics2Settings settings) {
        this.context = context;
        this.settings = settings;
    }

    public static Analytics2 create(Context context, Analytics2Settings settings) {
        return new Analytics2(context.getApplicationContext(), settings);
    }
}
