/*
 * Converts CountdownTimer objects to and from a JSON object with six snake_case keys, using
 * Moshi's streaming reader and writer. fromJson accepts the keys in any order and records each key
 * it reads as a cleared bit in mask0. When every key was seen, it calls the ordinary constructor.
 * Otherwise it calls a defaults constructor found by reflection once and kept in constructorCache.
 * toJson writes all six keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.CountdownTimer
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class CountdownTimerJsonAdapter : NamedJsonAdapter<CountdownTimer>("KotshiJsonAdapter(CountdownTimer)") {

  /**
   * Written after the first reflective lookup and reused afterwards; concurrent first calls may
   * each resolve it, and each stores an equivalent constructor.
   */
  @Volatile
  var constructorCache: Constructor<CountdownTimer>? = null

  /**
   * selectName returns positions in this list, so the order here must match the when branches in
   * fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "countdown_timer",
      "show_timer_changes",
      "enable_refresh_on_timer_end",
      "last_n_minutes")

  /**
   * A JSON null yields null; any other token must be an object, or beginObject throws.
   */
  override fun fromJson(reader: JsonReader): CountdownTimer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    // Starts with every bit set; reading key n of options clears bit n, so reading "title" clears
    // bit 1 (0x2).
    var mask0 = -1
    var id: Int? = null
    var title: String? = null
    var countdownTimer: String? = null
    var showTimerChanges: Boolean? = null
    var enableRefreshOnTimerEnd: Boolean? = null
    // This 0 is only a placeholder: while bit 5 stays set, the defaults constructor replaces it
    // with the declared default.
    var lastNMinutes = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextInt()
          // The bit is cleared even when the value was null, so an explicit null reaches the
          // constructor as null rather than as a default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else countdownTimer = reader.nextString()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else showTimerChanges = reader.nextBoolean()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else enableRefreshOnTimerEnd = reader.nextBoolean()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A null value keeps the constructor default for this non-null field.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lastNMinutes = reader.nextInt()
            mask0 = mask0 and 0xffffffdf.toInt()
          }
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped to stay in step with the stream.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A set bit in mask0 marks a field absent from the JSON; those go through the synthetic defaults constructor.
    return if (mask0 == 0xffffffc0.toInt()) {
      // Reached only when the six low bits of mask0 are all cleared, meaning each known key was
      // read at least once.
      CountdownTimer(
      id = id,
      title = title,
      countdownTimer = countdownTimer,
      showTimerChanges = showTimerChanges,
      enableRefreshOnTimerEnd = enableRefreshOnTimerEnd,
      lastNMinutes = lastNMinutes)
    } else {
      // Example: JSON with only "id" and "title" ends with mask0 at 0xfffffffc, so bits 2 to 5
      // stay set and those four properties take their defaults.
      var localConstructor = constructorCache
      if (localConstructor == null) {
        localConstructor = CountdownTimer::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType!!,
          Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      // The trailing arguments are the bitmask and the marker, which is passed as null; an
      // exception thrown inside the constructor surfaces wrapped by reflection.
      localConstructor.newInstance(id, title, countdownTimer, showTimerChanges, enableRefreshOnTimerEnd,
          lastNMinutes, mask0, null)
    }
  }

  /**
   * Null properties are handed to the writer as null values, so whether they appear in the output
   * follows the writer's null serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: CountdownTimer?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("countdown_timer")
    writer.value(value.countdownTimer)
    writer.name("show_timer_changes")
    writer.value(value.showTimerChanges)
    writer.name("enable_refresh_on_timer_end")
    writer.value(value.enableRefreshOnTimerEnd)
    writer.name("last_n_minutes")
    writer.value(value.lastNMinutes)
    writer.endObject()
  }
}
