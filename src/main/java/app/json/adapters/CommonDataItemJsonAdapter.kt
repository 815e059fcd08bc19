/*
 * Converts CommonDataItem to and from a JSON object with 22 keys, such as n_days and popup_cta.
 * fromJson reads keys in any order into local variables and records in a bit mask which keys it
 * saw. If every key appeared, it calls the primary constructor; otherwise it calls the synthetic
 * defaults constructor through reflection, so unseen properties keep their declared defaults. The
 * three nested objects use Moshi adapters resolved once in the constructor, both for reading and
 * for writing. The only mutable state is the cached reflective constructor.
 */
package app.json.adapters

import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.SubsRestartPopup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi instance is used only here, to resolve the three nested adapters; it is not kept as a
 * field.
 */
class CommonDataItemJsonAdapter(moshi: Moshi) : NamedJsonValue<CommonDataItem>("KotshiJsonAdapter(CommonDataItem)") {
  @Volatile
  private var defaultsConstructor: Constructor<CommonDataItem>? = null
  /**
   * Resolved once per adapter instance, so every nested popup object reuses the same delegate.
   */
  private val popupAdapter: JsonAdapter<SubsRestartPopup> = moshi.adapter<SubsRestartPopup>(SubsRestartPopup::class.java, emptySet(), "popup")
  private val timerAdapter: JsonAdapter<CouponTimer> = moshi.adapter<CouponTimer>(CouponTimer::class.java, emptySet(), "timer")
  private val popupCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter<PremiumCta>(PremiumCta::class.java, emptySet(), "popupCta")
  /**
   * selectName returns a key's position in this list, and that position is both the when branch
   * and the mask bit for the field, so adding or reordering keys means renumbering both and
   * changing the all-present constant below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "plan_title", "trial_cta", "n_days", "manage_subscription", "color", "icon", "icon_url", "uri", "description", "popup", "timer", "price", "suffix", "strip_cta", "autopay_title", "limited_offer_title", "expire_title", "watched_daily_time", "preferred_daily_usage", "popup_cta")

  override fun fromJson(reader: JsonReader): CommonDataItem? {
    // A top-level JSON null yields a null result instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // One bit per field; a cleared bit means the field was present in the JSON.
    var mask = -1
    var titleResult: String? = null
    var subTitleResult: String? = null
    var planTitleResult: String? = null
    var trialCtaResult: String? = null
    // Kept boxed so a JSON null can pass through as null; this matches the boxed Int slot in the
    // reflective lookup.
    var nDaysResult: Int? = null
    // false is only a placeholder: unless a non-null boolean clears bit 5, the defaults
    // constructor replaces it with the declared default.
    var manageSubscriptionResult: Boolean = false
    var colorResult: String? = null
    var iconResult: String? = null
    var iconUrlResult: String? = null
    var uriResult: String? = null
    var descriptionResult: String? = null
    var popupResult: SubsRestartPopup? = null
    var timerResult: CouponTimer? = null
    var priceResult: String? = null
    var suffixResult: String? = null
    var stripCtaResult: String? = null
    var autopayTitleResult: String? = null
    var limitedOfferTitleResult: String? = null
    var expireTitleResult: String? = null
    var watchedDailyTimeResult: Int = 0
    var preferredDailyUsageResult: Int = 0
    var popupCtaResult: PremiumCta? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is skipped but still clears the bit, so title becomes null
          // rather than its declared default; the same holds for every nullable string and n_days.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else titleResult = reader.nextString()
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subTitleResult = reader.nextString()
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else planTitleResult = reader.nextString()
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else trialCtaResult = reader.nextString()
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          // nextInt fails on values that are not whole numbers in Int range, for example 2.5.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else nDaysResult = reader.nextInt()
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          // Unlike the nullable fields, a JSON null here leaves bit 5 set, so the declared default
          // is used; the two Int counters below follow the same pattern.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            manageSubscriptionResult = reader.nextBoolean()
            mask = mask and (1 shl 5).inv()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else colorResult = reader.nextString()
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconResult = reader.nextString()
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconUrlResult = reader.nextString()
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else uriResult = reader.nextString()
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else descriptionResult = reader.nextString()
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          // The nested adapter consumes the whole value, including a JSON null, and the bit is
          // cleared whatever it returns.
          popupResult = popupAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          timerResult = timerAdapter.fromJson(reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          // Moshi's nextString also accepts a number token and returns its text, so a numeric
          // price still reads as a string.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else priceResult = reader.nextString()
          mask = mask and (1 shl 13).inv()
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else suffixResult = reader.nextString()
          mask = mask and (1 shl 14).inv()
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else stripCtaResult = reader.nextString()
          mask = mask and (1 shl 15).inv()
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else autopayTitleResult = reader.nextString()
          mask = mask and (1 shl 16).inv()
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else limitedOfferTitleResult = reader.nextString()
          mask = mask and (1 shl 17).inv()
        }
        18 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else expireTitleResult = reader.nextString()
          mask = mask and (1 shl 18).inv()
        }
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            watchedDailyTimeResult = reader.nextInt()
            mask = mask and (1 shl 19).inv()
          }
        }
        20 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            preferredDailyUsageResult = reader.nextInt()
            mask = mask and (1 shl 20).inv()
          }
        }
        21 -> {
          popupCtaResult = popupCtaAdapter.fromJson(reader)
          mask = mask and (1 shl 21).inv()
        }
        else -> {
          // For an unknown key, selectName returns -1 without consuming the name, so the name must
          // be skipped before its value or the reader would fall out of step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4194304 is -1 with bits 0 through 21 cleared, that is -(2^22), meaning all 22 keys
    // appeared; the primary constructor is then called directly, with no reflection.
    if (mask == -4194304) {
      return CommonDataItem(
          title = titleResult,
          subTitle = subTitleResult,
          planTitle = planTitleResult,
          trialCta = trialCtaResult,
          nDays = nDaysResult,
          manageSubscription = manageSubscriptionResult,
          color = colorResult,
          icon = iconResult,
          iconUrl = iconUrlResult,
          uri = uriResult,
          description = descriptionResult,
          popup = popupResult,
          timer = timerResult,
          price = priceResult,
          suffix = suffixResult,
          stripCta = stripCtaResult,
          autopayTitle = autopayTitleResult,
          limitedOfferTitle = limitedOfferTitleResult,
          expireTitle = expireTitleResult,
          watchedDailyTime = watchedDailyTimeResult,
          preferredDailyUsage = preferredDailyUsageResult,
          popupCta = popupCtaResult
      )
    }
    // Missing fields keep their Kotlin defaults through the synthetic defaults constructor.
    val constructor = defaultsConstructor ?: CommonDataItem::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaObjectType,
        Boolean::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        SubsRestartPopup::class.java,
        CouponTimer::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.java,
        Int::class.java,
        PremiumCta::class.java,
        Int::class.java,
        DefaultConstructorMarker::class.java
    ).also { defaultsConstructor = it }
    // Arguments follow the lookup's parameter order: the 22 values, then the mask, whose set bits
    // tell the constructor which parameters take their defaults, then null for the marker.
    // Example: {"title":"A","watched_daily_time":null} clears only bit 0, giving mask -2, so every
    // property except title, including watchedDailyTime, gets its default.
    return constructor.newInstance(
        titleResult,
        subTitleResult,
        planTitleResult,
        trialCtaResult,
        nDaysResult,
        manageSubscriptionResult,
        colorResult,
        iconResult,
        iconUrlResult,
        uriResult,
        descriptionResult,
        popupResult,
        timerResult,
        priceResult,
        suffixResult,
        stripCtaResult,
        autopayTitleResult,
        limitedOfferTitleResult,
        expireTitleResult,
        watchedDailyTimeResult,
        preferredDailyUsageResult,
        popupCtaResult,
        mask,
        null
    )
  }

  /**
   * Writes all 22 keys on every call, in options order, with nulls passed through; whether null
   * entries appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CommonDataItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("sub_title")
    writer.value(value.subTitle)
    writer.name("plan_title")
    writer.value(value.planTitle)
    writer.name("trial_cta")
    writer.value(value.trialCta)
    writer.name("n_days")
    writer.value(value.nDays)
    writer.name("manage_subscription")
    writer.value(value.manageSubscription)
    writer.name("color")
    writer.value(value.color)
    writer.name("icon")
    writer.value(value.icon)
    writer.name("icon_url")
    writer.value(value.iconUrl)
    writer.name("uri")
    writer.value(value.uri)
    writer.name("description")
    writer.value(value.description)
    writer.name("popup")
    // Nested objects are written by the same adapters that fromJson uses, so both directions share
    // one format.
    popupAdapter.toJson(writer, value.popup)
    writer.name("timer")
    timerAdapter.toJson(writer, value.timer)
    writer.name("price")
    writer.value(value.price)
    writer.name("suffix")
    writer.value(value.suffix)
    writer.name("strip_cta")
    writer.value(value.stripCta)
    writer.name("autopay_title")
    writer.value(value.autopayTitle)
    writer.name("limited_offer_title")
    writer.value(value.limitedOfferTitle)
    writer.name("expire_title")
    writer.value(value.expireTitle)
    writer.name("watched_daily_time")
    writer.value(value.watchedDailyTime)
    writer.name("preferred_daily_usage")
    writer.value(value.preferredDailyUsage)
    writer.name("popup_cta")
    popupCtaAdapter.toJson(writer, value.popupCta)
    writer.endObject()
  }
}
