/*
 * Converts PlanPopupInfo to and from JSON with six keys; the two list keys are delegated to list
 * adapters obtained once from Moshi. fromJson records each key it reads as a cleared bit in mask0.
 * When all six were seen, it calls the constructor directly. Otherwise it uses a reflective
 * defaults constructor cached in constructorCache, so missing keys get the class's declared
 * defaults. toJson writes every key and sends the lists through the same adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class PlanPopupInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PlanPopupInfo>("KotshiJsonAdapter(PlanPopupInfo)") {

  /**
   * Shared across calls; a race on the first lookup only stores an equivalent constructor twice.
   */
  @Volatile
  var constructorCache: Constructor<PlanPopupInfo>? = null

  val seriesListAdapter = AdapterLookup.typedAdapter<List<Series>>(moshi, Types.newParameterizedType(List::class.java, Series::class.java), "seriesList", "adapter(...)")

  val benefitsAdapter = AdapterLookup.typedAdapter<List<String>>(moshi, Types.newParameterizedType(List::class.java, String::class.java), "benefits", "adapter(...)")

  /**
   * The key "series_item" feeds seriesList and "sub_title" feeds subTitle; the indices here must
   * match the when branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "sub_title",
      "bottom_text",
      "series_item",
      "image",
      "benefits")

  override fun fromJson(reader: JsonReader): PlanPopupInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    // All bits are set at the start, and the key at index n clears bit n, so "image" (index 4)
    // clears 0x10.
    var mask0 = -1
    var title: String? = null
    var subTitle: String? = null
    var bottomText: String? = null
    var seriesList: List<Series>? = null
    var image: String? = null
    var benefits: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          // The bit is cleared even when the value is JSON null, so an explicit null overrides any
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subTitle = reader.nextString()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else bottomText = reader.nextString()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // The delegated adapter parses the whole list value, including each nested Series
          // element.
          seriesList = seriesListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else image = reader.nextString()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          benefits = benefitsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so skipName must come before skipValue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A set bit in mask0 marks a field absent from the JSON; those go through the synthetic defaults constructor.
    return if (mask0 == 0xffffffc0.toInt()) {
      // Reached only when the six low bits of mask0 are cleared, meaning each known key was
      // present at least once.
      PlanPopupInfo(
      title = title,
      subTitle = subTitle,
      bottomText = bottomText,
      seriesList = seriesList,
      image = image,
      benefits = benefits)
    } else {
      // Example: JSON holding only "title" and "benefits" leaves mask0 at 0xffffffde, so subTitle,
      // bottomText, seriesList and image take their declared defaults.
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // The parameter types must list the six property types in the order the newInstance call
        // below passes them, then the Int mask and the marker; changing a property type means
        // updating this list.
        localConstructor = PlanPopupInfo::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      localConstructor.newInstance(title, subTitle, bottomText, seriesList,
          image, benefits, mask0, null)
    }
  }

  /**
   * Keys are written in the same order as options, and the lists go through the same adapters used
   * for reading.
   */
  override fun toJson(writer: JsonWriter, value: PlanPopupInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("sub_title")
    writer.value(value.subTitle)
    writer.name("bottom_text")
    writer.value(value.bottomText)
    writer.name("series_item")
    seriesListAdapter.toJson(writer, value.seriesList)
    writer.name("image")
    writer.value(value.image)
    writer.name("benefits")
    benefitsAdapter.toJson(writer, value.benefits)
    writer.endObject()
  }
}
