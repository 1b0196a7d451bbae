/*
 * Stand-in for Google's android-browser-helper (com.google.androidbrowserhelper, which the registry
 * does not serve), with only what the Auth0 SDK's CustomTabsController calls. There is no Trusted
 * Web Activity provider here, so launch opens the page through the fallback strategy: the Custom
 * Tabs fallback shows it in a Custom Tab (a browser).
 */
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {

    /** How a page is shown when no Trusted Web Activity can be launched. */
    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder builder, Runnable completionCallback);
    }

    /** Shows the page in a Custom Tab. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, builder, completionCallback) -> {
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        if (!(context instanceof android.app.Activity)) intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.launchUrl(context, builder.getUri());
        if (completionCallback != null) completionCallback.run();
    };

    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder builder, CustomTabsCallback callback,
                       SplashScreenStrategy splashScreenStrategy, Runnable completionCallback,
                       FallbackStrategy fallbackStrategy) {
        fallbackStrategy.launch(context, builder, completionCallback);
    }

    /** Nothing is bound to a provider, so there is nothing to release. */
    public void destroy() {
    }
}
