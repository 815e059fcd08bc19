package app.json.adapters

import com.elsator.android.data.model.LessonItem
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

/**
 * Kotshi JSON adapter for LessonItem
 */
class LessonItemJsonAdapter : Z5.b<LessonItem>("KotshiJsonAdapter(LessonItem)") {

    /**
     * Branch numbers in c follow this order of names. Reordering the list without the branches
     * sends values into the wrong fields.
     */
    private val options = r_2.a_2.a("id", "slug", "title", "duration")

    override fun c(reader: r_2): LessonItem? {
        if (reader.D() === r_2.b.NULL) return reader.w()

        reader.i()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var duration: Int? = null

        while (reader.r()) {
            when (reader.I(options)) {
                0 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the class
                    // default with null.
                    if (reader.D() === r_2.b.NULL) reader.N() else id = reader.u()
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else slug = reader.x()
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else title = reader.x()
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else duration = reader.u()
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    reader.M()
                    reader.N()
                }
            }
        }
        reader.q()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys appeared. A repeated key clears the
        // same bit again, and its last value wins.
        if (mask0 == -16) {
            return LessonItem(
                id = id,
                slug = slug,
                title = title,
                duration = duration
            )
        } else {
            // Example: {"id":5} leaves mask0 at -2. Bits 1 to 3 stay set, so slug, title and
            // duration get LessonItem's own defaults.
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                // Kotlin's default-argument constructor takes the Int mask and a
                // DefaultConstructorMarker after the properties. A set bit selects that
                // parameter's default.
                constructorRef = LessonItem::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<LessonItem> }
            }
            return constructorRef.newInstance(
                id,
                slug,
                title,
                duration,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorCache: Constructor<LessonItem>? = null

    override fun h(writer: v_2, value: LessonItem?) {
        if (value == null) writer.r()
        else {
            writer.i()

            writer.q("id")
            writer.w(value.id)


            writer.q("slug")
            writer.x(value.slug)


            writer.q("title")
            writer.x(value.title)


            writer.q("duration")
            writer.w(value.duration)


            writer.j()
        }
    }
}
