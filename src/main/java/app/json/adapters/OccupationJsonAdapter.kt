/*
 * Converts Occupation to and from a JSON object with id, title, color and is_selected keys.
 * fromJson collects values into locals and rejects input where id or title is absent or null. It
 * then builds the object directly when is_selected held a value, or otherwise through a cached
 * synthetic constructor that fills in the class default for it. toJson writes all four keys in a
 * fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.Occupation
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class OccupationJsonAdapter : NamedJsonAdapter<Occupation>("KotshiJsonAdapter(Occupation)") {
	private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "color", "is_selected")

	@Volatile
	private var cachedConstructor: Constructor<Occupation>? = null

	override fun fromJson(reader: JsonReader): Occupation? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		reader.beginObject()
		var tmp_id: String? = null
		var tmp_title: String? = null
		var tmp_color: Int? = null
		// Only is_selected has a mask bit, 0x8 for its fourth constructor slot; color has none, so
		// a missing or null color is passed straight through as null.
		var tmp_isSelected: Boolean = false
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
						tmp_id = reader.nextString()
					} else {
						reader.skipValue()
					}
				}
				1 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_title = reader.nextString()
					} else {
						reader.skipValue()
					}
				}
				2 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_color = reader.nextInt()
					} else {
						reader.skipValue()
					}
				}
				3 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_isSelected = reader.nextBoolean()
						tmp_mask0 = tmp_mask0 and 0x8.inv()
					} else {
						reader.skipValue()
					}
				}
			}
		}
		reader.endObject()
		// Both required names are gathered before throwing, so one exception reports every missing
		// one, followed by the reader path.
		var tmp_missingProperties: StringBuilder? = null
		if (tmp_id == null) {
			tmp_missingProperties = tmp_missingProperties.appendNullableError("id")
		}
		if (tmp_title == null) {
			tmp_missingProperties = tmp_missingProperties.appendNullableError("title")
		}
		if (tmp_missingProperties != null) {
			throw JsonDataException(tmp_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
		}
		// When is_selected was read, the mask is -1 with bit 0x8 cleared, which is -9.
		if (tmp_mask0 == 0x8.inv()) {
			return Occupation(
				tmp_id!!,
				tmp_title!!,
				tmp_color,
				tmp_isSelected
			)
		}
		// A defaulted property was absent: the synthetic constructor applies its default from the mask.
		var local_constructor = cachedConstructor
		// Looked up once and kept in the volatile field; two threads racing here would each find
		// an equivalent constructor.
		if (local_constructor == null) {
			local_constructor = Occupation::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				Int::class.javaObjectType,
				Boolean::class.javaPrimitiveType,
				Int::class.javaPrimitiveType,
				DefaultConstructorMarker::class.java
			)
			cachedConstructor = local_constructor
		}
		val local_instance = local_constructor.newInstance(
			tmp_id,
			tmp_title,
			tmp_color,
			tmp_isSelected,
			tmp_mask0,
			null
		)
		return local_instance
	}

	override fun toJson(writer: JsonWriter, value: Occupation?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("id")
			writer.value(value.id)
			writer.name("title")
			writer.value(value.title)
			writer.name("color")
			writer.value(value.color)
			writer.name("is_selected")
			writer.value(value.isSelected)
			writer.endObject()
		}
	}
}
