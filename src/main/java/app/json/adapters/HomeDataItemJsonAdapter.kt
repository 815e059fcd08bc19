/*
 * Converts HomeDataItem values to and from JSON for Moshi, using 67 fixed snake_case keys.
 * fromJson reads one object in a single pass. Each key is matched by its position in jsonOptions:
 * scalar values are read straight from the reader, and nested objects and lists go to per-property
 * adapters that the constructor resolves from the Moshi instance. As each property is read, a bit
 * is cleared in one of three int masks. Once the object closes, those masks choose between
 * HomeDataItem's plain constructor and a defaults constructor that is found by reflection once and
 * then cached. toJson writes the same keys in the same order through the same nested adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Learning7Day
import com.elsator.android.data.model.NewThisWeekTab
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.data.model.Topic
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The name passed to NamedJsonAdapter is what this adapter reports from toString, so it is how the
 * adapter shows up when Moshi describes it. One instance owns every nested adapter and the cached
 * constructor, so reusing an instance avoids resolving them again.
 */
class HomeDataItemJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<HomeDataItem>("KotshiJsonAdapter(HomeDataItem)") {

    /**
     * Each nested adapter is resolved once, here, from the Moshi passed in, and both fromJson and
     * toJson use that one instance for its key. emptySet() means no qualifier annotations are
     * applied. This one serves "plan" at index 6.
     */
    val planAdapter: JsonAdapter<PremiumItemPlan?> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    val quizBannerAdapter: JsonAdapter<QuizBanner?> =
        moshi.adapter(QuizBanner::class.java, emptySet(), "quizBanner")

    val unitAdapter: JsonAdapter<VideoContentUnit?> =
        moshi.adapter(VideoContentUnit::class.java, emptySet(), "unit")

    /**
     * Types.newParameterizedType builds List<VideoContentUnit> as a runtime type, because a plain
     * class literal would lose the element type and Moshi could not pick an element adapter. It
     * serves "content_units" at index 12, while unitAdapter above serves the single "content_unit"
     * at index 11.
     */
    val unitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, VideoContentUnit::class.java
        ), emptySet(), "units"
    )

    /**
     * Serves "series_list" at index 13, which surfaces on the model as categorySeries, so the JSON
     * key and the property name differ. bannerListAdapter has the same element type but serves
     * "banner_list" at index 15.
     */
    val categorySeriesAdapter: JsonAdapter<List<Series>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Series::class.java
        ), emptySet(), "categorySeries"
    )

    /**
     * Serves "free_items_list" at index 14. Like every list adapter here, its element type comes
     * from the parameterized type, not from the MutableList class alone.
     */
    val freeItemsListAdapter: JsonAdapter<List<FreeItem>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, FreeItem::class.java
        ), emptySet(), "freeItemsList"
    )

    val bannerListAdapter: JsonAdapter<List<Series>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Series::class.java
        ), emptySet(), "bannerList"
    )

    val topicsListAdapter: JsonAdapter<List<Topic>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Topic::class.java
        ), emptySet(), "topicsList"
    )

    val coursesListAdapter: JsonAdapter<List<Course>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Course::class.java
        ), emptySet(), "coursesList"
    )

    /**
     * A single Course for "course" at index 18, alongside the list form that coursesListAdapter
     * serves for "courses_list" at index 17.
     */
    val courseAdapter: JsonAdapter<Course?> = moshi.adapter(Course::class.java, emptySet(), "course")

    val shortTopicsListAdapter: JsonAdapter<List<Topic>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Topic::class.java
        ), emptySet(), "shortTopicsList"
    )

    /**
     * Four adapters share the type List<Category>: categoryItems, mixedItems, categories and
     * categoryList. Each is tied to its own key ("category_items" 20, "mixed_items" 21,
     * "categories" 34, "category_list" 62), so changing one list property leaves the others alone.
     */
    val categoryItemsAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Category::class.java
        ), emptySet(), "categoryItems"
    )

    val mixedItemsAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Category::class.java
        ), emptySet(), "mixedItems"
    )

    /**
     * Serves the key "show_list" at index 32, stored on the model as showsList. It is the first
     * property tracked by mask3.
     */
    val showsListAdapter: JsonAdapter<List<Show>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Show::class.java
        ), emptySet(), "showsList"
    )

    val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Category::class.java
        ), emptySet(), "categories"
    )

    val creatorsAdapter: JsonAdapter<List<User>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, User::class.java
        ), emptySet(), "creators"
    )

    /**
     * user and creator are both single User objects, under "user" at index 36 and "creator" at
     * index 37. creatorsAdapter serves the list under "creators" at index 35.
     */
    val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    val creatorAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")

    val groupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, emptySet(), "group")

    val categoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java, emptySet(), "category")

    val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "series")

    val topicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(), "topic")

    val questionAdapter: JsonAdapter<Question?> = moshi.adapter(Question::class.java, emptySet(), "question")

    val showAdapter: JsonAdapter<Show?> = moshi.adapter(Show::class.java, emptySet(), "show")

    val userCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java, emptySet(), "userComment")

    /**
     * Serves "follow_cta" at index 57. Its result goes to the followCta local and then to the
     * model's followCta property.
     */
    val followCtaAdapter: JsonAdapter<ShowFollowData?> =
        moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")

    val categoryListAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Category::class.java
        ), emptySet(), "categoryList"
    )

    /**
     * Serves the JSON key "tabs" at index 64, stored on the model as newThisWeekTabs and tracked
     * by bit 0 of mask4.
     */
    val newThisWeekTabsAdapter: JsonAdapter<List<NewThisWeekTab>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, NewThisWeekTab::class.java
        ), emptySet(), "newThisWeekTabs"
    )

    /**
     * Serves the JSON key "learning_schedule" at index 65, stored on the model as daysJourneyList
     * and tracked by bit 1 of mask4.
     */
    val daysJourneyListAdapter: JsonAdapter<List<Learning7Day>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Learning7Day::class.java
        ), emptySet(), "daysJourneyList"
    )

    @Volatile
    var constructorCache: Constructor<HomeDataItem>? =
        null

    /**
     * selectName returns a key's position in this list, and that position picks the when branch in
     * fromJson and the mask bit it clears. A key added, removed or reordered here must therefore
     * be matched in the when branches, the mask constants and toJson. For example, "quiz_banner"
     * sits at position 7, is handled by branch 7 and clears bit 0x80 of mask2. Options encodes the
     * names up front so the reader can match keys without decoding each one into a String.
     */
    val jsonOptions: JsonReader.Options = JsonReader.Options.of("type", "id", "title", "slug", "cta", "description", "plan", "quiz_banner", "sub_title", "price_text", "offer_text", "content_unit", "content_units", "series_list", "free_items_list", "banner_list", "topics_list", "courses_list", "course", "short_topics_list", "category_items", "mixed_items", "has_more", "next_page", "new_series_count", "start_color", "end_color", "discounted_price", "discount_percentage", "renewal_background_image", "renewal_offer_image", "whatsapp_group_id", "show_list", "amount", "categories", "creators", "user", "creator", "contact_us", "image", "uri", "link", "icon", "group", "category", "series", "topic", "section_viewed", "vertical_scroll", "horizontal_scroll", "home_icon", "show_follow", "is_trailer_allowed", "question", "show", "n_comments", "user_comment", "follow_cta", "all_cta", "display_chips_in_grid", "show_view_all", "view_all_cta", "category_list", "show_syllabus_paywall", "tabs", "learning_schedule", "disable_feedback"
    )

    /**
     * Returns null for a JSON null. Any token other than null or an object makes beginObject
     * throw. Keys may come in any order and may repeat; on a repeat the last value wins, because
     * each branch just overwrites its local. Unknown keys are skipped together with their values,
     * however deeply nested.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HomeDataItem? {
        // A top-level null is consumed so the reader moves past it, and the result is null rather
        // than an item built from defaults.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // All three masks start as -1, with every bit set. Bit n of mask2 tracks parameter n, bit
        // n of mask3 tracks parameter 32 + n, and bit n of mask4 tracks parameter 64 + n, so 67
        // parameters need three ints.
        var mask2 = 0.inv()
        var mask3 = 0.inv()
        var mask4 = 0.inv()
        // Reference-typed locals start as null, so a key that is absent, or present with JSON
        // null, leaves null here. Whether that null or the declared default reaches the item
        // depends on whether the branch cleared its bit.
        var type: String? = null
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var cta: String? = null
        var description: String? = null
        var plan: PremiumItemPlan? = null
        var quizBanner: QuizBanner? = null
        var sub_title: String? = null
        var price_text: String? = null
        var offer_text: String? = null
        var content_unit: VideoContentUnit? = null
        var content_units: List<VideoContentUnit>? = null
        var series_list: List<Series>? = null
        var free_items_list: List<FreeItem>? = null
        var banner_list: List<Series>? = null
        var topics_list: List<Topic>? = null
        var courses_list: List<Course>? = null
        var course: Course? = null
        var short_topics_list: List<Topic>? = null
        var category_items: List<Category>? = null
        var mixed_items: List<Category>? = null
        var has_more: Boolean? = null
        var next_page: Int? = null
        var new_series_count: Int? = null
        var start_color: String? = null
        var end_color: String? = null
        var discounted_price: Int? = null
        var discount_percentage: Int? = null
        var renewal_background_image: String? = null
        var renewal_offer_image: String? = null
        // This is a primitive Int because the constructor lookup lists Int's primitive type at
        // index 31. Unlike most fields, its bit (bit 31 of mask2) is cleared only when a non-null
        // number is read.
        var whatsappGroupId = 0
        var show_list: List<Show>? = null
        var amount: String? = null
        var categories: List<Category>? = null
        var creators: List<User>? = null
        var user: User? = null
        var creator: User? = null
        var contact_us: String? = null
        var image: String? = null
        var uri: String? = null
        var link: String? = null
        var icon: String? = null
        var group: Group? = null
        var category: Category? = null
        var series: Series? = null
        var topic: Topic? = null
        // These three Booleans (indices 47–49) are primitives for the same reason. Each clears its
        // bit in mask3 only after a non-null boolean is read.
        var sectionViewed = false
        var verticalScroll = false
        var horizontalScroll = false
        var home_icon: String? = null
        var show_follow: Boolean? = null
        var isTrailerAllowed: Boolean? = null
        var question: Question? = null
        var show: Show? = null
        var n_comments: Int? = null
        var userComment: Comment? = null
        var followCta: ShowFollowData? = null
        var all_cta: String? = null
        var displayChipsInGrid: Boolean? = null
        // showViewAll (index 60) and disableFeedback (index 66) follow the same rule: a primitive
        // local whose bit is cleared only on a non-null value.
        var showViewAll = false
        var view_all_cta: String? = null
        var categoryList: List<Category>? = null
        var openSyllabusPaywall: Boolean? = null
        var newThisWeekTabs: List<NewThisWeekTab>? = null
        var daysJourneyList: List<Learning7Day>? = null
        var disableFeedback = false
        // beginObject consumes the opening brace. The loop runs until hasNext reports the closing
        // brace, which endObject after the loop consumes.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key only when it matches an entry of jsonOptions, and
            // returns that entry's index. For an unmatched key it returns -1 and leaves the name
            // unread.
            when (reader.selectName(jsonOptions)) {
                -1 -> {
                    // The name must be skipped before the value, because selectName left it in
                    // place. skipValue then discards the whole value, including any nested object
                    // or array.
                    reader.skipName()
                    reader.skipValue()
                }

                // Indices 0, 1, 3, 4 and 5 (type, id, slug, cta, description) never touch a mask.
                // A null value is still consumed with skipValue so the reader advances past it.
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the number is not an integer that fits an Int, such as
                        // 1.5 or 3000000000. Moshi's reader also accepts a quoted numeric string
                        // here.
                        id = reader.nextInt()
                    }
                }

                // The bit for title (0x4, bit 2) is cleared after the null check, so an explicit
                // JSON null sends null to the constructor instead of the default. Only an absent
                // key keeps the default.
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask2 = mask2 and 0x4.inv()
                }

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        slug = reader.nextString()
                    }
                }

                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                }

                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                }

                // Object and list values go straight to their adapter with no null check here, so
                // a JSON null is handled by that adapter. Whatever it returns, null included, is
                // stored, and the bit (0x40 for index 6) is cleared either way.
                6 -> {
                    plan = planAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40.inv()
                }

                7 -> {
                    quizBanner = quizBannerAdapter.fromJson(reader)
                    mask2 = mask2 and 0x80.inv()
                }

                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        sub_title = reader.nextString()
                    }
                    mask2 = mask2 and 0x100.inv()
                }

                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        price_text = reader.nextString()
                    }
                    mask2 = mask2 and 0x200.inv()
                }

                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        offer_text = reader.nextString()
                    }
                    mask2 = mask2 and 0x400.inv()
                }

                11 -> {
                    content_unit = unitAdapter.fromJson(reader)
                    mask2 = mask2 and 0x800.inv()
                }

                12 -> {
                    content_units = unitsAdapter.fromJson(reader)
                    mask2 = mask2 and 0x1000.inv()
                }

                13 -> {
                    series_list = categorySeriesAdapter.fromJson(reader)
                    mask2 = mask2 and 0x2000.inv()
                }

                14 -> {
                    free_items_list = freeItemsListAdapter.fromJson(reader)
                    mask2 = mask2 and 0x4000.inv()
                }

                15 -> {
                    banner_list = bannerListAdapter.fromJson(reader)
                    mask2 = mask2 and 0x8000.inv()
                }

                16 -> {
                    topics_list = topicsListAdapter.fromJson(reader)
                    mask2 = mask2 and 0x10000.inv()
                }

                17 -> {
                    courses_list = coursesListAdapter.fromJson(reader)
                    mask2 = mask2 and 0x20000.inv()
                }

                18 -> {
                    course = courseAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40000.inv()
                }

                19 -> {
                    short_topics_list = shortTopicsListAdapter.fromJson(reader)
                    mask2 = mask2 and 0x80000.inv()
                }

                20 -> {
                    category_items = categoryItemsAdapter.fromJson(reader)
                    mask2 = mask2 and 0x100000.inv()
                }

                21 -> {
                    mixed_items = mixedItemsAdapter.fromJson(reader)
                    mask2 = mask2 and 0x200000.inv()
                }

                22 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only a true or false token and throws on anything
                        // else, such as the string "true". The bit for has_more is cleared even on
                        // null.
                        has_more = reader.nextBoolean()
                    }
                    mask2 = mask2 and 0x400000.inv()
                }

                23 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        next_page = reader.nextInt()
                    }
                    mask2 = mask2 and 0x800000.inv()
                }

                24 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        new_series_count = reader.nextInt()
                    }
                    // From index 24 on, the mask constant is written as a full 32-bit pattern.
                    // 0xfeffffff is the inverse of 0x01000000, so this clears bit 24 for index 24,
                    // just as 0x800000.inv() cleared bit 23 for index 23.
                    mask2 = mask2 and 0xfeffffff.toInt()
                }

                25 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        start_color = reader.nextString()
                    }
                    mask2 = mask2 and 0xfdffffff.toInt()
                }

                26 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        end_color = reader.nextString()
                    }
                    mask2 = mask2 and 0xfbffffff.toInt()
                }

                27 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discounted_price = reader.nextInt()
                    }
                    mask2 = mask2 and 0xf7ffffff.toInt()
                }

                28 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discount_percentage = reader.nextInt()
                    }
                    mask2 = mask2 and 0xefffffff.toInt()
                }

                29 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        renewal_background_image = reader.nextString()
                    }
                    mask2 = mask2 and 0xdfffffff.toInt()
                }

                30 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        renewal_offer_image = reader.nextString()
                    }
                    mask2 = mask2 and 0xbfffffff.toInt()
                }

                // Bit 31 is the sign bit, so "and 0x7fffffff" clears it. The bit changes only when
                // a non-null number arrives, so a missing or null value leaves it set.
                31 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        whatsappGroupId = reader.nextInt()
                        mask2 = mask2 and 0x7fffffff
                    }
                }

                // Index 32 is the first parameter tracked by mask3, so its bit is bit 0. 1.inv()
                // equals -2.
                32 -> {
                    show_list = showsListAdapter.fromJson(reader)
                    mask3 = mask3 and 1.inv()
                }

                33 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        amount = reader.nextString()
                    }
                    mask3 = mask3 and 0x2.inv()
                }

                34 -> {
                    categories = categoriesAdapter.fromJson(reader)
                    mask3 = mask3 and 0x4.inv()
                }

                35 -> {
                    creators = creatorsAdapter.fromJson(reader)
                    mask3 = mask3 and 0x8.inv()
                }

                36 -> {
                    user = userAdapter.fromJson(reader)
                    mask3 = mask3 and 0x10.inv()
                }

                37 -> {
                    creator = creatorAdapter.fromJson(reader)
                    mask3 = mask3 and 0x20.inv()
                }

                38 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        contact_us = reader.nextString()
                    }
                    mask3 = mask3 and 0x40.inv()
                }

                39 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        image = reader.nextString()
                    }
                    mask3 = mask3 and 0x80.inv()
                }

                40 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        uri = reader.nextString()
                    }
                    mask3 = mask3 and 0x100.inv()
                }

                41 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        link = reader.nextString()
                    }
                    mask3 = mask3 and 0x200.inv()
                }

                42 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    mask3 = mask3 and 0x400.inv()
                }

                43 -> {
                    group = groupAdapter.fromJson(reader)
                    mask3 = mask3 and 0x800.inv()
                }

                44 -> {
                    category = categoryAdapter.fromJson(reader)
                    mask3 = mask3 and 0x1000.inv()
                }

                45 -> {
                    series = seriesAdapter.fromJson(reader)
                    mask3 = mask3 and 0x2000.inv()
                }

                46 -> {
                    topic = topicAdapter.fromJson(reader)
                    mask3 = mask3 and 0x4000.inv()
                }

                // The bit is cleared only inside the non-null branch, as it is for indices 48 and
                // 49, so a JSON null keeps sectionViewed's bit set.
                47 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        sectionViewed = reader.nextBoolean()
                        mask3 = mask3 and 0x8000.inv()
                    }
                }

                48 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        verticalScroll = reader.nextBoolean()
                        mask3 = mask3 and 0x10000.inv()
                    }
                }

                49 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        horizontalScroll = reader.nextBoolean()
                        mask3 = mask3 and 0x20000.inv()
                    }
                }

                50 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        home_icon = reader.nextString()
                    }
                    mask3 = mask3 and 0x40000.inv()
                }

                // show_follow is a nullable Boolean, so its bit (bit 19 of mask3) is cleared even
                // when the value is null.
                51 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        show_follow = reader.nextBoolean()
                    }
                    mask3 = mask3 and 0x80000.inv()
                }

                52 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isTrailerAllowed = reader.nextBoolean()
                    }
                    mask3 = mask3 and 0x100000.inv()
                }

                53 -> {
                    question = questionAdapter.fromJson(reader)
                    mask3 = mask3 and 0x200000.inv()
                }

                54 -> {
                    show = showAdapter.fromJson(reader)
                    mask3 = mask3 and 0x400000.inv()
                }

                55 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_comments = reader.nextInt()
                    }
                    mask3 = mask3 and 0x800000.inv()
                }

                56 -> {
                    userComment = userCommentAdapter.fromJson(reader)
                    // Index 56 maps to bit 24 of mask3 (56 − 32), hence the same 0xfeffffff
                    // pattern used for index 24 in mask2.
                    mask3 = mask3 and 0xfeffffff.toInt()
                }

                57 -> {
                    followCta = followCtaAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfdffffff.toInt()
                }

                58 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        all_cta = reader.nextString()
                    }
                    mask3 = mask3 and 0xfbffffff.toInt()
                }

                59 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        displayChipsInGrid = reader.nextBoolean()
                    }
                    mask3 = mask3 and 0xf7ffffff.toInt()
                }

                60 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        showViewAll = reader.nextBoolean()
                        mask3 = mask3 and 0xefffffff.toInt()
                    }
                }

                // The bit for view_all_cta (bit 29 of mask3) is cleared only when a string is
                // read. The direct constructor call relies on this for its non-null assertion on
                // view_all_cta.
                61 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        view_all_cta = reader.nextString()
                        mask3 = mask3 and 0xdfffffff.toInt()
                    }
                }

                62 -> {
                    categoryList = categoryListAdapter.fromJson(reader)
                    mask3 = mask3 and 0xbfffffff.toInt()
                }

                63 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        openSyllabusPaywall = reader.nextBoolean()
                    }
                    // Index 63 is the last parameter in mask3 and uses its sign bit. Here the bit
                    // is cleared even for a JSON null.
                    mask3 = mask3 and 0x7fffffff
                }

                // Index 64 starts mask4 at bit 0. The bit is cleared only when the adapter returns
                // a non-null list, so a null or missing "tabs" leaves the default in force.
                64 -> {
                    newThisWeekTabs = newThisWeekTabsAdapter.fromJson(reader)
                    if (newThisWeekTabs != null) {
                        mask4 = mask4 and 1.inv()
                    } else {
                        newThisWeekTabs = null
                    }
                }

                // Same rule as index 64, applied to bit 1 of mask4 for "learning_schedule".
                65 -> {
                    daysJourneyList = daysJourneyListAdapter.fromJson(reader)
                    if (daysJourneyList != null) {
                        mask4 = mask4 and 0x2.inv()
                    } else {
                        daysJourneyList = null
                    }
                }

                // disableFeedback uses bit 2 of mask4, the last bit any branch clears. Bits 3 to
                // 31 of mask4 are never touched and stay set.
                66 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disableFeedback = reader.nextBoolean()
                        mask4 = mask4 and 0x4.inv()
                    }
                }
            }
        }
        // Here is how the direct-path test traces. mask2 == 59 (0b111011) means bits 0, 1, 3, 4
        // and 5, which no branch clears, are still set and every other bit was cleared. mask3 == 0
        // means all 32 of its bits were cleared. mask4 == -8 (the inverse of 7) means bits 0–2
        // were cleared. The bits for view_all_cta, tabs and learning_schedule clear only after a
        // non-null read, so the non-null assertions in that call hold. Any tracked key left unread
        // sends control to the reflective path.
        reader.endObject()
        // Every parameter with a default value was read: use the primary constructor,
        // otherwise the synthetic one that fills in the defaults from the masks.
        return if (mask2 == 59 && mask3 == 0 && mask4 == -8) HomeDataItem(
            type,
            id,
            title,
            slug,
            cta,
            description,
            plan,
            quizBanner,
            sub_title,
            price_text,
            offer_text,
            content_unit,
            content_units,
            series_list,
            free_items_list,
            banner_list,
            topics_list,
            courses_list,
            course,
            short_topics_list,
            category_items,
            mixed_items,
            has_more,
            next_page,
            new_series_count,
            start_color,
            end_color,
            discounted_price,
            discount_percentage,
            renewal_background_image,
            renewal_offer_image,
            whatsappGroupId,
            show_list,
            amount,
            categories,
            creators,
            user,
            creator,
            contact_us,
            image,
            uri,
            link,
            icon,
            group,
            category,
            series,
            topic,
            sectionViewed,
            verticalScroll,
            horizontalScroll,
            home_icon,
            show_follow,
            isTrailerAllowed,
            question,
            show,
            n_comments,
            userComment,
            followCta,
            all_cta,
            displayChipsInGrid,
            showViewAll,
            view_all_cta!!,
            categoryList,
            openSyllabusPaywall,
            newThisWeekTabs!!,
            daysJourneyList!!,
            disableFeedback
        )
        else {
            // The defaults constructor takes all 67 values, then the three masks boxed as Integer,
            // then null for the DefaultConstructorMarker slot: 71 arguments in all. The Int at
            // index 31 and the masks are boxed because newInstance takes objects and unboxes them
            // to match primitive parameter types.
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // This type list must match HomeDataItem's defaults constructor exactly and in
                // order. Nullable Int and Boolean parameters use javaObjectType, non-null ones use
                // javaPrimitiveType, every List is looked up as MutableList (both map to
                // java.util.List), and the three Integer.TYPE entries are the masks. Any mismatch
                // makes getDeclaredConstructor throw NoSuchMethodException on the first call that
                // needs it.
                localConstructor = HomeDataItem::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java,
                    String::class.java,
                    PremiumItemPlan::class.java,
                    QuizBanner::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    VideoContentUnit::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Course::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!, MutableList::class.java,
                    String::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    User::class.java,
                    User::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Group::class.java,
                    Category::class.java,
                    Series::class.java,
                    Topic::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Question::class.java,
                    Show::class.java,
                    Int::class.javaObjectType,
                    Comment::class.java,
                    ShowFollowData::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    MutableList::class.java,
                    Boolean::class.javaObjectType,
                    MutableList::class.java,
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java))
                // The constructor is stored only after the lookup succeeds, so a failed lookup is
                // tried again on the next call instead of being cached.
                constructorCache = localConstructor
                localConstructor
            } else {
                localConstructor
            }.newInstance(
                type,
                id,
                title,
                slug,
                cta,
                description,
                plan,
                quizBanner,
                sub_title,
                price_text,
                offer_text,
                content_unit,
                content_units,
                series_list,
                free_items_list,
                banner_list,
                topics_list,
                courses_list,
                course,
                short_topics_list,
                category_items,
                mixed_items,
                has_more,
                next_page,
                new_series_count,
                start_color,
                end_color,
                discounted_price,
                discount_percentage,
                renewal_background_image,
                renewal_offer_image,
                Integer.valueOf(whatsappGroupId),
                show_list, amount, categories, creators, user, creator, contact_us, image,
                uri, link, icon, group, category, series, topic,
                sectionViewed, verticalScroll, horizontalScroll,
                home_icon, show_follow, isTrailerAllowed, question, show, n_comments,
                userComment, followCta, all_cta, displayChipsInGrid, showViewAll,
                view_all_cta, categoryList, openSyllabusPaywall, newThisWeekTabs,
                daysJourneyList, disableFeedback,
                Integer.valueOf(mask2), Integer.valueOf(mask3), Integer.valueOf(mask4), null
            )
        }
    }

    /**
     * Writes a JSON null for a null item. Otherwise it writes all 67 keys in jsonOptions order, so
     * output read back by fromJson reaches every branch.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: HomeDataItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Model property names differ from the keys in places: subTitle under "sub_title", units
        // under "content_units", showsList under "show_list". Each name here must stay paired with
        // the key that fromJson maps to the same constructor position.
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        // id is a nullable Int written through value(Number?). With serializeNulls off, Moshi's
        // writer drops a name whose value is null, so a null id produces no "id" key at all.
        writer.name("id")
        writer.value(value.id)
        writer.name("title")
        writer.value(value.title)
        writer.name("slug")
        writer.value(value.slug)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("description")
        writer.value(value.description)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.name("quiz_banner")
        quizBannerAdapter.toJson(writer, value.quizBanner)
        writer.name("sub_title")
        writer.value(value.subTitle)
        writer.name("price_text")
        writer.value(value.priceText)
        writer.name("offer_text")
        writer.value(value.offerText)
        writer.name("content_unit")
        unitAdapter.toJson(writer, value.unit)
        writer.name("content_units")
        unitsAdapter.toJson(writer, value.units)
        writer.name("series_list")
        categorySeriesAdapter.toJson(writer, value.categorySeries)
        writer.name("free_items_list")
        freeItemsListAdapter.toJson(writer, value.freeItemsList)
        writer.name("banner_list")
        bannerListAdapter.toJson(writer, value.bannerList)
        writer.name("topics_list")
        topicsListAdapter.toJson(writer, value.topicsList)
        writer.name("courses_list")
        coursesListAdapter.toJson(writer, value.coursesList)
        writer.name("course")
        courseAdapter.toJson(writer, value.course)
        writer.name("short_topics_list")
        shortTopicsListAdapter.toJson(writer, value.shortTopicsList)
        writer.name("category_items")
        categoryItemsAdapter.toJson(writer, value.categoryItems)
        writer.name("mixed_items")
        mixedItemsAdapter.toJson(writer, value.mixedItems)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.name("next_page")
        writer.value(value.nextPage)
        writer.name("new_series_count")
        writer.value(value.newSeriesCount)
        writer.name("start_color")
        writer.value(value.startColor)
        writer.name("end_color")
        writer.value(value.endColor)
        writer.name("discounted_price")
        writer.value(value.discountedPrice)
        writer.name("discount_percentage")
        writer.value(value.discountPercentage)
        writer.name("renewal_background_image")
        writer.value(value.renewalBackgroundImage)
        writer.name("renewal_offer_image")
        writer.value(value.renewalOfferImage)
        // The Int at index 31 is non-null on the model, so it is always written as a number. A
        // value of 0 comes back as 0 and clears its bit on the next read.
        writer.name("whatsapp_group_id")
        writer.value(value.whatsappGroupId)
        writer.name("show_list")
        showsListAdapter.toJson(writer, value.showsList)
        writer.name("amount")
        writer.value(value.amount)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("creators")
        creatorsAdapter.toJson(writer, value.creators)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("creator")
        creatorAdapter.toJson(writer, value.creator)
        writer.name("contact_us")
        writer.value(value.contactUs)
        writer.name("image")
        writer.value(value.image)
        writer.name("uri")
        writer.value(value.uri)
        writer.name("link")
        writer.value(value.link)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("group")
        groupAdapter.toJson(writer, value.group)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("series")
        seriesAdapter.toJson(writer, value.series)
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        // These three Booleans are non-null and always written. Reading them back therefore clears
        // bits 15–17 of mask3, unlike an input that omits them.
        writer.name("section_viewed")
        writer.value(value.sectionViewed)
        writer.name("vertical_scroll")
        writer.value(value.verticalScroll)
        writer.name("horizontal_scroll")
        writer.value(value.horizontalScroll)
        writer.name("home_icon")
        writer.value(value.homeIcon)
        writer.name("show_follow")
        writer.value(value.showFollow)
        writer.name("is_trailer_allowed")
        writer.value(value.isTrailerAllowed)
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.name("show")
        showAdapter.toJson(writer, value.show)
        writer.name("n_comments")
        writer.value(value.nComments)
        writer.name("user_comment")
        userCommentAdapter.toJson(writer, value.userComment)
        writer.name("follow_cta")
        followCtaAdapter.toJson(writer, value.followCta)
        writer.name("all_cta")
        writer.value(value.allCta)
        // The "display_chips_in_grid" key is written from enableNewSeriesTag, while fromJson reads
        // the same key into the displayChipsInGrid local passed at index 59.
        writer.name("display_chips_in_grid")
        writer.value(value.enableNewSeriesTag)
        writer.name("show_view_all")
        writer.value(value.showViewAll)
        writer.name("view_all_cta")
        writer.value(value.viewAllCta)
        writer.name("category_list")
        categoryListAdapter.toJson(writer, value.categoryList)
        writer.name("show_syllabus_paywall")
        writer.value(value.openSyllabusPaywall)
        // "tabs" and "learning_schedule" carry newThisWeekTabs and daysJourneyList, matching
        // indices 64 and 65 in fromJson and bits 0 and 1 of mask4.
        writer.name("tabs")
        newThisWeekTabsAdapter.toJson(writer, value.newThisWeekTabs)
        writer.name("learning_schedule")
        daysJourneyListAdapter.toJson(writer, value.daysJourneyList)
        writer.name("disable_feedback")
        writer.value(value.disableFeedback)
        writer.endObject()
    }
}
