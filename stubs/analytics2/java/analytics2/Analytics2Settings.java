// Stand-in for an outside analytics library that App starts (Analytics2, its settings and its
// registrar): it is in no package the registry serves and nowhere in the tree. Only the members
// App calls; it keeps what it is given and sends nothing.
package analytics2;

import android.content.Context;

public final class Analytics2Settings {
    /** The settings in effect; App sets it from load(). */
    public static Analytics2Settings current;

    private final String packageName;

    private Analytics2Settings(String packageName) {
        this.packageName = packageName;
    }

    public static Analytics2Settings load(Context context) {
        return new Analytics2Settings(context.getPackageName());
    }

    public static Analytics2Settings build(Context context) {
        return new Analytics2Settings(context.getPackageName());
    }
}
