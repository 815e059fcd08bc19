/*
 * Converts ReportIssue to and from a JSON object keyed id, title, slug and selected. fromJson
 * reads each known key and skips JSON nulls. It then throws a JsonDataException naming every
 * required key that was absent or null. Only selected may be missing, and in that case a cached
 * synthetic constructor lets the class supply its default. toJson writes the four keys back under
 * the same names.
 */
package app.json.adapters

import com.elsator.android.data.model.ReportIssue
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ReportIssueJsonAdapter : NamedJsonAdapter<ReportIssue>("KotshiJsonAdapter(ReportIssue)")
{
	private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "selected")

	@Volatile
	private var cachedConstructor: Constructor<ReportIssue>? = null

	override fun fromJson(reader: JsonReader): ReportIssue? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		reader.beginObject()
		// id is a primitive Int, so 0 cannot mark absence; tmp_idSet records whether a non-null id
		// was read.
		var tmp_id: Int = 0
		var tmp_idSet: Boolean = false
		var tmp_title: String? = null
		var tmp_slug: String? = null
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
						tmp_id = reader.nextInt()
						tmp_idSet = true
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
						tmp_slug = reader.nextString()
					} else {
						reader.skipValue()
					}
				}
				3 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_isSelected = reader.nextBoolean()
						// Bit 0x8 matches the fourth constructor parameter; a null selected value
						// leaves it set, so the default wins over the false above.
						tmp_mask0 = tmp_mask0 and 0x8.inv()
					} else {
						reader.skipValue()
					}
				}
			}
		}
		reader.endObject()
		var tmp_missingProperties: StringBuilder? = null
		// For input {"title":"a","slug":"b"} only this check fires, and the message names id plus
		// the reader path.
		if (!tmp_idSet) {
			tmp_missingProperties = tmp_missingProperties.appendNullableError("id")
		}
		if (tmp_title == null) {
			tmp_missingProperties = tmp_missingProperties.appendNullableError("title")
		}
		if (tmp_slug == null) {
			tmp_missingProperties = tmp_missingProperties.appendNullableError("slug")
		}
		if (tmp_missingProperties != null) {
			throw JsonDataException(tmp_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
		}
		// A mask of -9 means selected was read, so every argument is known and the public
		// constructor is enough.
		if (tmp_mask0 == 0x8.inv()) {
			return ReportIssue(
				tmp_id,
				tmp_title!!,
				tmp_slug!!,
				tmp_isSelected
			)
		}
		// A defaulted property was absent: the synthetic constructor applies its default from the mask.
		var local_constructor = cachedConstructor
		if (local_constructor == null) {
			// The synthetic constructor takes the four properties, then the Int mask, then a
			// DefaultConstructorMarker passed as null; it is found once and cached.
			local_constructor = ReportIssue::class.java.getDeclaredConstructor(
				Int::class.javaPrimitiveType,
				String::class.java,
				String::class.java,
				Boolean::class.javaPrimitiveType,
				Int::class.javaPrimitiveType,
				DefaultConstructorMarker::class.java
			)
			cachedConstructor = local_constructor
		}
		val local_instance = local_constructor.newInstance(
			tmp_id,
			tmp_title,
			tmp_slug,
			tmp_isSelected,
			tmp_mask0,
			null
		)
		return local_instance
	}

	override fun toJson(writer: JsonWriter, value: ReportIssue?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("id")
			writer.value(value.id)
			writer.name("title")
			writer.value(value.title)
			writer.name("slug")
			writer.value(value.slug)
			writer.name("selected")
			writer.value(value.selected)
			writer.endObject()
		}
	}
}
