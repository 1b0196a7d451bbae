/*
 * Reads and writes a ManageProfileCopy as a JSON object with three string keys through one shared
 * String adapter. fromJson marks in a bit mask whether header and body appeared. If both did, it
 * calls the constructor directly; otherwise it goes through a cached reflective constructor that
 * applies their empty-string defaults.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class ManageProfileCopyJsonAdapter(moshi: Moshi) : JsonAdapter<ManageProfileCopy>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ManageProfileCopy").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("header", "body", "actionButtonText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

  @Volatile
  private var constructorRef: Constructor<ManageProfileCopy>? = null

  override fun fromJson(reader: JsonReader): ManageProfileCopy {
    var header: String? = null
    var body: String? = null
    var actionButtonText: String? = null
    // A set bit means the parameter at that position takes its default value
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          header = this.stringAdapter.fromJson(reader)
          // Clearing bit 0 stops the default from replacing the decoded header; bit 1 does the
          // same for body below.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          body = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        // actionButtonText has no default, so it needs no mask bit and stays null when the key is
        // absent.
        2 -> actionButtonText = this.stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return ManageProfileCopy(
          header = header,
          body = body,
          actionButtonText = actionButtonText
      )
    }
    // For example, JSON with only actionButtonText leaves mask0 at -1, so both bits are set and
    // the new object gets "" for header and body rather than null. The last argument is the marker
    // slot and is passed as null.
    val localConstructor: Constructor<ManageProfileCopy> = this.constructorRef ?:
        ManageProfileCopy::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        header,
        body,
        actionButtonText,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ManageProfileCopy?): Unit {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("header")
    this.stringAdapter.toJson(writer, value.header)
    writer.name("body")
    this.stringAdapter.toJson(writer, value.body)
    writer.name("actionButtonText")
    this.stringAdapter.toJson(writer, value.actionButtonText)
    writer.endObject()
  }
}
