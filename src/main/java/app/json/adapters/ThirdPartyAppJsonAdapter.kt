/*
 * Converts between ThirdPartyApp and a JSON object with five string keys, for use with Moshi. The
 * JSON key android_package_name maps to the packageName property. Reading clears one mask bit for
 * each key seen, and a null value still counts as seen. A complete object goes to the primary
 * constructor. A partial object goes to a default-arguments constructor, which is resolved by
 * reflection the first time and cached in a volatile field, so that absent properties get their
 * declared defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.ThirdPartyApp
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class ThirdPartyAppJsonAdapter : NamedJsonAdapter<ThirdPartyApp>("KotshiJsonAdapter(ThirdPartyApp)") {
    /**
     * The cached constructor stays null until the first object with a missing key. After that,
     * reads reuse it without another reflective lookup.
     */
    @Volatile
    private var constructor: Constructor<ThirdPartyApp>? = null
    /**
     * The indexes here (install_link 0, cta 1, icon 2, android_package_name 3, color 4) must match
     * the when branches and the mask bits 1 to 16.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "install_link",
            "cta",
            "icon",
            "android_package_name",
            "color"
        )

    override fun fromJson(jsonReader: JsonReader): ThirdPartyApp? {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull<Any>()
            return null
        }
        jsonReader.beginObject()
        // Starts as -1 with every bit set; all five keys cleared gives -32.
        var mask0 = -1
        var installLink: String? = null
        var cta: String? = null
        var icon: String? = null
        var packageName: String? = null
        var color: String? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        // Skipping a null leaves the local as null, which still differs from an
                        // absent key because the bit below is cleared.
                        jsonReader.skipValue()
                    } else {
                        installLink = jsonReader.nextString()
                    }

                    // Once the bit is cleared, the value read here (null included) is passed
                    // through unchanged instead of the property's default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        cta = jsonReader.nextString()
                    }

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        icon = jsonReader.nextString()
                    }

                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        packageName = jsonReader.nextString()
                    }

                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        color = jsonReader.nextString()
                    }

                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unrecognised keys are skipped whole, so fields the model does not declare
                    // are ignored.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // The reflective path is skipped only when all five keys were present.
        return if (mask0 == -32) {
            ThirdPartyApp(installLink, cta, icon, packageName, color)
        } else {
            // Fields that were not read get their defaults through the synthetic default-arguments constructor
            var constructor2 = this.constructor
            if (constructor2 == null) {
                // The types must match the synthetic constructor: five Strings, then the int mask
                // and the marker. Changing ThirdPartyApp's properties without updating this list
                // makes getDeclaredConstructor throw NoSuchMethodException.
                val arrayOfParameterTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                constructor2 =
                    ThirdPartyApp::class.java.getDeclaredConstructor(*arrayOfParameterTypes)
                this.constructor = constructor2
            }
            // Example: with only install_link and cta present the mask is -1 & ~1 & ~2 = -4, so
            // icon, packageName and color take their defaults; null fills the marker slot.
            constructor2.newInstance(
                installLink,
                cta,
                icon,
                packageName,
                color,
                Integer.valueOf(mask0),
                null
            )
        }
    }

    /**
     * Properties are written in options order, with packageName under android_package_name. A null
     * string becomes JSON null, or is dropped when the writer does not serialize nulls.
     */
    override fun toJson(jsonWriter: JsonWriter, thirdPartyApp: ThirdPartyApp?) {
        if (thirdPartyApp == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("install_link")
            jsonWriter.value(thirdPartyApp.installLink)
            jsonWriter.name("cta")
            jsonWriter.value(thirdPartyApp.cta)
            jsonWriter.name("icon")
            jsonWriter.value(thirdPartyApp.icon)
            jsonWriter.name("android_package_name")
            jsonWriter.value(thirdPartyApp.packageName)
            jsonWriter.name("color")
            jsonWriter.value(thirdPartyApp.color)
            jsonWriter.endObject()
        }
    }
}
