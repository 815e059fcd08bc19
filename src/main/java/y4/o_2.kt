package y4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Stands for Moshi's JsonAdapter under its shrunk name. c and h are fromJson and toJson over the
 * shrunk reader and writer; a subclass overrides one pair and the other pair hands on to it.
 */
abstract class o_2<T> : JsonAdapter<T>() {
    open fun c(reader: r_2): T? = fromJson(reader.a)

    open fun h(writer: v_2, value: T?) {
        toJson(writer.a, value)
    }

    /** fromJson(String). */
    fun b(json: String): T? = fromJson(json)

    override fun fromJson(reader: JsonReader): T? = c(r_2(reader))

    override fun toJson(writer: JsonWriter, value: T?) {
        h(v_2(writer), value)
    }

    companion object {
        /** Gives [adapter] the shrunk members; an o_2 comes back as it is. */
        @JvmStatic
        fun <T> a(adapter: JsonAdapter<T>): o_2<T> = adapter as? o_2<T> ?: object : o_2<T>() {
            override fun fromJson(reader: JsonReader): T? = adapter.fromJson(reader)

            override fun toJson(writer: JsonWriter, value: T?) = adapter.toJson(writer, value)

            override fun toString() = adapter.toString()
        }
    }
}
