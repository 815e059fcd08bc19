/*
 * Turns a JSON user object with 38 names into a User and back. The "category" and "user_age_info"
 * values go through adapters obtained once from the Moshi instance at construction, while every
 * other field is read or written directly on the reader or writer. fromJson tracks the fields it
 * set in two Int masks, bitmask0 for indices 0–31 and bitmask1 for 32–37. It uses the plain
 * constructor only when every field was set, and otherwise the Kotlin defaults constructor, which
 * is looked up once and cached. toJson writes every property in the same order as options.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserAge
import util.AdapterLookup
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(moshi: Moshi) : NamedJsonAdapter<User>("KotshiJsonAdapter(User)") {
  /**
   * A name's index in this list is both its when branch number in fromJson and its bit: indices
   * 0–31 use bits 0–31 of bitmask0, and 32–37 use bits 0–5 of bitmask1. Inserting a name shifts
   * every later branch and bit, and a name appended at 38 would need bit 6 of bitmask1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "first_name",
      "last_name",
      "avatar",
      "status",
      "n_units",
      "n_series",
      "n_videos",
      "n_views",
      "phone",
      "new_user",
      "pos",
      "is_quality_approved",
      "is_admin",
      "email",
      "n_likes",
      "n_followers",
      "n_following",
      "is_followed",
      "is_self",
      "category",
      "short_link",
      "app_language",
      "share_message",
      "is_premium",
      "user_persona",
      "current_plan_type",
      "n_coins",
      "review",
      "profession",
      "bio",
      "analytics_link_v2",
      "onboarding_pending",
      "verified_icon",
      "user_age_info",
      "whatsapp_allowed",
      "gender")

  /**
   * Obtained from AdapterLookup with the Moshi passed to this adapter. Both fromJson and toJson
   * route the "category" value through it, so it is resolved once per adapter instance rather than
   * per call.
   */
  private val categoryAdapter: JsonAdapter<Category?> =
      AdapterLookup.adapter(moshi, Category::class.java, "category", "adapter(...)")

  /**
   * Handles the "user_age_info" value. The property and local are named userAge while the JSON key
   * is "user_age_info".
   */
  private val userAgeAdapter: JsonAdapter<UserAge?> =
      AdapterLookup.adapter(moshi, UserAge::class.java, "userAge", "adapter(...)")

  /**
   * Filled on the first decode that leaves any bit set. Concurrent first calls may each look the
   * constructor up, and the later write is kept.
   */
  @Volatile
  private var cachedConstructor: Constructor<User>? = null

  override fun fromJson(reader: JsonReader): User? {
    if (reader.peek() === JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    } else {
      reader.beginObject()
      // Cleared bits mark fields that were read; set bits fall back to constructor defaults.
      var bitmask0: Int = 0.inv()
      var bitmask1: Int = 0.inv()
      // id, pos, isQualityApproved and isPremium are non-nullable. Their 0/false start values are
      // only placeholders, passed where the bit stays set so the constructor default replaces
      // them.
      var id: Int = 0
      var name: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var avatar: String? = null
      var status: String? = null
      var nUnits: Int? = null
      var nSeries: Int? = null
      var nVideos: Int? = null
      var nViews: Int? = null
      var phone: String? = null
      var newUser: Boolean? = null
      var pos: Int = 0
      var isQualityApproved: Boolean = false
      var isAdmin: Boolean? = null
      var email: String? = null
      var nLikes: Int? = null
      var nFollowers: Int? = null
      var nFollowing: Int? = null
      var isFollowed: Boolean? = null
      var isSelf: Boolean? = null
      var category: Category? = null
      var shortLink: String? = null
      var appLanguage: String? = null
      var shareMessage: String? = null
      var isPremium: Boolean = false
      var userPersona: String? = null
      var currentPlanType: String? = null
      var nCoins: Int? = null
      var review: String? = null
      var profession: String? = null
      var bio: String? = null
      var analyticsLinkV2: String? = null
      var onboardingPending: Boolean? = null
      var verifiedIcon: String? = null
      var userAge: UserAge? = null
      var whatsappAllowed: Boolean? = null
      var gender: String? = null
      // Keys may come in any order and may repeat; for a repeated key the last value read wins.
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // For id, pos, isQualityApproved and isPremium, a JSON null leaves the bit set, so the
            // constructor default is used.
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextInt throws if the number cannot be held exactly in an Int, such as 1.5, and
              // that aborts the whole decode.
              id = reader.nextInt()
              bitmask0 = bitmask0 and 0b1.inv()
            }
          }
          1 -> {
            // For every directly read nullable field, an explicit JSON null still clears the bit.
            // As a result null is passed to the constructor rather than the field's default,
            // unlike an absent key.
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              name = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b10.inv()
          }
          2 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              firstName = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b100.inv()
          }
          3 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              lastName = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b1000.inv()
          }
          4 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              avatar = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b10000.inv()
          }
          5 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              status = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b100000.inv()
          }
          6 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nUnits = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b1000000.inv()
          }
          7 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nSeries = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b10000000.inv()
          }
          8 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nVideos = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b100000000.inv()
          }
          9 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nViews = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b1000000000.inv()
          }
          10 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              phone = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b10000000000.inv()
          }
          11 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              newUser = reader.nextBoolean()
            }
            bitmask0 = bitmask0 and 0b100000000000.inv()
          }
          12 -> {
            // pos follows the same rule as id: its bit is cleared only when a real number was
            // read.
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              pos = reader.nextInt()
              bitmask0 = bitmask0 and 0b1000000000000.inv()
            }
          }
          13 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isQualityApproved = reader.nextBoolean()
              bitmask0 = bitmask0 and 0b10000000000000.inv()
            }
          }
          14 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isAdmin = reader.nextBoolean()
            }
            bitmask0 = bitmask0 and 0b100000000000000.inv()
          }
          15 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              email = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b1000000000000000.inv()
          }
          16 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nLikes = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b10000000000000000.inv()
          }
          17 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nFollowers = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b100000000000000000.inv()
          }
          18 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nFollowing = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b1000000000000000000.inv()
          }
          19 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isFollowed = reader.nextBoolean()
            }
            bitmask0 = bitmask0 and 0b10000000000000000000.inv()
          }
          20 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isSelf = reader.nextBoolean()
            }
            bitmask0 = bitmask0 and 0b100000000000000000000.inv()
          }
          21 -> {
            // The category adapter reads the value itself, including a JSON null. The bit is
            // cleared whatever it returns, so a null result is passed on as null and not as a
            // default.
            category = categoryAdapter.fromJson(reader)
            bitmask0 = bitmask0 and 0b1000000000000000000000.inv()
          }
          22 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              shortLink = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b10000000000000000000000.inv()
          }
          23 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              appLanguage = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b100000000000000000000000.inv()
          }
          24 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              shareMessage = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b1000000000000000000000000.inv()
          }
          25 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isPremium = reader.nextBoolean()
              bitmask0 = bitmask0 and 0b10000000000000000000000000.inv()
            }
          }
          26 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              userPersona = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b100000000000000000000000000.inv()
          }
          27 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              currentPlanType = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b1000000000000000000000000000.inv()
          }
          28 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              nCoins = reader.nextInt()
            }
            bitmask0 = bitmask0 and 0b10000000000000000000000000000.inv()
          }
          29 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              review = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b100000000000000000000000000000.inv()
          }
          30 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              profession = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b1000000000000000000000000000000.inv()
          }
          31 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              bio = reader.nextString()
            }
            // Bit 31 is the sign bit, so this mask is written as Int.MIN_VALUE rather than a
            // binary literal. Clearing it is what lets bitmask0 reach 0.
            bitmask0 = bitmask0 and Int.MIN_VALUE.inv()
          }
          // This is the first index past 31, so its bit starts again at bit 0, this time in
          // bitmask1.
          32 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              analyticsLinkV2 = reader.nextString()
            }
            bitmask1 = bitmask1 and 0b1.inv()
          }
          33 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              onboardingPending = reader.nextBoolean()
            }
            bitmask1 = bitmask1 and 0b10.inv()
          }
          34 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              verifiedIcon = reader.nextString()
            }
            bitmask1 = bitmask1 and 0b100.inv()
          }
          35 -> {
            // As with category, the nested adapter consumes the value, and the bit is cleared even
            // if it returns null.
            userAge = userAgeAdapter.fromJson(reader)
            bitmask1 = bitmask1 and 0b1000.inv()
          }
          36 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              whatsappAllowed = reader.nextBoolean()
            }
            bitmask1 = bitmask1 and 0b10000.inv()
          }
          37 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              gender = reader.nextString()
            }
            bitmask1 = bitmask1 and 0b100000.inv()
          }
        }
      }
      // Consumes the closing brace before any object is built, so an enclosing reader resumes at
      // the next token.
      reader.endObject()
      // bitmask0 == 0 means all 32 low-index fields were set, and -64 is ~0b111111, meaning fields
      // 32–37 were set. Example: a body with every key except "pos" leaves only bit 12, giving
      // bitmask0 = 4096, so the defaults branch runs.
      if (bitmask0 == 0 && bitmask1 == -64) {
        return User(
            id, name, firstName, lastName, avatar,
            status, nUnits, nSeries, nVideos, nViews,
            phone, newUser, pos, isQualityApproved, isAdmin,
            email, nLikes, nFollowers, nFollowing, isFollowed,
            isSelf, category, shortLink, appLanguage, shareMessage,
            isPremium, userPersona, currentPlanType, nCoins, review,
            profession, bio, analyticsLinkV2, onboardingPending, verifiedIcon,
            userAge, whatsappAllowed, gender
        )
      } else {
        // Some fields are missing: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<User>? = this.cachedConstructor
        val constructor: Constructor<User> = if (localConstructor == null) {
          // Lists the 38 property types in declaration order, followed by two Int masks and
          // DefaultConstructorMarker. Nullable Int/Boolean properties use javaObjectType, while
          // id, pos, isQualityApproved and isPremium use primitives. If this shape differs from
          // the generated constructor, getDeclaredConstructor throws NoSuchMethodException.
          User::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.java,
              Boolean::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Category::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, UserAge::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.java, Int::class.java, DefaultConstructorMarker::class.java)
          .also { this.cachedConstructor = it }
        } else {
          localConstructor
        }
        // The masks go in as bitmask0 then bitmask1, matching the parameter order above, and the
        // marker slot is null. Each set bit makes the constructor ignore the matching placeholder
        // argument.
        return constructor.newInstance(
            id, name, firstName, lastName, avatar, status, nUnits, nSeries, nVideos, nViews, phone, newUser, pos,
            isQualityApproved, isAdmin, email, nLikes, nFollowers, nFollowing, isFollowed, isSelf, category,
            shortLink, appLanguage, shareMessage, isPremium, userPersona, currentPlanType, nCoins, review, profession,
            bio, analyticsLinkV2, onboardingPending, verifiedIcon, userAge, whatsappAllowed, gender, bitmask0,
            bitmask1, null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // A null User is written as a JSON null instead of an object.
    if (value == null) {
      writer.nullValue()
      return
    }
    // Properties are written in options order, so output from toJson read back through fromJson
    // meets each name once.
    writer.beginObject()
    writer.name("id")
    // id and pos are non-nullable Ints, so they always go out as numbers. Nullable fields go
    // through the same value overloads, so their nulls follow the writer's null setting.
    writer.value(value.id)
    writer.name("name")
    writer.value(value.name)
    writer.name("first_name")
    writer.value(value.firstName)
    writer.name("last_name")
    writer.value(value.lastName)
    writer.name("avatar")
    writer.value(value.avatar)
    writer.name("status")
    writer.value(value.status)
    writer.name("n_units")
    writer.value(value.nUnits)
    writer.name("n_series")
    writer.value(value.nSeries)
    writer.name("n_videos")
    writer.value(value.nVideos)
    writer.name("n_views")
    writer.value(value.nViews)
    writer.name("phone")
    writer.value(value.phone)
    writer.name("new_user")
    writer.value(value.newUser)
    writer.name("pos")
    writer.value(value.pos)
    writer.name("is_quality_approved")
    writer.value(value.isQualityApproved)
    writer.name("is_admin")
    writer.value(value.isAdmin)
    writer.name("email")
    writer.value(value.email)
    writer.name("n_likes")
    writer.value(value.nLikes)
    writer.name("n_followers")
    writer.value(value.nFollowers)
    writer.name("n_following")
    writer.value(value.nFollowing)
    writer.name("is_followed")
    writer.value(value.isFollowed)
    writer.name("is_self")
    writer.value(value.isSelf)
    writer.name("category")
    // A null category is handed to the adapter as well, so the adapter decides how it is written.
    categoryAdapter.toJson(writer, value.category)
    writer.name("short_link")
    writer.value(value.shortLink)
    writer.name("app_language")
    writer.value(value.appLanguage)
    writer.name("share_message")
    writer.value(value.shareMessage)
    writer.name("is_premium")
    writer.value(value.isPremium)
    writer.name("user_persona")
    writer.value(value.userPersona)
    writer.name("current_plan_type")
    writer.value(value.currentPlanType)
    writer.name("n_coins")
    writer.value(value.nCoins)
    writer.name("review")
    writer.value(value.review)
    writer.name("profession")
    writer.value(value.profession)
    writer.name("bio")
    writer.value(value.bio)
    writer.name("analytics_link_v2")
    writer.value(value.analyticsLinkV2)
    writer.name("onboarding_pending")
    writer.value(value.onboardingPending)
    writer.name("verified_icon")
    writer.value(value.verifiedIcon)
    writer.name("user_age_info")
    // Written under "user_age_info", the same key fromJson reads at index 35, so the value
    // survives a round trip.
    userAgeAdapter.toJson(writer, value.userAge)
    writer.name("whatsapp_allowed")
    writer.value(value.whatsappAllowed)
    writer.name("gender")
    // gender is the last name in options. Its bit is bitmask1 bit 5, the highest bit the -64 check
    // expects to be cleared.
    writer.value(value.gender)
    writer.endObject()
  }
}
