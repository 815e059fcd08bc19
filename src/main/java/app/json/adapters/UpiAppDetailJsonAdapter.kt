/*
 * Converts UPIAppDetail objects to and from JSON objects with the keys name, package_name, icon
 * and is_autopay. fromJson reads each key into a local and clears its bit in an int mask. When all
 * four bits are cleared, it calls the primary constructor; otherwise it calls the Kotlin
 * default-argument constructor, which it finds by reflection and caches. toJson writes the four
 * keys back in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.UPIAppDetail
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class UpiAppDetailJsonAdapter : NamedJsonAdapter<UPIAppDetail>("KotshiJsonAdapter(UPIAppDetail)") {

    /**
     * selectName indexes into this list, and index n pairs with mask bit 2^n: name 1, package_name
     * 2, icon 4, is_autopay 8.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("name", "package_name", "icon", "is_autopay")

    @Volatile private var constructorCache:Constructor<UPIAppDetail>? = null

    override fun fromJson(reader: JsonReader):UPIAppDetail? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        var result:UPIAppDetail? = null
        reader.beginObject()
        // Bit mask of parameters that were present; cleared bits select the non-default constructor path
        var argCount = -1
        var name:String? = null
        var packageName:String? = null
        var icon:String? = null
        // The local starts as false only so that it has a value. If is_autopay is missing or null,
        // bit 8 stays set and the constructor's own default applies instead.
        var isAutopay = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        name = reader.nextString()
                    }
                    argCount = argCount and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        packageName = reader.nextString()
                    }
                    argCount = argCount and 2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    argCount = argCount and 4.inv()
                }
                // Unlike the string keys, a JSON null here keeps bit 8 set, because a primitive
                // Boolean cannot hold null. nextBoolean throws on anything other than true or
                // false.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    isAutopay = reader.nextBoolean()
                    argCount = argCount and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 1+2+4+8 = 15 cleared, so all four keys were present and is_autopay
        // was non-null.
        if (argCount == -16) {
            result = UPIAppDetail(name, packageName, icon, isAutopay)
        } else {
            var localConstructorCache = this.constructorCache
            if (localConstructorCache == null) {
                // java.lang.Boolean.TYPE is the primitive boolean, matching the non-null Boolean
                // parameter. It is followed by the int mask and the DefaultConstructorMarker that
                // the compiled default-argument constructor expects.
                localConstructorCache = UPIAppDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, java.lang.Boolean.TYPE, Integer.TYPE, DefaultConstructorMarker::class.java)
                this.constructorCache = localConstructorCache
            }
            result = localConstructorCache.newInstance(name, packageName, icon, isAutopay, argCount, null)
        }
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: UPIAppDetail?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // The nullable strings pass through writer.value, and how a null among them is written
            // depends on the writer's serializeNulls setting. The boolean is always written.
            writer.beginObject()
            writer.name("name")
            writer.value(value.name)
            writer.name("package_name")
            writer.value(value.packageName)
            writer.name("icon")
            writer.value(value.icon)
            writer.name("is_autopay")
            writer.value(value.iSAutopay)
            writer.endObject()
        }
    }
}
