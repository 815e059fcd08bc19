/*
 * Reads and writes ChatExpertsResponse with Moshi's streaming JsonReader and JsonWriter. The
 * experts array goes to a List<ExpertDataModel> adapter taken from the shared Moshi instance.
 * fromJson collects each known key into a local and skips unknown keys. It rejects input whose
 * experts value is missing or null. It then builds the object through the plain constructor, or,
 * when purchase_item_expiry was absent, through the reflective default-argument constructor so
 * that field keeps its declared default.
 */
package app.ixteren

import com.elsator.android.ixteren.ExpertDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ChatExpertsResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ChatExpertsResponse>("KotshiJsonAdapter(GetChatExpertsResponse)") {

    private val expertsAdapter: JsonAdapter<List<ExpertDataModel>> =
        moshi.adapter<List<ExpertDataModel>>(
            Types.newParameterizedType(List::class.java, ExpertDataModel::class.java),
            emptySet(),
            "experts"
        )

    /**
     * Key order fixes the indices that selectName returns in fromJson: 0 for experts, 1 for
     * purchase_item_expiry, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "experts",
        "purchase_item_expiry"
    )
    /**
     * Caches the reflective constructor found on first use; concurrent first calls may each do the
     * lookup, and whichever stores last leaves an equivalent constructor.
     */
    @Volatile private var constructorCache: Constructor<ChatExpertsResponse>? = null

    override fun fromJson(reader: JsonReader): ChatExpertsResponse? {
        // A JSON null yields a null response rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ChatExpertsResponse?>()

        // Default-argument mask: a cleared bit means the value was read from JSON
        var maskCount = -1

        var nullableExpertsOutput: List<ExpertDataModel>? =
            null

        var nullablePurchaseItemExpiryOutput: String? =
            null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null here leaves the output null, which the required-property check below
                // then rejects.
                0 -> nullableExpertsOutput = expertsAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) nullablePurchaseItemExpiryOutput =
                        reader.nextString() else reader.skipValue()
                    // Clearing bit 1 marks the second constructor parameter as supplied, even when
                    // the JSON value was null; starting from -1 this gives 0xfffffffd, which is
                    // -3.
                    maskCount = maskCount and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result: ChatExpertsResponse
        run {
            var _missingProperties: StringBuilder? = null
            if (nullableExpertsOutput == null) _missingProperties =
                _missingProperties.appendNullableError("experts")

            // The message names each required property that stayed null, followed by the reader's
            // current path.
            if (_missingProperties != null) throw JsonDataException(
                _missingProperties
                    .append(" (at path ")
                    .append(reader.path)
                    .append(')')
                    .toString()
            )
        }

        // A mask of -3 means purchase_item_expiry was present, so every argument is known and the
        // plain constructor is enough; otherwise the mask is still -1 and the synthetic
        // constructor supplies the default.
        if (maskCount == 0xfffffffd.toInt()) {
            result = ChatExpertsResponse(
                experts = nullableExpertsOutput!!,
                purchaseItemExpiry = nullablePurchaseItemExpiryOutput
            )

        } else {
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // The synthetic constructor takes the regular parameters plus the int mask and a
                // marker argument, which is passed as null below.
                localConstructor = ChatExpertsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                constructorCache = localConstructor
            }
            result = localConstructor.newInstance(
                nullableExpertsOutput,
                nullablePurchaseItemExpiryOutput,
                maskCount,
                null)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, at: ChatExpertsResponse?) {
        if (at == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("experts")
        expertsAdapter.toJson(writer, at.experts)

        // The key is always written; a null value is handed to the writer's own null handling.
        writer.name("purchase_item_expiry")
        writer.value(at.purchaseItemExpiry)

        writer.endObject()
    }

}
