package app.json.adapters

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

/**
 * Kotshi JSON adapter for QualityRateBody
 */
class QualityRateBodyJsonAdapter : Z5.b<QualityRateBody>("KotshiJsonAdapter(QualityRateBody)") {

    private val options = r_2.a_2.a("quality")

    override fun c(reader: r_2): QualityRateBody? {
        if (reader.D() === r_2.b.NULL) return reader.w()

        reader.i()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        // This false reaches the object only when the key held a non-null value. Otherwise bit 0
        // stays set and QualityRateBody's own default applies.
        var quality = false

        while (reader.r()) {
            when (reader.I(options)) {
                0 -> {
                    // The Boolean parameter is primitive and cannot hold null, so a JSON null
                    // leaves bit 0 set and the default is used.
                    if (reader.D() === r_2.b.NULL) {
                        reader.N()
                    } else {
                        quality = reader.s()
                        mask0 = mask0 and 1.inv()
                    }
                }

                -1 -> {
                    reader.M()
                    reader.N()
                }
            }
        }
        reader.q()
        // -2 is -1 with only bit 0 cleared, so quality arrived non-null.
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

    @Volatile
    private var constructorCache: Constructor<QualityRateBody>? = null

    override fun h(writer: v_2, value: QualityRateBody?) {
        if (value == null) writer.r()
        else {
            writer.i()

            writer.q("quality")
            writer.y(value.quality)


            writer.j()
        }
    }
}
