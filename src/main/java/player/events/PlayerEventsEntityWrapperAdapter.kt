package player.events

import com.squareup.moshi.Types
import util.AdapterLookup as MoshiAdapters
import y4.A_2
import y4.o_2
import y4.r_2
import y4.v_2

class PlayerEventsEntityWrapperAdapter(moshi: A_2) : Z5.b<PlayerEventsEntityWrapper>("KotshiJsonAdapter(PlayerEventsEntityWrapper)") {
  /**
   * List elements go through the adapter obtained for PlayerEventsEntityForRequest. The list
   * itself is declared nullable.
   */
  private val eventsAdapter: o_2<List<PlayerEventsEntityForRequest>?> = MoshiAdapters.adapter(moshi,
      Types.newParameterizedType(List::class.java, PlayerEventsEntityForRequest::class.java), "events", "adapter(...)")

  val optionsReader: r_2.a_2 = r_2.a_2.a("events")

  override fun c(reader: r_2): PlayerEventsEntityWrapper? {
    if (reader.D() == r_2.b.NULL) {
      return reader.w()
    }

    reader.i()
    // Stays null when the object has no "events" key, because the wrapper constructor has no
    // default to fall back on.
    var _events: List<PlayerEventsEntityForRequest>? = null

    while (reader.r()) {
      when (reader.I(optionsReader)) {
        0 -> {
          // A repeated "events" key replaces the earlier list.
          _events = eventsAdapter.c(reader)
        }
        -1 -> {
          // Unknown name, skip.
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    return PlayerEventsEntityWrapper(
      events = _events
    )
  }

  override fun h(writer: v_2, value: PlayerEventsEntityWrapper?) {
    if (value == null) {
      writer.r()
    } else {
      writer.i()
      writer.q("events")
      eventsAdapter.h(writer, value.events)
      writer.j()
    }
  }
}
