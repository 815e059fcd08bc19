/*
 * Converts PostLanguageBody to and from a JSON object with a single lang key, using a bit mask. A
 * non-null lang takes the direct constructor; otherwise the cached reflective default-arguments
 * constructor supplies the default for lang.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PostLanguageBodyAdapter : NamedJsonAdapter<PostLanguageBody>("KotshiJsonAdapter(PostLanguageBody)") {
  @Volatile
  private var cachedConstructor: Constructor<PostLanguageBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("lang")

  override fun fromJson(reader: JsonReader): PostLanguageBody? {

    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var lang: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the other adapters, an explicit null here leaves bit 0 set, so lang gets its
          // declared default instead of null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lang = reader.nextString()
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when lang was read as a non-null string, so the !! below cannot throw.
    if (mask0 == 0xfffffffe.toInt()) {
      return PostLanguageBody(
        lang = lang!!
      )
    }

    var localConstructor: Constructor<PostLanguageBody>? = this.cachedConstructor
    if (localConstructor == null) {
      localConstructor = PostLanguageBody::class.java.getDeclaredConstructor(String::class.java,
      Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // On this path lang is null and bit 0 is set, which tells the constructor to substitute the
    // declared default for lang.
    return localConstructor.newInstance(lang, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PostLanguageBody?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("lang")
    writer.value(value_.lang)

    writer.endObject()
  }
}
