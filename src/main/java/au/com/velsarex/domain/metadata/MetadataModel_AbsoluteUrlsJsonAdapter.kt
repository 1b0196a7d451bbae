/*
 * Reads and writes MetadataModel.AbsoluteUrls as a JSON object of string fields. names fixes one
 * order that parsing, the constructor call and writing all share: fromJson fills one slot per name
 * and toJson emits values in that order. Unknown fields are skipped, and a null or absent URL
 * fails the read.
 */
package au.com.velsarex.domain.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [MetadataModel.AbsoluteUrls], in the form of its siblings: every URL is a
 * required string, written and read under its property name.
 */
class MetadataModel_AbsoluteUrlsJsonAdapter(
  @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<MetadataModel.AbsoluteUrls>() {
  /**
   * Index i here must match the i-th constructor parameter and the i-th entry of the list in
   * toJson; adding or moving a URL means changing all three together.
   */
  private val names: Array<String> = arrayOf(
    "metadataUrl",
    "splashConfigUrl",
    "profileConfigUrl",
    "barrelMenuUrl",
    "myFlashUrl",
    "landingUrl",
    "profilesUrl",
    "landingNamesUrl",
    "homeContentUrl",
    "channelsContentUrl",
    "channelContentUrl",
    "categoriesContentUrl",
    "categoryContentUrl",
    "watchlistContentUrl",
    "cdnUrl",
    "searchContentUrl",
    "playerContentUrl",
    "relatedContentUrl",
    "nextClipsContentUrl",
    "linearProviderLogoUrl",
    "stillWatchingConfigUrl",
    "analyticsUrl",
    "preferencesUrl",
    "onboardingConfigUrl",
    "onboardingImageUrlTemplate",
    "sponsorsUrl",
    "loginConfigUrl",
    "playUrl",
    "showContentUrl",
    "sportContentUrl",
    "collectionContentUrl",
    "promoUrl",
    "primaryUrl",
    "secondaryUrl",
    "primaryQualityUrl",
    "secondaryQualityUrl",
    "imageBaseUrl",
    "widthBaseUrl",
    "heightBaseUrl",
    "urlTemplate"
  )

  /**
   * Pre-encoded names let selectName map a field straight to its index, or -1 when it is not
   * listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(*names)

  override fun toString(): String = "GeneratedJsonAdapter(MetadataModel.AbsoluteUrls)"

  override fun fromJson(reader: JsonReader): MetadataModel.AbsoluteUrls {
    // One slot per name, null until seen; a field repeated in the input overwrites its slot, so
    // the last value wins.
    val read = arrayOfNulls<String>(names.size)
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        // Unlisted fields are skipped with their values, so extra keys in the document don't fail
        // the read.
        reader.skipName()
        reader.skipValue()
      } else {
        // A JSON null for a listed field throws here rather than leaving its slot empty.
        read[index] = reader.nextString() ?: throw Util.unexpectedNull(names[index], names[index], reader)
      }
    }
    reader.endObject()
    // After the object closes, every slot must be filled; the first empty one in names order is
    // reported, so an object lacking only cdnUrl fails naming cdnUrl.
    val v = names.indices.map { read[it] ?: throw Util.missingProperty(names[it], names[it], reader) }
    // Positional: v[i] goes to the constructor parameter at position i, which holds only while
    // names lists the 40 properties in declaration order.
    return MetadataModel.AbsoluteUrls(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37], v[38], v[39])
  }

  override fun toJson(writer: JsonWriter, value_: MetadataModel.AbsoluteUrls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    val values = listOf(
      value_.metadataUrl,
      value_.splashConfigUrl,
      value_.profileConfigUrl,
      value_.barrelMenuUrl,
      value_.myFlashUrl,
      value_.landingUrl,
      value_.profilesUrl,
      value_.landingNamesUrl,
      value_.homeContentUrl,
      value_.channelsContentUrl,
      value_.channelContentUrl,
      value_.categoriesContentUrl,
      value_.categoryContentUrl,
      value_.watchlistContentUrl,
      value_.cdnUrl,
      value_.searchContentUrl,
      value_.playerContentUrl,
      value_.relatedContentUrl,
      value_.nextClipsContentUrl,
      value_.linearProviderLogoUrl,
      value_.stillWatchingConfigUrl,
      value_.analyticsUrl,
      value_.preferencesUrl,
      value_.onboardingConfigUrl,
      value_.onboardingImageUrlTemplate,
      value_.sponsorsUrl,
      value_.loginConfigUrl,
      value_.playUrl,
      value_.showContentUrl,
      value_.sportContentUrl,
      value_.collectionContentUrl,
      value_.promoUrl,
      value_.primaryUrl,
      value_.secondaryUrl,
      value_.primaryQualityUrl,
      value_.secondaryQualityUrl,
      value_.imageBaseUrl,
      value_.widthBaseUrl,
      value_.heightBaseUrl,
      value_.urlTemplate
    )
    writer.beginObject()
    // Pairs each name with the value at the same index, so the output keeps names order and
    // fromJson can read it back.
    names.forEachIndexed { i, name -> writer.name(name).value(values[i]) }
    writer.endObject()
  }
}
