/*
 * Converts ContentDisplay to and from JSON with Moshi, delegating each field to an adapter for its
 * type, and synopsis and headline share one String adapter. fromJson records in a bitmask which of
 * the five keys it saw. When all five appeared, it calls the constructor directly. Otherwise it
 * calls Kotlin's defaults constructor through reflection and caches it after the first lookup.
 * toJson writes the five names in a fixed order.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ContentDisplayJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDisplay>() {

    /**
     * The key order sets the indexes 0 to 4 that selectName returns, and both the when in fromJson
     * and the mask bits depend on them; reordering one side without the other puts values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images", "infoLine", "title", "synopsis", "headline")

    private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(), "images")

    private val infoLineAdapter: JsonAdapter<List<InfoLine>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InfoLine::class.java), emptySet(), "infoLine")

    private val titleAdapter: JsonAdapter<Title> = moshi.adapter(Title::class.java, emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "synopsis")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ContentDisplay>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentDisplay)"
    }

    override fun fromJson(reader: JsonReader): ContentDisplay {
        reader.beginObject()

        // Starts with all bits set. Each key read clears its own bit, and a bit still set tells
        // the defaults constructor to use that parameter's default.
        var constructorMask = -1
        var images: Images? = null
        var infoLine: List<InfoLine>? = null
        var title: Title? = null
        var synopsis: String? = null
        var headline: String? = null

        while (reader.hasNext()) {
            // An unknown key is skipped, and continue leaves the mask untouched. A repeated key
            // overwrites the earlier value.
            constructorMask = when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    images = imagesAdapter.fromJson(reader)
                    // Bit 0x1 is images. An explicit JSON null still clears it, so images then
                    // comes from the JSON rather than from the default.
                    constructorMask and 0x1.inv()
                }
                1 -> {
                    infoLine = infoLineAdapter.fromJson(reader)
                    constructorMask and 0x2.inv()
                }
                2 -> {
                    title = titleAdapter.fromJson(reader)
                    constructorMask and 0x4.inv()
                }
                3 -> {
                    synopsis = stringAdapter.fromJson(reader)
                    constructorMask and 0x8.inv()
                }
                4 -> {
                    headline = stringAdapter.fromJson(reader)
                    constructorMask and 0x10.inv()
                }
                else -> constructorMask
            }
        }
        reader.endObject()

        // Equal only when the five low bits are all cleared, meaning every key appeared. For
        // example, JSON with only title gives -1 and not 0x4, which is 0xFFFFFFFB, so the
        // reflective path runs with the other four parameters defaulted to null.
        return if (constructorMask == 0xFFFFFFE0.toInt()) {
            ContentDisplay(
                images = images,
                infoLine = infoLine,
                title = title,
                synopsis = synopsis,
                headline = headline
            )
        } else {
            // The defaults constructor takes the five fields, then the mask, then a marker
            // parameter that is passed null.
            val localConstructor = constructorCache
                ?: ContentDisplay::class.java.getDeclaredConstructor(
                    Images::class.java,
                    List::class.java,
                    Title::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            localConstructor.newInstance(
                images,
                infoLine,
                title,
                synopsis,
                headline,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentDisplay?) {
        // A null ContentDisplay must be handled by wrapping the adapter with nullSafe. Null fields
        // inside it are passed to their own adapters as they are.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("infoLine")
        infoLineAdapter.toJson(writer, value.infoLine)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value.synopsis)
        writer.name("headline")
        stringAdapter.toJson(writer, value.headline)
        writer.endObject()
    }
}
