/*
 * Converts CommunityPostApiResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against options and hands nested objects and lists to adapters fetched
 * once in the constructor. It records each property it read in a bitmask. When all eight were
 * read, it calls the primary constructor directly. Otherwise it passes the mask to Kotlin's
 * default-arguments constructor, which is looked up once and cached in constructorRef. toJson
 * writes the same eight properties in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.ElsatorCommunity
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class CommunityPostApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CommunityPostApiResponse>("KotshiJsonAdapter(CommunityPostApiResponse)") {
    @Volatile
    var constructorRef: Constructor<CommunityPostApiResponse>? = null

    /**
     * The list adapters are requested from moshi through AdapterLookup with a parameterized List
     * type, so one adapter instance serves every call in both directions.
     */
    val postsAdapter = AdapterLookup.adapterOfType<List<CommunityPost>?>(moshi, Types.newParameterizedType(List::class.java, CommunityPost::class.java), "posts", "adapter(...)")
    val postAdapter = AdapterLookup.adapterOfClass(moshi, CommunityPost::class.java, "post", "adapter(...)")
    val renewalStripAdapter = AdapterLookup.adapterOfClass(moshi, Renewal::class.java, "renewalStrip", "adapter(...)")
    val answerAdapter = AdapterLookup.adapterOfClass(moshi, Answer::class.java, "answer", "adapter(...)")
    val commentsAdapter = AdapterLookup.adapterOfType<List<Comment>?>(moshi, Types.newParameterizedType(List::class.java, Comment::class.java), "comments", "adapter(...)")
    val communitiesAdapter = AdapterLookup.adapterOfType<List<ElsatorCommunity>?>(moshi, Types.newParameterizedType(List::class.java, ElsatorCommunity::class.java), "communities", "adapter(...)")

    /**
     * The position of a name here is the index selectName returns, and that index picks both the
     * when branch and the mask bit: posts is 0 and bit 0x1, has_more is 7 and bit 0x80.
     */
    val options: JsonReader.Options = JsonReader.Options.of("posts", "post", "show_ads", "renewal_strip", "answer", "comments", "communities", "has_more")

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CommunityPostApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()
        // Each bit cleared here marks a property that was present in the JSON.
        var mask = -1
        // These placeholders are ignored for any property whose bit stays set, where the
        // constructor's own default is used instead.
        var posts: List<CommunityPost>? = null
        var post: CommunityPost? = null
        var show_ads = false
        var renewal_strip: Renewal? = null
        var answer: Answer? = null
        var comments: List<Comment>? = null
        var communities: List<ElsatorCommunity>? = null
        var has_more = false

        while (reader.hasNext()) {
            // selectName returns -1 for an unknown key without consuming it, so that branch must
            // skip both name and value to stay aligned.
            val i = reader.selectName(options)
            when (i) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared whatever the nested adapter returns, so its result
                    // replaces the default, and a repeated key keeps the later value.
                    posts = postsAdapter.fromJson(reader) as List<CommunityPost>?
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    post = postAdapter.fromJson(reader) as CommunityPost?
                    mask = mask and 0x2.inv()
                }
                // show_ads is a non-null Boolean, so a JSON null is skipped and leaves bit 0x4
                // set, and the model's default applies rather than the local false.
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    show_ads = reader.nextBoolean()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    renewal_strip = renewalStripAdapter.fromJson(reader) as Renewal?
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    answer = answerAdapter.fromJson(reader) as Answer?
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    comments = commentsAdapter.fromJson(reader) as List<Comment>?
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    communities = communitiesAdapter.fromJson(reader) as List<ElsatorCommunity>?
                    mask = mask and 0x40.inv()
                }
                7 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    has_more = reader.nextBoolean()
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning every property appeared. For
        // example, a body with only posts and has_more gives -1 and not 0x81 = -130, which takes
        // the reflective path.
        if (mask == -256) {
            return CommunityPostApiResponse(posts, post, show_ads, renewal_strip, answer, comments, communities, has_more)
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val constructor = this.constructorRef ?: CommunityPostApiResponse::class.java.getDeclaredConstructor(
            List::class.java,
            CommunityPost::class.java,
            Boolean::class.javaPrimitiveType,
            Renewal::class.java,
            Answer::class.java,
            List::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        // A set mask bit makes the synthetic constructor use that argument's default, and null
        // fills the DefaultConstructorMarker slot.
        return constructor.newInstance(posts, post, show_ads, renewal_strip, answer, comments, communities, has_more, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CommunityPostApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Every name is written, nullable ones included, and whether a null value reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("posts")
        postsAdapter.toJson(writer, value.posts)
        writer.name("post")
        postAdapter.toJson(writer, value.post)
        writer.name("show_ads")
        writer.value(value.showAds)
        writer.name("renewal_strip")
        renewalStripAdapter.toJson(writer, value.renewalStrip)
        writer.name("answer")
        answerAdapter.toJson(writer, value.answer)
        writer.name("comments")
        commentsAdapter.toJson(writer, value.comments)
        writer.name("communities")
        communitiesAdapter.toJson(writer, value.communities)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.endObject()
    }
}
