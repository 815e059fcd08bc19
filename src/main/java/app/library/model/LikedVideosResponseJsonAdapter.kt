/*
 * Converts LikedVideosResponse to and from JSON with Moshi. fromJson reads the object's keys in
 * any order into local variables and ignores keys it does not know. Once the object is closed, it
 * collects every required field that is missing or null and throws a single JsonDataException.
 * toJson writes the five keys in a fixed order, and the series list goes through the same list
 * adapter that reads it.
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

class LikedVideosResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LikedVideosResponse>("KotshiJsonAdapter(GetLikedVideosResponse)") {

  /**
   * Built once per adapter from the Moshi instance; reading and writing series_list both go
   * through it.
   */
  val seriesAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), setOf<Annotation>(), "series")

  /**
   * The order of these names fixes the indexes that selectName returns to the when branches below,
   * so adding or reordering a name means renumbering the branches.
   */
  val options: JsonReaderOptions = JsonReaderOptions.of("title", "series_list", "has_more", "next_page", "status")

  override fun fromJson(reader: JsonReader): LikedVideosResponse? {
  // A JSON null for the whole object yields a null response instead of an error.
  if (reader.peek() == JsonToken.NULL) return reader.nextNull<LikedVideosResponse>()
  var title: String? = null
  var seriesList: List<Series>? = null
  var next_page: Int? = null
  var status: String? = null
  // A Boolean has no null state, so has_moreFound records whether the key actually held a value.
  var has_more: Boolean = false
  var has_moreFound: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped and leaves the field unset, so the check after the loop reports
          // it as missing, the same as an absent key.
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1 -> {
          // No null check here; if the adapter returns null, the seriesList check below reports
          // it.
          seriesList = seriesAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            has_more = reader.nextBoolean()
            has_moreFound = true
          }
        }
        3 -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            // next_page is the only field allowed to stay null, whether the key is absent or null.
            next_page = reader.nextInt()
          }
        }
        4 -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue()
          } else {
            status = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra server fields never fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors are collected rather than thrown one by one. For example,
    // {"title":"x","series_list":[]} names both hasMore and status in one exception.
    var missingPropertiesException: StringBuilder? = null
    if (title == null) {
      missingPropertiesException = missingPropertiesException.appendNullableError("title")
    }
    if (seriesList == null) {
      missingPropertiesException = missingPropertiesException.appendNullableError("series", "series_list")
    }
    if (!has_moreFound) {
      missingPropertiesException = missingPropertiesException.appendNullableError("hasMore", "has_more")
    }
    if (status == null) {
      missingPropertiesException = missingPropertiesException.appendNullableError("status")
    }
    if (missingPropertiesException != null) {
      // The reader path is added after the object is closed, so the message points at the object
      // that failed.
      throw JsonDataException(missingPropertiesException.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The !! here cannot fail, because every null case has already thrown above.
    return LikedVideosResponse(
      title = title!!,
      series = seriesList!!,
      hasMore = has_more,
      nextPage = next_page,
      status = status!!)
  }

  /**
   * A null value writes JSON null, which mirrors the null check at the start of fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: LikedVideosResponse?) {
  if (value_ == null) {
    writer.nullValue()
    return
  }
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("series_list")
    seriesAdapter.toJson(writer, value_.series)
    writer.name("has_more")
    writer.value(value_.hasMore)
    // nextPage is passed as it is, so a null page number goes to the writer as null.
    writer.name("next_page")
    writer.value(value_.nextPage)
    writer.name("status")
    writer.value(value_.status)
    writer.endObject()
  }
}
