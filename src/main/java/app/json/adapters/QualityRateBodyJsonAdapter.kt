/*
 * Maps QualityRateBody to and from a JSON object with one boolean, "quality". fromJson clears bit
 * 1 of mask0 only when it reads a non-null boolean, and in that case calls the constructor
 * directly. Otherwise a cached reflective constructor receives the mask and uses the declared
 * default. toJson always writes the key.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Kotshi JSON adapter for QualityRateBody
 */
class QualityRateBodyJsonAdapter : NamedJsonAdapter<QualityRateBody>("KotshiJsonAdapter(QualityRateBody)") {

    /**
     * Index 0 is "quality"; any other key is skipped in fromJson.
     */
    private val options = JsonReader.Options.of("quality")

    override fun fromJson(reader: JsonReader): QualityRateBody? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var quality = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null for the primitive boolean is skipped and leaves the bit set. So
                    // {"quality":null} behaves like a missing key, and the default applies.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        quality = reader.nextBoolean()
                        mask0 = mask0 and 1.inv()
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when quality was actually read as true or false.
        if (mask0 == -2) {
            return QualityRateBody(
                quality = quality
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                constructorRef = QualityRateBody::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<QualityRateBody> }
            }
            return constructorRef.newInstance(
                quality,
                mask0,
                null
            )
        }
    }

    /**
     * Looked up once and reused; volatile so a value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorCache: Constructor<QualityRateBody>? = null

    override fun toJson(writer: JsonWriter, value: QualityRateBody?) {
        if (value == null) writer.nullValue()
        else {
            writer.beginObject()

            writer.name("quality")
            writer.value(value.quality)


            writer.endObject()
        }
    }
}
