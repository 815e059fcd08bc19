package app.json.adapters

import com.elsator.android.data.model.LockedSeriesPaywall
import com.elsator.android.data.model.PremiumItemPlan
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

class LockedSeriesPaywallJsonAdapter(
    moshi: y4.A_2
) : Z5.b<LockedSeriesPaywall>("KotshiJsonAdapter(LockedSeriesPaywall)") {

  /**
   * Order sets the mask bits: plan is bit 0, title bit 1, sub_title bit 2.
   */
  private val options: y4.r_2.a_2 = y4.r_2.a_2.a("plan", "title", "sub_title")
  private val planAdapter: y4.o_2<PremiumItemPlan> =
      AdapterLookup.forClass(moshi, PremiumItemPlan::class.java, "plan", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<LockedSeriesPaywall>? = null

  override fun c(reader: y4.r_2): LockedSeriesPaywall? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }
    reader.i()
    // Three bits are tracked; all three cleared gives 0xfffffff8 and the direct constructor call.
    var mask = -1
    var plan: PremiumItemPlan? = null
    var title: String? = null
    var subTitle: String? = null
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          plan = planAdapter.c(reader) as PremiumItemPlan?
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            title = reader.x()
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            subTitle = reader.x()
          }
          // Cleared for null too, so an explicit null sub_title overrides any constructor default.
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }

    }
    reader.q()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest
    return if (mask == 0xfffffff8.toInt()) {
      LockedSeriesPaywall(plan, title, subTitle)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // Must match the constructor order exactly, followed by the mask Int and marker used for
        // defaults.
        localConstructor = LockedSeriesPaywall::class.java.getDeclaredConstructor(
            PremiumItemPlan::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      // Example: only "plan" read leaves mask 0xfffffffe, so title and subTitle fall back to their
      // defaults.
      localConstructor!!.newInstance(plan, title, subTitle, mask, null)
    }
  }

  override fun h(writer: y4.v_2, maybeLockedseriespaywall: LockedSeriesPaywall?) {
    val lockedseriespaywall = maybeLockedseriespaywall
    if (lockedseriespaywall == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("plan")
    planAdapter.h(writer, lockedseriespaywall.plan)
    writer.q("title")
    writer.x(lockedseriespaywall.title)
    writer.q("sub_title")
    writer.x(lockedseriespaywall.subTitle)
    writer.j()
  }
}
