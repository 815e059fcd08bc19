/*
 * Converts a HomeAllResponse to and from a JSON object with Moshi, passing each nested object or
 * list to a delegate adapter that is built once in the constructor and reused on every call.
 * fromJson walks the object's names and matches each against the options table by position. It
 * stores each value in a local and clears that parameter's bit in a mask. When all 25 bits are
 * cleared it calls the primary constructor; otherwise it passes the mask to the synthetic defaults
 * constructor, found by reflection and cached in constructorRef, so unread parameters get their
 * declared defaults. toJson writes every property back under the same names in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.AutopayConsentPopup
import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.LiveChatStrip
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.StreakStrip
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.search.filters.FiltersDataModel
import com.elsator.android.search.filters.SortKeyDataModel
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterLookup

class HomeAllResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeAllResponse>("KotshiJsonAdapter(HomeAllResponse)") {
	/**
	 * Every delegate is resolved once here and shared by fromJson and toJson; several fields have
	 * the same CommonDataItem type but each still gets its own lookup.
	 */
	private val itemsAdapter: JsonAdapter<List<HomeDataItem>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, HomeDataItem::class.java), "items", "adapter(...)")
	
	private val renewalStripAdapter: JsonAdapter<HomeDataItem> = AdapterLookup.forClass(moshi, HomeDataItem::class.java, "renewalStrip", "adapter(...)")
	
	private val startTrialAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "startTrial", "adapter(...)")
	
	private val trialBeginAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "trialBegin", "adapter(...)")
	
	private val trialEndAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "trialEnd", "adapter(...)")
	
	private val restartSubscriptionStripAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "restartSubscriptionStrip", "adapter(...)")
	
	private val trialStripAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "trialStrip", "adapter(...)")
	
	private val learningStreakAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "learningStreak", "adapter(...)")
	
	private val mandateStartPopupAdapter: JsonAdapter<SubsRestartPopup> = AdapterLookup.forClass(moshi, SubsRestartPopup::class.java, "mandateStartPopup", "adapter(...)")
	
	private val autopayConsentPopupAdapter: JsonAdapter<AutopayConsentPopup> = AdapterLookup.forClass(moshi, AutopayConsentPopup::class.java, "autopayConsentPopup", "adapter(...)")
	
	private val renewSubscriptionInfoAdapter: JsonAdapter<RenewSubscriptionInfo> = AdapterLookup.forClass(moshi, RenewSubscriptionInfo::class.java, "renewSubscriptionInfo", "adapter(...)")
	
	private val updatedMandatePlanInfoAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "updatedMandatePlanInfo", "adapter(...)")
	
	private val tabsAdapter: JsonAdapter<List<ElsatorTab>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, ElsatorTab::class.java), "tabs", "adapter(...)")
	
	private val planAdapter: JsonAdapter<PremiumItemPlan> = AdapterLookup.forClass(moshi, PremiumItemPlan::class.java, "plan", "adapter(...)")
	
	private val expertsStripAdapter: JsonAdapter<LiveChatStrip> = AdapterLookup.forClass(moshi, LiveChatStrip::class.java, "expertsStrip", "adapter(...)")
	
	private val streaksStripAdapter: JsonAdapter<StreakStrip> = AdapterLookup.forClass(moshi, StreakStrip::class.java, "streaksStrip", "adapter(...)")
	
	private val premiumBenefitsUnlockedScreenAdapter: JsonAdapter<PremiumBenefitsUnlockedScreen> = AdapterLookup.forClass(moshi, PremiumBenefitsUnlockedScreen::class.java, "premiumBenefitsUnlockedScreen", "adapter(...)")
	
	private val searchCategoryTitlesAdapter: JsonAdapter<List<String>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, String::class.java), "searchCategoryTitles", "adapter(...)")
	
	private val filtersAdapter: JsonAdapter<List<FiltersDataModel>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, FiltersDataModel::class.java), "filters", "adapter(...)")
	
	private val sortingKeysAdapter: JsonAdapter<List<SortKeyDataModel>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, SortKeyDataModel::class.java), "sortingKeys", "adapter(...)")
	
	/**
	 * The position of each name is the index selectName returns, so this order must stay in step
	 * with the when branches in fromJson and with the bit each branch clears (index n clears bit 1
	 * shl n). JSON names do not always match property names; for example, restart_mandate_strip
	 * fills restartSubscriptionStrip.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("items", "renewal_strip", "track_id", "campaign_uri", "status", "tab_type", "start_trial", "trial_begin", "trial_end", "restart_mandate_strip", "trial_strip", "learning_streak", "mandate_start_popup", "autopay_consent_popup", "renew_subscription_info", "updated_mandate_plan_info", "tabs", "has_more", "plan", "experts_strip", "streaks_strip", "premium_benefits_unlocked_screen", "search_category_titles", "filters", "sorting_keys")
	
	@Volatile
	private var constructorRef: Constructor<HomeAllResponse>? = null
	
	/**
	 * Returns null for a JSON null; otherwise it reads exactly one object, and beginObject throws
	 * if the next token is not an object.
	 */
	override fun fromJson(reader: JsonReader): HomeAllResponse? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		reader.beginObject()
		// Each set bit marks a parameter that was not read and takes its default value.
		var mask = -1
		var items: List<HomeDataItem>? = null
		var renewalStrip: HomeDataItem? = null
		var trackId: Int? = null
		var campaignUri: String? = null
		var status: String? = null
		var tabType: String? = null
		var startTrial: CommonDataItem? = null
		var trialBegin: CommonDataItem? = null
		var trialEnd: CommonDataItem? = null
		var restartSubscriptionStrip: CommonDataItem? = null
		var trialStrip: CommonDataItem? = null
		var learningStreak: CommonDataItem? = null
		var mandateStartPopup: SubsRestartPopup? = null
		var autopayConsentPopup: AutopayConsentPopup? = null
		var renewSubscriptionInfo: RenewSubscriptionInfo? = null
		var updatedMandatePlanInfo: CommonDataItem? = null
		var tabs: List<ElsatorTab>? = null
		var hasMore = false
		var plan: PremiumItemPlan? = null
		var expertsStrip: LiveChatStrip? = null
		var streaksStrip: StreakStrip? = null
		var premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen? = null
		var searchCategoryTitles: List<String>? = null
		var filters: List<FiltersDataModel>? = null
		var sortingKeys: List<SortKeyDataModel>? = null
		// Keys may arrive in any order; selectName consumes a matching name, but on -1 it leaves
		// the name in place for skipName to consume.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// Object and list fields take whatever the delegate returns, including null
					// for a JSON null, and clear their bit either way, so an explicit null
					// replaces the declared default.
					items = itemsAdapter.fromJson(reader)
					mask = mask and 0x1.inv()
				}
				1 -> {
					renewalStrip = renewalStripAdapter.fromJson(reader)
					mask = mask and 0x2.inv()
				}
				2 -> {
					// For the nullable scalar fields a JSON null is skipped and the local stays
					// null, but the bit is still cleared, so null rather than the default reaches
					// the constructor. nextInt throws if the value is not an int-valued number or
					// numeric string.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						trackId = reader.nextInt()
					}
					mask = mask and 0x4.inv()
				}
				3 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						campaignUri = reader.nextString()
					}
					mask = mask and 0x8.inv()
				}
				4 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						status = reader.nextString()
					}
					mask = mask and 0x10.inv()
				}
				5 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						tabType = reader.nextString()
					}
					mask = mask and 0x20.inv()
				}
				6 -> {
					startTrial = startTrialAdapter.fromJson(reader)
					mask = mask and 0x40.inv()
				}
				7 -> {
					trialBegin = trialBeginAdapter.fromJson(reader)
					mask = mask and 0x80.inv()
				}
				8 -> {
					trialEnd = trialEndAdapter.fromJson(reader)
					mask = mask and 0x100.inv()
				}
				9 -> {
					restartSubscriptionStrip = restartSubscriptionStripAdapter.fromJson(reader)
					mask = mask and 0x200.inv()
				}
				10 -> {
					trialStrip = trialStripAdapter.fromJson(reader)
					mask = mask and 0x400.inv()
				}
				11 -> {
					learningStreak = learningStreakAdapter.fromJson(reader)
					mask = mask and 0x800.inv()
				}
				12 -> {
					mandateStartPopup = mandateStartPopupAdapter.fromJson(reader)
					mask = mask and 0x1000.inv()
				}
				13 -> {
					autopayConsentPopup = autopayConsentPopupAdapter.fromJson(reader)
					mask = mask and 0x2000.inv()
				}
				14 -> {
					renewSubscriptionInfo = renewSubscriptionInfoAdapter.fromJson(reader)
					mask = mask and 0x4000.inv()
				}
				15 -> {
					updatedMandatePlanInfo = updatedMandatePlanInfoAdapter.fromJson(reader)
					mask = mask and 0x8000.inv()
				}
				16 -> {
					tabs = tabsAdapter.fromJson(reader)
					mask = mask and 0x10000.inv()
				}
				17 -> {
					// has_more differs from the scalars above: a JSON null leaves bit 0x20000 set,
					// so HomeAllResponse's default for hasMore applies instead of the false the
					// local starts with.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						hasMore = reader.nextBoolean()
						mask = mask and 0x20000.inv()
					}
				}
				18 -> {
					plan = planAdapter.fromJson(reader)
					mask = mask and 0x40000.inv()
				}
				19 -> {
					expertsStrip = expertsStripAdapter.fromJson(reader)
					mask = mask and 0x80000.inv()
				}
				20 -> {
					streaksStrip = streaksStripAdapter.fromJson(reader)
					mask = mask and 0x100000.inv()
				}
				21 -> {
					premiumBenefitsUnlockedScreen = premiumBenefitsUnlockedScreenAdapter.fromJson(reader)
					mask = mask and 0x200000.inv()
				}
				22 -> {
					searchCategoryTitles = searchCategoryTitlesAdapter.fromJson(reader)
					// These three lists clear their bit only after a non-null read, so a missing
					// or null value falls back to the declared default; for example, a null
					// search_category_titles leaves 0x400000 set and sends construction down the
					// reflective path.
					if (searchCategoryTitles != null) {
						mask = mask and 0x400000.inv()
					}
				}
				23 -> {
					filters = filtersAdapter.fromJson(reader)
					if (filters != null) {
						mask = mask and 0x800000.inv()
					}
				}
				24 -> {
					sortingKeys = sortingKeysAdapter.fromJson(reader)
					if (sortingKeys != null) {
						mask = mask and 0x1000000.inv()
					}
				}
				
			}
		}
		reader.endObject()
		// Bits 25 to 31 are never cleared, so reading all 25 keys leaves mask equal to ~0x1FFFFFF.
		// Example: a payload with only items and has_more gives -1 and ~0x1 and ~0x20000, which
		// differs, so the defaults constructor runs.
		if (mask == 0x1FFFFFF.inv()) {
			// The !! on the last three arguments relies on their bits having been cleared only
			// after a non-null read.
			return HomeAllResponse(items, renewalStrip, trackId, campaignUri, status, tabType, startTrial, trialBegin, trialEnd, restartSubscriptionStrip, trialStrip, learningStreak, mandateStartPopup, autopayConsentPopup, renewSubscriptionInfo, updatedMandatePlanInfo, tabs, hasMore, plan, expertsStrip, streaksStrip, premiumBenefitsUnlockedScreen, searchCategoryTitles!!, filters!!, sortingKeys!!)
		}
		// Some parameters are missing, so the synthetic defaults constructor fills them in.
		val constructor = constructorRef ?: HomeAllResponse::class.java.getDeclaredConstructor(
			List::class.java, HomeDataItem::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
			String::class.java, CommonDataItem::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
			CommonDataItem::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
			SubsRestartPopup::class.java, AutopayConsentPopup::class.java, RenewSubscriptionInfo::class.java,
			CommonDataItem::class.java, List::class.java, Boolean::class.javaPrimitiveType, PremiumItemPlan::class.java,
			LiveChatStrip::class.java, StreakStrip::class.java, PremiumBenefitsUnlockedScreen::class.java, List::class.java,
			List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		// The arguments mirror the looked-up signature: all 25 values in declaration order, then
		// the mask that tells the defaults constructor which parameters to replace, then null for
		// the DefaultConstructorMarker slot. trackId is passed boxed and hasMore as a primitive
		// boolean, matching javaObjectType and javaPrimitiveType in the lookup. Reordering
		// HomeAllResponse's parameters requires changing both lists.
		return constructor.newInstance(items, renewalStrip, trackId, campaignUri, status, tabType, startTrial, trialBegin, trialEnd, restartSubscriptionStrip, trialStrip, learningStreak, mandateStartPopup, autopayConsentPopup, renewSubscriptionInfo, updatedMandatePlanInfo, tabs, hasMore, plan, expertsStrip, streaksStrip, premiumBenefitsUnlockedScreen, searchCategoryTitles, filters, sortingKeys, mask, null)
	}
	
	/**
	 * Writes null for a null value; otherwise it emits all 25 names in options order, each
	 * followed by its value even when that value is null. For the scalar properties, whether a
	 * name paired with null survives depends on the writer's serializeNulls setting.
	 */
	override fun toJson(writer: JsonWriter, value: HomeAllResponse?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("items")
		itemsAdapter.toJson(writer, value.items)
		writer.name("renewal_strip")
		renewalStripAdapter.toJson(writer, value.renewalStrip)
		writer.name("track_id")
		writer.value(value.trackId)
		writer.name("campaign_uri")
		writer.value(value.campaignUri)
		writer.name("status")
		writer.value(value.status)
		writer.name("tab_type")
		writer.value(value.tabType)
		writer.name("start_trial")
		startTrialAdapter.toJson(writer, value.startTrial)
		writer.name("trial_begin")
		trialBeginAdapter.toJson(writer, value.trialBegin)
		writer.name("trial_end")
		trialEndAdapter.toJson(writer, value.trialEnd)
		writer.name("restart_mandate_strip")
		restartSubscriptionStripAdapter.toJson(writer, value.restartSubscriptionStrip)
		writer.name("trial_strip")
		trialStripAdapter.toJson(writer, value.trialStrip)
		writer.name("learning_streak")
		learningStreakAdapter.toJson(writer, value.learningStreak)
		writer.name("mandate_start_popup")
		mandateStartPopupAdapter.toJson(writer, value.mandateStartPopup)
		writer.name("autopay_consent_popup")
		autopayConsentPopupAdapter.toJson(writer, value.autopayConsentPopup)
		writer.name("renew_subscription_info")
		renewSubscriptionInfoAdapter.toJson(writer, value.renewSubscriptionInfo)
		writer.name("updated_mandate_plan_info")
		updatedMandatePlanInfoAdapter.toJson(writer, value.updatedMandatePlanInfo)
		writer.name("tabs")
		tabsAdapter.toJson(writer, value.tabs)
		writer.name("has_more")
		// hasMore is a plain boolean, so false is always written out, even when it came from a
		// default.
		writer.value(value.hasMore)
		writer.name("plan")
		planAdapter.toJson(writer, value.plan)
		writer.name("experts_strip")
		expertsStripAdapter.toJson(writer, value.expertsStrip)
		writer.name("streaks_strip")
		streaksStripAdapter.toJson(writer, value.streaksStrip)
		writer.name("premium_benefits_unlocked_screen")
		premiumBenefitsUnlockedScreenAdapter.toJson(writer, value.premiumBenefitsUnlockedScreen)
		writer.name("search_category_titles")
		searchCategoryTitlesAdapter.toJson(writer, value.searchCategoryTitles)
		writer.name("filters")
		filtersAdapter.toJson(writer, value.filters)
		writer.name("sorting_keys")
		sortingKeysAdapter.toJson(writer, value.sortingKeys)
		writer.endObject()
	}
}
