/*
 * Wraps a StmTextView; of its three constructor arguments only the third, the text view, is kept.
 */
package ui.holders;

import android.widget.ImageView;

import au.com.velsarex.widgets.core.StmTextView;

public final class TextHolder {
    public final StmTextView textView;

    public TextHolder(ImageView imageView, ImageView imageView2, StmTextView stmTextView) {
        this.textView = stmTextView;
    }
}
