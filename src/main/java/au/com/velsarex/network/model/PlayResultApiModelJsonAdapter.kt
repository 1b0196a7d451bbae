/*
 * Converts PlayResultApiModel to and from JSON with Moshi. It reads the list through a
 * parameterized List<PlayData> adapter. forAlpha is the one property with a default, and it clears
 * bit 1 of the mask when its key is seen. A present key leads to the direct constructor call. A
 * missing key leads to the cached synthetic defaults constructor, so forAlpha becomes true.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlayResultApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayResultApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "forAlpha")

  /**
   * Built from a parameterized List<PlayData> type, so each element is decoded by whatever adapter
   * Moshi resolves for PlayData.
   */
  private val listOfPlayDataAdapter: JsonAdapter<List<PlayData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlayData::class.java), emptySet(),
      "data")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "forAlpha")

  @Volatile
  private var constructorRef: Constructor<PlayResultApiModel>? = null

  override fun fromJson(reader: JsonReader): PlayResultApiModel {
    var data: List<PlayData>? = null
    var forAlpha: Boolean? = true
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfPlayDataAdapter.fromJson(reader)
        1 -> {
          forAlpha = booleanAdapter.fromJson(reader)
          // 0xfffffffd is -1 with bit 1 cleared, and bit 1 is forAlpha's parameter position.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for forAlpha still takes this branch and yields null, not true; only a missing
    // key yields the default.
    return if (_mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PlayResultApiModel(
          data = data,
          forAlpha = forAlpha
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlayResultApiModel> = this.constructorRef ?:
          PlayResultApiModel::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask's bit 1 stays set on this path, so the defaults constructor ignores the passed
      // forAlpha and uses true.
      localConstructor.newInstance(
          data,
          forAlpha,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PlayResultApiModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfPlayDataAdapter.toJson(writer, value.data)
    writer.name("forAlpha")
    booleanAdapter.toJson(writer, value.forAlpha)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PlayResultApiModel").append(')') }
}
