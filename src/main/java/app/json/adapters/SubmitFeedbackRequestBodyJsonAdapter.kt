/*
 * Converts SubmitFeedbackRequestBody to and from JSON. Every property is nullable, so no key is
 * required. fromJson clears one bit of mask0 per key seen and uses the plain constructor when the
 * mask reaches -64. Otherwise it calls a reflective defaults constructor cached in constructorRef.
 * Some JSON names differ from the property names: series_id maps to itemId, and selected_options
 * maps to the options list, which is read and written through a List of String adapter from the
 * supplied Moshi.
 */
package app.json.adapters

import com.elsator.android.data.model.SubmitFeedbackRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SubmitFeedbackRequestBodyJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<SubmitFeedbackRequestBody>("KotshiJsonAdapter(SubmitFeedbackRequestBody)") {
    /**
     * Resolved once when this adapter is constructed and reused for every read and write of
     * selected_options.
     */
    val selectedOptionsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "options");

    @Volatile
    var constructorRef: Constructor<SubmitFeedbackRequestBody>? = null
    /**
     * A name's position in this list is its branch number in fromJson and its bit index in mask0.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "series_id", "item_type", "feedback_type", "text", "rating", "selected_options" );

    override fun fromJson(reader: JsonReader): SubmitFeedbackRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SubmitFeedbackRequestBody>();
        reader.beginObject();
        // 0.inv() is -1, so every bit starts set and all six properties begin marked as absent.
        var mask0: Int = 0.inv();
        var itemId: Int? = null;
        var itemType: String? = null;
        var feedbackType: String? = null;
        var text: String? = null;
        var rating: Int? = null;
        var selectedOptions: List<String>? = null;
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // nextInt throws JsonDataException if series_id is not an integer that fits in
                    // an Int; a null is stored as null and still clears the bit.
                    itemId = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 1.inv();
                }
                1 -> {
                    itemType = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 2.inv();
                }
                2 -> {
                    feedbackType = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 4.inv();
                }
                3 -> {
                    text = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 8.inv();
                }
                4 -> {
                    rating = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 16.inv();
                }
                5 -> {
                    // The list adapter consumes the whole array, its result is stored, and bit 32
                    // is cleared.
                    selectedOptions = this.selectedOptionsAdapter.fromJson(reader);
                    mask0 = mask0 and 32.inv();
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject();
        // Clearing 1, 2, 4, 8, 16 and 32 from -1 gives -64. Example: a body with only rating and
        // text gives -1 and ~24 = -25, so the defaults constructor handles the other four.
        if (mask0 == -64) {
            return SubmitFeedbackRequestBody(
                itemId, itemType, feedbackType, text, rating, selectedOptions
            );
        }
        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        var localConstructor: Constructor<SubmitFeedbackRequestBody>?;
        localConstructor = this.constructorRef;
        if (localConstructor == null) {
            // Int::class.javaObjectType is java.lang.Integer, the boxed type that matches the
            // nullable Int parameters; the later Integer.TYPE is the primitive mask.
            val constructorParamTypes: Array<Class<*>?> = arrayOf(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java);
            localConstructor = SubmitFeedbackRequestBody::class.java.getDeclaredConstructor(
                *constructorParamTypes);
            this.constructorRef = localConstructor;
        }
        // The final null occupies the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            itemId,
            itemType,
            feedbackType,
            text,
            rating,
            selectedOptions,
            mask0,
            null);
    }

    /**
     * Keys are written in options order; series_id is taken from itemId and selected_options from
     * the options property.
     */
    override fun toJson(writer: JsonWriter, value: SubmitFeedbackRequestBody?) {
        if (value == null) {
            writer.nullValue();
            return
        }
        writer.beginObject();
        writer.name("series_id");
        writer.value(value.itemId);
        writer.name("item_type");
        writer.value(value.itemType);
        writer.name("feedback_type");
        writer.value(value.feedbackType);
        writer.name("text");
        writer.value(value.text);
        writer.name("rating");
        writer.value(value.rating);
        writer.name("selected_options");
        this.selectedOptionsAdapter.toJson(writer, value.options);
        writer.endObject();
    }
}
