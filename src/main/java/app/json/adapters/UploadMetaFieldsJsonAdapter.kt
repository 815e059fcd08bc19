/*
 * Converts UploadMetaFields to and from JSON. It maps the hyphenated keys x-amz-algorithm,
 * x-amz-credential, x-amz-date and x-amz-signature to camelCase properties, and key, policy and
 * acl to properties of the same name. fromJson reads the seven string keys in any order and clears
 * one mask bit per key seen. It builds the object directly when all seven appear, and otherwise
 * through a reflectively found defaults constructor cached in a volatile field. toJson writes all
 * seven keys back in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.UploadMetaFields
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Takes no Moshi instance because every field is a plain string and no nested adapter is needed.
 */
class UploadMetaFieldsJsonAdapter() : NamedJsonValue<UploadMetaFields>("KotshiJsonAdapter(UploadMetaFields)") {
  @Volatile
  private var defaultsConstructor: Constructor<UploadMetaFields>? = null
  /**
   * Positions 0 to 6 are both when branches and mask bits; the hyphenated names must match the
   * JSON keys exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "x-amz-algorithm", "x-amz-credential", "x-amz-date", "x-amz-signature", "policy", "acl")

  override fun fromJson(reader: JsonReader): UploadMetaFields? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // One bit per field; a cleared bit means the field was present in the JSON.
    var mask = -1
    var keyResult: String? = null
    var xAmzAlgorithmResult: String? = null
    var xAmzCredentialResult: String? = null
    var xAmzDateResult: String? = null
    var xAmzSignatureResult: String? = null
    var policyResult: String? = null
    var aclResult: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped but still clears the bit, so key becomes null instead of its
          // default; the same holds for all seven fields.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else keyResult = reader.nextString()
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else xAmzAlgorithmResult = reader.nextString()
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else xAmzCredentialResult = reader.nextString()
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else xAmzDateResult = reader.nextString()
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else xAmzSignatureResult = reader.nextString()
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else policyResult = reader.nextString()
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else aclResult = reader.nextString()
          mask = mask and (1 shl 6).inv()
        }
        else -> {
          // selectName returns -1 without consuming an unknown name, so the name is skipped before
          // its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with bits 0 through 6 cleared, meaning all seven keys appeared.
    if (mask == -128) {
      return UploadMetaFields(
          key = keyResult,
          xAmzAlgorithm = xAmzAlgorithmResult,
          xAmzCredential = xAmzCredentialResult,
          xAmzDate = xAmzDateResult,
          xAmzSignature = xAmzSignatureResult,
          policy = policyResult,
          acl = aclResult
      )
    }
    // Missing fields keep their Kotlin defaults through the synthetic defaults constructor.
    val constructor = defaultsConstructor ?: UploadMetaFields::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.java,
        DefaultConstructorMarker::class.java
    ).also { defaultsConstructor = it }
    // The mask follows the seven values, and null fills the marker slot. If only acl is missing,
    // bits 0 to 5 clear, the mask is -64, and only acl takes its declared default.
    return constructor.newInstance(
        keyResult,
        xAmzAlgorithmResult,
        xAmzCredentialResult,
        xAmzDateResult,
        xAmzSignatureResult,
        policyResult,
        aclResult,
        mask,
        null
    )
  }

  /**
   * Every key is written on each call; null values go to the writer as nulls.
   */
  override fun toJson(writer: JsonWriter, value: UploadMetaFields?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("key")
    writer.value(value.key)
    writer.name("x-amz-algorithm")
    writer.value(value.xAmzAlgorithm)
    writer.name("x-amz-credential")
    writer.value(value.xAmzCredential)
    writer.name("x-amz-date")
    writer.value(value.xAmzDate)
    writer.name("x-amz-signature")
    writer.value(value.xAmzSignature)
    writer.name("policy")
    writer.value(value.policy)
    writer.name("acl")
    writer.value(value.acl)
    writer.endObject()
  }
}
