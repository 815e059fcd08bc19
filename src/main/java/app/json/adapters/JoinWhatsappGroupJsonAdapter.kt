/*
 * Converts JoinWhatsappGroup to and from a JSON object of twelve keys using Moshi's streaming API.
 * fromJson reads the keys in any order into locals and clears one bit of mask0 per key. Once the
 * object ends, a mask of -4096 means all twelve were supplied and the public constructor runs. Any
 * other value sends the locals plus the mask to a reflectively found defaults constructor, which
 * is cached in constructorRef. No key is required, so a missing key never raises an error. toJson
 * writes every property back under the same names in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.JoinWhatsappGroup
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class JoinWhatsappGroupJsonAdapter
: NamedJsonAdapter<JoinWhatsappGroup>("KotshiJsonAdapter(JoinWhatsappGroup)") {
    // Volatile so that a constructor stored by one thread is seen by the others; it stays null
    // until the first object with a missing or defaulted key is read.
    @Volatile
    var constructorRef: Constructor<JoinWhatsappGroup>? = null

    // Branch numbers in fromJson are positions in this list, and bit n of mask0 belongs to
    // position n, so the names, the branches and the bits must change together.
    val options: JsonReader.Options = JsonReader.Options.of(
        "title", "subtitle", "status", "cta", "link",
        "uri", "icon", "image", "whatsapp_group_id",
        "is_completed", "total_steps", "current_step"
    )

    override fun fromJson(reader: JsonReader): JoinWhatsappGroup? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<JoinWhatsappGroup>()
        reader.beginObject()
        // All twelve bits start set, meaning the property was not read; each key read clears the
        // bit 1 shl its position.
        var mask0: Int = -1
        // The 0 and false starting values of whatsappGroupId, isCompleted and currentStep are
        // passed only when their key is absent or null; their bit then stays set so the defaults
        // constructor can replace them.
        var whatsappGroupId= 0
        var isCompleted: Boolean = false
        // totalSteps is a nullable Int, so unlike the other numbers it accepts an explicit null.
        var totalSteps: Int? = null
        var currentStep= 0
        var title: String? = null
        var subtitle: String? = null
        var status: String? = null
        var cta: String? = null
        var link: String? = null
        var uri: String? = null
        var icon: String? = null
        var image: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    subtitle =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    status =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    cta =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    link =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    uri =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    icon =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    image =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextString()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    // whatsapp_group_id is a primitive, so a JSON null is skipped and its bit
                    // stays set, which leaves the property to its default instead of failing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws JsonDataException for a value that is not an integer or
                        // does not fit in an Int.
                        whatsappGroupId = reader.nextInt()
                        mask0 = mask0 and 256.inv()
                    }
                }
                9 -> {
                    // Uses the same null rule as whatsapp_group_id: the null is dropped and bit
                    // 512 stays set.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isCompleted = reader.nextBoolean()
                        mask0 = mask0 and 512.inv()
                    }
                }
                10 -> {
                    // Here null is a valid value, so it is stored and bit 1024 is cleared, unlike
                    // the primitive fields on either side.
                    totalSteps =
                        if (reader.peek() != JsonReader.Token.NULL) {
                            reader.nextInt()
                        } else {
                            reader.skipValue()
                            null
                        }
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    // Null is handled as for whatsapp_group_id: bit 2048 stays set.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        currentStep = reader.nextInt()
                        mask0 = mask0 and 2048.inv()
                    }
                }
                -1 -> {
                    // Unknown keys are dropped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 11 from -1 leaves -4096. Example:
        // {"title":"A","current_step":null} clears only the 1 bit, giving -2, so the reflective
        // path runs with current_step still marked for its default.
        if (mask0 == -4096) {
            val result: JoinWhatsappGroup =
                JoinWhatsappGroup(
                    title,
                    subtitle,
                    status,
                    cta,
                    link,
                    uri,
                    icon,
                    image,
                    whatsappGroupId,
                    isCompleted,
                    totalSteps,
                    currentStep
                )
            return result
        }
        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        var localConstructor: Constructor<JoinWhatsappGroup>?
        localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The twelve property types come first, then Integer.TYPE for the mask and the marker
            // class. Primitive Integer.TYPE and Boolean.TYPE stand for the non-null Int and
            // Boolean properties, and boxed Integer stands for the nullable totalSteps. A mismatch
            // makes getDeclaredConstructor throw.
            val constructorParamTypes: Array<Class<*>?> =
                arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
            localConstructor = JoinWhatsappGroup::class.java.getDeclaredConstructor(
                *constructorParamTypes
            )
            this.constructorRef = localConstructor
        }
        // The final null fills the marker slot, and mask0 tells the constructor which arguments to
        // swap for defaults.
        val result: JoinWhatsappGroup =
            localConstructor.newInstance(
                title,
                subtitle,
                status,
                cta,
                link,
                uri,
                icon,
                image,
                whatsappGroupId,
                isCompleted,
                totalSteps,
                currentStep,
                mask0,
                null
            )
        return result
    }

    // totalSteps may be written as null, while whatsappGroupId, isCompleted and currentStep are
    // always written as a number or a boolean.
    override fun toJson(writer: JsonWriter, value: JoinWhatsappGroup?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("status")
        writer.value(value.status)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("link")
        writer.value(value.link)
        writer.name("uri")
        writer.value(value.uri)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("image")
        writer.value(value.image)
        writer.name("whatsapp_group_id")
        writer.value(value.whatsappGroupId)
        writer.name("is_completed")
        writer.value(value.isCompleted)
        writer.name("total_steps")
        writer.value(value.totalSteps)
        writer.name("current_step")
        writer.value(value.currentStep)
        writer.endObject()
    }
}
