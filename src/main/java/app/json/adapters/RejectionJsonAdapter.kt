/*
 * Reads and writes Rejection as a JSON object with "reason" and "rejected_on" strings. No mask or
 * reflection is used: fromJson always calls the constructor with both values, so an absent or null
 * key yields a null argument rather than any declared default.
 */
package app.json.adapters

import com.elsator.android.data.model.Rejection
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class RejectionJsonAdapter() : NamedJsonAdapter<Rejection>("KotshiJsonAdapter(Rejection)") {
    private val options: JsonReader.Options =
        JsonReader.Options.of("reason", "rejected_on")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Rejection? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var reason: String? = null
        var rejectedOn: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped and reason stays null, which is the same result as a
                    // missing key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        reason = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        rejectedOn = reader.nextString()
                    }
                }

                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays in step with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Both arguments are always passed, so no default parameter values of Rejection are ever
        // used here.
        return Rejection(
            reason,
            rejectedOn
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Rejection?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Both keys are always written, in the same order fromJson lists them.
        writer.beginObject()
        writer.name("reason")
        writer.value(value.reason)
        writer.name("rejected_on")
        writer.value(value.rejectedOn)
        writer.endObject()
    }
}
