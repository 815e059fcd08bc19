/*
 * Reads and writes SelectOnboardingTrackBody as a JSON object whose only key,
 * onboarding_category_ids, holds a list of integers handled by a Moshi list adapter. Unknown keys
 * are skipped, and a missing list is an error.
 */
package onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class SelectOnboardingTrackBodyJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SelectOnboardingTrackBody>("KotshiJsonAdapter(SelectOnboardingTrackBody)") {
  private val options: JsonReader.Options = JsonReader.Options.of("onboarding_category_ids")

  /**
   * Integer::class.java is the boxed element type that a List<Int> holds on the JVM.
   */
  private val itemIdsAdapter: JsonAdapter<List<Int>> =
  moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "itemIds")

  override fun fromJson(reader: JsonReader): SelectOnboardingTrackBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    } else {
    reader.beginObject()
        var itemIds: List<Int>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
                // itemIds

              itemIds = itemIdsAdapter.fromJson(reader)

        }
          -1 -> {
              reader.skipName()
              reader.skipValue()
              continue
          }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null

        // A missing key and a list read as null both end here, throwing JsonDataException with the
        // reader path appended.
        if (itemIds == null) {
          builder = builder.appendNullableError("itemIds", "onboarding_category_ids")
        }
        if (builder != null) {
          throw JsonDataException(builder.apply { append(" (at path ").append(reader.path).append(')') }.toString())
        }

      return SelectOnboardingTrackBody(itemIds!!)

  }}

  override fun toJson(writer: JsonWriter, value: SelectOnboardingTrackBody?) {
    // A null body writes JSON null instead of an object.
    if (value == null) {
      writer.nullValue()
      return
    } else {
    writer.beginObject()
        // The ids go through the same list adapter that is used for reading.
        value.let { value->
      writer.name("onboarding_category_ids")
      itemIdsAdapter.toJson(writer, value.itemIds)
        }

    writer.endObject()
  }
}
}
