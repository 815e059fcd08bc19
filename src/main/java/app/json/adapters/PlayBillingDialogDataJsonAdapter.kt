/*
 * Converts PlayBillingDialogData to and from a JSON object with eight keys. Seven of the keys hold
 * strings, and bullet_points holds a list of strings. fromJson records which known keys appeared
 * by clearing bits in an Int mask, and hands the list key to a Moshi-supplied adapter. At the end
 * it calls the constructor directly if every key was seen, or otherwise calls a reflectively found
 * defaults constructor that is cached in constructorCache. toJson writes all eight properties
 * under the same keys and again routes the list through that adapter.
 */
package app.json.adapters

import com.elsator.android.data.model.PlayBillingDialogData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PlayBillingDialogDataJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PlayBillingDialogData>("KotshiJsonAdapter(PlayBillingDialogData)") {
  /**
   * Obtained from moshi for List<String> when the adapter is built. fromJson and toJson both pass
   * the bullet_points value through it, so this adapter decides how null and non-string items are
   * handled.
   */
  private val bulletPointsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "bulletPoints")

  @Volatile
  private var constructorCache: Constructor<PlayBillingDialogData>? = null

  /**
   * The index selectName returns from this list drives both the when branch and the mask bit.
   * title is bit 0 and google_play_title is bit 7, so any reordering must be matched in the
   * branches and in the expected mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "primary_cta", "secondary_cta", "bullet_points", "disclaimer", "upi_title", "google_play_title")

  public override fun fromJson(reader: JsonReader): PlayBillingDialogData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var mask0 = -1
    var title: String? = null
    var description: String? = null
    var primaryCta: String? = null
    var secondaryCta: String? = null
    var bulletPoints: List<String>? = null
    var disclaimer: String? = null
    var upiTitle: String? = null
    var googlePlayTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mask0 = mask0 and 0xfffffffe.toInt()
          // A JSON null clears the bit but leaves the value null. This passes an explicit null to
          // the constructor instead of triggering the property's default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          title = reader.nextString()
        }
        1 -> {
          mask0 = mask0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          description = reader.nextString()
        }
        2 -> {
          mask0 = mask0 and 0xfffffffb.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          primaryCta = reader.nextString()
        }
        3 -> {
          mask0 = mask0 and 0xfffffff7.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          secondaryCta = reader.nextString()
        }
        // Unlike the string keys, this branch has no null check. A null value goes straight to
        // bulletPointsAdapter, and the bit is cleared either way.
        4 -> {
          mask0 = mask0 and 0xffffffef.toInt()
          bulletPoints = bulletPointsAdapter.fromJson(reader)
        }
        5 -> {
          mask0 = mask0 and 0xffffffdf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          disclaimer = reader.nextString()
        }
        6 -> {
          mask0 = mask0 and 0xffffffbf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          upiTitle = reader.nextString()
        }
        7 -> {
          mask0 = mask0 and 0xffffff7f.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          googlePlayTitle = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Eight keys clear bits 0 to 7, which leaves 0xffffff00. Example: if every key except
    // disclaimer arrives, bit 5 stays set, the mask is 0xffffff20, and the else branch applies
    // only the disclaimer default.
    return if (mask0 == 0xffffff00.toInt()) {
      PlayBillingDialogData(
          title = title,
          description = description,
          primaryCta = primaryCta,
          secondaryCta = secondaryCta,
          bulletPoints = bulletPoints,
          disclaimer = disclaimer,
          upiTitle = upiTitle,
          googlePlayTitle = googlePlayTitle
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults per the mask.
      val localConstructor: Constructor<PlayBillingDialogData> = this.constructorCache ?:
          PlayBillingDialogData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorCache = it }
      // The argument order must match the getDeclaredConstructor types above: the eight
      // properties, then the Int mask, then null for the DefaultConstructorMarker.
      localConstructor.newInstance(
          title,
          description,
          primaryCta,
          secondaryCta,
          bulletPoints,
          disclaimer,
          upiTitle,
          googlePlayTitle,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PlayBillingDialogData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title").value(value.title)
    writer.name("description").value(value.description)
    writer.name("primary_cta").value(value.primaryCta)
    writer.name("secondary_cta").value(value.secondaryCta)
    // The name is written first, and bulletPointsAdapter then writes the value itself, null
    // included.
    writer.name("bullet_points")
    bulletPointsAdapter.toJson(writer, value.bulletPoints)
    writer.name("disclaimer").value(value.disclaimer)
    writer.name("upi_title").value(value.upiTitle)
    writer.name("google_play_title").value(value.googlePlayTitle)
    writer.endObject()
  }
}
