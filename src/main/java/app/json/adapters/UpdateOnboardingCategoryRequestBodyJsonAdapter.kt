/*
 * Converts UpdateOnboardingCategoryRequestBody to and from a JSON object holding one category_id
 * integer. fromJson clears a single mask bit when the key is present, null or not. A present key
 * uses the public constructor, and an absent key sends construction through a cached synthetic
 * constructor so the class default applies. toJson always writes category_id.
 */
package app.json.adapters

import com.elsator.android.data.model.UpdateOnboardingCategoryRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class UpdateOnboardingCategoryRequestBodyJsonAdapter :
	NamedJsonAdapter<UpdateOnboardingCategoryRequestBody>("KotshiJsonAdapter(UpdateOnboardingCategoryRequestBody)")
{
	private val options: JsonReader.Options = JsonReader.Options.of("category_id")

	@Volatile
	private var cachedConstructor: Constructor<UpdateOnboardingCategoryRequestBody>? = null

	override fun fromJson(reader: JsonReader): UpdateOnboardingCategoryRequestBody? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		reader.beginObject()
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
						tmp_categoryId = reader.nextInt()
					} else {
						reader.skipValue()
					}
					// Clearing the bit here, after the null branch, makes {"category_id":null}
					// give null while {} gives the default.
					tmp_mask0 = tmp_mask0 and 0x1.inv()
				}
			}
		}
		reader.endObject()
		// 0x1.inv() is -2, the value of the mask after its single bit is cleared.
		if (tmp_mask0 == 0x1.inv()) {
			return UpdateOnboardingCategoryRequestBody(
				tmp_categoryId
			)
		}
		// A defaulted property was absent: the synthetic constructor applies its default from the mask.
		var local_constructor = cachedConstructor
		if (local_constructor == null) {
			// Found once per adapter instance and stored in the volatile field for later calls.
			local_constructor = UpdateOnboardingCategoryRequestBody::class.java.getDeclaredConstructor(
				Int::class.javaObjectType,
				Int::class.javaPrimitiveType,
				DefaultConstructorMarker::class.java
			)
			cachedConstructor = local_constructor
		}
		val local_instance = local_constructor.newInstance(
			tmp_categoryId,
			tmp_mask0,
			null
		)
		return local_instance
	}

	override fun toJson(writer: JsonWriter, value: UpdateOnboardingCategoryRequestBody?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("category_id")
			writer.value(value.categoryId)
			writer.endObject()
		}
	}
}
