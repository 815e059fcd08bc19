/*
 * Converts AuthRequestBody to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson walks the object once. It stores each recognised key in a local and clears that
 * property's bit in an integer mask. is_resend is tracked apart from the mask because its absence
 * is an error. When every other key was seen, the plain constructor builds the result; otherwise
 * the mask goes to a reflective defaults constructor that is looked up once and cached in
 * constructorRef. toJson writes all eight keys back under the same names in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.AuthRequestBody
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AuthRequestBodyJsonAdapter : NamedJsonAdapter<AuthRequestBody>("KotshiJsonAdapter(AuthRequestBody)") {
    @Volatile
    var constructorRef: Constructor<AuthRequestBody>? = null
    /**
     * The when in fromJson matches on each name's position in this list, so reordering or
     * inserting names shifts every branch and sends values to the wrong properties.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "phone_number", "country_code", "otp", "verification_id", "request_id", "is_resend", "token", "is_prirador_working");

    override fun fromJson(reader: JsonReader): AuthRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AuthRequestBody>();
        reader.beginObject();
        // Bit n stands for the n-th entry of options, and a set bit means the key was not seen;
        // starting from -1 marks every property as unseen.
        var mask0: Int = -1;
        // Becomes 1 only once is_resend has carried a non-null boolean.
        var mask1: Int = 0;
        var phoneNumber: String? = null;
        var countryCode: String? = null;
        var otp: String? = null;
        var verificationId: String? = null;
        var requestId: String? = null;
        var isResend: Boolean = false;
        var token: String? = null;
        var isPriraDorWorking: Boolean? = null;
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property ends up null
                    // rather than taking its default.
                    phoneNumber = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 1.inv();
                }
                1 -> {
                    countryCode = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 2.inv();
                }
                2 -> {
                    otp = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 4.inv();
                }
                3 -> {
                    verificationId = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 8.inv();
                }
                4 -> {
                    requestId = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 16.inv();
                }
                5 -> {
                    // A JSON null for is_resend is consumed but leaves mask1 at 0, so it is
                    // reported as missing exactly like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        isResend = reader.nextBoolean();
                        mask1 = 1;
                    }
                }
                6 -> {
                    token = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 64.inv();
                }
                7 -> {
                    isPriraDorWorking = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextBoolean()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 128.inv();
                }
                -1 -> {
                    // Keys not in options make selectName return -1; the name and its whole value,
                    // nested or not, are skipped so reading can continue.
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject();
        var missing: StringBuilder? = null;
        // Checked before any construction, so a body without is_resend fails with a
        // JsonDataException that names is_resend and the reader's current path.
        if (mask1 == 0) {
            missing = missing.appendNullableError("isResend",
                "is_resend");
        }
        if (missing != null) {
            throw JsonDataException(missing.append(" (at path ").append(reader.getPath()).append(
                ')').toString());
        }
        // Bit 32 for is_resend is never cleared in mask0, so with the other seven keys present the
        // mask is -1 with 1, 2, 4, 8, 16, 64 and 128 cleared, which is -224. Example: only
        // is_resend and token present gives -65 and takes the reflective path.
        if (mask0 == -224) {
            return AuthRequestBody(
                phoneNumber,
                countryCode,
                otp,
                verificationId,
                requestId,
                isResend,
                token,
                isPriraDorWorking);
        }
        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        var localConstructor: Constructor<AuthRequestBody>?;
        localConstructor = this.constructorRef;
        // The lookup happens on first need and is stored in a volatile field; concurrent first
        // calls may each perform the lookup before one of them stores it.
        if (localConstructor == null) {
            // isResend uses the primitive boolean type and isPriraDorWorking the boxed Boolean.
            // Both must match the declared constructor or the lookup throws.
            val constructorParamTypes: Array<Class<*>?> = arrayOf(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                String::class.java,
                java.lang.Boolean::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java);
            // The signature is the eight property types, then an int mask, then a
            // DefaultConstructorMarker; getDeclaredConstructor throws NoSuchMethodException if the
            // class declares no such constructor.
            localConstructor = AuthRequestBody::class.java.getDeclaredConstructor(
                *constructorParamTypes);
            this.constructorRef = localConstructor;
        }
        // The trailing null fills the marker parameter, and mask0 tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(
            phoneNumber,
            countryCode,
            otp,
            verificationId,
            requestId,
            isResend,
            token,
            isPriraDorWorking,
            mask0,
            null);
    }

    /**
     * A null value becomes a JSON null; whether null properties appear as keys depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AuthRequestBody?) {
        if (value == null) {
            writer.nullValue();
            return
        }
        writer.beginObject();
        writer.name("phone_number");
        writer.value(value.phoneNumber);
        writer.name("country_code");
        writer.value(value.countryCode);
        writer.name("otp");
        writer.value(value.otp);
        writer.name("verification_id");
        writer.value(value.verificationId);
        writer.name("request_id");
        writer.value(value.requestId);
        writer.name("is_resend");
        writer.value(value.isResend);
        writer.name("token");
        // The JSON token key is taken from the priraDorToken property.
        writer.value(value.priraDorToken);
        writer.name("is_prirador_working");
        writer.value(value.isPriraDorWorking);
        writer.endObject();
    }
}
