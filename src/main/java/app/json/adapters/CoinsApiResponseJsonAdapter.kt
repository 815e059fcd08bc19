/*
 * Reads and writes a CoinsApiResponse as a JSON object with a single premium_coins key, and hands
 * the list itself to a Moshi adapter for List<PremiumCoin>. fromJson records in a bit mask whether
 * the key appeared. When it did, the public constructor is called directly; when it did not, a
 * reflectively found synthetic constructor lets the class apply its own default. toJson always
 * writes the key.
 */
package app.json.adapters

import com.elsator.android.data.model.CoinsApiResponse
import com.elsator.android.data.model.PremiumCoin
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class CoinsApiResponseJsonAdapter(moshi: Moshi) :
	NamedJsonAdapter<CoinsApiResponse>("KotshiJsonAdapter(CoinsApiResponse)")
{
	/**
	 * The order of names sets the selectName results below, so premium_coins is index 0.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("premium_coins")

	@Volatile
	private var cachedConstructor: Constructor<CoinsApiResponse>? = null

	private val premiumCoinsAdapter: JsonAdapter<List<PremiumCoin>> = moshi.adapter(
			 Types.newParameterizedType(
				List::class.java,
				PremiumCoin::class.java
			 ), 
			 setOf<Annotation>(), 
			 "premiumCoins"
		 )

	override fun fromJson(reader: JsonReader): CoinsApiResponse? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		reader.beginObject()
		var tmp_premiumCoins: List<PremiumCoin>? = null
		var tmp_mask0: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					tmp_premiumCoins = premiumCoinsAdapter.fromJson(reader)
					// The bit is cleared whatever the list adapter returned, null included, so an
					// explicit null reaches the constructor as null, while an absent key keeps the
					// bit set and gets the default.
					tmp_mask0 = tmp_mask0 and 0x1.inv()
				}
			}
		}
		reader.endObject()
		// 0x1.inv() is -2, every bit set except the first, which means premium_coins was read.
		if (tmp_mask0 == 0x1.inv()) {
			return CoinsApiResponse(
				tmp_premiumCoins
			)
		}
		// A defaulted property was absent: the synthetic constructor applies its default from the mask.
		var local_constructor = cachedConstructor
		if (local_constructor == null) {
			local_constructor = CoinsApiResponse::class.java.getDeclaredConstructor(
				List::class.java,
				Int::class.javaPrimitiveType,
				DefaultConstructorMarker::class.java
			)
			cachedConstructor = local_constructor
		}
		val local_instance = local_constructor.newInstance(
			tmp_premiumCoins,
			tmp_mask0,
			null
		)
		return local_instance
	}

	override fun toJson(writer: JsonWriter, value: CoinsApiResponse?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("premium_coins")
			premiumCoinsAdapter.toJson(writer, value.premiumCoins)
			writer.endObject()
		}
	}
}
