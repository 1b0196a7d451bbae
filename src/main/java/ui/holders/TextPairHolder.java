package ui.holders;

import android.widget.TextView;

public final class TextPairHolder {
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The first argument is the title and the second the subtitle, the reverse of field
     * declaration order.
     */
    public TextPairHolder(TextView textView, TextView textView2) {
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
