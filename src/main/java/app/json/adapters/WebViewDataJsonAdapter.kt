/*
 * Converts WebViewData to and from a JSON object with url and title, without using a bitmask or
 * reflection.
 */
package app.json.adapters

import com.elsator.android.data.model.WebViewData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class WebViewDataJsonAdapter : NamedJsonAdapter<WebViewData>("KotshiJsonAdapter(WebViewData)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "url",
      "title"
  )

  /**
   * A missing key and a JSON null both leave the local null, and unknown keys are skipped. The
   * primary constructor is always called with both values, so property defaults never apply.
   */
  override fun fromJson(reader: JsonReader): WebViewData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<WebViewData>()
    }
    var url: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { // url
          if (reader.peek() != JsonReader.Token.NULL) {
            url = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> { // title
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebViewData(
        url = url,
        title = title
    )
  }

  /**
   * Both keys are written in a fixed order, and null values are left to the writer's null
   * handling.
   */
  override fun toJson(writer: JsonWriter, value: WebViewData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    writer.value(value.url)
    writer.name("title")
    writer.value(value.title)
    writer.endObject()
  }
}
