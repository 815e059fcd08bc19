/*
 * Converts PlayerEventsEntityWrapper with Moshi, handing the events array to an adapter for
 * List<PlayerEventsEntityForRequest> that is obtained when this adapter is built. Unknown keys are
 * skipped, and an absent events key leaves events null, so no presence tracking or reflective
 * constructor is needed.
 */
package player.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class PlayerEventsEntityWrapperAdapter(moshi: Moshi) : NamedJsonAdapter<PlayerEventsEntityWrapper>("KotshiJsonAdapter(PlayerEventsEntityWrapper)") {
  private val eventsAdapter: JsonAdapter<List<PlayerEventsEntityForRequest>?> = AdapterLookup.adapter(moshi,
      Types.newParameterizedType(List::class.java, PlayerEventsEntityForRequest::class.java), "events", "adapter(...)")

  val optionsReader: JsonReader.Options = JsonReader.Options.of("events")

  override fun fromJson(reader: JsonReader): PlayerEventsEntityWrapper? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var _events: List<PlayerEventsEntityForRequest>? = null

    while (reader.hasNext()) {
      when (reader.selectName(optionsReader)) {
        0 -> {
          // With a repeated events key, the last array read wins.
          _events = eventsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlayerEventsEntityWrapper(
      events = _events
    )
  }

  override fun toJson(writer: JsonWriter, value: PlayerEventsEntityWrapper?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("events")
      // value.events may be null, and the list adapter receives it as is.
      eventsAdapter.toJson(writer, value.events)
      writer.endObject()
    }
  }
}
