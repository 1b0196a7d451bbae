/*
 * Converts the Resume JSON object to and from the model, reading percentage through a boxed Double
 * adapter and label through a String adapter. fromJson keeps keys that are listed in options,
 * skips all others and leaves absent fields null. toJson always writes both names in the same
 * order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_ResumeJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ContentPanelApiModel.Resume>() {
	/**
	 * Index 0 must stay percentage and index 1 label to match the when branches.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("percentage", "label")

	/**
	 * The boxed Double lets a missing or null percentage stay null.
	 */
	val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
	  "percentage")

	val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	  "label")

	override fun toString(): String = "GeneratedJsonAdapter(ContentPanelApiModel.Resume)"

	override fun fromJson(reader: JsonReader): ContentPanelApiModel.Resume {
		var percentage: Double? = null
		var label: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue steps over the whole value, nested objects and arrays included, so
					// reading resumes at the next key.
					reader.skipValue()
				}
				0 -> percentage = doubleAdapter.fromJson(reader)
				1 -> label = stringAdapter.fromJson(reader)
			}
		}
		reader.endObject()

		return ContentPanelApiModel.Resume(
			percentage = percentage,
			label = label
		)
	}

	override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.Resume?) {
		// Null input throws; nullSafe is the way to allow it.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("percentage")
		doubleAdapter.toJson(writer, value_.percentage)
		writer.name("label")
		stringAdapter.toJson(writer, value_.label)
		writer.endObject()
	}
}
