/*
 * Converts Story to and from a JSON object with the keys category, stories, last_watched_story and
 * is_watched. fromJson hands category and stories to adapters taken from the given Moshi instance
 * and reads the other two directly. It clears a mask bit for each property read, then picks the
 * plain constructor when all four appeared and the cached default-filling synthetic constructor
 * otherwise. toJson writes all four keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Story
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class StoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Story>("KotshiJsonAdapter(Story)") {

  // Synthetic constructor that fills in the model's default values, looked up once
  @Volatile
  private var constructor: Constructor<Story>? = null

  private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java, emptySet(), "category")
  private val storiesAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "stories")
  private val options: JsonReader.Options = JsonReader.Options.of("category", "stories", "last_watched_story", "is_watched")

  override fun fromJson(reader: JsonReader): Story? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var category: Category? = null
    var stories: List<Series>? = null
    var last_watched_story: Int = 0
    var is_watched: Boolean = false
    // A cleared bit marks a property that was read, so its default is not used
    var mask = -1
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      val i = reader.selectName(options)
      when (i) {
        0 -> {
          // Whatever the delegate returns, including null, is stored and marks the property as
          // read, so its default is not applied.
          category = categoryAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          stories = storiesAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          // A JSON null for last_watched_story or is_watched is skipped with its bit left set, so
          // the model's default replaces the local 0 or false.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          last_watched_story = reader.nextInt()
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          is_watched = reader.nextBoolean()
          mask = mask and 0x8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> continue@loop
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0x1 through 0x8 cleared. Example: an object with only category and
    // stories gives -1 and ~0x3 = -4, so the reflective path below fills last_watched_story and
    // is_watched from their defaults.
    if (mask == -16) {
      return Story(category, stories, last_watched_story, is_watched)
    }
    val localConstructor = this.constructor ?: Story::class.java.getDeclaredConstructor(
      Category::class.java, List::class.java, Int::class.java, Boolean::class.java,
      Int::class.java, DefaultConstructorMarker::class.java
    ).also { this.constructor = it }
    return localConstructor.newInstance(category, stories, last_watched_story, is_watched, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: Story?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("category")
      categoryAdapter.toJson(writer, value_.category)
      writer.name("stories")
      storiesAdapter.toJson(writer, value_.stories)
      writer.name("last_watched_story")
      // The key last_watched_story pairs with the property watchedIndex. It must match the name in
      // options for a written Story to read back.
      writer.value(value_.watchedIndex)
      writer.name("is_watched")
      writer.value(value_.isWatched)
      writer.endObject()
    }
  }
}
