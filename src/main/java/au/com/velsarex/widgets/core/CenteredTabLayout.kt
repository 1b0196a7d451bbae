package au.com.velsarex.widgets.core

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The tab row of the carousel sections and detail screens: Material's TabLayout under the name the
 * bindings and tab runnables use.
 */
open class CenteredTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs)
