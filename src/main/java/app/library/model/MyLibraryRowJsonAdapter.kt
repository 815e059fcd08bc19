/*
 * Converts MyLibraryRow to and from JSON with Moshi. fromJson collects the six known keys into
 * locals in any order and skips unknown keys and JSON null values. After the object is closed, it
 * names every missing required field in one JsonDataException. Only emptyMessage may stay null.
 * toJson writes all six keys in a fixed order and shares the series list adapter with reading.
 */
package app.library.model

import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class MyLibraryRowJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MyLibraryRow>("KotshiJsonAdapter(MyLibraryRow)") {

  /**
   * A single list adapter is reused for both reading and writing series_list.
   */
  val seriesAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), setOf<Annotation>(), "series")

  /**
   * Positions here match the branch numbers in fromJson, from 0 for type to 5 for empty_message.
   */
  val options: JsonReaderOptions = JsonReaderOptions.of("type", "title", "series_list", "show_cta", "cta", "empty_message")

  override fun fromJson(reader: JsonReader): MyLibraryRow? {
  // A JSON null row returns null instead of throwing.
  if (reader.peek() == JsonToken.NULL) return reader.nextNull<MyLibraryRow>()
  var emptyMessage: String? = null
  var type: String? = null
  var showCta: Boolean = false
  var title: String? = null
  var cta: String? = null
  var series: List<Series>? = null
  // showCta starts as false, so this flag is what tells a real false apart from a missing key.
  var showCtaFound: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is unknown.
      when (reader.selectName(options)) {
        0 -> {
          // JSON null leaves type unset, and the check after the loop reports it as missing.
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        2 -> {
          // The result is kept even when it is null, and the series check below turns that into an
          // error.
          series = seriesAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            showCta = reader.nextBoolean()
            // The flag is set only on a real boolean; a null show_cta still counts as missing.
            showCtaFound = true
          }
        }
        4 -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            // emptyMessage stays null when the key is absent or null, and this is never an error.
            emptyMessage = reader.nextString()
          }
        }
        -1 -> {
          // The value is skipped too, so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a row with "show_cta": null and no cta key gets one message naming showCta and
    // cta, followed by the path.
    var missingPropertiesException: StringBuilder? = null
    if (type == null) {
      missingPropertiesException = missingPropertiesException.appendNullableError("type")
    }
    if (title == null) {
      missingPropertiesException = missingPropertiesException.appendNullableError("title")
    }
    if (series == null) {
      missingPropertiesException = missingPropertiesException.appendNullableError("series", "series_list")
    }
    // Both the property name and the JSON key name go into the message.
    if (!showCtaFound) {
      missingPropertiesException = missingPropertiesException.appendNullableError("showCta", "show_cta")
    }
    if (cta == null) {
      missingPropertiesException = missingPropertiesException.appendNullableError("cta")
    }
    if (missingPropertiesException != null) {
      // The path is taken after endObject and identifies the row that failed.
      throw JsonDataException(missingPropertiesException.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Every !! is backed by the checks above, which have already thrown if any of these fields is
    // null.
    return MyLibraryRow(
      type = type!!,
      title = title!!,
      cta = cta!!,
      emptyMessage = emptyMessage,
      series = series!!,
      showCta = showCta)
  }

  override fun toJson(writer: JsonWriter, value_: MyLibraryRow?) {
  // A null row is written as JSON null.
  if (value_ == null) {
    writer.nullValue()
    return
  }
    writer.beginObject()
    writer.name("type")
    writer.value(value_.type)
    writer.name("title")
    writer.value(value_.title)
    writer.name("series_list")
    seriesAdapter.toJson(writer, value_.series)
    writer.name("show_cta")
    writer.value(value_.showCta)
    writer.name("cta")
    writer.value(value_.cta)
    writer.name("empty_message")
    // emptyMessage is written even when it is null, so this key is always emitted with the others.
    writer.value(value_.emptyMessage)
    writer.endObject()
  }
}
