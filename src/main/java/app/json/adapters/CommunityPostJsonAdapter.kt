/*
 * Converts CommunityPost to and from JSON objects with Moshi, mapping nineteen snake_case keys
 * onto the model's constructor parameters. The user, top_comment, community and content values go
 * through nested adapters that are resolved once when the adapter is built. fromJson reads keys in
 * any order into locals and records which keys it saw in a bit mask. If every key was seen it
 * calls the plain constructor; otherwise it calls a defaults constructor, which it looks up by
 * reflection once and then keeps in a volatile field. toJson writes all nineteen keys back in a
 * fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoURL
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CommunityPostJsonAdapter constructor(moshi: Moshi) : NamedJsonAdapter<CommunityPost>("KotshiJsonAdapter(CommunityPost)")  {

    private val userAdapter: JsonAdapter<User>

    private val commentAdapter: JsonAdapter<Comment>

    private val communityAdapter: JsonAdapter<ElsatorCommunity>

    private val contentAdapter: JsonAdapter<VideoURL>

    /**
     * The position of each name here is the index selectName returns and the mask bit fromJson
     * clears. Adding or reordering keys therefore means changing the when branches, the 0xfff80000
     * constant and both constructor argument lists together. Key and property names differ in
     * places: "n_replies" fills nComments, "top_comment" fills comment and "duration_s" fills
     * duration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
        "id",
        "created_on",
        "image",
        "user",
        "n_likes",
        "n_replies",
        "is_liked",
        "top_comment",
        "short_link",
        "community",
        "duration_s",
        "content",
        "is_premium",
        "premium_message",
        "content_type",
        "tag",
        "type",
        "share_message")


    /**
     * Holds the defaults constructor after its first reflective lookup. Concurrent first calls may
     * each do the lookup before one write remains, which only repeats the lookup.
     */
    @Volatile

    private var constructorCache: Constructor<CommunityPost>? = null

    /**
     * Resolving the nested adapters here lets every fromJson and toJson call reuse them. If Moshi
     * cannot supply one of them, the failure happens when this adapter is constructed rather than
     * during parsing.
     */
    init {
        userAdapter = moshi.adapter(User::class.java, emptySet(), "user")
        commentAdapter = moshi.adapter(Comment::class.java, emptySet(), "comment")
        communityAdapter = moshi.adapter(ElsatorCommunity::class.java, emptySet(), "community")
        contentAdapter = moshi.adapter(VideoURL::class.java, emptySet(), "content")
    }

    override fun fromJson(reader: JsonReader): CommunityPost? {
        // A JSON null in place of the whole object gives null without reading any field.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var text1: String? = null
        var id1: Int? = null
        var createdOn1: String? = null
        var image1: String? = null
        var user1: User? = null
        var nLikes1: Int? = null
        var nComments1: Int? = null
        var isLiked1: Boolean? = null
        var comment1: Comment? = null
        var shortLink1: String? = null
        var community1: ElsatorCommunity? = null
        var duration1: Long? = null
        var content1: VideoURL? = null

        // Starts as false, not null, and is only ever given a real boolean, so isPremium1!! below
        // cannot throw. On the defaults path a set bit 13 makes the constructor ignore this false.
        var isPremium1: Boolean? = false

        var premiumMessage1: String? = null
        var contentType1: String? = null
        var tag1: String? = null
        var type1: String? = null
        var shareMessage1: String? = null

        // Each property read clears its bit; if any bit stays set, the defaults constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prebuilt options and returns its index,
            // or -1 for a key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed and leaves text1 null, but the bit below is still
                    // cleared. An explicit null therefore counts as present and replaces any
                    // declared default with null, and the other scalar keys work the same way.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else text1 = reader.nextString()
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else id1 = reader.nextInt()
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else createdOn1 = reader.nextString()
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else image1 = reader.nextString()
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // Object-valued keys, including a JSON null, go straight to their adapter and
                    // are never skipped here, so that adapter decides what a null becomes.
                    user1 = userAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else nLikes1 = reader.nextInt()
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else nComments1 = reader.nextInt()
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else isLiked1 = reader.nextBoolean()
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    comment1 = commentAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else shortLink1 = reader.nextString()
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    community1 = communityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else duration1 = reader.nextLong()
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    content1 = contentAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                // Unlike every other key, is_premium clears its bit only when a real boolean is
                // read. A JSON null leaves bit 13 set, which forces the defaults path so isPremium
                // takes its declared default.
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        isPremium1 = reader.nextBoolean()
                        mask0 = mask0 and (1 shl 13).inv()
                    }
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else premiumMessage1 = reader.nextString()
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else contentType1 = reader.nextString()
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else tag1 = reader.nextString()
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else type1 = reader.nextString()
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else shareMessage1 = reader.nextString()
                    mask0 = mask0 and (1 shl 18).inv()
                }
                -1 -> {
                    // A key not in options is skipped along with its value, so unexpected keys do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfff80000 is -1 with its low 19 bits cleared, meaning all nineteen keys were seen. For
        // example, a body with only "text" and "id" ends with mask0 = -4, so it takes the else
        // branch and the other seventeen parameters fall back to their defaults.
        return if (mask0 == 0xfff80000.toInt()) {
            CommunityPost(
                text1,
                id1,
                createdOn1,
                image1,
                user1,
                nLikes1,
                nComments1,
                isLiked1,
                comment1,
                shortLink1,
                community1,
                duration1,
                content1,
                isPremium1!!,
                premiumMessage1,
                contentType1,
                tag1,
                type1,
                shareMessage1
            )
        } else {
            // Reads the volatile field once into a local so that the null check and the later use
            // see the same value.
            var constructorCache = constructorCache
            if (constructorCache == null) {

                // The types must match the constructor exactly: nullable Int, Long and Boolean as
                // their boxed classes, isPremium as primitive boolean, then the Int mask and
                // DefaultConstructorMarker of the synthetic defaults constructor. A mismatch
                // throws NoSuchMethodException on the first parse that takes this path.
                constructorCache = CommunityPost::class.java.getDeclaredConstructor(
                    String::class.java,//text
                    Int::class.javaObjectType,//id
                    String::class.java,//createdOn
                    String::class.java,//image
                    User::class.java,//user
                    Int::class.javaObjectType,//nLikes
                    Int::class.javaObjectType,//nComments
                    Boolean::class.javaObjectType,//isLiked
                    Comment::class.java,//comment
                    String::class.java,//shortLink
                    ElsatorCommunity::class.java,//community
                    Long::class.javaObjectType,//duration
                    VideoURL::class.java,//video
                    Boolean::class.java,//is premium
                    String::class.java,//premium Message
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java)
                this.constructorCache = constructorCache
            }
            // mask0 is passed as it stands. For each parameter that declares a default, a set bit
            // at its position makes the constructor use that default instead of the null
            // placeholder given here.
            constructorCache!!.newInstance(
                text1,
                id1,
                createdOn1,
                image1,
                user1,
                nLikes1,
                nComments1,
                isLiked1,
                comment1,
                shortLink1,
                community1,
                duration1,
                content1,
                isPremium1,
                premiumMessage1,
                contentType1,
                tag1,
                type1,
                shareMessage1,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityPost?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Keys are written in the same order as options. Null properties go through value(null),
        // so whether they appear as null or are dropped follows the writer's serializeNulls
        // setting.
        writer.name("text").value(value.text)
        writer.name("id").value(value.id)
        writer.name("created_on").value(value.createdOn)
        writer.name("image").value(value.image)
        writer.name("user")
        // The name is written first, and the nested adapter then writes the value, including any
        // null, into that slot.
        userAdapter.toJson(writer, value.user)
        writer.name("n_likes").value(value.nLikes)
        writer.name("n_replies").value(value.nComments)
        writer.name("is_liked").value(value.isLiked)
        writer.name("top_comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("short_link").value(value.shortLink)
        writer.name("community")
        communityAdapter.toJson(writer, value.community)
        writer.name("duration_s").value(value.duration)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("is_premium").value(value.isPremium)
        writer.name("premium_message").value(value.premiumMessage)
        writer.name("content_type").value(value.contentType)
        writer.name("tag").value(value.tag)
        writer.name("type").value(value.type)
        writer.name("share_message").value(value.shareMessage)
        writer.endObject()
    }

}
