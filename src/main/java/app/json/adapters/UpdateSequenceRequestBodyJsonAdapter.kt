/*
 * Converts UpdateSequenceRequestBody to and from a JSON object. Its property ids appears in JSON
 * under the key "content_unit_ids", beside a nullable boolean "add". The id list goes through a
 * List<Int> adapter from Moshi, and the boolean is read directly. A two-bit mask records which
 * keys appeared; a missing key sends construction through the cached defaults constructor. toJson
 * writes both keys under their JSON names.
 */
package app.json.adapters

import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class UpdateSequenceRequestBodyJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UpdateSequenceRequestBody>("KotshiJsonAdapter(UpdateSequenceRequestBody)") {
    @Volatile
    @JvmField
    var defaultsConstructor: Constructor<UpdateSequenceRequestBody>? = null

    /**
     * The element type is the boxed Integer, because a generic List holds objects and cannot hold
     * primitive ints.
     */
    @JvmField
    val idsAdapter: JsonAdapter<List<Int>> =
            AdapterLookup.typeAdapter(moshi,
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType), "ids", "adapter(...)")

    /**
     * The order of these names fixes the indices selectName returns: 0 for the id list and 1 for
     * "add".
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("content_unit_ids", "add")

    override fun fromJson(reader: JsonReader): UpdateSequenceRequestBody? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var mask = -1
    var contentUnitIds : List<Int>? = null
    var add : Boolean? = null

    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                contentUnitIds = idsAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }
            
            1 -> {
                // add is a Boolean?, so a JSON null still clears bit 1 and passes null instead of
                // the default.
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else add = reader.nextBoolean()
                mask = mask and 0x2.inv()
            }
            
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Bits still set in the mask mark properties that take their default value.
    return if (mask == -4) {
        UpdateSequenceRequestBody(
            ids = contentUnitIds,
            add = add
        )
    } else {
        // Boolean::class.javaObjectType matches the boxed parameter of the nullable add; the
        // primitive Int that follows is the mask.
        val constructor = defaultsConstructor ?: UpdateSequenceRequestBody::class.java.getDeclaredConstructor(
            List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }
        constructor.newInstance(contentUnitIds, add, mask, null)
    }
    }

    override fun toJson(writer: JsonWriter, value: UpdateSequenceRequestBody?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    // Written under the JSON key rather than the property name, so reading the output back fills
    // ids again.
    writer.name("content_unit_ids")
    idsAdapter.toJson(writer, value.ids)

    writer.name("add")
    writer.value(value.add)

    writer.endObject()
    }
}
