/*
 * Moshi adapter for SelectOnboardingTrackResponse. Reading walks the object once, matches the five
 * JSON names through a prebuilt options table and hands onboarding_items to a Moshi list adapter
 * for TrackDataModel. Only after the object ends does it check that every field arrived non-null.
 * Writing emits the same five names in a fixed order, using that same list adapter for the items.
 */
package onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class SelectOnboardingTrackResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SelectOnboardingTrackResponse>("KotshiJsonAdapter(SelectOnboardingTrackResponse)") {
  /**
   * selectName returns an index into this table, so the when branches in nextObject must stay in
   * the same order: 0 is title and 4 is skip_cta.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "onboarding_items", "cta", "skip_cta")

  /**
   * Built once from the given Moshi, so nested items use whatever TrackDataModel adapter that
   * Moshi has registered.
   */
  private val tracksAdapter: JsonAdapter<List<TrackDataModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackDataModel::class.java), emptySet(), "tracks")

  override fun fromJson(reader: JsonReader): SelectOnboardingTrackResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<SelectOnboardingTrackResponse>()
      return null
    }
    return reader.nextObject()
  }

  private fun JsonReader.nextObject(): SelectOnboardingTrackResponse {
    var title: String? = null
    var subTitle: String? = null
    var tracks: List<TrackDataModel>? = null
    var cta: String? = null
    var skipCta: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // A JSON null is skipped, leaving the field null, so it fails the same check as an
          // absent key.
          if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            title = nextString()
          }
        }

        1 -> {
          if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            subTitle = nextString()
          }
        }

        2 -> {
          tracks = tracksAdapter.fromJson(this)
        }

        3 -> {
          if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            cta = nextString()
          }
        }

        4 -> {
          if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            skipCta = nextString()
          }
        }

        -1 -> {
          // Unknown keys are consumed, both name and value, so extra fields do not break parsing.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Gathers every missing field before throwing, so one JsonDataException names all of them plus
    // the reader path; for example, absent cta and skip_cta produce a single error naming both.
    var result: StringBuilder? = null
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (subTitle == null) {
      result = result.appendNullableError("subTitle", "sub_title")
    }
    if (tracks == null) {
      result = result.appendNullableError("tracks", "onboarding_items")
    }
    if (cta == null) {
      result = result.appendNullableError("cta")
    }
    if (skipCta == null) {
      result = result.appendNullableError("skipCta", "skip_cta")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(path).append(")").toString())
    }

    // Each !! holds because any null field would already have thrown above.
    return SelectOnboardingTrackResponse(title!!, subTitle!!, tracks!!, cta!!, skipCta!!)
  }

  override fun toJson(writer: JsonWriter, value: SelectOnboardingTrackResponse?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.value(value)
    }
  }

  private fun JsonWriter.value(value: SelectOnboardingTrackResponse) {
    beginObject()
    name("title")
    value(value.title)
    name("sub_title")
    value(value.subTitle)
    name("onboarding_items")
    tracksAdapter.toJson(this, value.tracks)
    name("cta")
    value(value.cta)
    name("skip_cta")
    value(value.skipCta)
    endObject()
  }
}
