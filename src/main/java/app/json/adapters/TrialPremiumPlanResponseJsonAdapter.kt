/*
 * Converts TrialPremiumPlanResponse to and from a JSON object with seventeen keys. Thirteen of
 * them hold nested values handled by delegate adapters from Moshi. The other four, banner_video,
 * banner_video_duration_s, skip_cta and payment_app_name_in_buy_now_cta, are read and written
 * directly. fromJson clears a bit in mask0 for each key it accepts and calls the primary
 * constructor only when all seventeen bits are clear. Otherwise the defaults constructor, found by
 * reflection once and kept in the volatile field, supplies the rest. toJson writes all seventeen
 * keys in options order.
 */
package app.json.adapters

import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.TrialData
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TrialPremiumPlanResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrialPremiumPlanResponse>("KotshiJsonAdapter(TrialPremiumPlanResponse)") {
  /**
   * Each key has its own delegate, fetched once per adapter instance. PremiumItemCommon is
   * requested six times, and PostPreExpiryBenefits and PremiumCta twice each.
   */
  val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")
  val trialDataAdapter: JsonAdapter<TrialData> = moshi.adapter(TrialData::class.java, emptySet(), "trialData")
  val limitedOfferAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "limitedOffer")
  val benefitsAdapter: JsonAdapter<PostPreExpiryBenefits> = moshi.adapter(PostPreExpiryBenefits::class.java, emptySet(), "benefits")
  val trialStepsAdapter: JsonAdapter<PostPreExpiryBenefits> = moshi.adapter(PostPreExpiryBenefits::class.java, emptySet(), "trialSteps")
  val cancelPopupAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "cancelPopup")
  val buyCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "buyCta")
  val faqAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "faq")
  val tabBannerDataAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "tabBannerData")
  val dailyPaywallDataAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "dailyPaywallData")
  val seriesPaywallDataAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "seriesPaywallData")
  val signupPaywallDataAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "signupPaywallData")
  val subscriptionBreakdownAdapter: JsonAdapter<SubscriptionBreakdown> = moshi.adapter(SubscriptionBreakdown::class.java, emptySet(), "subscriptionBreakdown")
  /**
   * selectName returns positions in this list: 11 tab_banner_data, 12 daily_banner_data, 13
   * series_banner_data, 14 signup_banner_data, 15 payment_app_name_in_buy_now_cta, 16
   * subscription_breakdown. The branch numbers and bits below depend on this order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("plan", "trial_data", "limited_offer", "benefits", "trial_steps", "cancel_popup", "buy_cta", "faq", "banner_video", "banner_video_duration_s","skip_cta", "tab_banner_data", "daily_banner_data", "series_banner_data","signup_banner_data", "payment_app_name_in_buy_now_cta", "subscription_breakdown")

  @Volatile
  var constructor: Constructor<TrialPremiumPlanResponse>? = null

  override fun fromJson(reader: JsonReader): TrialPremiumPlanResponse? {
    if(reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var plan_: PremiumItemPlan? = null
    var trialData_: TrialData? = null
    var limitedOffer_: PremiumItemCommon? = null
    var benefits_: PostPreExpiryBenefits? = null
    var trialSteps_: PostPreExpiryBenefits? = null
    var cancelPopup_: PremiumCta? = null
    var buyCta_: PremiumCta? = null
    var faq_: PremiumItemCommon? = null
    var bannerVideo_: String? = null
    // 0L here and false for showUpiCta_ are placeholders for primitives. They matter only when
    // their key held a non-null value; otherwise the bit stays set and the default is used.
    var bannerVideoDurationS_: Long = 0L
    var skipCta_:String? = null
    var tabBannerData_: PremiumItemCommon? = null
    var dailyPaywallData_: PremiumItemCommon? = null
    var seriesPaywallData_: PremiumItemCommon? = null
    var signupPaywallData_: PremiumItemCommon? = null
    var showUpiCta_:Boolean = false
    var subscriptionBreakdown_: SubscriptionBreakdown? = null
    // There are seventeen bits, 0x1 through 0x10000, each cleared when its key is accepted. One
    // Int can hold 32 of them.
    var mask0 = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // plan
          plan_ = planAdapter.fromJson(reader)
          // The delegated keys clear their bit whatever the delegate returns.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // trial_data
          trialData_ = trialDataAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // limited_offer
          limitedOffer_ = limitedOfferAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // benefits
          benefits_ = benefitsAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // trial_steps
          trialSteps_ = trialStepsAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // cancel_popup
          cancelPopup_ = cancelPopupAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // buy_cta
          buyCta_ = buyCtaAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // faq
          faq_ = faqAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // banner_video
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bannerVideo_ = reader.nextString()
          }
          // The bit is cleared for JSON null too, so an explicit null banner_video overrides the
          // default with null.
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // banner_video_duration_s
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextLong fails if the literal is not a whole number within Long range. On JSON null
            // the bit stays set, and the default duration applies.
            bannerVideoDurationS_ = reader.nextLong()
            mask0 = mask0 and 0x200.inv()
          }
        }
        10 -> {
          // skip_cta
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            skipCta_ = reader.nextString()
          }
          // As with banner_video, a null skip_cta is passed through as null.
          mask0 = mask0 and 0x400.inv()
        }
        11 ->{
          // tab_banner_data is stored in tabBannerData_.
          tabBannerData_ = tabBannerDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 ->{
          // daily_banner_data fills dailyPaywallData_. Branches 13 and 14 likewise store
          // series_banner_data and signup_banner_data in the matching PaywallData variables.
          dailyPaywallData_ = dailyPaywallDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 ->{
          seriesPaywallData_ = seriesPaywallDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 ->{
          signupPaywallData_ = signupPaywallDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 ->{
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // payment_app_name_in_buy_now_cta is read as a boolean into showUpiCta_. A null value
            // leaves bit 0x8000 set, so the default is used.
            showUpiCta_ = reader.nextBoolean()
            mask0 = mask0 and 0x8000.inv()
          }
        }
        16->{
          subscriptionBreakdown_ = subscriptionBreakdownAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        -1 -> {
          // Unknown keys are skipped with their whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // all property bits cleared: use the primary constructor, else let the synthetic one apply defaults
    return if(mask0 == 0xfffe0000.toInt()) {
      // Reached only when mask0 equals 0xfffe0000, meaning that bits 0 through 16 were all
      // cleared.
      TrialPremiumPlanResponse(plan_,trialData_,limitedOffer_,benefits_,trialSteps_,cancelPopup_,buyCta_,faq_,bannerVideo_,bannerVideoDurationS_,skipCta_,tabBannerData_,
        dailyPaywallData_,seriesPaywallData_,signupPaywallData_,showUpiCta_,subscriptionBreakdown_)
    } else {
      // Example: a body with every key except faq keeps bit 0x80 set. mask0 is then 0xfffe0080,
      // and faq gets its default here.
      var localConstructor = constructor
      if (localConstructor == null) {
        // The types must line up with the defaults constructor: the seventeen property types in
        // declaration order, with Long primitive, then the Int mask and the marker. Any mismatch
        // throws NoSuchMethodException.
        localConstructor = TrialPremiumPlanResponse::class.java.getDeclaredConstructor(PremiumItemPlan::class.java,TrialData::class.java,PremiumItemCommon::class.java,PostPreExpiryBenefits::class.java,PostPreExpiryBenefits::class.java,PremiumCta::class.java,PremiumCta::class.java,PremiumItemCommon::class.java,String::class.java,Long::class.javaPrimitiveType,String::class.java,PremiumItemCommon::class.java,
          PremiumItemCommon::class.java,PremiumItemCommon::class.java,PremiumItemCommon::class.java,Boolean::class.java,SubscriptionBreakdown::class.java,Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructor = localConstructor
      }
      // Arguments follow the same order as the lookup. A value whose bit is still set is ignored
      // in favour of the default.
      localConstructor.newInstance(plan_,trialData_,limitedOffer_,benefits_,trialSteps_,cancelPopup_,buyCta_,faq_,bannerVideo_,bannerVideoDurationS_,skipCta_,tabBannerData_,
        dailyPaywallData_,seriesPaywallData_,signupPaywallData_,showUpiCta_,subscriptionBreakdown_,mask0,null)
    }
  }

  override fun toJson(writer: JsonWriter, value: TrialPremiumPlanResponse?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    // The output names match options, so dailyPaywallData goes out under daily_banner_data and
    // showUpiCta under payment_app_name_in_buy_now_cta. A parsed object written back therefore
    // keeps its keys.
    writer.beginObject()
    writer.name("plan")
    planAdapter.toJson(writer,value.plan)
    writer.name("trial_data")
    trialDataAdapter.toJson(writer,value.trialData)
    writer.name("limited_offer")
    limitedOfferAdapter.toJson(writer,value.limitedOffer)
    writer.name("benefits")
    benefitsAdapter.toJson(writer,value.benefits)
    writer.name("trial_steps")
    trialStepsAdapter.toJson(writer,value.trialSteps)
    writer.name("cancel_popup")
    cancelPopupAdapter.toJson(writer,value.cancelPopup)
    writer.name("buy_cta")
    buyCtaAdapter.toJson(writer,value.buyCta)
    writer.name("faq")
    faqAdapter.toJson(writer,value.faq)
    writer.name("banner_video")
    writer.value(value.bannerVideo)
    writer.name("banner_video_duration_s")
    // The duration is written from bannerVideoDuration under the key that fromJson reads into
    // bannerVideoDurationS_.
    writer.value(value.bannerVideoDuration)
    writer.name("skip_cta")
    writer.value(value.skipCta)
    writer.name("tab_banner_data")
    tabBannerDataAdapter.toJson(writer,value.tabBannerData)
    writer.name("daily_banner_data")
    dailyPaywallDataAdapter.toJson(writer,value.dailyPaywallData)
    writer.name("series_banner_data")
    seriesPaywallDataAdapter.toJson(writer,value.seriesPaywallData)
    writer.name("signup_banner_data")
    signupPaywallDataAdapter.toJson(writer,value.signupPaywallData)
    writer.name("payment_app_name_in_buy_now_cta")
    writer.value(value.showUpiCta)
    writer.name("subscription_breakdown")
    subscriptionBreakdownAdapter.toJson(writer,value.subscriptionBreakdown)
    writer.endObject()
  }
}
