/*
 * Reads and writes InitiatePayoutRequestBody as a JSON object with string fields amount and id.
 * fromJson records each key it sees in a mask and calls the constructor directly when both keys
 * appeared. Otherwise it uses the cached default-argument constructor, so absent keys fall back to
 * their declared defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.InitiatePayoutRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class InitiatePayoutRequestBodyAdapter(): NamedJsonAdapter<InitiatePayoutRequestBody>("KotshiJsonAdapter(InitiatePayoutRequestBody)") {

  private val options = JsonReader.Options.of("amount", "id")

  @Volatile
  private var constructorCache: Constructor<InitiatePayoutRequestBody>? = null

  public override fun fromJson(reader: JsonReader): InitiatePayoutRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var amount: String? = null
    var id: String? = null
    reader.beginObject()
    // Bits 0 and 1 track amount and id; a set bit asks the synthetic constructor for that
    // parameter's default.
    var mask = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              amount = reader.nextString()
            }
          }
          // The bit is cleared even for a JSON null, so an explicit null leaves amount null
          // instead of taking its default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              id = reader.nextString()
            }
          }
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both clear. A body holding only "id" gives -1 & ~2 = -3, which
    // takes the reflective branch with amount defaulted.
    return if (mask == -4) {
      InitiatePayoutRequestBody(amount = amount, id = id)     
    } else {
      val localConstructor: Constructor<InitiatePayoutRequestBody> = this.constructorCache ?:
          InitiatePayoutRequestBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorCache = it
      }
      localConstructor.newInstance(amount,
          id,
          mask,
          /* DefaultConstructorMarker */null)
    }
  }

  override fun toJson(writer: JsonWriter, value: InitiatePayoutRequestBody?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("amount")
    writer.value(value.amount)
    writer.name("id")
    writer.value(value.id)
    writer.endObject()
  }
}
