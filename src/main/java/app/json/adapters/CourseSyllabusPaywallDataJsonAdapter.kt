package app.json.adapters

import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.CourseSyllabusPaywallData
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.Syllabus
import java.lang.reflect.Constructor
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.A_2
import y4.o_2
import y4.r_2
import y4.v_2

/**
 * Three string keys are read inline. duration, modules, syllabus and cta go through nested
 * adapters taken from moshi.
 */
class CourseSyllabusPaywallDataJsonAdapter(moshi: A_2) :
    Z5.b<CourseSyllabusPaywallData>("KotshiJsonAdapter(CourseSyllabusPaywallData)") {
  /**
   * Position gives branch and bit: title 0, video_url 1, duration 2, modules 3, syllabus 4, cta 5,
   * subtitle 6.
   */
  private val options: r_2.a_2 = r_2.a_2.a("title",
      "video_url", "duration", "modules", "syllabus", "cta", "subtitle")

  /**
   * duration and modules share the type CommonDataItem, yet each has its own lookup tagged with
   * its property name.
   */
  private val durationAdapter: o_2<CommonDataItem> = AdapterLookup.lookup(moshi, CommonDataItem::class.java,
      "duration", "adapter(...)")

  private val modulesAdapter: o_2<CommonDataItem> = AdapterLookup.lookup(moshi, CommonDataItem::class.java,
      "modules", "adapter(...)")

  private val syllabusAdapter: o_2<Syllabus> = AdapterLookup.lookup(moshi, Syllabus::class.java, "syllabus", "adapter(...)")

  private val ctaAdapter: o_2<PremiumCta> = AdapterLookup.lookup(moshi, PremiumCta::class.java, "cta", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<CourseSyllabusPaywallData>? = null

  override fun c(reader: r_2): CourseSyllabusPaywallData? {
    if (reader.D() == r_2.b.NULL) {
      reader.w<Any>()
      return null
    }

    reader.i()
    var title_: String? = null
    var videoUrl_: String? = null
    var duration_: CommonDataItem? = null
    var modules_: CommonDataItem? = null
    var syllabus_: Syllabus? = null
    var cta_: PremiumCta? = null
    var subtitle_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.r()) {
      when (reader.I(options)) {
        -1 -> {
          reader.M()
          reader.N()
        }
        0 -> {
          mask_0 = mask_0 and 0xfffffffe.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            title_ = reader.x()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            videoUrl_ = reader.x()
          }

          }
        2 -> {
          mask_0 = mask_0 and 0xfffffffb.toInt()
          // Nested values get no NULL check here. The bit is cleared whatever the nested adapter
          // returns.
          duration_ = durationAdapter.c(reader)
          }
        3 -> {
          mask_0 = mask_0 and 0xfffffff7.toInt()
          modules_ = modulesAdapter.c(reader)
          }
        4 -> {
          mask_0 = mask_0 and 0xffffffef.toInt()
          syllabus_ = syllabusAdapter.c(reader)
          }
        5 -> {
          mask_0 = mask_0 and 0xffffffdf.toInt()
          cta_ = ctaAdapter.c(reader)
          }
        6 -> {
          mask_0 = mask_0 and 0xffffffbf.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            subtitle_ = reader.x()
          }

          }
      }
    }
    reader.q()

    // 0xffffff80 leaves only bits 7 and up set, so all seven keys appeared.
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

    // If "cta" and "subtitle" are missing, the mask is 0xffffffe0. Bits 5 and 6 then make those
    // two defaults.
    val localConstructor: Constructor<CourseSyllabusPaywallData> =
        this.cachedConstructor ?: run {
      // The parameter types must follow the primary constructor's order, then the Int mask and
      // DefaultConstructorMarker.
      @Suppress("DEPRECATION")
      val newConstructor = CourseSyllabusPaywallData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
          Syllabus::class.java, PremiumCta::class.java, String::class.java, Integer.TYPE,
          DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // Values go in the same order as the types above, followed by the mask and a null marker.
    return localConstructor.newInstance(title_, videoUrl_, duration_, modules_, syllabus_, cta_,
        subtitle_, mask_0, null)
  }

  override fun h(writer: v_2, value: CourseSyllabusPaywallData?) {
    if (value == null) {
      writer.r()
      return
    }

    writer.i()
    writer.q("title")
    writer.x(value.title)
    writer.q("video_url")
    writer.x(value.videoUrl)
    writer.q("duration")
    durationAdapter.h(writer, value.duration)
    writer.q("modules")
    modulesAdapter.h(writer, value.modules)
    writer.q("syllabus")
    syllabusAdapter.h(writer, value.syllabus)
    writer.q("cta")
    ctaAdapter.h(writer, value.cta)
    writer.q("subtitle")
    writer.x(value.subtitle)
    writer.j()
  }
}
