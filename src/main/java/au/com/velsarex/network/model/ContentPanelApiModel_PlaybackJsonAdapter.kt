/*
 * Reads and writes the Playback JSON object with Moshi, handing each field to a nested adapter
 * that is fetched once from the Moshi instance when this adapter is built. fromJson walks the
 * object's keys, matches each against options by position and fills one nullable local per field,
 * so the order of names in options must match the when branches. Keys that never appear stay null.
 * toJson writes the five names in a fixed order and passes each field, null or not, to its nested
 * adapter.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentPanelApiModel_PlaybackJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ContentPanelApiModel.Playback>() {
	/**
	 * A name's index here is the branch number that selectName returns in fromJson, so reordering
	 * this list means renumbering the when branches.
	 */
	val options: JsonReader.Options = JsonReader.Options.of("classification", "bifSdUrl",
	  "bifHdUrl", "cc", "info")

	val classificationAdapter: JsonAdapter<List<ContentPanelApiModel.ClassificationItem>?> =
	  moshi.adapter(Types.newParameterizedType(List::class.java,
	  ContentPanelApiModel.ClassificationItem::class.java), emptySet(), "classification")

	/**
	 * Also used for bifHdUrl; the last argument names only the first field that uses it.
	 */
	val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	  "bifSdUrl")

	/**
	 * javaObjectType asks for the boxed Boolean, so the adapter is typed Boolean? rather than the
	 * primitive type.
	 */
	val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
	  "cc")

	val infoAdapter: JsonAdapter<ContentPanelApiModel.PlaybackInfo?> = moshi.adapter(
	  ContentPanelApiModel.PlaybackInfo::class.java, emptySet(), "info")

	override fun toString(): String = "GeneratedJsonAdapter(ContentPanelApiModel.Playback)"

	override fun fromJson(reader: JsonReader): ContentPanelApiModel.Playback {
		var classification: List<ContentPanelApiModel.ClassificationItem>? = null
		var bifSdUrl: String? = null
		var bifHdUrl: String? = null
		var cc: Boolean? = null
		var info: ContentPanelApiModel.PlaybackInfo? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// selectName gives -1 for any name not in options, and 0 to 4 for the listed names in
			// their listed order.
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				// If a key occurs twice, each read overwrites the local, so the last value wins.
				0 -> classification = classificationAdapter.fromJson(reader)
				1 -> bifSdUrl = stringAdapter.fromJson(reader)
				2 -> bifHdUrl = stringAdapter.fromJson(reader)
				3 -> cc = booleanAdapter.fromJson(reader)
				4 -> info = infoAdapter.fromJson(reader)
			}
		}
		reader.endObject()

		// Fields whose keys were absent are passed as null.
		return ContentPanelApiModel.Playback(
			classification = classification,
			bifSdUrl = bifSdUrl,
			bifHdUrl = bifHdUrl,
			cc = cc,
			info = info
		)
	}

	override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.Playback?) {
		if (value_ == null) {
			// A null Playback is rejected here; callers that need null written must use the
			// nullSafe wrapper.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("classification")
		classificationAdapter.toJson(writer, value_.classification)
		writer.name("bifSdUrl")
		stringAdapter.toJson(writer, value_.bifSdUrl)
		writer.name("bifHdUrl")
		stringAdapter.toJson(writer, value_.bifHdUrl)
		writer.name("cc")
		booleanAdapter.toJson(writer, value_.cc)
		writer.name("info")
		infoAdapter.toJson(writer, value_.info)
		writer.endObject()
	}
}
