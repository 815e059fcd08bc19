/*
 * Converts a Channel to and from a JSON object with six snake_case keys, for use with Moshi.
 * fromJson matches each key against the options table, reads the value into a local holder and
 * clears that key's bit in an int mask. After the object closes, the mask decides between the
 * plain constructor and a cached reflective one that lets Kotlin fill in defaults for keys that
 * never appeared. toJson writes all six keys in the same fixed order. The image URL list goes
 * through a list adapter fetched from Moshi once, at construction.
 */
package app.json.adapters

import com.elsator.android.data.model.Channel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Uses the Moshi instance only to fetch the nested list adapter and does not keep a reference to
 * it.
 */
class ChannelAdapter(moshi: Moshi) :
    NamedJsonAdapter<Channel>("KotshiJsonAdapter(Channel)") {
    //region Fields

    @Volatile
    @JvmField
    var constructorRef: Constructor<Channel>? = null

    /**
     * Resolved once for List<String> and reused for both reading and writing; the "imageUrls" name
     * is only passed along to Moshi's lookup.
     */
    @JvmField
    val imageUrlsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageUrls")

    /**
     * A key's position here is its when-branch number in fromJson and the bit it clears (index n
     * clears 1 shl n). Reordering, adding or removing a key means updating the branches, the bit
     * constants and the completion mask together.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id",
        "title",
        "slug",
        "series_sub_title",
        "image_urls",
        "is_selected")


    //endregion Fields

    //region Override Methods

    public override fun fromJson(reader: JsonReader): Channel? {
        // A JSON null in place of the object is consumed and yields a null Channel.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()

        // A holder stays null both when its key is absent and when its value is JSON null; only
        // the mask tells those two cases apart.
        var channelIdValue: Int? = null
        var titleValue: String? = null
        var slugValue: String? = null
        var subTitleValue: String? = null
        var imageUrlsValue: List<String>? = null
        var isSelectedValue: Boolean? = null

        // A cleared bit marks a property that was read from the JSON
        var bits = -1
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and its bit
            // is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped, but the bit is still cleared below, so the
                    // constructor receives null rather than the property's default.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else channelIdValue = reader.nextInt()
                    bits = bits and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else titleValue = reader.nextString()
                    bits = bits and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else slugValue = reader.nextString()
                    bits = bits and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else subTitleValue = reader.nextString()
                    bits = bits and 0x8.inv()
                }
                4 -> {
                    // Unlike the scalar keys, this value, JSON null included, goes straight to the
                    // list adapter, which decides how to read it.
                    imageUrlsValue = imageUrlsAdapter.fromJson(reader)
                    bits = bits and 0x10.inv()
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else isSelectedValue = reader.nextBoolean()
                    bits = bits and 0x20.inv()
                }
                -1 -> {
                    // selectName consumes no name when nothing matches, so the unknown name has to
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: Channel
        // With all six keys read, the mask is -1 with its low six bits cleared, which is
        // 0xFFFFFFC0. Example: if "slug" is absent, bit 0x4 stays set, the mask is 0xFFFFFFC4, and
        // the reflective path runs.
        if (bits == 0xFFFFFFC0.toInt()) {
            // All parameters present - invoke constructor
            result = Channel(channelIdValue,
                titleValue,
                slugValue,
                subTitleValue,
                imageUrlsValue,
                isSelectedValue)
        } else {
            // Some parameters are missing - invoke using reflection
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Finds Kotlin's synthetic default-argument constructor: the six properties, an
                // int mask in which a set bit means "use the default", and a marker passed as
                // null. Concurrent first calls may each do the lookup before the volatile write.
                constructorRef = Channel::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    java.lang.Boolean::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }
            // bits is passed as the default mask, so each parameter whose key never appeared takes
            // its declared default and the rest take the values that were read.
            result =
                constructorRef.newInstance(channelIdValue, titleValue, slugValue, subTitleValue, imageUrlsValue, isSelectedValue, bits, null)
        }

        return result
    }


    public override fun toJson(writer: JsonWriter, value: Channel?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // Keys are written in options order. Null properties go through writer.value, so the
        // writer's serializeNulls setting decides whether their keys appear.
        writer.name("id")
        writer.value(value.id)

        writer.name("title")
        writer.value(value.title)

        writer.name("slug")
        writer.value(value.slug)

        writer.name("series_sub_title")
        writer.value(value.subTitle)

        writer.name("image_urls")
        // The list is written by the same adapter that reads it.
        imageUrlsAdapter.toJson(writer, value.imageUrls)

        writer.name("is_selected")
        writer.value(value.isSelected)

        writer.endObject()
    }

    //endregion Override Methods


}
