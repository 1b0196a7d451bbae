// Stand-in for an outside analytics library that App starts (Analytics2, its settings and its
// registrar): it is in no package the registry serves and nowhere in the tree. Only the members
// App calls; it keeps what it is given and sends nothing.
package registration;

import analytics2.Analytics2;
import android.app.Application;

public final class Analytics2Registrar {
    private Analytics2Registrar() {
    }

    /** Nothing to register with here. */
    public static void register(Analytics2 analytics, Application application) {
    }
}
