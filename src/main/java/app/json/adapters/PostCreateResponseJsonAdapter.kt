package app.json.adapters

import com.elsator.android.data.model.CommunityPost
import java.lang.reflect.Constructor
import util.AdapterLookup
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.A_2
import y4.o_2
import y4.r_2
import y4.v_2

/**
 * Wraps one key, "post", decoded by a CommunityPost adapter fetched from moshi once.
 */
class PostCreateResponseJsonAdapter(moshi: A_2) : Z5.b<PostCreateResponse>("KotshiJsonAdapter(PostCreateResponse)") {
  private val options: r_2.a_2 = r_2.a_2.a("post")

  private val postAdapter: o_2<CommunityPost> = AdapterLookup.lookup(moshi, CommunityPost::class.java, "post", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<PostCreateResponse>? = null

  override fun c(reader: r_2): PostCreateResponse? {
    if (reader.D() == r_2.b.NULL) {
      reader.w<Any>()
      return null
    }

    reader.i()
    var post_: CommunityPost? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.r()) {
      when (reader.I(options)) {
        -1 -> {
          reader.M()
          reader.N()
        }
        0 -> {
          mask_0 = mask_0 and 0xfffffffe.toInt()
          // The nested result is stored without a NULL check, and bit 0 is cleared either way.
          post_ = postAdapter.c(reader)
          }
      }
    }
    reader.q()

    // 0xfffffffe means bit 0 is cleared, so "post" was present. Without it the mask stays -1 and
    // post takes its default.
    if (mask_0 == 0xfffffffe.toInt()) {
      return PostCreateResponse(
      post_
    )
    }

    // This path runs only when "post" is absent. The constructor is cached after the first lookup.
    val localConstructor: Constructor<PostCreateResponse> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = PostCreateResponse::class.java.getDeclaredConstructor(CommunityPost::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    return localConstructor.newInstance(post_, mask_0, null)
  }

  override fun h(writer: v_2, value: PostCreateResponse?) {
    if (value == null) {
      writer.r()
      return
    }

    writer.i()
    writer.q("post")
    postAdapter.h(writer, value.post)
    writer.j()
  }
}
