/*
 * Converts the TagLabel JSON object to and from the model, using a boxed Boolean adapter for
 * active and a String adapter for title. fromJson matches names by their position in options,
 * skips unknown keys and leaves missing fields null. toJson emits active and then title.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_TagLabelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ContentPanelApiModel.TagLabel>() {
	/**
	 * Positions 0 and 1 here are the branch numbers in fromJson.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("active", "title")

	/**
	 * Boxed type, so a JSON null or absent active stays null.
	 */
	val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
	  "active")

	val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	  "title")

	override fun toString(): String = "GeneratedJsonAdapter(ContentPanelApiModel.TagLabel)"

	override fun fromJson(reader: JsonReader): ContentPanelApiModel.TagLabel {
		var active: Boolean? = null
		var title: String? = null

		// Keys may appear in any order; a repeated key keeps its last value.
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> active = booleanAdapter.fromJson(reader)
				1 -> title = stringAdapter.fromJson(reader)
			}
		}
		reader.endObject()

		return ContentPanelApiModel.TagLabel(
			active = active,
			title = title
		)
	}

	override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.TagLabel?) {
		if (value_ == null) {
			// Only non-null values are written; wrap the adapter with nullSafe to accept null.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("active")
		booleanAdapter.toJson(writer, value_.active)
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.endObject()
	}
}
