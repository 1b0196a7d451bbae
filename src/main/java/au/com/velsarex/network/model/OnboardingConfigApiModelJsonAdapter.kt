/*
 * Converts OnboardingConfigApiModel to and from a JSON object with seven required keys. Each key
 * holds a nested object that has its own Moshi adapter, and the constructor looks these adapters
 * up once from the given Moshi instance. fromJson and toJson both hand each key's value to the
 * same child adapter. The JSON keys differ from the Kotlin property names (for example
 * "categories" against categoriesCopy), and every error passes both names so that a failure can be
 * traced from either side. Reading rejects any key that is present with a null value, and any
 * required key that is missing.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingConfigApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingConfigApiModel>() {
  /**
   * selectName returns a key's index in this list, from "categories" at 0 to "welcome" at 6. The
   * when branches in fromJson depend on this order, so the list and the branches must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "channels", "favourites",
      "preferences", "remove", "skip", "welcome")

  /**
   * The empty annotation set asks Moshi for the unqualified adapter of the nested type. The last
   * argument is the property name that goes with that lookup.
   */
  private val categoriesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.CategoriesCopy> =
      moshi.adapter(OnboardingConfigApiModel.CategoriesCopy::class.java, emptySet(), "categoriesCopy")

  private val channelsCopyAdapter: JsonAdapter<OnboardingConfigApiModel.ChannelsCopy> =
      moshi.adapter(OnboardingConfigApiModel.ChannelsCopy::class.java, emptySet(), "channelsCopy")

  private val favouritesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.FavouritesCopy> =
      moshi.adapter(OnboardingConfigApiModel.FavouritesCopy::class.java, emptySet(),
          "favouritesCopy")

  private val preferencesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.PreferencesCopy> =
      moshi.adapter(OnboardingConfigApiModel.PreferencesCopy::class.java, emptySet(),
          "preferencesCopy")

  private val removeCopyAdapter: JsonAdapter<OnboardingConfigApiModel.RemoveCopy> =
      moshi.adapter(OnboardingConfigApiModel.RemoveCopy::class.java, emptySet(), "removeCopy")

  private val skipCopyAdapter: JsonAdapter<OnboardingConfigApiModel.SkipCopy> =
      moshi.adapter(OnboardingConfigApiModel.SkipCopy::class.java, emptySet(), "skipCopy")

  private val welcomeCopyAdapter: JsonAdapter<OnboardingConfigApiModel.WelcomeCopy> =
      moshi.adapter(OnboardingConfigApiModel.WelcomeCopy::class.java, emptySet(), "welcomeCopy")

  /**
   * Keys may come in any order. Each value waits in a nullable local until the object closes. A
   * repeated key overwrites the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): OnboardingConfigApiModel {
    var categoriesCopy: OnboardingConfigApiModel.CategoriesCopy? = null
    var channelsCopy: OnboardingConfigApiModel.ChannelsCopy? = null
    var favouritesCopy: OnboardingConfigApiModel.FavouritesCopy? = null
    var preferencesCopy: OnboardingConfigApiModel.PreferencesCopy? = null
    var removeCopy: OnboardingConfigApiModel.RemoveCopy? = null
    var skipCopy: OnboardingConfigApiModel.SkipCopy? = null
    var welcomeCopy: OnboardingConfigApiModel.WelcomeCopy? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here with unexpectedNull. A key that
        // never appears is only caught after the loop.
        0 -> categoriesCopy = categoriesCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("categoriesCopy", "categories", reader)
        1 -> channelsCopy = channelsCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("channelsCopy", "channels", reader)
        2 -> favouritesCopy = favouritesCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("favouritesCopy", "favourites", reader)
        3 -> preferencesCopy = preferencesCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("preferencesCopy", "preferences", reader)
        4 -> removeCopy = removeCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("removeCopy", "remove", reader)
        5 -> skipCopy = skipCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("skipCopy", "skip", reader)
        6 -> welcomeCopy = welcomeCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("welcomeCopy", "welcome", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects or arrays. The reader
          // is then at the next name, so extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is positioned after this object.
    reader.endObject()
    // Each elvis operator checks one required field, in constructor argument order, and the first
    // missing field throws. For example, {"categories":{...}} on its own fails with
    // missingProperty for channelsCopy and the JSON name "channels".
    return OnboardingConfigApiModel(categoriesCopy
        ?: throw Util.missingProperty("categoriesCopy", "categories", reader), channelsCopy
        ?: throw Util.missingProperty("channelsCopy", "channels", reader), favouritesCopy
        ?: throw Util.missingProperty("favouritesCopy", "favourites", reader), preferencesCopy
        ?: throw Util.missingProperty("preferencesCopy", "preferences", reader), removeCopy
        ?: throw Util.missingProperty("removeCopy", "remove", reader), skipCopy
        ?: throw Util.missingProperty("skipCopy", "skip", reader), welcomeCopy
        ?: throw Util.missingProperty("welcomeCopy", "welcome", reader))
  }

  /**
   * Only accepts non-null values. Null input must go through a nullSafe() wrapper, which writes
   * JSON null itself.
   */
  override fun toJson(writer: JsonWriter, value_: OnboardingConfigApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes all seven keys in this fixed order, whatever order they were read in. Each
    // nested object's content comes from its child adapter.
    writer.beginObject()
    writer.name("categories")
    categoriesCopyAdapter.toJson(writer, value_.categoriesCopy)
    writer.name("channels")
    channelsCopyAdapter.toJson(writer, value_.channelsCopy)
    writer.name("favourites")
    favouritesCopyAdapter.toJson(writer, value_.favouritesCopy)
    writer.name("preferences")
    preferencesCopyAdapter.toJson(writer, value_.preferencesCopy)
    writer.name("remove")
    removeCopyAdapter.toJson(writer, value_.removeCopy)
    writer.name("skip")
    skipCopyAdapter.toJson(writer, value_.skipCopy)
    writer.name("welcome")
    welcomeCopyAdapter.toJson(writer, value_.welcomeCopy)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(OnboardingConfigApiModel)". The 60 is only the builder's
   * starting capacity.
   */
  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("OnboardingConfigApiModel").append(')') }
}
