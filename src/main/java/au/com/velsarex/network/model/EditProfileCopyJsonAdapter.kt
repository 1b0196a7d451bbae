/*
 * Reads and writes an EditProfileCopy as a JSON object with four string keys, using one shared
 * String adapter for every value. fromJson collects the values and tracks in a bit mask which of
 * the first two keys appeared. It then builds the object either with a plain constructor call or
 * through a cached reflective constructor that fills in defaults. toJson writes all four keys in a
 * fixed order.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class EditProfileCopyJsonAdapter(moshi: Moshi) : JsonAdapter<EditProfileCopy>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EditProfileCopy").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("header", "body", "actionButtonText",
      "deleteButtonText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

  /**
   * Looked up on the first decode that needs defaults and reused afterwards; volatile so a
   * reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<EditProfileCopy>? = null

  override fun fromJson(reader: JsonReader): EditProfileCopy {
    var header: String? = null
    var body: String? = null
    var actionButtonText: String? = null
    var deleteButtonText: String? = null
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
          // The bit is cleared whatever value was read, so a present key keeps its decoded value,
          // even null, instead of the default.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          body = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> actionButtonText = this.stringAdapter.fromJson(reader)
        3 -> deleteButtonText = this.stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Equality with 0xFFFFFFFC means bits 0 and 1 were both cleared, so header and body both
    // appeared; for example, only header present gives 0xFFFFFFFE, so the reflective path runs
    // with body's bit still set.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return EditProfileCopy(
          header = header,
          body = body,
          actionButtonText = actionButtonText,
          deleteButtonText = deleteButtonText
      )
    }
    val localConstructor: Constructor<EditProfileCopy> = this.constructorRef ?:
        EditProfileCopy::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        header,
        body,
        actionButtonText,
        deleteButtonText,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EditProfileCopy?): Unit {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("header")
    this.stringAdapter.toJson(writer, value.header())
    writer.name("body")
    this.stringAdapter.toJson(writer, value.body())
    writer.name("actionButtonText")
    this.stringAdapter.toJson(writer, value.actionButtonText)
    writer.name("deleteButtonText")
    this.stringAdapter.toJson(writer, value.deleteButtonText)
    writer.endObject()
  }
}
