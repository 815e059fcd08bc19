/*
 * Converts a TrueCallerUser to and from a flat JSON object of eighteen keys: eleven strings, a
 * long timestamp, three booleans and three more strings. fromJson reads each matched key into a
 * nullable holder and clears that key's bit in an int mask. After the object closes, if bits 0 to
 * 17 are all cleared the normal constructor is called. Otherwise the Kotlin default-argument
 * constructor is called reflectively with the mask, so absent keys take their defaults. That
 * constructor is found once and kept in a volatile field. toJson writes all eighteen keys in
 * options order.
 */
package app.json.adapters

import com.elsator.android.data.model.TrueCallerUser
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Takes no Moshi instance, because every value is read and written with the reader's and writer's
 * own primitive methods.
 */
class TrueCallerUserAdapter() :
    NamedJsonAdapter<TrueCallerUser>("KotshiJsonAdapter(TrueCallerUser)") {
    //region Fields

    @Volatile
    @JvmField
    var constructorRef: Constructor<TrueCallerUser>? = null

    /**
     * Position n in this list is when-branch n in fromJson and the bit 1 shl n. For example,
     * "verification_timestamp" is index 11 and clears 0x800. With eighteen keys the mask uses bits
     * 0 to 17, and the branches, the completion constant and both constructor argument lists must
     * all keep this order.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("first_name",
        "last_name",
        "phone_number",
        "email",
        "avatar_url",
        "gender",
        "signature",
        "signature_algorithm",
        "payload",
        "request_nonce",
        "user_locale",
        "verification_timestamp",
        "is_sim_changed",
        "is_true_name",
        "is_ambassador",
        "country_code",
        "authorization_code",
        "code_verifier")


    //endregion Fields

    //region Override Methods

    public override fun fromJson(reader: JsonReader): TrueCallerUser? {
        // A JSON null in place of the object is consumed and returned as a null user.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        // Moshi's beginObject throws if the next token is neither null (handled above) nor an
        // object start.
        reader.beginObject()

        // A holder stays null both when its key is absent and when its value is JSON null; only
        // the mask tells the two apart.
        var firstNameValue: String? = null
        var lastNameValue: String? = null
        var phoneNumberValue: String? = null
        var emailValue: String? = null
        var avatarUrlValue: String? = null
        var genderValue: String? = null
        var signatureValue: String? = null
        var signatureAlgorithmValue: String? = null
        var payloadValue: String? = null
        var requestNonceValue: String? = null
        var userLocaleValue: String? = null
        var verificationTimestampValue: Long? = null
        var isSimChangedValue: Boolean? = null
        var isTrueNameValue: Boolean? = null
        var isAmbassadorValue: Boolean? = null
        var countryCodeValue: String? = null
        var authorizationCodeValue: String? = null
        var codeVerifierValue: String? = null

        // A cleared bit marks a property that was read from the JSON
        var bits = -1
        // Keys may arrive in any order. A repeated key overwrites the earlier value and clears a
        // bit that is already clear.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped, yet the bit below is still cleared, so the
                    // constructor gets null rather than the property's default. Every scalar
                    // branch follows this pattern.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else firstNameValue = reader.nextString()
                    bits = bits and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else lastNameValue = reader.nextString()
                    bits = bits and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else phoneNumberValue = reader.nextString()
                    bits = bits and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else emailValue = reader.nextString()
                    bits = bits and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else avatarUrlValue = reader.nextString()
                    bits = bits and 0x10.inv()
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else genderValue = reader.nextString()
                    bits = bits and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else signatureValue = reader.nextString()
                    bits = bits and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else signatureAlgorithmValue = reader.nextString()
                    bits = bits and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else payloadValue = reader.nextString()
                    bits = bits and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else requestNonceValue = reader.nextString()
                    bits = bits and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else userLocaleValue = reader.nextString()
                    bits = bits and 0x400.inv()
                }
                11 -> {
                    // The timestamp is read with nextLong to match the boxed Long in the
                    // constructor signature. The three keys after it are read with nextBoolean.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else verificationTimestampValue = reader.nextLong()
                    bits = bits and 0x800.inv()
                }
                12 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else isSimChangedValue = reader.nextBoolean()
                    bits = bits and 0x1000.inv()
                }
                13 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else isTrueNameValue = reader.nextBoolean()
                    bits = bits and 0x2000.inv()
                }
                14 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else isAmbassadorValue = reader.nextBoolean()
                    bits = bits and 0x4000.inv()
                }
                15 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else countryCodeValue = reader.nextString()
                    bits = bits and 0x8000.inv()
                }
                16 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else authorizationCodeValue = reader.nextString()
                    bits = bits and 0x10000.inv()
                }
                17 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else codeVerifierValue = reader.nextString()
                    bits = bits and 0x20000.inv()
                }
                -1 -> {
                    // Unmatched names are left unconsumed by selectName, so skipName and skipValue
                    // drop both halves of the unknown pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader sits just past this object.
        reader.endObject()

        val result: TrueCallerUser
        // Clearing bits 0 through 17 of -1 leaves 0xFFFC0000. Example: a payload without "email"
        // keeps 0x8 set, so bits is 0xFFFC0008 and the reflective constructor runs with email
        // defaulted.
        if (bits == 0xFFFC0000.toInt()) {
            // All parameters present - invoke constructor
            result = TrueCallerUser(firstNameValue,
                lastNameValue,
                phoneNumberValue,
                emailValue,
                avatarUrlValue,
                genderValue,
                signatureValue,
                signatureAlgorithmValue,
                payloadValue,
                requestNonceValue,
                userLocaleValue,
                verificationTimestampValue,
                isSimChangedValue,
                isTrueNameValue,
                isAmbassadorValue,
                countryCodeValue,
                authorizationCodeValue,
                codeVerifierValue)
        } else {
            // Some parameters are missing - invoke using reflection
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter types list the eighteen properties in constructor order, with Long
                // and Boolean boxed, then the int mask and DefaultConstructorMarker. Any change to
                // TrueCallerUser's constructor must be copied here, or the lookup throws
                // NoSuchMethodException. Concurrent first misses may each perform the lookup
                // before the volatile write.
                constructorRef =
                    TrueCallerUser::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Long::class.java,
                        java.lang.Boolean::class.java,
                        java.lang.Boolean::class.java,
                        java.lang.Boolean::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }
            // The mask follows the eighteen values, and its set bits mark the parameters that take
            // their declared defaults. The marker is passed as null.
            result = constructorRef.newInstance(firstNameValue,
                lastNameValue,
                phoneNumberValue,
                emailValue,
                avatarUrlValue,
                genderValue,
                signatureValue,
                signatureAlgorithmValue,
                payloadValue,
                requestNonceValue,
                userLocaleValue,
                verificationTimestampValue,
                isSimChangedValue,
                isTrueNameValue,
                isAmbassadorValue,
                countryCodeValue,
                authorizationCodeValue,
                codeVerifierValue,
                bits,
                null)
        }

        return result
    }


    public override fun toJson(writer: JsonWriter, value: TrueCallerUser?) {
        // A null user is written as JSON null, mirroring the null check in fromJson.
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // Keys are written in options order. When the writer's serializeNulls setting is off, null
        // properties lose their keys, so reading the output back takes the reflective path and
        // those properties get their defaults instead of null.
        writer.name("first_name")
        writer.value(value.firstName)

        writer.name("last_name")
        writer.value(value.lastName)

        writer.name("phone_number")
        writer.value(value.phoneNumber)

        writer.name("email")
        writer.value(value.email)

        writer.name("avatar_url")
        writer.value(value.avatarUrl)

        writer.name("gender")
        writer.value(value.gender)

        writer.name("signature")
        writer.value(value.signature)

        writer.name("signature_algorithm")
        writer.value(value.signatureAlgorithm)

        writer.name("payload")
        writer.value(value.payload)

        writer.name("request_nonce")
        writer.value(value.requestNonce)

        writer.name("user_locale")
        writer.value(value.userLocale)

        writer.name("verification_timestamp")
        // The timestamp and the three booleans are nullable too and go through the same
        // writer.value null handling as the strings.
        writer.value(value.verificationTimestamp)

        writer.name("is_sim_changed")
        writer.value(value.isSimChanged)

        writer.name("is_true_name")
        writer.value(value.isTrueName)

        writer.name("is_ambassador")
        writer.value(value.isAmbassador)

        writer.name("country_code")
        writer.value(value.countryCode)

        writer.name("authorization_code")
        writer.value(value.authorizationCode)

        writer.name("code_verifier")
        writer.value(value.codeVerifier)

        writer.endObject()
    }

    //endregion Override Methods


}
