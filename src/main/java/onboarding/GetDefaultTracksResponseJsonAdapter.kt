/*
 * Reads and writes GetDefaultTracksResponse as a JSON object with Moshi's streaming API. fromJson
 * stores each known key in a local, skips unknown keys, then throws a single JsonDataException
 * naming every missing or null required property. A bitmask records whether the defaulted limit
 * was read, which chooses between the primary constructor and a cached reflective defaults
 * constructor. toJson writes the same six keys in a fixed order.
 */
package onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class GetDefaultTracksResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetDefaultTracksResponse>("KotshiJsonAdapter(GetDefaultTracksResponse)") {
  /**
   * selectName returns an index into this list, so the when branches 0 to 5 follow this order and
   * -1 means an unlisted name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
 "title",
 "sub_title",
 "onboarding_items",
 "cta",
 "description",
 "maximum_allowed_selections"
      )

  private val tracksAdapter: JsonAdapter<List<TrackDataModel>> =
  moshi.adapter(Types.newParameterizedType(List::class.java, TrackDataModel::class.java), emptySet(), "tracks")

  @Volatile
  private var constructorCache: Constructor<GetDefaultTracksResponse>? = null

  override fun fromJson(reader: JsonReader): GetDefaultTracksResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    } else {
    reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var tracks: List<TrackDataModel>? = null
        var cta: String? = null
        var description: String? = null
        // Placeholder 0. If the key is absent, the mask makes the defaults constructor ignore it
        // and use 3.
        var maximumAllowedSelections: Int = 0

        // Cleared bits mark parameters read from JSON; set bits use the constructor default
        var mask: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
                // title
                if (reader.peek() == JsonReader.Token.NULL) {
                  // A JSON null leaves title unset, so it is reported as missing after the loop.
                  reader.skipValue()
                  continue
                }

              title = reader.nextString()
        }
        1 -> {
                // subTitle
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                  continue
                }

              subTitle = reader.nextString()
        }
        // There is no null check here; if the list adapter yields null, tracks stays null and the
        // check after endObject reports it.
        2 -> {
                // tracks

              tracks = tracksAdapter.fromJson(reader)

        }
        3 -> {
                // cta
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                  continue
                }

              cta = reader.nextString()
        }
        4 -> {
                // description
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                  continue
                }

              description = reader.nextString()
        }
        5 -> {
                // maximumAllowedSelections
                if (reader.peek() == JsonReader.Token.NULL) {
                  // A null limit counts as absent: mask stays unchanged and the default applies.
                  reader.skipValue()
                  continue
                }

              maximumAllowedSelections = reader.nextInt()
              // Clearing bit 0x20, the sixth parameter's bit, marks the limit as read from JSON.
              mask = mask and 0x20.inv()

          }
          -1 -> {
              // Both the name and the value are consumed, so reading resumes at the next property.
              reader.skipName()
              reader.skipValue()
              continue
          }
      }
    }
    reader.endObject()
        // Every missing property is appended before throwing, so with title and cta absent one
        // message names both, followed by the reader path.
        var builder: StringBuilder? = null

        if (title == null) {
          builder = builder.appendNullableError("title")
        }
        if (subTitle == null) {
          builder = builder.appendNullableError("subTitle", "sub_title")
        }
        if (tracks == null) {
          builder = builder.appendNullableError("tracks", "onboarding_items")
        }
        if (cta == null) {
          builder = builder.appendNullableError("cta")
        }
        if (description == null) {
          builder = builder.appendNullableError("description")
        }
        if (builder != null) {
          throw JsonDataException(builder.apply { append(" (at path ").append(reader.path).append(')') }.toString())
        }

    // Just call the constructor if all values are present
    return if (mask == 0x20.inv()) {
        // Only the limit's bit is ever cleared, so mask == 0x20.inv() means the limit was read;
        // the !! cannot fail because any null already threw above.
        GetDefaultTracksResponse(
            title!!, subTitle!!, tracks!!, cta!!, description!!, maximumAllowedSelections
        )
    } else {
        // If not all parameters are set, use the cached defaults constructor or look it up
        var ctor = constructorCache
        // Otherwise mask is still -1 with bit 0x20 set, so the synthetic constructor substitutes 3
        // for the placeholder. That constructor takes the six values, the mask and a
        // DefaultConstructorMarker, which is passed as null.
        if (ctor == null) {
            ctor = GetDefaultTracksResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            )
            constructorCache = ctor
        }

        // Create the result instance manually using the constructor
        ctor.newInstance(title, subTitle, tracks, cta, description, maximumAllowedSelections, mask, null)
    }
}}

  /**
   * A null value writes JSON null; otherwise all six keys are written, the limit included even
   * when it equals 3.
   */
  override fun toJson(writer: JsonWriter, value: GetDefaultTracksResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    } else {
    writer.beginObject()
        value.let { value->
          writer.name("title")
          writer.value(value.title)
        }
        value.let { value->
      writer.name("sub_title")
      writer.value(value.subTitle)
        }
        value.let { value->
          writer.name("onboarding_items")
          tracksAdapter.toJson(writer, value.tracks) }
        value.let { value->
          writer.name("cta")
          writer.value(value.cta)
        }
        value.let { value->
          writer.name("description")
          writer.value(value.description)
        }
        value.let { value->
          writer.name("maximum_allowed_selections")
          writer.value(value.maximumAllowedSelections.toLong())
        }

    writer.endObject()
  }
}
}
