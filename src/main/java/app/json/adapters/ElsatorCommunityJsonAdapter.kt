/*
 * Converts ElsatorCommunity to and from its snake_case JSON object with Moshi's streaming API,
 * tracking in a bitmask which of its eleven properties were read. fromJson fills one local per
 * property and clears that property's bit as its key is matched. It then builds the model through
 * the primary constructor when every bit was cleared. Otherwise it uses the cached
 * default-arguments constructor, which substitutes defaults for the bits left set. toJson writes
 * the eleven properties back under the same names and in the same order, and no nested adapters
 * are needed because each value is a string, number or boolean.
 */
package app.json.adapters

import com.elsator.android.data.model.ElsatorCommunity
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class ElsatorCommunityJsonAdapter : NamedJsonAdapter<ElsatorCommunity>("KotshiJsonAdapter(ElsatorCommunity)") {
    /**
     * Cached on first use for objects with missing properties. Concurrent first reads may each
     * look it up and store the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<ElsatorCommunity>? = null

    /**
     * The index in this list equals the when branch and the bit position: id is 0 and bit 0x1,
     * premium_message is 10 and bit 0x400.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "short_link", "is_selected", "is_premium", "n_users", "icon", "uri", "create_post_permission", "premium_message")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ElsatorCommunity? {
        // A JSON null for the whole object is consumed and returns null.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()
        // Each bit cleared here marks a property that was present in the JSON.
        var mask = -1
        // Nullable properties start as null and the two non-null booleans as false. Any of these
        // is discarded for a property whose bit remains set.
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var short_link: String? = null
        var is_selected: Boolean? = null
        var is_premium = false
        var n_users: Int? = null
        var icon: String? = null
        var uri: String? = null
        var create_post_permission = false
        var premium_message: String? = null

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped name and value alike, so extra server fields do
            // no harm.
            val i = reader.selectName(options)
            when (i) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For nullable properties a JSON null is skipped but the bit is still cleared,
                    // so an explicit null overrides whatever default the model declares.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws for a value that cannot be read as an exact int, such as
                        // 3.5 or a number beyond Int range.
                        id = reader.nextInt()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        slug = reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        short_link = reader.nextString()
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        is_selected = reader.nextBoolean()
                    }
                    mask = mask and 0x10.inv()
                }
                // is_premium is non-null, so a JSON null leaves bit 0x20 set and yields the
                // model's default instead of an explicit value.
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    is_premium = reader.nextBoolean()
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_users = reader.nextInt()
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        uri = reader.nextString()
                    }
                    mask = mask and 0x100.inv()
                }
                // Follows the same rule as is_premium, on bit 0x200.
                9 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    create_post_permission = reader.nextBoolean()
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        premium_message = reader.nextString()
                    }
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits (0x7FF) cleared. For example, an object with every
        // key but premium_message leaves bit 0x400 set, so mask = -1 and not 0x3FF = -1024 and the
        // default path runs.
        if (mask == -2048) {
            return ElsatorCommunity(id, title, slug, short_link, is_selected, is_premium, n_users, icon, uri, create_post_permission, premium_message)
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val constructor = this.constructorRef ?: ElsatorCommunity::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        // The lookup above uses boxed Int and Boolean classes for the nullable parameters and
        // primitives for the non-null ones, followed by the Int mask and the marker. They must
        // match the model's synthetic constructor exactly or getDeclaredConstructor throws.
        return constructor.newInstance(id, title, slug, short_link, is_selected, is_premium, n_users, icon, uri, create_post_permission, premium_message, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ElsatorCommunity?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Properties go out in options order. Nullable values use the nullable value overloads, so
        // a null id or title is written as null, subject to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("title")
        writer.value(value.title)
        writer.name("slug")
        writer.value(value.slug)
        writer.name("short_link")
        writer.value(value.shortLink)
        writer.name("is_selected")
        writer.value(value.isSelected)
        writer.name("is_premium")
        writer.value(value.isPremium)
        writer.name("n_users")
        writer.value(value.nUsers)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("uri")
        writer.value(value.uri)
        writer.name("create_post_permission")
        writer.value(value.createPostPermission)
        writer.name("premium_message")
        writer.value(value.premiumMessage)
        writer.endObject()
    }
}
