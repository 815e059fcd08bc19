/*
 * Converts CategoryVideos to and from a JSON object with the keys creator and content_units, and
 * hands each value to a delegate adapter obtained from the Moshi instance. fromJson clears one bit
 * of mask0 for each key it accepts. When both keys appeared it calls the primary constructor;
 * otherwise it calls the defaults constructor, found by reflection and kept in the volatile field.
 * toJson writes both keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.CategoryVideos
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CategoryVideosJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CategoryVideos>("KotshiJsonAdapter(CategoryVideos)") {
  val creatorAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "creator")
  val contentUnitsAdapter: JsonAdapter<List<VideoContentUnit>> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "contentUnits")
  /**
   * selectName returns an index into this list, so 0 means creator and 1 means content_units. The
   * when branches and the mask bits rely on this order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("creator", "content_units")

  @Volatile
  var constructor: Constructor<CategoryVideos>? = null

  override fun fromJson(reader: JsonReader): CategoryVideos? {
    if(reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var creator_: User? = null
    var contentUnits_: List<VideoContentUnit>? = null
    // Every bit starts set. A bit still set at the end makes the defaults constructor use that
    // property's default. The bit is cleared whatever the delegate returns, so an explicit JSON
    // null replaces the default with null.
    var mask0 = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // creator
          creator_ = creatorAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // content_units
          contentUnits_ = contentUnitsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // An unknown key is skipped together with its whole value, nested content included, so
          // extra fields do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // all property bits cleared: use the primary constructor, else let the synthetic one apply defaults
    return if(mask0 == 0xfffffffc.toInt()) {
      CategoryVideos(creator_,contentUnits_)
    } else {
      // Example: {"creator":{...}} alone leaves mask0 at 0xfffffffe, which is not 0xfffffffc. This
      // branch then runs, and contentUnits gets its declared default.
      var localConstructor = constructor
      if (localConstructor == null) {
        // Concurrent first calls may each do this lookup and store an equal Constructor. The
        // parameter types must match the defaults constructor: the two properties, then the Int
        // mask, then the marker.
        localConstructor = CategoryVideos::class.java.getDeclaredConstructor(User::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructor = localConstructor
      }
      localConstructor.newInstance(creator_,contentUnits_,mask0,null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CategoryVideos?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("creator")
    // The delegates write the nested values, so how a null creator or contentUnits appears is up
    // to them and the writer.
    creatorAdapter.toJson(writer,value.creator)
    writer.name("content_units")
    contentUnitsAdapter.toJson(writer,value.contentUnits)
    writer.endObject()
  }
}
