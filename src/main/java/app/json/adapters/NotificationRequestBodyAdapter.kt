/*
 * Reads and writes a NotificationRequestBody as a JSON object with the keys notification_id,
 * cu_slug and series_slug. fromJson records each key it sees as a cleared bit in a mask. When all
 * three keys were present it calls the constructor directly. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, cached in a volatile field, so missing keys
 * take the class's defaults. toJson writes the three keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.NotificationRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Needs no Moshi instance, because every property is a scalar read straight from the reader.
 */
class NotificationRequestBodyAdapter() :
    NamedJsonAdapter<NotificationRequestBody>("KotshiJsonAdapter(NotificationRequestBody)") {
    //region Fields

    @Volatile
    @JvmField
    var constructorRef: Constructor<NotificationRequestBody>? = null

    /**
     * Indices 0 to 2 here must match the when branches and the bits 0x1, 0x2 and 0x4 that they
     * clear.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("notification_id", "cu_slug", "series_slug")


    //endregion Fields

    //region Override Methods

    public override fun fromJson(reader: JsonReader): NotificationRequestBody? {
        // A JSON null for the whole body is consumed and returns null.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()

        var notificationIdValue: Int? = null
        var unitSlugValue: String? = null
        var seriesSlugValue: String? = null

        // A cleared bit marks a property that was read from the JSON
        var bits = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null leaves the holder null yet still clears the bit, so an explicit
                    // null reaches the constructor instead of a default. A repeated key just
                    // overwrites the earlier value.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else notificationIdValue = reader.nextInt()
                    bits = bits and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else unitSlugValue = reader.nextString()
                    bits = bits and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else seriesSlugValue = reader.nextString()
                    bits = bits and 0x4.inv()
                }
                -1 -> {
                    // Unmatched names are not consumed by selectName, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: NotificationRequestBody
        // Three cleared bits give 0xFFFFFFF8. Example: a body with only notification_id leaves 0x6
        // set, giving 0xFFFFFFFE, so the reflective path runs.
        if (bits == 0xFFFFFFF8.toInt()) {
            // All parameters present - invoke constructor
            result = NotificationRequestBody(notificationIdValue, unitSlugValue, seriesSlugValue)
        } else {
            // Some parameters are missing - invoke using reflection
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter types mirror the three boxed properties, followed by the int
                // default mask and the marker. A change to the class's constructor must be
                // repeated here, or the lookup throws NoSuchMethodException.
                constructorRef =
                    NotificationRequestBody::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }
            // Set bits in the mask tell the constructor which parameters fall back to their
            // defaults; the marker is passed as null.
            result =
                constructorRef.newInstance(notificationIdValue, unitSlugValue, seriesSlugValue, bits, null)
        }

        return result
    }


    public override fun toJson(writer: JsonWriter, value: NotificationRequestBody?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("notification_id")
        // Null properties go through writer.value, so the writer's serializeNulls setting decides
        // whether their keys appear.
        writer.value(value.notificationId)

        writer.name("cu_slug")
        writer.value(value.unitSlug)

        writer.name("series_slug")
        writer.value(value.seriesSlug)

        writer.endObject()
    }

    //endregion Override Methods


}
