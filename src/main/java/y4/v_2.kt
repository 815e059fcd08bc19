package y4

import com.squareup.moshi.JsonWriter

/** Stands for Moshi's JsonWriter under its shrunk name, handing each call on to [a]. */
class v_2(@JvmField val a: JsonWriter) {
    fun i(): v_2 = apply { a.beginObject() }

    fun j(): v_2 = apply { a.endObject() }

    fun q(name: String): v_2 = apply { a.name(name) }

    fun r(): v_2 = apply { a.nullValue() }

    fun v(value: Boolean?): v_2 = apply { a.value(value) }

    fun w(value: Number?): v_2 = apply { a.value(value) }

    fun x(value: String?): v_2 = apply { a.value(value) }

    fun y(value: Boolean): v_2 = apply { a.value(value) }
}
