/*
 * Converts a ShowFollowData to and from JSON with two keys: title as a plain string and
 * toast_message through a CommonDataItem adapter. fromJson clears one mask bit per key it reads.
 * It uses the primary constructor only when both keys were present and otherwise uses the cached
 * reflective defaults constructor. toJson always writes both keys.
 */
package app.json.adapters

import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.ShowFollowData
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterLookup

class ShowFollowDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ShowFollowData>("KotshiJsonAdapter(ShowFollowData)") {
	private val toastMessageAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "toastMessage", "adapter(...)")
	
	private val options: JsonReader.Options = JsonReader.Options.of("title", "toast_message")
	
	@Volatile
	private var constructorRef: Constructor<ShowFollowData>? = null
	
	override fun fromJson(reader: JsonReader): ShowFollowData? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		reader.beginObject()
		// Each set bit marks a parameter that was not read and takes its default value.
		var mask = -1
		var title: String? = null
		var toastMessage: CommonDataItem? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// A JSON null title is skipped yet still clears bit 0x1, so null rather than
					// the default reaches the constructor; nextString throws on a token that is
					// neither a string nor a number.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						title = reader.nextString()
					}
					mask = mask and 0x1.inv()
				}
				1 -> {
					toastMessage = toastMessageAdapter.fromJson(reader)
					mask = mask and 0x2.inv()
				}
				
			}
		}
		reader.endObject()
		// Both bits cleared gives ~0x3. With only title present the mask is -1 and ~0x1, so bit
		// 0x2 stays set and toastMessage takes its default.
		if (mask == 0x3.inv()) {
			return ShowFollowData(title, toastMessage)
		}
		val constructor = constructorRef ?: ShowFollowData::class.java.getDeclaredConstructor(
			String::class.java, CommonDataItem::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		// The arguments follow the looked-up signature: title, toastMessage, the mask, and null
		// for the marker slot.
		return constructor.newInstance(title, toastMessage, mask, null)
	}
	
	override fun toJson(writer: JsonWriter, value: ShowFollowData?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("title")
		writer.value(value.title)
		writer.name("toast_message")
		toastMessageAdapter.toJson(writer, value.toastMessage)
		writer.endObject()
	}
}
