/*
 * Converts the Title JSON object to and from the model. One adapter reads lines as a list of Line
 * objects, and a single String adapter is shared by value, type and size. fromJson maps names to
 * branches by their index in options, skips keys it does not know and leaves absent fields null.
 * toJson writes all four names in the same fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentPanelApiModel_TitleJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ContentPanelApiModel.Title>() {
	/**
	 * Index 1 is value, 2 is type and 3 is size; the when branches rely on this order.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("lines", "value", "type", "size")

	/**
	 * The parameterized List type makes Moshi build an element adapter for Line.
	 */
	val linesAdapter: JsonAdapter<List<ContentPanelApiModel.Line>?> = moshi.adapter(
	  Types.newParameterizedType(List::class.java,
	  ContentPanelApiModel.Line::class.java), emptySet(), "lines")

	/**
	 * Serves value, type and size; the name given here labels only the first of them.
	 */
	val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	  "value")

	override fun toString(): String = "GeneratedJsonAdapter(ContentPanelApiModel.Title)"

	override fun fromJson(reader: JsonReader): ContentPanelApiModel.Title {
		var lines: List<ContentPanelApiModel.Line>? = null
		var value: String? = null
		var type: String? = null
		var size: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				// A repeated lines key replaces the earlier list and does not append to it.
				0 -> lines = linesAdapter.fromJson(reader)
				1 -> value = stringAdapter.fromJson(reader)
				2 -> type = stringAdapter.fromJson(reader)
				3 -> size = stringAdapter.fromJson(reader)
			}
		}
		reader.endObject()

		// Title is built directly, so missing keys arrive as null.
		return ContentPanelApiModel.Title(
			lines = lines,
			value = value,
			type = type,
			size = size
		)
	}

	override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.Title?) {
		// A null Title throws; nullSafe must wrap the adapter to write null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("lines")
		linesAdapter.toJson(writer, value_.lines)
		writer.name("value")
		stringAdapter.toJson(writer, value_.value)
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.name("size")
		stringAdapter.toJson(writer, value_.size)
		writer.endObject()
	}
}
