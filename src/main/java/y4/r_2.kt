package y4

import com.squareup.moshi.JsonReader

/** Stands for Moshi's JsonReader under its shrunk name, handing each call on to [a]. */
class r_2(@JvmField val a: JsonReader) {
    /** JsonReader.Token. */
    enum class b { BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT }

    /** JsonReader.Options. */
    class a_2 private constructor(@JvmField val a: JsonReader.Options) {
        companion object {
            @JvmStatic
            fun a(vararg names: String): a_2 = a_2(JsonReader.Options.of(*names))
        }
    }

    @get:JvmName("path")
    val path: String get() = a.path

    fun getPath(): String = a.path

    fun D(): b = b.valueOf(a.peek().name)

    fun I(options: a_2): Int = a.selectName(options.a)

    fun L(options: a_2): Int = a.selectString(options.a)

    fun M() = a.skipName()

    fun N() = a.skipValue()

    fun i() = a.beginObject()

    fun q() = a.endObject()

    fun r(): Boolean = a.hasNext()

    fun s(): Boolean = a.nextBoolean()

    fun u(): Int = a.nextInt()

    fun <T> w(): T? = a.nextNull<T>()

    /** nextNull where no type is asked for. */
    @JvmName("wNull")
    fun w(): Nothing? = a.nextNull<Nothing>()

    fun x(): String = a.nextString()
}
