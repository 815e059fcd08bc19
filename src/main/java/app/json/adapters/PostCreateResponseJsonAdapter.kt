/*
 * Converts PostCreateResponse to and from a JSON object whose only key is "post", delegating the
 * CommunityPost value to a child adapter taken from Moshi when this adapter is built. fromJson
 * clears one mask bit when "post" appears. It then calls the plain constructor, or a cached
 * reflective defaults constructor when the key was absent.
 */
package app.json.adapters

import com.elsator.android.data.model.CommunityPost
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker

class PostCreateResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PostCreateResponse>("KotshiJsonAdapter(PostCreateResponse)") {
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val postAdapter: JsonAdapter<CommunityPost> = AdapterLookup.lookup(moshi, CommunityPost::class.java, "post", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<PostCreateResponse>? = null

  override fun fromJson(reader: JsonReader): PostCreateResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var post_: CommunityPost? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves unmatched names unconsumed, so the name and then its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mask_0 = mask_0 and 0xfffffffe.toInt()
          // A repeated "post" key replaces the earlier result with the later one.
          post_ = postAdapter.fromJson(reader)
          }
      }
    }
    reader.endObject()

    // 0xfffffffe means "post" appeared, even with a null value. For an input like {} the mask
    // stays -1, and the reflective constructor applies post's default.
    if (mask_0 == 0xfffffffe.toInt()) {
      return PostCreateResponse(
      post_
    )
    }

    val localConstructor: Constructor<PostCreateResponse> = this.cachedConstructor ?: run {
      // The signature (CommunityPost, int mask, marker) must match the synthetic constructor
      // exactly, or the lookup throws NoSuchMethodException.
      @Suppress("DEPRECATION")
      val newConstructor = PostCreateResponse::class.java.getDeclaredConstructor(CommunityPost::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // The null fills the DefaultConstructorMarker slot; with bit 0 set, the post_ passed is
    // replaced by the default.
    return localConstructor.newInstance(post_, mask_0, null)
  }

  override fun toJson(writer: JsonWriter, value: PostCreateResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("post")
    postAdapter.toJson(writer, value.post)
    writer.endObject()
  }
}
