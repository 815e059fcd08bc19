/*
 * Converts one JSON object into a CategorySeriesApiResponse and back, mapping snake_case keys such
 * as series_list and renewal_banner onto the model's eleven constructor arguments. Reading walks
 * the object once and matches each key by its index in options. It hands nested lists and objects
 * to adapters taken from the Moshi instance, and records in a bit mask which arguments were
 * supplied. The only state kept between calls is the cached reflective constructor, filled on the
 * first read that lacks a property. Writing emits all eleven keys in a fixed order through the
 * same nested adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Topic
import com.elsator.android.search.filters.FiltersDataModel
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JsonAdapter for [CategorySeriesApiResponse]: calls the constructor directly when every
 * property was read, otherwise falls back to the synthetic defaults constructor with a mask
 * of the missing ones.
 */
@Suppress("UNCHECKED_CAST")
class CategorySeriesApiResponseAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategorySeriesApiResponse>("KotshiJsonAdapter(CategorySeriesApiResponse)") {

    /**
     * Reads the list under the series_list key and writes the model's items property;
     * seriesAdapter below has the same element type but serves the separate series key.
     */
    private val itemsAdapter =
        moshi.adapter<List<Series>?>(
            Types.newParameterizedType(List::class.java, Series::class.java),
            setOf<Annotation>(),
            "items",
        )

    private val seriesAdapter =
        moshi.adapter<List<Series>?>(
            Types.newParameterizedType(List::class.java, Series::class.java),
            setOf<Annotation>(),
            "series",
        )

    private val categoryAdapter =
        moshi.adapter<Category?>(Category::class.java, setOf<Annotation>(), "category")

    private val subscriptionRenewalAdapter =
        moshi.adapter<HomeDataItem?>(
            HomeDataItem::class.java,
            setOf<Annotation>(),
            "subscriptionRenewal",
        )

    private val renewalDataAdapter =
        moshi.adapter<HomeDataItem?>(HomeDataItem::class.java, setOf<Annotation>(), "renewalData")

    private val quizBannerAdapter =
        moshi.adapter<QuizBanner?>(QuizBanner::class.java, setOf<Annotation>(), "quizBanner")

    private val topicAdapter =
        moshi.adapter<Topic?>(Topic::class.java, setOf<Annotation>(), "topic")

    private val planAdapter =
        moshi.adapter<PremiumItemPlan?>(PremiumItemPlan::class.java, setOf<Annotation>(), "plan")

    private val filtersAdapter =
        moshi.adapter<List<FiltersDataModel>?>(
            Types.newParameterizedType(List::class.java, FiltersDataModel::class.java),
            setOf<Annotation>(),
            "filters",
        )

    /**
     * Key order fixes the index selectName returns, and that index must match both the when branch
     * and the bit cleared in fromJson: index n clears bit 1 shl n, so inserting a key here means
     * renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "series_list",
            "series",
            "category",
            "renewal_banner",
            "renewal_strip",
            "quiz_banner",
            "topic",
            "has_more",
            "next_page",
            "plan",
            "filters",
        )

    @Volatile
    private var constructorRef: Constructor<out CategorySeriesApiResponse>? = null

    override fun fromJson(reader: JsonReader): CategorySeriesApiResponse? {
        // A JSON null yields a null response, not an object built from defaults.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CategorySeriesApiResponse?>()
        }

        reader.beginObject()
        var seriesList: List<Series>? = null
        var series: List<Series>? = null
        var category: Category? = null
        var subscriptionRenewal: HomeDataItem? = null
        var renewalData: HomeDataItem? = null
        var quizBanner: QuizBanner? = null
        var topic: Topic? = null
        var hasMore = false
        var nextPage = 0
        var plan: PremiumItemPlan? = null
        var filters: List<FiltersDataModel>? = null
        // Starts with every bit set, each set bit meaning the argument at that position has not
        // been supplied yet.
        var mask: Int = -1 shl 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are consumed together with their values and
                    // ignored, so extra fields in the body do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    seriesList = itemsAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    series = seriesAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    category = categoryAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    subscriptionRenewal = subscriptionRenewalAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    renewalData = renewalDataAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    quizBanner = quizBannerAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    topic = topicAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // A null has_more is skipped without clearing bit 0x80, so the constructor's
                    // default is used instead of the local false; next_page treats null the same
                    // way.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore = reader.nextBoolean()
                        mask = mask and 0x80.inv()
                    }
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nextPage = reader.nextInt()
                        mask = mask and 0x100.inv()
                    }
                }
                9 -> {
                    plan = planAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    filters = filtersAdapter.fromJson(reader)
                    // A null list leaves the default in place
                    if (filters != null) {
                        mask = mask and 0x400.inv()
                    }
                }
            }
        }
        reader.endObject()

        val result: CategorySeriesApiResponse
        // Clearing all eleven low bits leaves -1 shl 11, which is 0xFFFFF800; a body with every
        // key and a non-null filters list lands here. Reaching this branch means filters is
        // non-null, because bit 0x400 is cleared only after a non-null list was read, so the !!
        // holds.
        if (mask == (-1 shl 11)) {
            result =
                CategorySeriesApiResponse(
                    seriesList,
                    series,
                    category,
                    subscriptionRenewal,
                    renewalData,
                    quizBanner,
                    topic,
                    hasMore,
                    nextPage,
                    plan,
                    filters!!,
                )
        } else {
            // Any missing key lands here. For example, a body with only series_list and has_more:
            // true clears 0x01 and 0x80, leaving 0xFFFFFF7E, and the constructor that takes the
            // mask supplies defaults for every argument whose bit is still set.
            var defaultConstructor = constructorRef
            if (defaultConstructor == null) {
                // The parameter list mirrors the property types in declaration order: List as
                // MutableList, Boolean and Int as primitives, then the Int mask and
                // DefaultConstructorMarker. If the model's constructor signature changes, this
                // list must change with it or the lookup throws NoSuchMethodException.
                defaultConstructor =
                    CategorySeriesApiResponse::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        MutableList::class.java,
                        Category::class.java,
                        HomeDataItem::class.java,
                        HomeDataItem::class.java,
                        QuizBanner::class.java,
                        Topic::class.java,
                        java.lang.Boolean.TYPE,
                        java.lang.Integer.TYPE,
                        PremiumItemPlan::class.java,
                        MutableList::class.java,
                        java.lang.Integer.TYPE,
                        DefaultConstructorMarker::class.java,
                    )
                constructorRef = defaultConstructor
            }
            // Values passed for arguments whose bit is still set are ignored in favour of
            // defaults; the trailing null fills the marker parameter.
            result = defaultConstructor.newInstance(
                seriesList,
                series,
                category,
                subscriptionRenewal,
                renewalData,
                quizBanner,
                topic,
                hasMore,
                nextPage,
                plan,
                filters,
                mask,
                null,
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CategorySeriesApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("series_list")
        // The items property goes out under series_list, the same key fromJson reads into
        // seriesList.
        itemsAdapter.toJson(writer, value.items)
        writer.name("series")
        seriesAdapter.toJson(writer, value.series)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("renewal_banner")
        subscriptionRenewalAdapter.toJson(writer, value.subscriptionRenewal)
        writer.name("renewal_strip")
        renewalDataAdapter.toJson(writer, value.renewalData)
        writer.name("quiz_banner")
        quizBannerAdapter.toJson(writer, value.quizBanner)
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        writer.name("has_more")
        // has_more and next_page are written directly as primitives; every other value goes
        // through its nested adapter.
        writer.value(value.hasMore)
        writer.name("next_page")
        writer.value(value.nextPage)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
