/*
 * Holds one home-feed section as Gson parses it from JSON, with each @SerializedName key mapped
 * onto a property that is mostly nullable, and carries that section between Android components
 * through a hand-written Parcelable implementation. writeToParcel walks the properties in a fixed
 * order. HomeDataItemCreator.createFromParcel reads them back in exactly that order and rebuilds
 * the object by passing them positionally to the primary constructor. A parcel carries no field
 * names, so the write sequence, the read sequence and the constructor's parameter order form one
 * shared contract. Nested models such as Series, Topic, Category and User are written by their own
 * writeToParcel and read by their own creators, so those layouts belong to the same contract.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Only the parameters of the primary constructor take part in the data-class equals, hashCode,
 * copy and toString. type, id, slug, cta and description have no default, so Kotlin callers must
 * pass them. The non-null parameters with defaults, such as sectionViewed, whatsappGroupId,
 * viewAllCta and the two list parameters at the end, are parcelled without a presence flag.
 */
data class HomeDataItem(
    @SerializedName("type") var type: String?,
    @SerializedName("id") var id: Int?,
    @SerializedName("title") var title: String? = null,
    @SerializedName("slug") var slug: String?,
    @SerializedName("cta") var cta: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("plan") var plan: PremiumItemPlan? = null,
    @SerializedName("quiz_banner") var quizBanner: QuizBanner? = null,
    @SerializedName("sub_title") var subTitle: String? = null,
    @SerializedName("price_text") var priceText: String? = null,
    @SerializedName("offer_text") var offerText: String? = null,
    @SerializedName("content_unit") var unit: VideoContentUnit? = null,
    @SerializedName("content_units") var units: List<VideoContentUnit>? = null,
    @SerializedName("series_list") var categorySeries: List<Series>? = null,
    @SerializedName("free_items_list") var freeItemsList: List<FreeItem>? = null,
    @SerializedName("banner_list") var bannerList: List<Series>? = null,
    @SerializedName("topics_list") var topicsList: List<Topic>? = null,
    @SerializedName("courses_list") var coursesList: List<Course>? = null,
    @SerializedName("course") var course: Course? = null,
    @SerializedName("short_topics_list") var shortTopicsList: List<Topic>? = null,
    @SerializedName("category_items") var categoryItems: List<Category>? = null,
    @SerializedName("mixed_items") var mixedItems: List<Category>? = null,
    @SerializedName("has_more") var hasMore: Boolean? = null,
    @SerializedName("next_page") var nextPage: Int? = null,
    @SerializedName("new_series_count") var newSeriesCount: Int? = null,
    @SerializedName("start_color") var startColor: String? = null,
    @SerializedName("end_color") var endColor: String? = null,
    @SerializedName("discounted_price") val discountedPrice: Int? = null,
    @SerializedName("discount_percentage") val discountPercentage: Int? = null,
    @SerializedName("renewal_background_image") val renewalBackgroundImage: String? = null,
    @SerializedName("renewal_offer_image") val renewalOfferImage: String? = null,
    @SerializedName("whatsapp_group_id") val whatsappGroupId: Int = 0,
    @SerializedName("show_list") var showsList: List<Show>? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("categories") var categories: List<Category>? = null,
    @SerializedName("creators") var creators: List<User>? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("creator") var creator: User? = null,
    @SerializedName("contact_us") var contactUs: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("uri") var uri: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("group") var group: Group? = null,
    @SerializedName("category") var category: Category? = null,
    @SerializedName("series") var series: Series? = null,
    @SerializedName("topic") var topic: Topic? = null,
    @SerializedName("section_viewed") var sectionViewed: Boolean = false,
    @SerializedName("vertical_scroll") var verticalScroll: Boolean = false,
    @SerializedName("horizontal_scroll") var horizontalScroll: Boolean = false,
    @SerializedName("home_icon") var homeIcon: String? = null,
    @SerializedName("show_follow") var showFollow: Boolean? = null,
    @SerializedName("is_trailer_allowed") var isTrailerAllowed: Boolean? = null,
    @SerializedName("question") var question: Question? = null,
    @SerializedName("show") var show: Show? = null,
    @SerializedName("n_comments") var nComments: Int? = null,
    @SerializedName("user_comment") var userComment: Comment? = null,
    @SerializedName("follow_cta") var followCta: ShowFollowData? = null,
    @SerializedName("all_cta") var allCta: String? = null,
    @SerializedName("display_chips_in_grid") var enableNewSeriesTag: Boolean? = null,
    @SerializedName("show_view_all") var showViewAll: Boolean = false,
    @SerializedName("view_all_cta") var viewAllCta: String = "",
    @SerializedName("category_list") var categoryList: List<Category>? = null,
    @SerializedName("show_syllabus_paywall") var openSyllabusPaywall: Boolean? = null,
    @SerializedName("tabs") val newThisWeekTabs: List<NewThisWeekTab> = emptyList(),
    @SerializedName("learning_schedule") val daysJourneyList: List<Learning7Day> = emptyList(),
    @SerializedName("disable_feedback") var disableFeedback: Boolean = false,
) : Parcelable {
    // isPinned is declared in the class body, so it is outside the data-class equals, hashCode,
    // copy and toString. It is not parcelled either, so an item rebuilt by HomeDataItemCreator
    // starts with false.
    var isPinned: Boolean = false
    // A compact section lists its series in one horizontal row (CategorySeriesViewHolder); like
    // isPinned it stays out of the parcel.
    @SerializedName("is_compact") var isCompact: Boolean = false
    // Fills the required parameters with placeholders: type "", id -1, title "", slug "", and cta
    // and description null. Gson builds objects through a no-argument constructor when the class
    // has one, so keys missing from the JSON keep these values and the declared defaults. For
    // example, a section without "id" keeps id = -1.
    constructor() : this("", -1, "", "", null, null)

    // Changes this instance in place rather than returning a copy, so every holder of the
    // reference sees the new type. Because type is a constructor property, the item's equals and
    // hashCode change as well.
    fun setSeriesActionsType() {
        type = "series_actions"
    }

    // No file descriptors are written into the parcel, so no CONTENTS_FILE_DESCRIPTOR bit is
    // reported.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written behind a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings need no separate flag because Parcel.writeString already encodes null. The
        // reader takes this string back first with readString.
        out.writeString(type)
        // A boxed Int uses the flag scheme: id 42 goes out as 1 then 42, and null goes out as a
        // single 0. This tells the reader whether a second int follows.
        if (id == null) out.writeInt(0) else {out.writeInt(1); out.writeInt(id!!)}
        out.writeString(title)
        out.writeString(slug)
        out.writeString(cta)
        out.writeString(description)
        // let copies the mutable property into the local it, which lets the null check smart-cast
        // before writeToParcel is called. The nested plan then writes its own fields inline, right
        // after the 1.
        plan.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        quizBanner.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        out.writeString(subTitle)
        out.writeString(priceText)
        out.writeString(offerText)
        unit.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        // A list of two units becomes 1, 2, unit, unit. An empty list becomes 1, 0 and comes back
        // as an empty ArrayList, so null and empty stay distinct across the parcel.
        units.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        categorySeries.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        freeItemsList.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        // bannerList and categorySeries are both lists of Series, so reading them in swapped order
        // would not throw; it would silently exchange their contents.
        bannerList.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        topicsList.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        coursesList.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        course.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        shortTopicsList.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        categoryItems.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        mixedItems.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        // A nullable Boolean takes up to two ints: null is 0, false is 1, 0 and true is 1, 1.
        hasMore.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        nextPage.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        newSeriesCount.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        out.writeString(startColor)
        out.writeString(endColor)
        discountedPrice.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        discountPercentage.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        out.writeString(renewalBackgroundImage)
        out.writeString(renewalOfferImage)
        // whatsappGroupId is a non-null Int, so it is written bare, with no flag, and the reader
        // takes the next int directly.
        out.writeInt(whatsappGroupId)
        showsList.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        out.writeString(amount)
        categories.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        creators.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        // user and creator are written back to back as the same type. This order must stay fixed,
        // or the reader would swap them without any error.
        user.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        creator.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        out.writeString(contactUs)
        out.writeString(image)
        out.writeString(uri)
        out.writeString(link)
        out.writeString(icon)
        group.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        category.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        series.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        topic.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        // Non-null Booleans take one int each: 1 for true, 0 for false.
        out.writeInt(if (sectionViewed) 1 else 0)
        out.writeInt(if (verticalScroll) 1 else 0)
        out.writeInt(if (horizontalScroll) 1 else 0)
        out.writeString(homeIcon)
        showFollow.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        isTrailerAllowed.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        question.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        show.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        nComments.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        userComment.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        followCta.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        out.writeString(allCta)
        enableNewSeriesTag.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        out.writeInt(if (showViewAll) 1 else 0)
        // viewAllCta is non-null and written as a plain string. The reader applies !! to it, which
        // holds because a non-null string is always written here.
        out.writeString(viewAllCta)
        categoryList.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it.size); it.forEach { item -> item.writeToParcel(out, flags) } } }
        openSyllabusPaywall.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        // The two non-null lists carry only a size, with no presence flag. An empty tabs list
        // writes just 0, and the reader always yields a list, never null.
        out.writeInt(newThisWeekTabs.size)
        newThisWeekTabs.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(daysJourneyList.size)
        daysJourneyList.forEach {
            it.writeToParcel(out, flags)
        }
        // disableFeedback is the last int in the layout. A new field added here must also be read
        // after it at the end of createFromParcel and passed in the matching constructor slot.
        out.writeInt(if (disableFeedback) 1 else 0)
    }

    // Each nested creator must consume exactly the ints and strings that its writeToParcel
    // produced. One item too many or too few shifts every later read in this method.
    class HomeDataItemCreator : Parcelable.Creator<HomeDataItem> {
        override fun createFromParcel(parcel: Parcel): HomeDataItem {
            val type = parcel.readString()
            // The flag is read first. The value int is read only when the flag is non-zero, which
            // mirrors the writer.
            val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readString()
            val slug = parcel.readString()
            val cta = parcel.readString()
            val description = parcel.readString()
            // parcelableCreator from kotlinx.parcelize resolves PremiumItemPlan's
            // Parcelable.Creator from its type. That creator then decodes the nested object from
            // the current position.
            val plan: PremiumItemPlan? = if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)
            val quizBanner = if (parcel.readInt() == 0) null else parcelableCreator<QuizBanner>().createFromParcel(parcel)
            val subTitle = parcel.readString()
            val priceText = parcel.readString()
            val offerText = parcel.readString()
            val unit = if (parcel.readInt() == 0) null else VideoContentUnit.CREATOR.createFromParcel(parcel)
            // The ArrayList is pre-sized with the count read from the parcel and filled by calling
            // the element creator that many times. A stored count of 0 gives an empty list, not
            // null.
            val units = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<VideoContentUnit>(size).apply {
                    for (i in 0 until size) {
                        add(VideoContentUnit.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val categorySeries = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Series>(size).apply {
                    for (i in 0 until size) {
                        add(Series.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val freeItemsList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<FreeItem>(size).apply {
                    for (i in 0 until size) {
                        add(FreeItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val bannerList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Series>(size).apply {
                    for (i in 0 until size) {
                        add(Series.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val topicsList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Topic>(size).apply {
                    for (i in 0 until size) {
                        add(Topic.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val coursesList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Course>(size).apply {
                    for (i in 0 until size) {
                        add(Course.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val course = if (parcel.readInt() == 0) null else Course.CREATOR.createFromParcel(parcel)

            val shortTopicsList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Topic>(size).apply {
                    for (i in 0 until size) {
                        add(Topic.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Despite its name, this local holds the categoryItems list. The categories property
            // is read later as categories2 and categoryList as categories3, and the return
            // statement puts each into its own constructor slot.
            val categories = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Category>(size).apply {
                    for (i in 0 until size) {
                        add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val mixedItems = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Category>(size).apply {
                    for (i in 0 until size) {
                        add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Decodes the two-int Boolean? form: a lone 0 gives null; otherwise the second int
            // gives true when it is non-zero.
            val hasMore = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val nextPage = if (parcel.readInt() == 0) null else parcel.readInt()
            val newSeriesCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val startColor = parcel.readString()
            val endColor = parcel.readString()
            val discountedPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val discountPercentage = if (parcel.readInt() == 0) null else parcel.readInt()
            val renewalBackgroundImage = parcel.readString()
            val renewalOfferImage = parcel.readString()
            // This int is read unconditionally, matching the flagless write of the non-null
            // whatsappGroupId.
            val whatsappGroupId = parcel.readInt()
            val showsList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Show>(size).apply {
                    for (i in 0 until size) {
                        add(Show.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val amount = parcel.readString()
            val categories2 = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Category>(size).apply {
                    for (i in 0 until size) {
                        add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val creators = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<User>(size).apply {
                    for (i in 0 until size) {
                        add(User.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Both reads use User.CREATOR, so this order is the only thing that separates user
            // from creator.
            val user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
            val creator = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
            val contactUs = parcel.readString()
            val image = parcel.readString()
            val uri = parcel.readString()
            val link = parcel.readString()
            val icon = parcel.readString()
            // Group, like Comment below, is resolved through parcelableCreator rather than a
            // CREATOR field. Either way, the nested object's own layout is read in place.
            val group = if (parcel.readInt() == 0) null else parcelableCreator<Group>().createFromParcel(parcel)
            val category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
            val series = if (parcel.readInt() == 0) null else Series.CREATOR.createFromParcel(parcel)
            val topic = if (parcel.readInt() == 0) null else Topic.CREATOR.createFromParcel(parcel)
            // Three bare ints, one per non-null Boolean, where any non-zero value reads as true.
            val sectionViewed = parcel.readInt() != 0
            val verticalScroll = parcel.readInt() != 0
            val horizontalScroll = parcel.readInt() != 0
            val homeIcon = parcel.readString()
            val showFollow = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isTrailerAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val question = if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel)
            val show = if (parcel.readInt() == 0) null else Show.CREATOR.createFromParcel(parcel)
            val nComments = if (parcel.readInt() == 0) null else parcel.readInt()
            val userComment = if (parcel.readInt() == 0) null else parcelableCreator<Comment>().createFromParcel(parcel)
            // The 2 suffix only avoids a clash of local names. The value lands in the followCta
            // constructor slot.
            val followCta2 = if (parcel.readInt() == 0) null else ShowFollowData.CREATOR.createFromParcel(parcel)
            val allCta = parcel.readString()
            val enableNewSeriesTag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val showViewAll = parcel.readInt() != 0
            // !! turns the platform String? into the non-null viewAllCta. It relies on the writer
            // never storing null here.
            val viewAllCta = parcel.readString()!!
            val categories3 = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Category>(size).apply {
                    for (i in 0 until size) {
                        add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val openSyllabusPaywall = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // No flag comes before these counts, so the count is the first int. repeat with a
            // count of 0 leaves the list empty.
            val tabCount = parcel.readInt()
            val tabList = ArrayList<NewThisWeekTab>(tabCount)
            repeat(tabCount) {
                tabList.add(NewThisWeekTab.CREATOR.createFromParcel(parcel))
            }
            val dayCount = parcel.readInt()
            val dayList = ArrayList<Learning7Day>(dayCount)
            repeat(dayCount) {
                dayList.add(Learning7Day.CREATOR.createFromParcel(parcel))
            }
            // This is the final int read, mirroring the writer's last step.
            val disableFeedback = parcel.readInt() != 0
            // Arguments are positional and must follow the primary constructor's order exactly.
            // Neighbouring parameters of the same type, such as the Category lists, would accept a
            // wrong order without a compile error.
            return HomeDataItem(type, id, title, slug, cta, description, plan, quizBanner, subTitle, priceText, offerText, unit, units,
                categorySeries, freeItemsList, bannerList, topicsList, coursesList, course, shortTopicsList, categories, mixedItems, hasMore, nextPage,
                newSeriesCount, startColor, endColor, discountedPrice, discountPercentage, renewalBackgroundImage, renewalOfferImage,
                whatsappGroupId, showsList, amount, categories2, creators, user, creator, contactUs, image, uri, link, icon, group, category, series, topic,
                sectionViewed, verticalScroll, horizontalScroll, homeIcon, showFollow, isTrailerAllowed, question, show, nComments, userComment, followCta2, allCta,
                enableNewSeriesTag, showViewAll, viewAllCta, categories3, openSyllabusPaywall, tabList, dayList, disableFeedback)
        }

        /**
         * The framework calls this to allocate a typed array when HomeDataItem values are
         * parcelled as an array. Each slot stays null until the framework fills it.
         */
        override fun newArray(size: Int): Array<out HomeDataItem?> {
            return arrayOfNulls(size)
        }

    }

    // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField exposes
    // this property as that static field on HomeDataItem instead of behind a companion getter.
    companion object {
        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataItem> = HomeDataItemCreator()
    }
}
