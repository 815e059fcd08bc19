/*
 * Converts UpdateBulkCategoryRequestBody to and from a JSON object with creator_id and category_id
 * integers. fromJson records in a two-bit mask which keys appeared, even when a key holds null. It
 * then uses the public constructor when both keys appeared and a cached synthetic constructor
 * otherwise, so the class defaults cover absent keys. toJson writes both keys back.
 */
package app.json.adapters

import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class UpdateBulkCategoryRequestBodyJsonAdapter :
	NamedJsonAdapter<UpdateBulkCategoryRequestBody>("KotshiJsonAdapter(UpdateBulkCategoryRequestBody)")
{
	private val options: JsonReader.Options = JsonReader.Options.of("creator_id", "category_id")

	@Volatile
	private var cachedConstructor: Constructor<UpdateBulkCategoryRequestBody>? = null

	override fun fromJson(reader: JsonReader): UpdateBulkCategoryRequestBody? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		reader.beginObject()
		var tmp_creatorId: Int? = null
		var tmp_categoryId: Int? = null
		var tmp_mask0: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_creatorId = reader.nextInt()
					} else {
						reader.skipValue()
					}
					// Bit 0x1 stands for creator_id and 0x2 for category_id, matching the
					// constructor order; each bit is cleared after the null branch, so a key with
					// null still counts as present.
					tmp_mask0 = tmp_mask0 and 0x1.inv()
				}
				1 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_categoryId = reader.nextInt()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x2.inv()
				}
			}
		}
		reader.endObject()
		// -4 means both keys were seen. If only creator_id appears, the mask is -2, so the
		// reflective path runs and category_id takes its default.
		if (tmp_mask0 == 0x3.inv()) {
			return UpdateBulkCategoryRequestBody(
				tmp_creatorId,
				tmp_categoryId
			)
		}
		// A defaulted property was absent: the synthetic constructor applies its default from the mask.
		var local_constructor = cachedConstructor
		if (local_constructor == null) {
			// Looked up on first use and reused; the mask and a null marker follow the two Int?
			// values.
			local_constructor = UpdateBulkCategoryRequestBody::class.java.getDeclaredConstructor(
				Int::class.javaObjectType,
				Int::class.javaObjectType,
				Int::class.javaPrimitiveType,
				DefaultConstructorMarker::class.java
			)
			cachedConstructor = local_constructor
		}
		val local_instance = local_constructor.newInstance(
			tmp_creatorId,
			tmp_categoryId,
			tmp_mask0,
			null
		)
		return local_instance
	}

	override fun toJson(writer: JsonWriter, value: UpdateBulkCategoryRequestBody?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("creator_id")
			writer.value(value.creatorId)
			writer.name("category_id")
			writer.value(value.categoryId)
			writer.endObject()
		}
	}
}
