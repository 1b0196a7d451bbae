package deeplinkmodel

import app.deeplink.DeepLinkHome
import app.deeplink.NoDeepLink

/**
 * DeepLinkActivity's target before a link is resolved: the "no deep link" value MainActivity reads
 * when an intent carries none (BranchInitCallback reads it as DeepLinkInit).
 */
typealias DeepLinkUnset = NoDeepLink

/**
 * Where a notification without a link leads: home.
 */
typealias DeepLinkDefault = DeepLinkHome
