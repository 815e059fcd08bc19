/*
 * Converts between QuizResult and a JSON object with six string keys, for use with Moshi. The keys
 * are title, sub_title, coupon_code, coupon_text, status and expiry. Each key found while reading
 * clears one bit of a mask, whether its value is a string or null. A complete object uses the
 * primary constructor. A partial object uses the default-arguments constructor, which is looked up
 * by reflection on first need and kept in a volatile field, and which receives the mask so that
 * absent fields get their declared defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.QuizResult
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class QuizResultJsonAdapter : NamedJsonAdapter<QuizResult>("KotshiJsonAdapter(QuizResult)") {
    /**
     * Written once after a lazy lookup. If two threads race, each resolves the same constructor,
     * so the cost is only a repeated lookup.
     */
    @Volatile
    private var constructor: Constructor<QuizResult>? = null
    /**
     * The list position of each key is its branch number and its mask bit; for example, status is
     * index 4 and bit 16.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "sub_title",
            "coupon_code",
            "coupon_text",
            "status",
            "expiry"
        )


    override fun fromJson(jsonReader: JsonReader): QuizResult? {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull<Any>()
            return null
        }
        jsonReader.beginObject()
        // Six bits, from 1 to 32; clearing all of them yields -64.
        var mask0 = -1
        var title: String? = null
        var subTitle: String? = null
        var couponCode: String? = null
        var couponText: String? = null
        var status: String? = null
        var expiry: String? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> {
                    // An explicit null still clears the bit below, so it overrides the default
                    // with null, whereas an absent key keeps the default.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        title = jsonReader.nextString()
                    }

                    // A repeated key clears the same bit again with no effect, and the last
                    // non-null value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        subTitle = jsonReader.nextString()
                    }

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        couponCode = jsonReader.nextString()
                    }

                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        couponText = jsonReader.nextString()
                    }

                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        status = jsonReader.nextString()
                    }

                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        expiry = jsonReader.nextString()
                    }

                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    jsonReader.skipName()
                    // Unknown keys are consumed whole, so nested objects under them are skipped as
                    // well.
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // Equals -64 only when all six keys appeared.
        return if (mask0 == -64) {
            QuizResult(title, subTitle, couponCode, couponText, status, expiry)
        } else {
            // Fields that were not read get their defaults through the synthetic default-arguments constructor
            var constructor2 = this.constructor
            if (constructor2 == null) {
                // The synthetic constructor takes the six String parameters, a primitive int mask
                // and a DefaultConstructorMarker. If this list differs from QuizResult's
                // declaration, the lookup throws NoSuchMethodException on the first incomplete
                // object.
                val arrayOfParameterTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                constructor2 = QuizResult::class.java.getDeclaredConstructor(*arrayOfParameterTypes)
                this.constructor = constructor2
            }
            // Example: with only title and status present the mask is -1 & ~1 & ~16 = -18, so
            // subTitle, couponCode, couponText and expiry take their defaults.
            constructor2.newInstance(
                title,
                subTitle,
                couponCode,
                couponText,
                status,
                expiry,
                Integer.valueOf(mask0),
                null
            )
        }
    }

    /**
     * The six keys are written in options order. Null strings become JSON null, or are dropped
     * with their keys when the writer does not serialize nulls.
     */
    override fun toJson(jsonWriter: JsonWriter, quizResult: QuizResult?) {
        if (quizResult == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("title")
            jsonWriter.value(quizResult.title)
            jsonWriter.name("sub_title")
            jsonWriter.value(quizResult.subTitle)
            jsonWriter.name("coupon_code")
            jsonWriter.value(quizResult.couponCode)
            jsonWriter.name("coupon_text")
            jsonWriter.value(quizResult.couponText)
            jsonWriter.name("status")
            jsonWriter.value(quizResult.status)
            jsonWriter.name("expiry")
            jsonWriter.value(quizResult.expiry)
            jsonWriter.endObject()
        }
    }
}
