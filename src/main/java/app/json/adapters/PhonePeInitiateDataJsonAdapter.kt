/*
 * Reads and writes PhonePeInitiateData JSON with Moshi's streaming API. Three string properties
 * are read directly, and instrument_response is delegated to a PhonePeInstrument adapter obtained
 * from moshi at construction. Each matched key clears one bit of a mask. If all four are cleared,
 * the primary constructor is used; otherwise the cached default-arguments constructor fills the
 * missing properties from the model's defaults. toJson writes the four properties under the same
 * names and order.
 */
package app.json.adapters

import com.elsator.android.data.model.PhonePeInitiateData
import com.elsator.android.data.model.PhonePeInstrument
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class PhonePeInitiateDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PhonePeInitiateData>("KotshiJsonAdapter(PhonePeInitiateData)") {
    /**
     * Cached default-arguments constructor, set on the first object that lacks a property.
     */
    @Volatile
    var constructorRef: Constructor<PhonePeInitiateData>? = null

    /**
     * Looked up once when the adapter is built and reused by fromJson and toJson.
     */
    val instrumentResponseAdapter = AdapterLookup.adapterOfClass(moshi, PhonePeInstrument::class.java, "instrumentResponse", "adapter(...)")

    /**
     * The index here selects the when branch and the bit: merchant_id is 0 and bit 0x1,
     * redirect_url is 3 and bit 0x8.
     */
    val options: JsonReader.Options = JsonReader.Options.of("merchant_id", "merchant_transaction_id", "instrument_response", "redirect_url")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PhonePeInitiateData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()
        // Each bit cleared here marks a property that was present in the JSON.
        var mask = -1
        var merchant_id: String? = null
        var merchant_transaction_id: String? = null
        var instrument_response: PhonePeInstrument? = null
        var redirect_url: String? = null

        while (reader.hasNext()) {
            // An unknown key gives -1 and needs both skipName and skipValue, because selectName
            // leaves the name unread.
            val i = reader.selectName(options)
            when (i) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null is skipped yet the bit is cleared, so an explicit null stays null
                    // instead of taking the model's default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        merchant_id = reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        merchant_transaction_id = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // The nested adapter reads the value, and its result replaces the default
                    // because the bit is cleared regardless.
                    instrument_response = instrumentResponseAdapter.fromJson(reader) as PhonePeInstrument?
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        redirect_url = reader.nextString()
                    }
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits were all cleared. For example, a body without redirect_url
        // leaves bit 0x8 set, giving -1 and not 0x7 = -8, so the reflective path runs.
        if (mask == -16) {
            return PhonePeInitiateData(merchant_id, merchant_transaction_id, instrument_response, redirect_url)
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val constructor = this.constructorRef ?: PhonePeInitiateData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            PhonePeInstrument::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        // Set mask bits make those arguments take defaults, and null fills the
        // DefaultConstructorMarker slot.
        return constructor.newInstance(merchant_id, merchant_transaction_id, instrument_response, redirect_url, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PhonePeInitiateData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Writes in options order, and null strings go through writer.value, so serializeNulls
        // decides whether they appear.
        writer.beginObject()
        writer.name("merchant_id")
        writer.value(value.merchantId)
        writer.name("merchant_transaction_id")
        writer.value(value.merchantTransactionId)
        writer.name("instrument_response")
        instrumentResponseAdapter.toJson(writer, value.instrumentResponse)
        writer.name("redirect_url")
        writer.value(value.redirectUrl)
        writer.endObject()
    }
}
