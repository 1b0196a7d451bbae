/*
 * Empty Settings implementation; PlayerAnalytics creates one for its settings.
 */
package app.analytics

import app.common.Settings

class TrackingSettings : Settings
