/*
 * Holds a LinearLayout container and a double-check button. The constructor only stores the two
 * references and does no lookup or null check.
 */
package binding;

import android.widget.LinearLayout;

import au.com.velsarex.player.mobile.widget.StmDoubleCheckButtonMobile;

public final class DoubleCheckBinding {
    public final LinearLayout container;
    public final StmDoubleCheckButtonMobile doubleCheckButton;

    public DoubleCheckBinding(LinearLayout container, StmDoubleCheckButtonMobile doubleCheckButton) {
        this.container = container;
        this.doubleCheckButton = doubleCheckButton;
    }
}
