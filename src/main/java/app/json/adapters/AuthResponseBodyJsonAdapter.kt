/*
 * Converts AuthResponseBody to and from JSON objects with Moshi, reading twelve snake_case keys by
 * their position in a fixed option list. fromJson walks the object once, stores each recognised
 * value in a local and clears that key's bit in a mask. When every key was seen it calls the
 * primary constructor; otherwise it calls a reflected default-argument constructor that receives
 * the mask, so keys that were not seen take their declared defaults. toJson writes the same keys
 * in the same order. The option order, the branch numbers in fromJson and the mask bits must stay
 * aligned.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class AuthResponseBodyJsonAdapter : NamedJsonAdapter<AuthResponseBody>("KotshiJsonAdapter(AuthResponseBody)") {
    /**
     * Index i in this list is what selectName returns for that key, and it selects branch i and
     * mask bit 1 shl i, so inserting a key here shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number",
    "otp",
    "verification_id",
    "firebase_token",
    "access_token",
    "access_token_expiry",
    "renew_access_token_before",
    "refresh_token",
    "refresh_token_expiry",
    "renew_refresh_token_before",
    "is_new_user",
    "authentication_mode")

    @Volatile
    private var constructorRef: Constructor<AuthResponseBody>? = null

    override fun fromJson(reader: JsonReader): AuthResponseBody? {

        // A top-level JSON null is consumed before returning null, so the reader is left
        // positioned after that token.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()

        var phoneNumber: String? = null
        var otp: String? = null
        var verificationId: String? = null
        var firebaseToken: String? = null
        var accessToken: String? = null
        var accessTokenExpiry: String? = null
        // The Int fields start at 0 only so they have a value; when their key is absent or null,
        // the mask bit stays set and the constructor default replaces this 0.
        var renewAccessTokenBefore: Int = 0
        var refreshToken: String? = null
        var refreshTokenExpiry: String? = null
        var renewRefreshTokenBefore: Int = 0
        var isNewUser: Boolean? = null
        var authenticationMode: String? = null

        // All bits start set, meaning every parameter uses its default; reading a key clears that
        // key's bit.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // The immediately invoked lambda consumes the null token and yields null, so
                    // an explicit null still clears the bit and overrides the default.
                    phoneNumber = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    otp = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    verificationId = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    firebaseToken = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    accessToken = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    accessTokenExpiry = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // A null value keeps the constructor default
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt fails on a value that is not an integer within Int range, which
                        // aborts the whole parse.
                        renewAccessTokenBefore = reader.nextInt()
                        mask0 = mask0 and 0x40.inv()
                    }
                }
                7 -> {
                    refreshToken = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    refreshTokenExpiry = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // A null value keeps the constructor default
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        renewRefreshTokenBefore = reader.nextInt()
                        mask0 = mask0 and 0x200.inv()
                    }
                }
                10 -> {
                    isNewUser = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextBoolean()
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    authenticationMode = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Keys outside the option list are dropped together with their values,
                    // including any nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffff000 has its low twelve bits cleared, which happens only when every key was
        // present; no default is then needed, so the primary constructor is called directly.
        val result = if (mask0 == 0xfffff000.toInt()) {
            AuthResponseBody(
			    phoneNumber,
			    otp,
			    verificationId,
			    firebaseToken,
			    accessToken,
			    accessTokenExpiry,
			    renewAccessTokenBefore,
			    refreshToken,
			    refreshTokenExpiry,
			    renewRefreshTokenBefore,
			    isNewUser,
			    authenticationMode
            )
        } else {
            // Example: an object with only phone_number and otp leaves mask0 at 0xfffffffc, so
            // bits 2 through 11 stay set and those ten parameters take their defaults in the
            // constructor call below.
            val localConstructor: Constructor<AuthResponseBody>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter list mirrors the primary constructor, using primitive int for the
                // two Int fields and boxed Boolean for isNewUser. It is followed by the Int mask
                // and the marker parameter that a Kotlin default-argument constructor takes.
                this.constructorRef = AuthResponseBody::class.java.getDeclaredConstructor(String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    Int::class.javaPrimitiveType, 
                    String::class.java, 
                    String::class.java, 
                    Int::class.javaPrimitiveType, 
                    Boolean::class.javaObjectType, 
                    String::class.java, 
                    Int::class.javaPrimitiveType, 
                    DefaultConstructorMarker::class.java)
            }
            // The mask selects which arguments are replaced by defaults, and the trailing null
            // fills the marker parameter.
            this.constructorRef!!.newInstance(phoneNumber,
                otp,
                verificationId,
                firebaseToken,
                accessToken,
                accessTokenExpiry,
                renewAccessTokenBefore,
                refreshToken,
                refreshTokenExpiry,
                renewRefreshTokenBefore,
                isNewUser,
                authenticationMode,
                mask0,
                null)
        }
        return result
    }

    /**
     * Every key is written even when its value is null; whether a null appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AuthResponseBody?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("phone_number")
        writer.value(value.phoneNumber)
        writer.name("otp")
        writer.value(value.otp)
        writer.name("verification_id")
        writer.value(value.verificationId)
        writer.name("firebase_token")
        writer.value(value.firebaseToken)
        writer.name("access_token")
        writer.value(value.accessToken)
        writer.name("access_token_expiry")
        writer.value(value.accessTokenExpiry)
        writer.name("renew_access_token_before")
        // JsonWriter takes whole numbers as long, so the Int is widened without loss.
        writer.value(value.renewAccessTokenBefore.toLong())
        writer.name("refresh_token")
        writer.value(value.refreshToken)
        writer.name("refresh_token_expiry")
        writer.value(value.refreshTokenExpiry)
        writer.name("renew_refresh_token_before")
        writer.value(value.renewRefreshTokenBefore.toLong())
        writer.name("is_new_user")
        writer.value(value.isNewUser)
        writer.name("authentication_mode")
        writer.value(value.authenticationMode)
        writer.endObject()
    }
}
