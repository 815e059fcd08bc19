/*
 * Converts ShowApiResponse objects to and from JSON objects with ten keys. Several keys hold
 * nested objects or lists, handled by adapters obtained from the shared Moshi instance. fromJson
 * reads keys in any order, skips unknown ones, and clears one bit of a mask for each property it
 * assigns. If all ten bits are cleared the regular constructor is called. If any key was absent,
 * Kotlin's default-argument constructor is found by reflection and cached in a volatile field; it
 * is given the mask so it substitutes defaults for the missing properties. toJson writes all ten
 * keys back in declaration order.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.data.model.SubscriptionBreakdown
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class ShowApiResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ShowApiResponse>("KotshiJsonAdapter(ShowApiResponse)") {
  private val showAdapter: JsonAdapter<Show> = moshi.adapter(Show::class.java, emptySet(), "show")

  /**
   * Types.newParameterizedType builds List<Series>, so Moshi supplies a list adapter whose
   * elements go through the Series adapter; the shows adapter below works the same way for Show.
   */
  private val seriesListAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")

  /**
   * This adapter serves the premium_plan key, which maps to the plan property.
   */
  private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val followCtaAdapter: JsonAdapter<ShowFollowData> = moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")

  private val continueSeriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(), "continueSeries")

  private val showsAdapter: JsonAdapter<List<Show>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Show::class.java), emptySet(), "shows")

  private val subscriptionBreakdownAdapter: JsonAdapter<SubscriptionBreakdown> =
      moshi.adapter(SubscriptionBreakdown::class.java, emptySet(), "subscriptionBreakdown")

  /**
   * The position of each name is the index that selectName returns, matching the when branches in
   * fromJson: show is 0 and subscription_breakdown is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "play_cta",
      "series_list", "premium_plan", "follow_cta", "continue_series", "has_more", "shows", "title",
      "subscription_breakdown")

  @Volatile
  private var cachedConstructor: Constructor<ShowApiResponse>? = null

  override fun fromJson(reader: JsonReader): ShowApiResponse? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var show: Show? = null
    var playCta: String? = null
    var seriesList: List<Series>? = null
    var premiumPlan: PremiumItemPlan? = null
    var followCta: ShowFollowData? = null
    var continueSeries: Series? = null
    // hasMore is a non-null Boolean, so it needs a starting value. When has_more is absent or
    // null, false is passed only as a placeholder that the default replaces.
    var hasMore = false
    var shows: List<Show>? = null
    var title: String? = null
    var subscriptionBreakdown: SubscriptionBreakdown? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Nested adapters consume the value themselves, including a JSON null, so the bit is
          // cleared whatever they return.
          show = showAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else playCta = reader.nextString()
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          seriesList = seriesListAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          premiumPlan = planAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          followCta = followCtaAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          continueSeries = continueSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // A null here keeps the default, so the bit stays set.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
          else {
            hasMore = reader.nextBoolean()
            mask0 = mask0 and 64.inv()
          }
        }
        7 -> {
          shows = showsAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          subscriptionBreakdown = subscriptionBreakdownAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when the ten low bits are cleared. Example: a response without has_more but
    // with the other nine keys leaves bit 64 set, giving 0xFFFFFC40, so the reflective path
    // supplies hasMore's default.
    if (mask0 == 0xFFFFFC00.toInt()) {
      return ShowApiResponse(
        show = show,
        playCta = playCta,
        seriesList = seriesList,
        plan = premiumPlan,
        followCta = followCta,
        continueSeries = continueSeries,
        hasMore = hasMore,
        shows = shows,
        title = title,
        subscriptionBreakdown = subscriptionBreakdown)
    }
    else {
      // Some properties were absent: the synthetic constructor fills in their defaults.
      val localConstructor = this.cachedConstructor
      // Both list parameters appear as plain List because reflection sees erased types. The
      // Boolean is primitive and is followed by the int mask and the marker argument, which is
      // passed as null.
      val constructor = localConstructor ?: ShowApiResponse::class.java.getDeclaredConstructor(Show::class.java, String::class.java, List::class.java, PremiumItemPlan::class.java, ShowFollowData::class.java, Series::class.java, Boolean::class.javaPrimitiveType, List::class.java, String::class.java, SubscriptionBreakdown::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      return constructor.newInstance(show, playCta, seriesList, premiumPlan, followCta, continueSeries,
          hasMore, shows, title, subscriptionBreakdown, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ShowApiResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("show")
    showAdapter.toJson(writer, value.show)
    writer.name("play_cta")
    writer.value(value.playCta)
    writer.name("series_list")
    seriesListAdapter.toJson(writer, value.seriesList)
    writer.name("premium_plan")
    // The plan property is written under premium_plan, mirroring the key it is read from.
    planAdapter.toJson(writer, value.plan)
    writer.name("follow_cta")
    followCtaAdapter.toJson(writer, value.followCta)
    writer.name("continue_series")
    continueSeriesAdapter.toJson(writer, value.continueSeries)
    writer.name("has_more")
    writer.value(value.hasMore)
    writer.name("shows")
    showsAdapter.toJson(writer, value.shows)
    writer.name("title")
    writer.value(value.title)
    writer.name("subscription_breakdown")
    subscriptionBreakdownAdapter.toJson(writer, value.subscriptionBreakdown)
    writer.endObject()
  }
}
