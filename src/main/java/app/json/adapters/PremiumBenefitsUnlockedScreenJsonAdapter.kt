/*
 * Converts PremiumBenefitsUnlockedScreen objects to and from JSON, where all four properties are
 * required and non-null. fromJson reads title and description through HighLightedText adapters
 * from Moshi and reads the banner_image and cta strings directly, skipping unknown keys. After the
 * object ends, it checks every property and gathers the name of each missing or null one. It then
 * throws a single JsonDataException that lists them with the reader path. No defaults or
 * reflection are involved, so only a complete object yields a result.
 */
package app.json.adapters

import com.elsator.android.data.model.HighLightedText
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class PremiumBenefitsUnlockedScreenJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PremiumBenefitsUnlockedScreen>("KotshiJsonAdapter(PremiumBenefitsUnlockedScreen)") {
  private val titleAdapter: JsonAdapter<HighLightedText> =
      moshi.adapter(HighLightedText::class.java, emptySet(), "title")

  private val descriptionAdapter: JsonAdapter<HighLightedText> =
      moshi.adapter(HighLightedText::class.java, emptySet(), "description")

  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "banner_image", "cta", "description")

  override fun fromJson(reader: JsonReader): PremiumBenefitsUnlockedScreen? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var title: HighLightedText? = null
    var bannerImage: String? = null
    var cta: String? = null
    var description: HighLightedText? = null
    var missingProperties: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here makes the nested adapter return null, which is later reported as
          // missing just like an absent key.
          title = titleAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
              else bannerImage = reader.nextString()
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else cta = reader.nextString()
        }
        3 -> {
          description = descriptionAdapter.fromJson(reader)
        }
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run after the whole object is read, so one exception names every problem. For
    // example, an object holding only title produces a message naming bannerImage, cta and
    // description.
    if (title == null) missingProperties = missingProperties.appendNullableError("title")
    if (bannerImage == null)
        // Both the property name and the JSON key are passed because they differ for this
        // property.
        missingProperties = missingProperties.appendNullableError("bannerImage", "banner_image")
    if (cta == null) missingProperties = missingProperties.appendNullableError("cta")
    if (description == null)
        missingProperties = missingProperties.appendNullableError("description")
    // The path is taken after endObject, so it locates the whole object rather than a field inside
    // it.
    if (missingProperties != null) throw JsonDataException(missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    // The !! operators cannot fail here, because every null was rejected just above.
    return PremiumBenefitsUnlockedScreen(
        title = title!!,
        bannerImage = bannerImage!!,
        cta = cta!!,
        description = description!!)
  }

  override fun toJson(writer: JsonWriter, value: PremiumBenefitsUnlockedScreen?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("banner_image")
    writer.value(value.bannerImage)
    writer.name("cta")
    writer.value(value.cta)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
