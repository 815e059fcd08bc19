package app.json.adapters

import com.elsator.android.data.model.LikeDislikeRequestBody
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

/**
 * Kotshi JSON adapter for LikeDislikeRequestBody
 */
class LikeDislikeRequestBodyJsonAdapter : Z5.b<LikeDislikeRequestBody>("KotshiJsonAdapter(LikeDislikeRequestBody)") {

    private val options = r_2.a_2.a("action")

    override fun c(reader: r_2): LikeDislikeRequestBody? {
        if (reader.D() === r_2.b.NULL) return reader.w()

        reader.i()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var action: String? = null

        while (reader.r()) {
            when (reader.I(options)) {
                0 -> {
                    // A JSON null still clears bit 0, so action becomes null even if the class
                    // declares another default.
                    if (reader.D() === r_2.b.NULL) reader.N() else action = reader.x()
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.M()
                    reader.N()
                }
            }
        }
        reader.q()
        // -2 means the action key appeared. Without it mask0 stays -1, and the default-argument
        // constructor supplies action's default.
        if (mask0 == -2) {
            return LikeDislikeRequestBody(
                action = action
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                constructorRef = LikeDislikeRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<LikeDislikeRequestBody> }
            }
            // The trailing null fills the DefaultConstructorMarker slot that Kotlin's
            // default-argument constructor requires after the mask.
            return constructorRef.newInstance(
                action,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorCache: Constructor<LikeDislikeRequestBody>? = null

    override fun h(writer: v_2, value: LikeDislikeRequestBody?) {
        if (value == null) writer.r()
        else {
            writer.i()

            writer.q("action")
            writer.x(value.action)


            writer.j()
        }
    }
}
