/*
 * Reads and writes StreakStrip as a JSON object with title, days, count, a string list under
 * streaks, and today_day. fromJson parses known keys into locals, delegates streaks to a Moshi
 * list adapter, and clears one mask bit per key. With all five keys present it calls the
 * constructor; otherwise the cached default-argument constructor fills absent fields with their
 * declared defaults. toJson emits the five keys in the same order and again delegates the list.
 */
package app.json.adapters

import com.elsator.android.data.model.StreakStrip
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class StreakStripAdapter(moshi: Moshi): NamedJsonAdapter<StreakStrip>("KotshiJsonAdapter(StreakStrip)"
    ) {

  private val streaksAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "streaks")

  private val options = JsonReader.Options.of("title", "days", "count", "streaks", "today_day")

  @Volatile
  private var constructorCache: Constructor<StreakStrip>? = null

  public override fun fromJson(reader: JsonReader): StreakStrip? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var title: String? = null
    var days: Int? = null
    var count: Int? = null
    var streaks: List<String>? = null
    // A non-null Int that starts at 0. When its mask bit stays set, the synthetic constructor
    // ignores this 0 and uses the declared default.
    var today_day: Int = 0
    reader.beginObject()
    var mask = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              title = reader.nextString()
            }
          }
          // As with days and count, the bit clears even for a JSON null, so an explicit null keeps
          // the field null.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              days = reader.nextInt()
            }
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              count = reader.nextInt()
            }
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          streaks = streaksAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        // Unlike the other keys, a null today_day leaves bit 4 set, so the constructor default is
        // used instead.
        4 -> when {
          reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
          else -> {
            today_day = reader.nextInt()
            mask = mask and 0xffffffef.toInt()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 has bits 0 to 4 clear. With only title and streaks present, the mask is -1 & ~1 & ~8 =
    // -10, so the reflective branch defaults days, count and today_day.
    return if (mask == -32) {
      StreakStrip(title = title, days = days, count = count, streaks = streaks, todayDay = today_day)
    } else {
      val localConstructor: Constructor<StreakStrip> = this.constructorCache ?:
          StreakStrip::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorCache = it
      }
      localConstructor.newInstance(title,
          days,
          count,
          streaks,
          today_day,
          mask,
          /* DefaultConstructorMarker */null)
    }
  }

  override fun toJson(writer: JsonWriter, value: StreakStrip?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("days")
    writer.value(value.days)
    writer.name("count")
    writer.value(value.count)
    writer.name("streaks")
    streaksAdapter.toJson(writer, value.streaks)
    writer.name("today_day")
    writer.value(value.todayDay)
    writer.endObject()
  }
}
