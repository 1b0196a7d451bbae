/*
 * Stand-in for android-browser-helper's splash screen strategy type (see ../TwaLauncher.java): the
 * Auth0 SDK passes none, so it has no members.
 */
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
