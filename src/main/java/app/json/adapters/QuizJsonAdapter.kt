/*
 * Converts Quiz objects to and from JSON objects with eight keys. Two of the keys, time_ms and
 * discount_amount, map to the camelCase properties timeMs and discountAmount. fromJson records in
 * a bit mask which keys were assigned, and calls the primary constructor when all eight were.
 * Otherwise it finds Kotlin's defaults constructor by reflection, caches it, and passes it the
 * mask so the missing properties take Quiz's defaults. The options list is handled by a
 * List<QuizOption> adapter obtained from Moshi at construction.
 */
package app.json.adapters

import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.QuizOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class QuizJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Quiz>("KotshiJsonAdapter(Quiz)") {

    /**
     * The index order must match the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "question", "isCorrect", "time_ms", "discount_amount", "options", "videoId");

    /**
     * Built from a parameterized type so that Moshi returns an adapter for a list of QuizOption
     * rather than a raw list.
     */
    private val optionsAdapter: JsonAdapter<List<QuizOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, QuizOption::class.java), emptySet(), "options");

    @Volatile
    private var cachedConstructor: Constructor<Quiz>? = null

    override fun fromJson(reader: JsonReader): Quiz? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Quiz>();
        }
        reader.beginObject();
        var id: kotlin.Int? = null
        var slug: kotlin.String? = null
        var question: kotlin.String? = null
        var isCorrect: kotlin.Boolean? = null
        var timeMs = 0
        var discountAmount = 0
        var options: List<com.elsator.android.data.model.QuizOption>? = null
        var videoId: kotlin.Int? = null
        var mask0 = -0x1
        while (reader.hasNext()) {
            // The qualifier this is required because the local variable options, which holds the
            // parsed list, shadows this key table.
            when (reader.selectName(this.options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        id = reader.nextInt();
                    }
                    // For the nullable properties id, slug, question, isCorrect and videoId, an
                    // explicit null still clears the bit, so the property ends up null.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        slug = reader.nextString();
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        question = reader.nextString();
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        isCorrect = reader.nextBoolean();
                    }
                    mask0 = mask0 and 8.inv()
                }
                // For the primitive properties timeMs and discountAmount, a JSON null is skipped
                // and the bit stays set, so the default is used.
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    timeMs = reader.nextInt();
                    mask0 = mask0 and 16.inv()
                }
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    discountAmount = reader.nextInt();
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    options = optionsAdapter.fromJson(reader);
                    // The bit is cleared only for a non-null list, so a JSON null for options is
                    // treated like a missing key and the default list is used.
                    if (options != null) { mask0 = mask0 and 64.inv() }
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        videoId = reader.nextInt();
                    }
                    mask0 = mask0 and 128.inv()
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // All properties read: call the constructor directly, else let the defaults constructor fill the missing ones
        return if (mask0 == -256 ) {
            // options!! cannot fail here, because bit 6 is cleared only when the parsed list was
            // non-null.
            Quiz(
                id,
                slug,
                question,
                isCorrect,
                timeMs,
                discountAmount,
                options!!,
                videoId
            );
        } else {
            // The parameter types are boxed Integer and Boolean for the nullable id, isCorrect and
            // videoId, and primitive int for timeMs and discountAmount, followed by the mask and
            // the marker. They must match Quiz exactly, or the lookup throws
            // NoSuchMethodException.
            val localConstructor = cachedConstructor ?: Quiz::class.java.getDeclaredConstructor(java.lang.Integer::class.java, kotlin.String::class.java, kotlin.String::class.java, java.lang.Boolean::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, kotlin.collections.List::class.java, java.lang.Integer::class.java, kotlin.Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                cachedConstructor = it
            }
            // options is null here exactly when bit 6 is set, so the constructor replaces it with
            // its default.
            localConstructor.newInstance(id, slug, question, isCorrect, timeMs, discountAmount, options, videoId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Quiz?) {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.id);
        writer.name("slug");
        writer.value(value.slug);
        writer.name("question");
        writer.value(value.question);
        writer.name("isCorrect");
        writer.value(value.isCorrect);
        writer.name("time_ms");
        writer.value(value.timeMs);
        writer.name("discount_amount");
        writer.value(value.discountAmount);
        writer.name("options");
        // The same adapter is used for reading and writing, so the list's element format
        // round-trips.
        optionsAdapter.toJson(writer, value.options);
        writer.name("videoId");
        writer.value(value.videoId);
        writer.endObject();
    }
}
