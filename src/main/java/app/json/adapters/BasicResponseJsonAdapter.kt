package app.json.adapters

import com.elsator.android.data.model.BasicResponse
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

/**
 * Kotshi JSON adapter for BasicResponse
 */
class BasicResponseJsonAdapter : Z5.b<BasicResponse>("KotshiJsonAdapter(BasicResponse)") {

    /**
     * Each name's position here fixes its branch number in c and its mask bit, from index 0 as 1
     * to index 5 as 0x20.
     */
    private val options = r_2.a_2.a("page", "n_pages", "has_more", "message", "link", "enable_english_in_login")

    override fun c(reader: r_2): BasicResponse? {
        if (reader.D() === r_2.b.NULL) return reader.w()

        reader.i()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        // These initial values reach the object only when the matching key held a non-null value.
        // Otherwise its bit stays set and BasicResponse's own defaults apply.
        var page = 0
        var nPages = 0
        var hasMore = false
        var message: String? = null
        var link: String? = null
        var enableEnglishInLogin: Boolean? = null

        while (reader.r()) {
            when (reader.I(options)) {
                0 -> {
                    // For the three primitive fields a JSON null leaves the bit set, so the
                    // default is kept. The three nullable fields below clear their bit even on
                    // null and store null.
                    if (reader.D() === r_2.b.NULL) {
                        reader.N()
                    } else {
                        page = reader.u()
                        mask0 = mask0 and 1.inv()
                    }
                }

                1 -> {
                    if (reader.D() === r_2.b.NULL) {
                        reader.N()
                    } else {
                        nPages = reader.u()
                        mask0 = mask0 and 2.inv()
                    }
                }

                2 -> {
                    if (reader.D() === r_2.b.NULL) {
                        reader.N()
                    } else {
                        hasMore = reader.s()
                        mask0 = mask0 and 4.inv()
                    }
                }

                3 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else message = reader.x()
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else link = reader.x()
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else enableEnglishInLogin = reader.s()
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    reader.M()
                    reader.N()
                }
            }
        }
        reader.q()
        // -64 is -1 with bits 0 to 5 cleared. Example: {"page":2,"has_more":null} gives -2. Bit 2
        // stays set, so hasMore and every unseen field take class defaults.
        if (mask0 == -64) {
            return BasicResponse(
                page = page,
                nPager = nPages,
                hasMore = hasMore,
                message = message,
                link = link,
                enableEnglishInLogin = enableEnglishInLogin
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                // Types follow the synthetic constructor. They are primitive int and boolean for
                // page, nPages and hasMore, and a boxed Boolean for the nullable
                // enableEnglishInLogin.
                constructorRef = BasicResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<BasicResponse> }
            }
            return constructorRef.newInstance(
                page,
                nPages,
                hasMore,
                message,
                link,
                enableEnglishInLogin,
                mask0,
                null
            )
        }
    }

    /**
     * Concurrent first calls may each look the constructor up. The results are equivalent, and
     * volatile makes the stored one visible to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<BasicResponse>? = null

    override fun h(writer: v_2, value: BasicResponse?) {
        if (value == null) writer.r()
        else {
            writer.i()

            writer.q("page")
            writer.w(value.page)


            writer.q("n_pages")
            writer.w(value.nPager)


            writer.q("has_more")
            writer.y(value.hasMore)


            writer.q("message")
            writer.x(value.message)


            writer.q("link")
            writer.x(value.link)


            writer.q("enable_english_in_login")
            writer.v(value.enableEnglishInLogin)


            writer.j()
        }
    }
}
