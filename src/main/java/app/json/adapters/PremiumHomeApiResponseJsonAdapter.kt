/*
 * Converts a PremiumHomeApiResponse to and from a JSON object with a single items list, decoded
 * through a list adapter built once in the constructor. fromJson records in a one-bit mask whether
 * items was read and uses that mask to choose between the primary constructor and the reflective
 * defaults constructor; toJson always writes the items key.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumHomeApiResponse
import com.elsator.android.data.model.PremiumHomeItem
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterLookup

class PremiumHomeApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumHomeApiResponse>("KotshiJsonAdapter(PremiumHomeApiResponse)") {
	private val itemsAdapter: JsonAdapter<List<PremiumHomeItem>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, PremiumHomeItem::class.java), "items", "adapter(...)")
	
	private val options: JsonReader.Options = JsonReader.Options.of("items")
	
	@Volatile
	private var constructorRef: Constructor<PremiumHomeApiResponse>? = null
	
	override fun fromJson(reader: JsonReader): PremiumHomeApiResponse? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		reader.beginObject()
		// A set bit marks a parameter that was not read and takes its default value.
		var mask = -1
		var items: List<PremiumHomeItem>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// Any value for items, including a null returned by the delegate for a JSON
					// null, clears bit 0 and so overrides the default.
					items = itemsAdapter.fromJson(reader)
					mask = mask and 0x1.inv()
				}
				
			}
		}
		reader.endObject()
		// mask equals ~0x1 only when items was read; for an empty object {} it stays -1 and the
		// defaults path runs.
		if (mask == 0x1.inv()) {
			return PremiumHomeApiResponse(items)
		}
		val constructor = constructorRef ?: PremiumHomeApiResponse::class.java.getDeclaredConstructor(
			List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		// The defaults constructor receives items, the mask that marks items as unread, and null
		// for the DefaultConstructorMarker; the lookup is cached in constructorRef for later
		// calls.
		return constructor.newInstance(items, mask, null)
	}
	
	override fun toJson(writer: JsonWriter, value: PremiumHomeApiResponse?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("items")
		itemsAdapter.toJson(writer, value.items)
		writer.endObject()
	}
}
