/*
 * Reads and writes LiveChatStrip as a JSON object with Moshi, matching eleven keys by their
 * position in a prebuilt options table. Scalars are read directly, while the experts list, the
 * expert and the premium item go through adapters fetched once at construction. While reading, a
 * bitmask records which keys count as supplied. The expected mask calls the primary constructor;
 * any other mask calls the Kotlin default-argument constructor by reflection, which is cached
 * after the first lookup. Writing emits every key in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.LiveChatStrip
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.ixteren.Expert
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterLookup
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LiveChatStripJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LiveChatStrip>("KotshiJsonAdapter(LiveChatStrip)") {
  /**
   * Holds the reflective constructor so later calls reuse it across calls and threads; two threads
   * racing on the first call only repeat the lookup.
   */
  @Volatile
  private var cachedConstructor: java.lang.reflect.Constructor<LiveChatStrip>? = null
  private val expertsAdapter: JsonAdapter<List<String>?> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, kotlin.String::class.java), "experts", "adapter(...)")
  private val expertAdapter: JsonAdapter<Expert?> = AdapterLookup.forClass(moshi, Expert::class.java, "expert", "adapter(...)")
  private val planAdapter: JsonAdapter<PremiumItemPlan?> = AdapterLookup.forClass(moshi, PremiumItemPlan::class.java, "plan", "adapter(...)")
  /**
   * The index in this list is what selectName returns, so the when branches in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "cta", "image",
      "starts", "duration", "experts", "freshchat_bot_tag", "expert_chat_end_time", "expert",
      "premium_item", "is_expert_chat_enabled")

  override fun fromJson(reader: JsonReader): LiveChatStrip? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LiveChatStrip>()
    reader.beginObject()
    // Starts with all bits set. Bit n is cleared when key n counts as supplied, and a bit still
    // set tells the default constructor to use that parameter's default.
    var mask0 = -1
    var arg0: String? = null
    var arg1: String? = null
    var arg2: String? = null
    var arg3: Int? = null
    var arg4: Int? = null
    var arg5: List<String>? = null
    var arg6: String? = null
    var arg7 = 0L
    var arg8: Expert? = null
    var arg9: PremiumItemPlan? = null
    var arg10 = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped but still clears the bit, so the field ends up null rather
          // than taking its default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg0 = reader.nextString()
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg1 = reader.nextString()
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg2 = reader.nextString()
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg3 = reader.nextInt()
          }
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg4 = reader.nextInt()
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // The list adapter consumes the value itself, null included, so the bit is cleared
          // either way.
          arg5 = expertsAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        // Keys 6, 8 and 9 never clear a mask bit, so bits 6, 8 and 9 stay set in every outcome.
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg6 = reader.nextString()
          }
        }
        7 -> {
          // Bit 7 is cleared only for a non-null number, so a null here leaves the parameter's
          // default in place.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg7 = reader.nextLong()
            mask0 = mask0 and 0x80.inv()
          }
        }
        8 -> arg8 = expertAdapter.fromJson(reader)
        9 -> arg9 = planAdapter.fromJson(reader)
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg10 = reader.nextBoolean()
            mask0 = mask0 and 0x400.inv()
          }
        }
        -1 -> {
          // Keys outside the options table, for which selectName returns -1, are dropped together
          // with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Among the low eleven bits, 0xfffffb40 has only bits 6, 8 and 9 set. This path therefore
    // needs keys 0–5 present, and keys 7 and 10 present with non-null values. Example: without
    // "duration", bit 4 stays set, the mask becomes 0xfffffb50, and the reflective path runs.
    return if (mask0 == 0xfffffb40.toInt()) {
      LiveChatStrip(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          arg6,
          arg7,
          arg8,
          arg9,
          arg10)
    } else {
      // This is the signature of the synthetic default-argument constructor: the eleven
      // parameters, then an Int mask, then a marker that is passed as null.
      val localConstructor: Constructor<LiveChatStrip>? = this.cachedConstructor ?: LiveChatStrip::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          java.lang.Integer::class.java,
          java.lang.Integer::class.java,
          List::class.java,
          String::class.java,
          java.lang.Long.TYPE,
          Expert::class.java,
          com.elsator.android.data.model.PremiumItemPlan::class.java,
          java.lang.Boolean.TYPE,
          Integer.TYPE,
          DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      // Each parameter whose bit is still set in mask0 takes its declared default instead of the
      // argument given here.
      localConstructor!!.newInstance(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          arg6,
          arg7,
          arg8,
          arg9,
          arg10,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveChatStrip?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    // Every key is written in a fixed order. Whether a null value and its name actually appear
    // depends on the writer's serializeNulls setting.
    writer.name("title")
    writer.value(value.title)
    writer.name("cta")
    writer.value(value.cta)
    writer.name("image")
    writer.value(value.image)
    writer.name("starts")
    writer.value(value.starts)
    writer.name("duration")
    writer.value(value.duration)
    writer.name("experts")
    expertsAdapter.toJson(writer, value.experts)
    writer.name("freshchat_bot_tag")
    writer.value(value.freshchatBotTag)
    writer.name("expert_chat_end_time")
    writer.value(value.chatEndTime)
    writer.name("expert")
    expertAdapter.toJson(writer, value.expert)
    writer.name("premium_item")
    planAdapter.toJson(writer, value.plan)
    writer.name("is_expert_chat_enabled")
    writer.value(value.isExpertChatEnabled)
    writer.endObject()
  }
}
