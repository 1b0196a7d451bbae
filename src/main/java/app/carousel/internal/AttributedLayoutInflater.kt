package app.carousel.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.carousel.internal.ThemeAttributes.requireThemeAttributes
import org.xmlpull.v1.XmlPullParser

/**
 * A layout inflater that calls [requireThemeAttributes] with the given attributes before
 * delegating each inflation to the original inflater.
 */
internal class AttributedLayoutInflater(
    context: Context,
    private val attrs: IntArray = IntArray(0),
    private val original: LayoutInflater = LayoutInflater.from(context)
) : LayoutInflater(original, context) {

    /**
     * The clone keeps the attributes and delegates to a clone of the original inflater in the new
     * context, so its inflations check and use the new context.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater {
        return AttributedLayoutInflater(newContext, attrs, original.cloneInContext(newContext))
    }

    override fun inflate(parser: XmlPullParser?, root: ViewGroup?): View {
        // Every overload checks before delegating, so no inflation reaches the original inflater
        // unchecked.
        requireThemeAttributes(context, attrs)
        return original.inflate(parser, root)
    }

    override fun inflate(resource: Int, root: ViewGroup?): View {
        requireThemeAttributes(context, attrs)
        return original.inflate(resource, root)
    }

    override fun inflate(parser: XmlPullParser?, root: ViewGroup?, attachToRoot: Boolean): View {
        requireThemeAttributes(context, attrs)
        return original.inflate(parser, root, attachToRoot)
    }

    override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        requireThemeAttributes(context, attrs)
        return original.inflate(resource, root, attachToRoot)
    }
}
