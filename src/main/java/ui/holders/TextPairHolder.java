package ui.holders;

import android.view.View;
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

    /**
     * layout_onboarding_summary_header is a single TextView: it is the holder's root (title) and
     * the view the header text goes into (subtitle).
     */
    public static TextPairHolder bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        return new TextPairHolder(textView, textView);
    }
}
