/*
 * Converts NotificationTimerData objects to and from JSON objects with twelve keys, running from
 * title through timer_title. fromJson reads the object in one pass and keeps each value in a
 * local. Each key it meets clears one bit of an int mask, whether the value is null or not. When
 * all twelve bits are cleared, it calls the primary constructor directly. Otherwise it passes the
 * values and the mask to the Kotlin default-argument constructor, which it looks up once by
 * reflection and caches in a volatile field. toJson writes all twelve keys in the same order as
 * the options table.
 */
package app.json.adapters

import com.elsator.android.data.model.NotificationTimerData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class NotificationTimerDataJsonAdapter : NamedJsonAdapter<NotificationTimerData>("KotshiJsonAdapter(NotificationTimerData)") {

    /**
     * selectName returns the index of a key in this list, or -1 for an unknown key. Index n pairs
     * with mask bit 2^n in fromJson, so for example "type" is index 5 and bit 32.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("title", "description", "millis", "millis_remaining", "cta", "type", "discount_percentage", "server_notification_id", "uri", "action_name", "sub_title", "timer_title")

    /**
     * Filled on the first call that needs the default-argument constructor. The volatile write
     * lets later calls on any thread reuse it; concurrent first calls may repeat the lookup.
     */
    @Volatile private var constructorCache:Constructor<NotificationTimerData>? = null

    /**
     * Returns null for a JSON null and otherwise a new NotificationTimerData. A duplicate key is
     * not rejected: the later value overwrites the earlier one, and its bit is simply cleared
     * again.
     */
    override fun fromJson(reader: JsonReader):NotificationTimerData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        var result:NotificationTimerData? = null
        reader.beginObject()
        // Bit mask of parameters that were present; cleared bits select the non-default constructor path
        var argCount = -1
        var title:String? = null
        var description:String? = null
        var millis:Long? = null
        var millisRemaining:Long? = null
        var cta:String? = null
        var type:String? = null
        var discountPercentage:String? = null
        var serverNotificationId:Int? = null
        var uri:String? = null
        var actionName:String? = null
        var subTitle:String? = null
        var timerTitle:String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null still clears its bit. The constructor therefore
                // receives an explicit null for it, not the parameter's default.
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    argCount = argCount and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                    argCount = argCount and 2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextLong throws if the token cannot be read as a whole number in long
                        // range. A numeric string that parses is also accepted, so millis may
                        // arrive quoted.
                        millis = reader.nextLong()
                    }
                    argCount = argCount and 4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        millisRemaining = reader.nextLong()
                    }
                    argCount = argCount and 8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    argCount = argCount and 16.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                    argCount = argCount and 32.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountPercentage = reader.nextString()
                    }
                    argCount = argCount and 64.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Stored as a nullable Int. This is why the reflective lookup below names
                        // the boxed Integer class for this parameter rather than the primitive
                        // int.
                        serverNotificationId = reader.nextInt()
                    }
                    argCount = argCount and 128.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        uri = reader.nextString()
                    }
                    argCount = argCount and 256.inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        actionName = reader.nextString()
                    }
                    argCount = argCount and 512.inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    argCount = argCount and 1024.inv()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        timerTitle = reader.nextString()
                    }
                    argCount = argCount and 2048.inv()
                }
                -1 -> {
                    // Both the name and its value, which may be a nested object or array, must be
                    // consumed to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with the low twelve bits (sum 4095) cleared, so it is reached only when all
        // twelve keys appeared at least once.
        if (argCount == -4096) {
            result = NotificationTimerData(title, description, millis, millisRemaining, cta, type, discountPercentage, serverNotificationId, uri, actionName, subTitle, timerTitle)
        } else {
            var localConstructorCache = this.constructorCache
            if (localConstructorCache == null) {
                // Parameter types must match the compiled constructor exactly. The nullable longs
                // and the nullable int are the boxed classes, while the trailing Integer.TYPE is
                // the primitive default mask, followed by the DefaultConstructorMarker.
                localConstructorCache = NotificationTimerData::class.java.getDeclaredConstructor(String::class.java, String::class.java, java.lang.Long::class.java, java.lang.Long::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
                this.constructorCache = localConstructorCache
            }
            // The mask passed here still has every bit above bit 11 set. The constructor only
            // examines the bits of its own parameters, and any set low bit makes that parameter
            // take its default.
            result = localConstructorCache.newInstance(title, description, millis, millisRemaining, cta, type, discountPercentage, serverNotificationId, uri, actionName, subTitle, timerTitle, argCount, null)
        }
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: NotificationTimerData?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Keys are written in options order. Nullable numbers such as millis and
            // server_notification_id go through the boxed overloads of writer.value, so a null is
            // written as a JSON null rather than failing.
            writer.beginObject()
            writer.name("title")
            writer.value(value.title)
            writer.name("description")
            writer.value(value.description)
            writer.name("millis")
            writer.value(value.millis)
            writer.name("millis_remaining")
            writer.value(value.millisRemaining)
            writer.name("cta")
            writer.value(value.cta)
            writer.name("type")
            writer.value(value.type)
            writer.name("discount_percentage")
            writer.value(value.discountPercentage)
            writer.name("server_notification_id")
            writer.value(value.serverNotificationId)
            writer.name("uri")
            writer.value(value.uri)
            writer.name("action_name")
            writer.value(value.actionName)
            writer.name("sub_title")
            writer.value(value.subTitle)
            writer.name("timer_title")
            writer.value(value.timerTitle)
            writer.endObject()
        }
    }
}
