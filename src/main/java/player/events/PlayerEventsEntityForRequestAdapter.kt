/*
 * Converts PlayerEventsEntityForRequest to and from JSON with Moshi, using the same snake_case
 * keys as the class's Gson annotations. fromJson matches each name against optionsReader, and the
 * name's position, 0 to 13, picks the when branch and the bit it clears in a presence mask. After
 * the object ends, a fully cleared mask calls the constructor directly. Any other mask goes
 * through Kotlin's synthetic default-argument constructor, which is found by reflection and kept
 * in cachedConstructor. toJson writes all fourteen keys in the same order.
 */
package player.events

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PlayerEventsEntityForRequestAdapter : NamedJsonAdapter<PlayerEventsEntityForRequest>("KotshiJsonAdapter(PlayerEventsEntityForRequest)") {
  /**
   * Order matters here: each name's index is its branch number in fromJson and its bit position in
   * the mask. Adding or moving a key means updating the branches, the masks, the constructor
   * lookup and the all-present value 0xffffc000 together.
   */
  val optionsReader: JsonReader.Options = JsonReader.Options.of("event_name", "session_id", "timestamp",
      "event_uid", "user_id", "contentunit_id", "seek_position", "source", "device_type", "play_type", "series_id",
      "play_started_time", "play_buffer_time", "seekbar_moved")

  override fun fromJson(reader: JsonReader): PlayerEventsEntityForRequest? {
    // A JSON null for the whole object is consumed and yields null rather than an instance.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var _eventName: String? = null
    var _sessionId: String? = null
    var _timestamp: String? = null
    var _eventUid: String? = null
    var _userId: String? = null
    var _contentUnitId: Int? = null
    var _seekPosition: Int? = null
    var _source: String? = null
    var _deviceType: String? = null
    var _playType: String? = null
    var _seriesId: Int? = null
    var _playStartedTime: Int? = null
    var _playBufferTime: Int? = null
    var _seekbarMoved: Boolean? = null
    // Each bit still set marks a property that was absent and takes its default.
    var _mask = -1

    while (reader.hasNext()) {
      when (reader.selectName(optionsReader)) {
        0 -> {
          // A JSON null is skipped and keeps the value already held, so with a repeated key a
          // later null does not erase an earlier string. The bit is cleared either way, so the
          // property counts as present.
          _eventName = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _eventName
          } else {
            reader.nextString()
          }
          // Clears bit 0. Branch n clears bit n; for example, 0xffffffdf in branch 5 turns off bit
          // 5.
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          _sessionId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _sessionId
          } else {
            reader.nextString()
          }
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          _timestamp = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _timestamp
          } else {
            reader.nextString()
          }
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          _eventUid = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _eventUid
          } else {
            reader.nextString()
          }
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          _userId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _userId
          } else {
            reader.nextString()
          }
          _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
          _contentUnitId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _contentUnitId
          } else {
            // nextInt fails on a number that is not a whole value fitting an Int, for example 1.5
            // or a value above Int.MAX_VALUE.
            reader.nextInt()
          }
          _mask = _mask and 0xffffffdf.toInt()
        }
        6 -> {
          _seekPosition = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _seekPosition
          } else {
            reader.nextInt()
          }
          _mask = _mask and 0xffffffbf.toInt()
        }
        7 -> {
          _source = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _source
          } else {
            reader.nextString()
          }
          _mask = _mask and 0xffffff7f.toInt()
        }
        8 -> {
          _deviceType = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _deviceType
          } else {
            reader.nextString()
          }
          _mask = _mask and 0xfffffeff.toInt()
        }
        9 -> {
          _playType = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _playType
          } else {
            reader.nextString()
          }
          _mask = _mask and 0xfffffdff.toInt()
        }
        10 -> {
          _seriesId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _seriesId
          } else {
            reader.nextInt()
          }
          _mask = _mask and 0xfffffbff.toInt()
        }
        11 -> {
          _playStartedTime = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _playStartedTime
          } else {
            reader.nextInt()
          }
          _mask = _mask and 0xfffff7ff.toInt()
        }
        12 -> {
          _playBufferTime = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _playBufferTime
          } else {
            reader.nextInt()
          }
          _mask = _mask and 0xffffefff.toInt()
        }
        13 -> {
          _seekbarMoved = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _seekbarMoved
          } else {
            reader.nextBoolean()
          }
          _mask = _mask and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // When all fourteen keys were seen, bits 0 to 13 are cleared from -1, giving 0xffffc000, and
    // only then can the plain constructor take every value as read. For example,
    // {"event_name":"play"} leaves 0xfffffffe and takes the other branch.
    @Suppress("UNCHECKED_CAST")  return if (_mask == 0xffffc000.toInt()) {
      PlayerEventsEntityForRequest(
        eventName = _eventName,
        sessionId = _sessionId,
        timestamp = _timestamp,
        eventUid = _eventUid,
        userIdd = _userId,
        contentUnitId = _contentUnitId,
        seekPosition = _seekPosition,
        source = _source,
        deviceType = _deviceType,
        playType = _playType,
        seriesId = _seriesId,
        playStartedTime = _playStartedTime,
        playBufferTime = _playBufferTime,
        seekbarMoved = _seekbarMoved
      )
    } else {
      // The marker parameter only tells the synthetic constructor apart from the declared one, so
      // null is passed for it.
      val DEFAULT_CONSTRUCTOR_MARKER: DefaultConstructorMarker? = null
      // Looks up Kotlin's synthetic default-argument constructor: the fourteen properties as boxed
      // types, then the int mask and the marker. Set mask bits tell it which properties get their
      // declared default, which is null for each property here.
      val ctorRef = cachedConstructor ?: PlayerEventsEntityForRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java).also {
        cachedConstructor = it
      }
      // For each mask bit still set, the constructor ignores the passed value for that property,
      // so the nulls held for absent keys are replaced by the defaults.
      ctorRef.newInstance(_eventName,
          _sessionId,
          _timestamp,
          _eventUid,
          _userId,
          _contentUnitId,
          _seekPosition,
          _source,
          _deviceType,
          _playType,
          _seriesId,
          _playStartedTime,
          _playBufferTime,
          _seekbarMoved,
          _mask,
          DEFAULT_CONSTRUCTOR_MARKER)
    }
  }

  /**
   * Writes every key even when its value is null; whether those null entries appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PlayerEventsEntityForRequest?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("event_name")
      writer.value(value.eventName)
      writer.name("session_id")
      writer.value(value.sessionId)
      writer.name("timestamp")
      writer.value(value.timestamp)
      writer.name("event_uid")
      writer.value(value.eventUid)
      writer.name("user_id")
      writer.value(value.userIdd)
      writer.name("contentunit_id")
      writer.value(value.contentUnitId)
      writer.name("seek_position")
      writer.value(value.seekPosition)
      writer.name("source")
      writer.value(value.source)
      writer.name("device_type")
      writer.value(value.deviceType)
      writer.name("play_type")
      writer.value(value.playType)
      writer.name("series_id")
      writer.value(value.seriesId)
      writer.name("play_started_time")
      writer.value(value.playStartedTime)
      writer.name("play_buffer_time")
      writer.value(value.playBufferTime)
      writer.name("seekbar_moved")
      writer.value(value.seekbarMoved)
      writer.endObject()
    }
  }

  @Volatile
  private var cachedConstructor: Constructor<PlayerEventsEntityForRequest>? = null
}
