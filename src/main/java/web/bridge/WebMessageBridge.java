/*
 * Declares a listener called with a WebView, a WebMessage, a Uri, a flag and a MessagePort, plus a
 * constant default value of zero.
 */
package web.bridge;

import android.net.Uri;
import android.webkit.WebView;

public final class WebMessageBridge {
    public static final int DEFAULT_VALUE = 0;

    static {
        // The parsed origins are not kept.
        Uri.parse("*");
        Uri.parse("");
    }

    public interface OnPostMessageListener {
        void onPostMessage(WebView p0, WebMessage p1, Uri p2, boolean p3, MessagePort p4);
    }
}
