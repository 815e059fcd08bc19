/*
 * Converts ElsatorNotification to and from JSON with Moshi. id, notification_id and atomic_id are
 * required integers, while uri and raw are optional strings. fromJson tracks the required keys
 * with separate boolean flags and the optional ones with mask bits 3 and 4. It throws
 * JsonDataException naming every missing required key, and otherwise chooses the plain constructor
 * or a cached defaults constructor according to the mask. toJson writes all five keys in a fixed
 * order.
 */
package app.json.adapters

import com.elsator.android.data.model.ElsatorNotification
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ElsatorNotificationJsonAdapter constructor() : NamedJsonAdapter<ElsatorNotification>("KotshiJsonAdapter(ElsatorNotification)")  {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "notification_id",
        "atomic_id",
        "uri",
        "raw")


    @Volatile

    private var constructorCache: Constructor<ElsatorNotification>? = null

    override fun fromJson(reader: JsonReader): ElsatorNotification? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var id1: Int? = null
        var isId1Set = false
        var notificationId1: Int? = null
        var isnotificationId1Set = false
        var atomicId1: Int? = null
        var isatomicId1Set = false
        var uri1: String? = null
        var raw1: String? = null
        // Only the optional properties use bits; if any stays set, the defaults constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped without setting isId1Set, so a null id is reported as
                    // missing just like an absent one; the other two required keys behave the
                    // same.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        id1 = reader.nextInt()
                        isId1Set = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        notificationId1 = reader.nextInt()
                        isnotificationId1Set = true
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        atomicId1 = reader.nextInt()
                        isatomicId1Set = true
                    }
                }
                3 -> {
                    // For the optional strings an explicit null still clears the bit, giving null
                    // rather than the declared default.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else uri1 = reader.nextString()
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else raw1 = reader.nextString()
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The message grows across all three checks, so one exception lists every missing key
        // rather than only the first. Where the JSON key differs from the property name, both are
        // passed.
        var missingProperty: StringBuilder? = null
        if (!isId1Set) {
            missingProperty = missingProperty.appendNullableError("id")
        }
        if (!isnotificationId1Set) {
            missingProperty = missingProperty.appendNullableError("notificationId", "notification_id")
        }
        if (!isatomicId1Set) {
            missingProperty = missingProperty.appendNullableError("atomicId", "atomic_id")
        }
        // reader.path is appended so the message points to where the object sits in the document.
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        // Bits 0 to 2 are never cleared, so -25 (-1 with bits 3 and 4 cleared) means both uri and
        // raw were present. A body with the three ids and only uri gives -9 and goes through the
        // defaults constructor, where raw takes its default.
        return if (mask0 == -25) {
            ElsatorNotification(
                id1!!, notificationId1!!, atomicId1!!, uri1, raw1
            )
        } else {
            var constructorCache = constructorCache
            if (constructorCache == null) {

                // The three ids are looked up as primitive int. The non-null values confirmed
                // above are unboxed into them, followed by the two Strings, the Int mask and the
                // DefaultConstructorMarker.
                constructorCache = ElsatorNotification::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java)
                this.constructorCache = constructorCache
            }
            constructorCache!!.newInstance(
                id1, notificationId1, atomicId1, uri1, raw1, mask0, null
            ) as ElsatorNotification
        }
    }

    override fun toJson(writer: JsonWriter, value: ElsatorNotification?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("notification_id").value(value.notificationId)
        writer.name("atomic_id").value(value.atomicId)
        writer.name("uri").value(value.uri)
        writer.name("raw").value(value.raw)
        writer.endObject()
    }
}
