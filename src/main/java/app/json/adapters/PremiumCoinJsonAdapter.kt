/*
 * Converts PremiumCoin objects to and from JSON with six keys covering an id, a title, prices, a
 * coin count and a popularity flag. fromJson reads each known key, skips the others, and clears a
 * bit in a mask for each property it takes. The nullable properties clear their bit even on JSON
 * null. n_coins and is_popular, held in non-null locals, clear it only when a real value arrives.
 * With all six bits cleared the ordinary constructor runs; otherwise the reflective
 * default-argument constructor, cached after the first lookup, applies defaults for the bits still
 * set.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumCoin
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PremiumCoinJsonAdapter : NamedJsonAdapter<PremiumCoin>("KotshiJsonAdapter(PremiumCoin)") {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "original_price", "n_coins", "discounted_price", "is_popular")

  @Volatile
  private var cachedConstructor: Constructor<PremiumCoin>? = null

  override fun fromJson(reader: JsonReader): PremiumCoin? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var coinId: Int? = null
    var coinTitle: String? = null
    var originalPrice: Int? = null
    // These locals need non-null starting values because they feed primitive constructor
    // parameters. The value is ignored whenever its mask bit stays set.
    var coinCount = 0
    var discountedPrice: Int? = null
    var isPopular = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else coinId = reader.nextInt()
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else coinTitle = reader.nextString()
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
              else originalPrice = reader.nextInt()
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // A null here keeps the default, so the bit stays set.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
          else {
            coinCount = reader.nextInt()
            mask0 = mask0 and 8.inv()
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
              else discountedPrice = reader.nextInt()
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
          else {
            isPopular = reader.nextBoolean()
            mask0 = mask0 and 32.inv()
          }
        }
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when the six low bits are cleared. Example: an object with n_coins null and
    // the other keys present ends at 0xFFFFFFC8, with bit 8 still set. nCoins then takes its
    // declared default rather than the 0 held in coinCount.
    if (mask0 == 0xFFFFFFC0.toInt()) {
      return PremiumCoin(
        id = coinId,
        title = coinTitle,
        originalPrice = originalPrice,
        nCoins = coinCount,
        discountedPrice = discountedPrice,
        isPopular = isPopular)
    }
    else {
      // Some properties were absent: the synthetic constructor fills in their defaults.
      val localConstructor = this.cachedConstructor
      // Argument types follow nullability: the Int? properties are boxed Integer, while nCoins and
      // isPopular are primitives, followed by the int mask and the marker. Changing a property's
      // type or order means changing this list too.
      val constructor = localConstructor ?: PremiumCoin::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      return constructor.newInstance(coinId, coinTitle, originalPrice, coinCount, discountedPrice,
          isPopular, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PremiumCoin?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("original_price")
    writer.value(value.originalPrice)
    writer.name("n_coins")
    // nCoins and isPopular always hold a value here, while the other four properties can be null.
    writer.value(value.nCoins)
    writer.name("discounted_price")
    writer.value(value.discountedPrice)
    writer.name("is_popular")
    writer.value(value.isPopular)
    writer.endObject()
  }
}
