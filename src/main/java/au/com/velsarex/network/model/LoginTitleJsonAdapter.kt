/*
 * Parses and writes LoginTitle, whose only default-valued property is lines. While reading, a bit
 * mask records whether "lines" appeared. If it did, the ordinary constructor is called. If it did
 * not, a defaults constructor found by reflection is called with the mask, so Kotlin fills in
 * emptyList().
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginTitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginTitle>() {
  private val options = JsonReader.Options.of("lines", "type", "value")
  private val listAdapter = moshi.adapter<List<LoginTitleLine>>(
      Types.newParameterizedType(MutableList::class.java, LoginTitleLine::class.java),
      emptySet(), "lines")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): LoginTitle? {
    reader.beginObject()
    // Every bit starts set, meaning "use the default"; bit 0 belongs to lines, the only parameter
    // that has a default.
    var mask0 = -1
    var lines: List<LoginTitleLine>? = null
    var type: String? = null
    var value_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lines = listAdapter.fromJson(reader)
          // lines was read, so clear its default bit in the mask.
          mask0 = mask0 and 1.inv()
        }
        1 -> type = stringAdapter.fromJson(reader)
        2 -> value_ = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "lines" present, -1 and 1.inv() gives -2, which equals 0xfffffffe.toInt().
    // Without it, mask0 stays -1, so the defaults path runs and lines becomes an empty list. An
    // explicit "lines": null still clears the bit, so lines ends up null rather than empty.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LoginTitle(
          lines,
          type,
          value_
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LoginTitle> =
          this.constructorRef ?: LoginTitle::class.java.getDeclaredConstructor(
          List::class.java, String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          lines,
          type,
          value_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginTitle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lines")
    listAdapter.toJson(writer, value_.lines)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoginTitle)"

  /**
   * Holds the reflective constructor after the first lookup on the defaults path. Volatile makes a
   * value cached by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<LoginTitle>? = null
}
