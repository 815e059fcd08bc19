/*
 * Converts UploadMetaInfo to and from a two-key JSON object. url is read as a string, and fields
 * is delegated to an UploadMetaFields adapter obtained from moshi when this adapter is built.
 * fromJson clears bit 0x1 or 0x2 as each key is matched. With both cleared it calls the primary
 * constructor; otherwise it passes the mask to the cached default-arguments constructor so missing
 * properties get the model's defaults. toJson writes both keys back in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.UploadMetaFields
import com.elsator.android.data.model.UploadMetaInfo
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class UploadMetaInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UploadMetaInfo>("KotshiJsonAdapter(UploadMetaInfo)") {
    /**
     * Cached on the first object missing url or fields.
     */
    @Volatile
    var constructorRef: Constructor<UploadMetaInfo>? = null

    val fieldsAdapter = AdapterLookup.adapterOfClass(moshi, UploadMetaFields::class.java, "fields", "adapter(...)")

    /**
     * url is index 0 and bit 0x1; fields is index 1 and bit 0x2.
     */
    val options: JsonReader.Options = JsonReader.Options.of("url", "fields")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UploadMetaInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()
        // Each bit cleared here marks a property that was present in the JSON.
        var mask = -1
        var url: String? = null
        var fields: UploadMetaFields? = null

        while (reader.hasNext()) {
            // -1 marks an unknown key, whose name and value are both skipped.
            val i = reader.selectName(options)
            when (i) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null url is skipped but still clears the bit, so it stays null rather than
                    // defaulting.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        url = reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    fields = fieldsAdapter.fromJson(reader) as UploadMetaFields?
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared. A body with only url gives -1 and not 0x1 = -2
        // and takes the reflective path.
        if (mask == -4) {
            return UploadMetaInfo(url, fields)
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val constructor = this.constructorRef ?: UploadMetaInfo::class.java.getDeclaredConstructor(
            String::class.java,
            UploadMetaFields::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        // Bit 0x2 still set makes fields take its default, and null fills the marker slot.
        return constructor.newInstance(url, fields, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UploadMetaInfo?) {
        // A null model is written as a JSON null.
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("url")
        writer.value(value.url)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }
}
