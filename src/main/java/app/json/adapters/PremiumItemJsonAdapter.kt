/*
 * Parses a PremiumItem from a JSON object with 22 known keys and writes it back. fromJson reads
 * scalar keys directly and hands creator, steps_to_access, topics and items to adapters obtained
 * from the Moshi instance at construction. Only id and slug are required. For the other 20 keys a
 * bit mask records which ones appeared, and it chooses between the plain constructor and, when any
 * are absent, a defaults constructor found by reflection and cached in constructorCache. toJson
 * writes every key in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.LessonItem
import com.elsator.android.data.model.PremiumItem
import com.elsator.android.data.model.StepsToAccess
import com.elsator.android.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class PremiumItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumItem>("KotshiJsonAdapter(PremiumItem)") {
  /**
   * Volatile so that a constructor looked up on one thread is seen by the others; concurrent first
   * calls may each do the lookup and store its result.
   */
  @Volatile
  private var constructorCache: Constructor<PremiumItem>? = null

  /**
   * Each delegate adapter is requested once, when this adapter is built, and is reused by every
   * fromJson and toJson call.
   */
  private val creatorAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(), "creator")

  private val stepsToAccessAdapter: JsonAdapter<StepsToAccess?> =
      moshi.adapter<StepsToAccess?>(StepsToAccess::class.java, emptySet(), "stepsToAccess")

  private val topicsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "topics")

  private val itemsAdapter: JsonAdapter<List<LessonItem>?> =
      moshi.adapter<List<LessonItem>?>(Types.newParameterizedType(List::class.java, LessonItem::class.java), emptySet(), "items")

  /**
   * selectName returns the position in this list, so the order must match both the when indices in
   * fromJson and the mask bit assigned to each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title", "description", "amount",
      "session_duration", "n_items", "n_days", "is_active", "premium_type", "delivery_type", "start_datetime",
      "is_purchased", "creator", "steps_to_access", "topics", "items_title", "items", "end_date", "end_time",
      "start_date", "start_time")

  override fun fromJson(reader: JsonReader): PremiumItem? {
    // A top-level JSON null maps to a null PremiumItem.
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    } else {
      reader.beginObject()
      // id is a primitive Int, so its absence is tracked by id_set rather than by null.
      var id: Int = 0
      var id_set: Boolean = false
      var slug: String? = null
      var title: String? = null
      var description: String? = null
      var amount: Double? = null
      var session_duration: Long? = null
      var n_items: Int? = null
      var n_days: Int? = null
      var is_active: Boolean? = null
      var premium_type: String? = null
      var delivery_type: String? = null
      var start_datetime: String? = null
      var is_purchased: Boolean? = null
      var creator: User? = null
      var steps_to_access: StepsToAccess? = null
      var topics: List<String>? = null
      var items_title: String? = null
      var items: List<LessonItem>? = null
      var end_date: String? = null
      var end_time: String? = null
      var start_date: String? = null
      var start_time: String? = null
      // Starts with all bits set. Key i (2 to 21) clears bit i when seen, even with a null value,
      // so a set bit means the key never appeared. Bits 0 and 1 are never cleared, because id and
      // slug are checked separately.
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A null id is skipped without setting id_set, so it fails the required check just like
          // a missing id.
          0 -> if (reader.peek() != JsonReader.Token.NULL) {
            id = reader.nextInt()
            id_set = true
          } else {
            reader.skipValue()
          }
          1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else slug = reader.nextString()
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else title = reader.nextString()
            // The bit is cleared even when the value was null, so an explicit null reaches the
            // constructor instead of the property's default.
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else description = reader.nextString()
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else amount = reader.nextDouble()
            mask0 = mask0 and 16.inv()
          }
          5 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else session_duration = reader.nextLong()
            mask0 = mask0 and 32.inv()
          }
          6 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else n_items = reader.nextInt()
            mask0 = mask0 and 64.inv()
          }
          7 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else n_days = reader.nextInt()
            mask0 = mask0 and 128.inv()
          }
          8 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else is_active = reader.nextBoolean()
            mask0 = mask0 and 256.inv()
          }
          9 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else premium_type = reader.nextString()
            mask0 = mask0 and 512.inv()
          }
          10 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else delivery_type = reader.nextString()
            mask0 = mask0 and 1024.inv()
          }
          11 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else start_datetime = reader.nextString()
            mask0 = mask0 and 2048.inv()
          }
          12 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else is_purchased = reader.nextBoolean()
            mask0 = mask0 and 4096.inv()
          }
          13 -> {
            // There is no null check here: the delegate adapter consumes the value, null included.
            creator = this.creatorAdapter.fromJson(reader)
            mask0 = mask0 and 8192.inv()
          }
          14 -> {
            steps_to_access = this.stepsToAccessAdapter.fromJson(reader)
            mask0 = mask0 and 16384.inv()
          }
          15 -> {
            topics = this.topicsAdapter.fromJson(reader)
            mask0 = mask0 and 32768.inv()
          }
          16 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else items_title = reader.nextString()
            mask0 = mask0 and 65536.inv()
          }
          17 -> {
            items = this.itemsAdapter.fromJson(reader)
            mask0 = mask0 and 131072.inv()
          }
          18 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else end_date = reader.nextString()
            mask0 = mask0 and 262144.inv()
          }
          19 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else end_time = reader.nextString()
            mask0 = mask0 and 524288.inv()
          }
          20 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else start_date = reader.nextString()
            mask0 = mask0 and 1048576.inv()
          }
          21 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else start_time = reader.nextString()
            mask0 = mask0 and 2097152.inv()
          }
          -1 -> {
            // Unknown keys are skipped together with their values.
            reader.skipName()
            reader.skipValue()
          }
          else -> {
          }
        }
      }
      reader.endObject()
      var missingPropertiesException: StringBuilder? = null
      // Only id and slug are validated. Both are checked before throwing, and the reader path is
      // appended so the message locates the object.
      if (!id_set) missingPropertiesException =
          missingPropertiesException.appendNullableError("id")
      if (slug == null) missingPropertiesException =
          missingPropertiesException.appendNullableError("slug")
      if (missingPropertiesException != null) {
        throw JsonDataException(missingPropertiesException.append(" (at path ").append(reader.path).append(')').toString())
      }
      // -4194301 is -1 with bits 2 through 21 cleared (those bits sum to 4194300), meaning all 20
      // optional keys appeared and every argument is explicit. If only title was absent, bit 2
      // stays set and mask0 is -4194297, which takes the other branch.
      if (mask0 == -4194301) {
        return (PremiumItem(id, slug!!, title, description, amount, session_duration, n_items, n_days, is_active,
            premium_type, delivery_type, start_datetime, is_purchased, creator, steps_to_access, topics, items_title,
            items, end_date, end_time, start_date, start_time))
      } else {
        // Some optional properties were absent: use the synthetic defaults constructor, mask0 marks the ones read.
        var localConstructor: Constructor<PremiumItem>? = this.constructorCache ?: run {
          ((PremiumItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              String::class.java, Double::class.javaObjectType,
              Long::class.javaObjectType,
              Integer::class.javaObjectType, Integer::class.javaObjectType, Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java, Boolean::class.javaObjectType, User::class.java,
              StepsToAccess::class.java, List::class.java, String::class.java, List::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)).also { this.constructorCache = it })
        }
        // The synthetic constructor takes the 22 values, then mask0, whose set bits mark the
        // parameters to replace with their declared defaults, then a null
        // DefaultConstructorMarker. The lookup above must list the parameter types in this same
        // order, using boxed types for the nullable numbers and booleans.
        return (localConstructor!!.newInstance(id, slug, title, description, amount, session_duration, n_items,
            n_days, is_active, premium_type, delivery_type, start_datetime, is_purchased, creator, steps_to_access,
            topics, items_title, items, end_date, end_time, start_date, start_time, mask0,
            null) as PremiumItem)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PremiumItem?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      // Keys mirror the options list, but some values come from differently named properties:
      // session_duration from duration and n_items from nLessons.
      writer.name("id")
      writer.value(value_.id)
      writer.name("slug")
      writer.value(value_.slug)
      writer.name("title")
      // Nullable values go through writer.value, which writes null or drops the name depending on
      // the writer's serializeNulls setting.
      writer.value(value_.title)
      writer.name("description")
      writer.value(value_.description)
      writer.name("amount")
      writer.value(value_.amount)
      writer.name("session_duration")
      writer.value(value_.duration)
      writer.name("n_items")
      writer.value(value_.nLessons)
      writer.name("n_days")
      writer.value(value_.nDays)
      writer.name("is_active")
      writer.value(value_.isActive)
      writer.name("premium_type")
      writer.value(value_.premiumType)
      writer.name("delivery_type")
      writer.value(value_.deliveryType)
      writer.name("start_datetime")
      writer.value(value_.startDateTime)
      writer.name("is_purchased")
      writer.value(value_.isPurchased)
      writer.name("creator")
      // Nested objects and lists are written by the same delegate adapters that read them.
      this.creatorAdapter.toJson(writer, value_.creator)
      writer.name("steps_to_access")
      this.stepsToAccessAdapter.toJson(writer, value_.stepsToAccess)
      writer.name("topics")
      this.topicsAdapter.toJson(writer, value_.topics)
      writer.name("items_title")
      writer.value(value_.itemsTitle)
      writer.name("items")
      this.itemsAdapter.toJson(writer, value_.items)
      writer.name("end_date")
      writer.value(value_.endDate)
      writer.name("end_time")
      writer.value(value_.endTime)
      writer.name("start_date")
      writer.value(value_.startDate)
      writer.name("start_time")
      writer.value(value_.startTime)
      writer.endObject()
    }
  }
}
