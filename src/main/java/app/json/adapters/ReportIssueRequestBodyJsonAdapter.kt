/*
 * Converts ReportIssueRequestBody to and from a JSON object with eight optional keys: unit and
 * reason slugs, free text under other, four numeric ids and an item type. Every property has its
 * own default, so fromJson keeps one mask bit per key. It calls the public constructor when all
 * eight keys appeared, and otherwise a cached synthetic constructor that applies the defaults for
 * the rest. toJson always writes all eight keys and takes user_id from userIdd.
 */
package app.json.adapters

import com.elsator.android.data.model.ReportIssueRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ReportIssueRequestBodyJsonAdapter :
	NamedJsonAdapter<ReportIssueRequestBody>("KotshiJsonAdapter(ReportIssueRequestBody)")
{
	/**
	 * The index in this list equals both the selectName result and the bit position: index n
	 * clears bit 1 shl n, from 0x1 for unit_slug to 0x80 for item_type.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"unit_slug",
		"reason_slug",
		"other",
		"unit_id",
		"reason_id",
		"user_id",
		"item_id",
		"item_type"
	)

	@Volatile
	private var cachedConstructor: Constructor<ReportIssueRequestBody>? = null

	override fun fromJson(reader: JsonReader): ReportIssueRequestBody? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		reader.beginObject()
		var tmp_unitSlug: String? = null
		var tmp_reasonSlug: String? = null
		var tmp_other: String? = null
		var tmp_unitId: Int? = null
		var tmp_reasonId: Int? = null
		var tmp_userId: Int? = null
		var tmp_itemId: Int? = null
		var tmp_itemType: String? = null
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
						tmp_unitSlug = reader.nextString()
					} else {
						reader.skipValue()
					}
					// The bit is cleared after the null check, so a key present with null passes
					// null to the constructor, whereas an absent key leaves the default in place.
					tmp_mask0 = tmp_mask0 and 0x1.inv()
				}
				1 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_reasonSlug = reader.nextString()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x2.inv()
				}
				2 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_other = reader.nextString()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x4.inv()
				}
				3 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_unitId = reader.nextInt()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x8.inv()
				}
				4 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_reasonId = reader.nextInt()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x10.inv()
				}
				5 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_userId = reader.nextInt()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x20.inv()
				}
				6 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_itemId = reader.nextInt()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x40.inv()
				}
				7 -> {
					if (reader.peek() != JsonReader.Token.NULL) {
						tmp_itemType = reader.nextString()
					} else {
						reader.skipValue()
					}
					tmp_mask0 = tmp_mask0 and 0x80.inv()
				}
			}
		}
		reader.endObject()
		// 0xff.inv() is -256, the mask left once all eight keys were seen. Example: if only
		// unit_slug and user_id appear, the mask is -1 and ~0x21 = -34, so the synthetic path runs
		// and the six other properties take their defaults.
		if (tmp_mask0 == 0xff.inv()) {
			return ReportIssueRequestBody(
				tmp_unitSlug,
				tmp_reasonSlug,
				tmp_other,
				tmp_unitId,
				tmp_reasonId,
				tmp_userId,
				tmp_itemId,
				tmp_itemType
			)
		}
		// A defaulted property was absent: the synthetic constructor applies its default from the mask.
		var local_constructor = cachedConstructor
		if (local_constructor == null) {
			// Parameter order mirrors the constructor: the eight properties as boxed or reference
			// types, then the Int mask, then the marker.
			local_constructor = ReportIssueRequestBody::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				String::class.java,
				Int::class.javaObjectType,
				Int::class.javaObjectType,
				Int::class.javaObjectType,
				Int::class.javaObjectType,
				String::class.java,
				Int::class.javaPrimitiveType,
				DefaultConstructorMarker::class.java
			)
			cachedConstructor = local_constructor
		}
		val local_instance = local_constructor.newInstance(
			tmp_unitSlug,
			tmp_reasonSlug,
			tmp_other,
			tmp_unitId,
			tmp_reasonId,
			tmp_userId,
			tmp_itemId,
			tmp_itemType,
			tmp_mask0,
			null
		)
		return local_instance
	}

	override fun toJson(writer: JsonWriter, value: ReportIssueRequestBody?) {
		if (value == null) {
			writer.nullValue()
		} else {
			// Nullable values go through writer.value, which turns null into nullValue; the
			// writer's serializeNulls setting decides whether the key is written with null or
			// dropped.
			writer.beginObject()
			writer.name("unit_slug")
			writer.value(value.unitSlug)
			writer.name("reason_slug")
			writer.value(value.reasonSlug)
			writer.name("other")
			writer.value(value.other)
			writer.name("unit_id")
			writer.value(value.unitId)
			writer.name("reason_id")
			writer.value(value.reasonId)
			writer.name("user_id")
			writer.value(value.userIdd)
			writer.name("item_id")
			writer.value(value.itemId)
			writer.name("item_type")
			writer.value(value.itemType)
			writer.endObject()
		}
	}
}
