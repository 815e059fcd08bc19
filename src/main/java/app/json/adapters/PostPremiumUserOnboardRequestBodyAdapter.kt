/*
 * Converts PostPremiumUserOnboardRequestBody to and from JSON with Moshi for its three nullable
 * fields. fromJson clears a mask bit for each recognised key and calls the plain constructor when
 * all three appear. Otherwise it invokes the default-applying constructor, found by reflection and
 * cached in defaultsConstructor. toJson writes the same three keys.
 */
package app.json.adapters

import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PostPremiumUserOnboardRequestBodyAdapter : NamedJsonAdapter<PostPremiumUserOnboardRequestBody>(
    "KotshiJsonAdapter(PostPremiumUserOnboardRequestBody)",
) {
    // Synthetic constructor that applies defaults, looked up on first use
    @Volatile
    private var defaultsConstructor: Constructor<PostPremiumUserOnboardRequestBody>? = null

    private val options = JsonReader.Options.of(
        "whatsapp_group_id",
        "friend_invited",
        "app_shared",
    )

    override fun fromJson(reader: JsonReader): PostPremiumUserOnboardRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        var whatsappGroupId: Int? = null
        var friendInvited: Boolean? = null
        var appShared: Boolean? = null
        // A cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears the bit, so the property is set to null
                    // instead of its declared default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws JsonDataException for a value that does not fit an Int,
                        // such as 2.5.
                        whatsappGroupId = reader.nextInt()
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        friendInvited = reader.nextBoolean()
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        appShared = reader.nextBoolean()
                    }
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, name and value both, so extra fields in the input
                    // do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 1, 2 and 4 are all cleared. For example, {"friend_invited":true} leaves
        // the mask at -3, so the reflective constructor gives whatsappGroupId and appShared their
        // class defaults.
        if (mask == -8) {
            return PostPremiumUserOnboardRequestBody(
                whatsappGroupId = whatsappGroupId,
                friendInvited = friendInvited,
                appShared = appShared,
            )
        }
        // Object types are requested because the parameters are nullable Int and Boolean; the
        // primitive Int is the mask, and the marker closes the signature.
        val constructor = defaultsConstructor ?: PostPremiumUserOnboardRequestBody::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        return constructor.newInstance(whatsappGroupId, friendInvited, appShared, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: PostPremiumUserOnboardRequestBody?,
    ) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("whatsapp_group_id")
        // Null properties pass through the boxed value overloads, which route them to nullValue.
        writer.value(value.whatsappGroupId)
        writer.name("friend_invited")
        writer.value(value.friendInvited)
        writer.name("app_shared")
        writer.value(value.appShared)
        writer.endObject()
    }
}
