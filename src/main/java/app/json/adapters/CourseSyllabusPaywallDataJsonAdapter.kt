/*
 * Converts CourseSyllabusPaywallData to and from a JSON object with seven keys. The three string
 * fields are read and written directly. duration, modules, syllabus and cta go through child
 * adapters taken from the Moshi instance once, when the adapter is built. fromJson tracks which
 * keys appeared in a bitmask: with all seven present it calls the plain constructor, otherwise a
 * defaults constructor cached by reflection. toJson writes every key back through the same child
 * adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.CourseSyllabusPaywallData
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.Syllabus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker

class CourseSyllabusPaywallDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CourseSyllabusPaywallData>("KotshiJsonAdapter(CourseSyllabusPaywallData)") {
  /**
   * Indexes 0 to 6 double as the when-branch numbers and mask bit positions in fromJson, so the
   * order here must stay in step with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "video_url", "duration", "modules", "syllabus", "cta", "subtitle")

  /**
   * duration and modules share the CommonDataItem type but each has its own adapter field, used
   * only for its own key in both directions.
   */
  private val durationAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.lookup(moshi, CommonDataItem::class.java,
      "duration", "adapter(...)")

  private val modulesAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.lookup(moshi, CommonDataItem::class.java,
      "modules", "adapter(...)")

  private val syllabusAdapter: JsonAdapter<Syllabus> = AdapterLookup.lookup(moshi, Syllabus::class.java, "syllabus", "adapter(...)")

  private val ctaAdapter: JsonAdapter<PremiumCta> = AdapterLookup.lookup(moshi, PremiumCta::class.java, "cta", "adapter(...)")

  /**
   * Filled lazily on the first object that lacks a key and reused afterwards; a race between
   * threads only repeats the same lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<CourseSyllabusPaywallData>? = null

  override fun fromJson(reader: JsonReader): CourseSyllabusPaywallData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var title_: String? = null
    var videoUrl_: String? = null
    var duration_: CommonDataItem? = null
    var modules_: CommonDataItem? = null
    var syllabus_: Syllabus? = null
    var cta_: PremiumCta? = null
    var subtitle_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unknown name unconsumed and returns -1, so the name and then its
          // value must both be skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mask_0 = mask_0 and 0xfffffffe.toInt()
          // A null title is skipped without touching title_, so an earlier duplicate value is
          // kept. The bit is still cleared, so the constructor gets null rather than the default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title_ = reader.nextString()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            videoUrl_ = reader.nextString()
          }

          }
        2 -> {
          mask_0 = mask_0 and 0xfffffffb.toInt()
          // The child adapter consumes the whole value, a JSON null included, so no peek is done
          // here. What it returns for null is up to that adapter, and a repeated key replaces the
          // earlier result.
          duration_ = durationAdapter.fromJson(reader)
          }
        3 -> {
          mask_0 = mask_0 and 0xfffffff7.toInt()
          modules_ = modulesAdapter.fromJson(reader)
          }
        4 -> {
          mask_0 = mask_0 and 0xffffffef.toInt()
          syllabus_ = syllabusAdapter.fromJson(reader)
          }
        5 -> {
          mask_0 = mask_0 and 0xffffffdf.toInt()
          cta_ = ctaAdapter.fromJson(reader)
          }
        6 -> {
          mask_0 = mask_0 and 0xffffffbf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle_ = reader.nextString()
          }

          }
      }
    }
    reader.endObject()

    // 0xffffff80 means bits 0 to 6 are all clear, so every key appeared. If "subtitle" were
    // absent, bit 6 would remain and the mask would be 0xffffffc0, sending control to the
    // reflective constructor.
    if (mask_0 == 0xffffff80.toInt()) {
      return CourseSyllabusPaywallData(
      title_,
      videoUrl_,
      duration_,
      modules_,
      syllabus_,
      cta_,
      subtitle_
    )
    }

    // The requested parameter types must equal the synthetic constructor's signature (seven
    // properties, int mask, marker), or the lookup throws NoSuchMethodException.
    val localConstructor: Constructor<CourseSyllabusPaywallData> =
        this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = CourseSyllabusPaywallData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
          Syllabus::class.java, PremiumCta::class.java, String::class.java, Integer.TYPE,
          DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // Still-set bits in mask_0 make the constructor use declared defaults for those parameters;
    // the last null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(title_, videoUrl_, duration_, modules_, syllabus_, cta_,
        subtitle_, mask_0, null)
  }

  override fun toJson(writer: JsonWriter, value: CourseSyllabusPaywallData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("video_url")
    writer.value(value.videoUrl)
    writer.name("duration")
    // Nested values are written by the same adapters that read them, so the output has the shape
    // fromJson expects.
    durationAdapter.toJson(writer, value.duration)
    writer.name("modules")
    modulesAdapter.toJson(writer, value.modules)
    writer.name("syllabus")
    syllabusAdapter.toJson(writer, value.syllabus)
    writer.name("cta")
    ctaAdapter.toJson(writer, value.cta)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.endObject()
  }
}
