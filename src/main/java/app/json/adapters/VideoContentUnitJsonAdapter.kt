/*
 * Converts a VideoContentUnit to and from a JSON object with snake_case keys, using Moshi's
 * streaming JsonReader and JsonWriter. Nested objects and the premium item list go to child
 * adapters that are looked up once, when the adapter is built, and kept in fields. Reading matches
 * each key against a fixed name table and records which keys arrived in two Int bit masks. When
 * every property was read into a value, it calls the primary constructor directly; otherwise it
 * calls the Kotlin default-argument constructor through reflection, so that absent properties keep
 * their declared defaults. Writing emits all 57 keys in the same order as the name table.
 */
package app.json.adapters

import app.model.UploadState
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItem
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.UploadMetaInfo
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.data.model.VideoCta
import com.elsator.android.data.model.VideoURL
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Keeps no per-call state apart from the cached constructor, so one instance can serve many
 * fromJson and toJson calls. The child adapters are resolved from the given Moshi when this
 * adapter is built, so a nested type with no available adapter makes moshi.adapter throw here
 * rather than on first use.
 */
class VideoContentUnitJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VideoContentUnit>("KotshiJsonAdapter(VideoContentUnit)") {
  // Cached synthetic constructor that applies the model's default values
  @Volatile
  var constructorRef: Constructor<VideoContentUnit>? = null

  /**
   * Each child adapter is looked up with no qualifier annotations, and the string argument gives
   * Moshi the property name for that lookup. The same adapter instance is used for both reading
   * and writing its key.
   */
  val contentAdapter: JsonAdapter<VideoURL> = moshi.adapter(VideoURL::class.java, emptySet(), "content")

  val creatorAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "creator")

  val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java, emptySet(), "category")

  val videoStatusAdapter: JsonAdapter<UploadState> = moshi.adapter(UploadState::class.java, emptySet(), "videoStatus")

  val uploadMetaInfoAdapter: JsonAdapter<UploadMetaInfo> = moshi.adapter(UploadMetaInfo::class.java, emptySet(), "uploadMetaInfo")

  /**
   * Types.newParameterizedType builds the List<PremiumItem> type at runtime, because
   * List::class.java alone carries no element type and Moshi could not choose a PremiumItem
   * adapter for the elements.
   */
  val premiumItemsAdapter: JsonAdapter<List<PremiumItem>> = moshi.adapter<List<PremiumItem>>(Types.newParameterizedType(List::class.java, PremiumItem::class.java), emptySet(), "premiumItems")

  val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(), "series")

  val activityAdapter: JsonAdapter<VideoContentUnitActivity> = moshi.adapter(VideoContentUnitActivity::class.java, emptySet(), "activity")

  val quizAdapter: JsonAdapter<Quiz> = moshi.adapter(Quiz::class.java, emptySet(), "quiz")

  val ctaAdapter: JsonAdapter<VideoCta> = moshi.adapter(VideoCta::class.java, emptySet(), "cta")

  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson depend on that order. Index i below 32 clears bit i of mask0, and index i from 32 up
   * clears bit i − 32 of mask1. Inserting or reordering a name shifts every later branch and bit,
   * while both constructor argument lists must still follow the model's declaration order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "image", "original_image", "status", "duration_s", "uri", "title", "description", "content", "creator", "is_selected", "is_deleted", "category", "video_status", "video_local_url", "image_local_url", "upload_percentage", "upload_presigned_url", "upload_attemp", "timestamp", "aws_transfer_id", "premium_promotion", "premium_items", "published_on", "is_new", "is_more_video", "is_liked", "n_likes", "n_comments", "n_shares", "share_message", "short_link", "is_series_info", "is_series_feedback", "is_premium_series_intro", "show_paywall", "is_premium_book", "series", "activity_added", "activity", "is_watched", "mime_type", "media_size", "video_artist", "activity_type_id", "activity_title", "is_local_file", "media_extension", "input_type", "quiz", "quiz_played", "video_type", "t_seek_time", "pause_clicked", "video_cta", "video_start_event_fired")

  /**
   * Returns null for a JSON null and otherwise reads one object. Keys may arrive in any order; a
   * repeated key overwrites the earlier value, and keys not in the table are skipped together with
   * their values.
   */
  public override fun fromJson(reader: JsonReader): VideoContentUnit? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // beginObject throws if the next token is not an object, so an array or a bare scalar at this
    // position ends the read with an exception.
    reader.beginObject()
    // A cleared bit marks a field that was read; set bits make the constructor use its default value
    var mask0 = -1
    // mask1 tracks names 32 to 56 in its low 25 bits, while mask0 uses all 32 of its bits for
    // names 0 to 31.
    var mask1 = -1
    // Nullable locals start as null and primitive locals start at false or 0. These starting
    // values reach the object only on the direct path or when their bit was cleared; otherwise the
    // default-argument constructor ignores them and computes the model's default instead.
    var id: Int? = null
    var slug: String? = null
    var image: String? = null
    var original_image: String? = null
    var status: String? = null
    var duration_s: Long? = null
    var uri: String? = null
    var title: String? = null
    var description: String? = null
    var content: VideoURL? = null
    var creator: User? = null
    var is_selected: Boolean = false
    var is_deleted: Boolean = false
    var category: Category? = null
    var video_status: UploadState? = null
    var video_local_url: String? = null
    var image_local_url: String? = null
    var upload_percentage: Int = 0
    var upload_presigned_url: UploadMetaInfo? = null
    var upload_attemp: Int = 0
    var timestamp: Long = 0
    var aws_transfer_id: Int = 0
    var premium_promotion: Boolean? = null
    var premium_items: List<PremiumItem>? = null
    var published_on: String? = null
    var is_new: Boolean = false
    var is_more_video: Boolean? = null
    var is_liked: Boolean? = null
    var n_likes: Int? = null
    var n_comments: Int? = null
    var n_shares: Int? = null
    var share_message: String? = null
    var short_link: String? = null
    var is_series_info: Boolean? = null
    var is_series_feedback: Boolean? = null
    var is_premium_series_intro: Boolean? = null
    var show_paywall: Boolean? = null
    var is_premium_book: Boolean? = null
    var series: Series? = null
    var activity_added: Boolean = false
    var activity: VideoContentUnitActivity? = null
    var is_watched: Boolean? = null
    var mime_type: String? = null
    var media_size: Long = 0
    var video_artist: String? = null
    var activity_type_id: Int? = null
    var activity_title: String? = null
    var is_local_file: Boolean = false
    var media_extension: String? = null
    var input_type: String? = null
    var quiz: Quiz? = null
    var quiz_played: Boolean = false
    var video_type: String? = null
    var t_seek_time: Long = 0
    var pause_clicked: Boolean = false
    var video_cta: VideoCta? = null
    var video_start_event_fired: Boolean = false
    // hasNext turns false at the closing brace, so the loop visits each key of this object exactly
    // once.
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for an unknown key, which falls
      // through to the else branch.
      when (reader.selectName(options)) {
        // This is the nullable scalar pattern. A JSON null is consumed with skipValue and the
        // local stays null, but the bit is cleared anyway, so an explicit null overrides any
        // default the model declares for id. A value that cannot be read as an int makes nextInt
        // throw, which ends the read.
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
          }
          // (1 shl 0).inv() is 0xFFFFFFFE, so if only this key has been read, mask0 goes from -1
          // to -2.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            slug = reader.nextString()
          }
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            image = reader.nextString()
          }
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            original_image = reader.nextString()
          }
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            status = reader.nextString()
          }
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            duration_s = reader.nextLong()
          }
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            uri = reader.nextString()
          }
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            description = reader.nextString()
          }
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          // Nested values go straight to the child adapter with no null check here, so that
          // adapter decides what a JSON null becomes. The bit is cleared whatever the adapter
          // returns.
          content = contentAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          creator = creatorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        // This is the non-null primitive pattern: the bit is cleared only inside the else. A JSON
        // null for is_selected therefore leaves bit 11 set, and the constructor falls back to the
        // model's default instead of the local false.
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_selected = reader.nextBoolean()
            mask0 = mask0 and (1 shl 11).inv()
          }
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_deleted = reader.nextBoolean()
            mask0 = mask0 and (1 shl 12).inv()
          }
        }
        13 -> {
          category = categoryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          video_status = videoStatusAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            video_local_url = reader.nextString()
          }
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            image_local_url = reader.nextString()
          }
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            upload_percentage = reader.nextInt()
            mask0 = mask0 and (1 shl 17).inv()
          }
        }
        // The upload_presigned_url key is read into the UploadMetaInfo object that the constructor
        // receives as uploadMetaInfo. Because the key and the property names differ, a rename has
        // to touch options, both constructor calls and toJson together.
        18 -> {
          upload_presigned_url = uploadMetaInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            upload_attemp = reader.nextInt()
            mask0 = mask0 and (1 shl 19).inv()
          }
        }
        // timestamp, like the other Long primitives, is read with nextLong, so values beyond the
        // Int range are kept. A JSON null follows the same default rule as is_selected.
        20 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            timestamp = reader.nextLong()
            mask0 = mask0 and (1 shl 20).inv()
          }
        }
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            aws_transfer_id = reader.nextInt()
            mask0 = mask0 and (1 shl 21).inv()
          }
        }
        22 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            premium_promotion = reader.nextBoolean()
          }
          mask0 = mask0 and (1 shl 22).inv()
        }
        // The list adapter reads a JSON array into a List<PremiumItem>, and the bit is cleared as
        // it is for other nested values.
        23 -> {
          premium_items = premiumItemsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            published_on = reader.nextString()
          }
          mask0 = mask0 and (1 shl 24).inv()
        }
        // is_new and is_more_video sit side by side but follow different rules. is_new is
        // non-null, so a JSON null keeps bit 25 set and the model's default applies. is_more_video
        // is nullable, so a JSON null clears bit 26 and passes null explicitly.
        25 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_new = reader.nextBoolean()
            mask0 = mask0 and (1 shl 25).inv()
          }
        }
        26 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_more_video = reader.nextBoolean()
          }
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_liked = reader.nextBoolean()
          }
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            n_likes = reader.nextInt()
          }
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            n_comments = reader.nextInt()
          }
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            n_shares = reader.nextInt()
          }
          mask0 = mask0 and (1 shl 30).inv()
        }
        // Name 31 uses the top bit of mask0. (1 shl 31) is Int.MIN_VALUE, and its inverse
        // 0x7FFFFFFF clears only the sign bit, so once all 32 names are read mask0 is exactly 0.
        31 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            share_message = reader.nextString()
          }
          mask0 = mask0 and (1 shl 31).inv()
        }
        // From here the index no longer fits in one Int mask, so name 32 maps to bit 0 of mask1,
        // name 33 to bit 1, and so on up to name 56 at bit 24.
        32 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            short_link = reader.nextString()
          }
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_series_info = reader.nextBoolean()
          }
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_series_feedback = reader.nextBoolean()
          }
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_premium_series_intro = reader.nextBoolean()
          }
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            show_paywall = reader.nextBoolean()
          }
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_premium_book = reader.nextBoolean()
          }
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          series = seriesAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            activity_added = reader.nextBoolean()
            mask1 = mask1 and (1 shl 7).inv()
          }
        }
        // activity is name 40 and so uses bit 8 of mask1, since 40 − 32 = 8; other nested values
        // in mask1 follow the same subtraction.
        40 -> {
          activity = activityAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_watched = reader.nextBoolean()
          }
          mask1 = mask1 and (1 shl 9).inv()
        }
        42 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            mime_type = reader.nextString()
          }
          mask1 = mask1 and (1 shl 10).inv()
        }
        43 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            media_size = reader.nextLong()
            mask1 = mask1 and (1 shl 11).inv()
          }
        }
        44 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            video_artist = reader.nextString()
          }
          mask1 = mask1 and (1 shl 12).inv()
        }
        45 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            activity_type_id = reader.nextInt()
          }
          mask1 = mask1 and (1 shl 13).inv()
        }
        46 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            activity_title = reader.nextString()
          }
          mask1 = mask1 and (1 shl 14).inv()
        }
        47 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            is_local_file = reader.nextBoolean()
            mask1 = mask1 and (1 shl 15).inv()
          }
        }
        48 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            media_extension = reader.nextString()
          }
          mask1 = mask1 and (1 shl 16).inv()
        }
        49 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            input_type = reader.nextString()
          }
          mask1 = mask1 and (1 shl 17).inv()
        }
        50 -> {
          quiz = quizAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 18).inv()
        }
        51 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            quiz_played = reader.nextBoolean()
            mask1 = mask1 and (1 shl 19).inv()
          }
        }
        52 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            video_type = reader.nextString()
          }
          mask1 = mask1 and (1 shl 20).inv()
        }
        53 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            t_seek_time = reader.nextLong()
            mask1 = mask1 and (1 shl 21).inv()
          }
        }
        54 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            pause_clicked = reader.nextBoolean()
            mask1 = mask1 and (1 shl 22).inv()
          }
        }
        55 -> {
          video_cta = ctaAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 23).inv()
        }
        // video_start_event_fired is name 56 and bit 24 of mask1, the highest bit that the
        // direct-path check after the loop examines.
        56 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            video_start_event_fired = reader.nextBoolean()
            mask1 = mask1 and (1 shl 24).inv()
          }
        }
        else -> {
          // skipName is needed because selectName leaves an unmatched name unconsumed. skipValue
          // then drops the value, including any nested object or array, so unknown keys do not
          // fail the read unless the reader is set to fail on unknown names.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader just past this object for whatever
    // encloses it.
    reader.endObject()
    // Every field was read, so no default values are needed
    if (mask0 == 0 && mask1 == 0x1FFFFFF.inv()) {
      // 0x1FFFFFF has its low 25 bits set, so its inverse is the value mask1 holds once names 32
      // to 56 have all cleared their bits and the upper 7 bits are untouched. For example, if
      // is_new arrived as null, bit 25 of mask0 stays set, mask0 is 0x02000000, and the reflective
      // path below runs instead.
      return VideoContentUnit(
          id = id,
          slug = slug,
          image = image,
          originalImage = original_image,
          status = status,
          duration = duration_s,
          uri = uri,
          title = title,
          description = description,
          content = content,
          creator = creator,
          isSelected = is_selected,
          isDeleted = is_deleted,
          category = category,
          videoStatus = video_status,
          videoLocalUrl = video_local_url,
          imageLocalUrl = image_local_url,
          uploadPercentage = upload_percentage,
          uploadMetaInfo = upload_presigned_url,
          uploadAttemp = upload_attemp,
          timestamp = timestamp,
          awsTransferId = aws_transfer_id,
          premiumPromotion = premium_promotion,
          premiumItems = premium_items,
          publishedOn = published_on,
          isNew = is_new,
          isMoreVideo = is_more_video,
          isLiked = is_liked,
          nLikes = n_likes,
          nComments = n_comments,
          nShares = n_shares,
          shareMessage = share_message,
          shortLink = short_link,
          isSeriesInfo = is_series_info,
          isSeriesFeedback = is_series_feedback,
          isPremiumSeriesIntro = is_premium_series_intro,
          showPaywall = show_paywall,
          isPremiumBook = is_premium_book,
          series = series,
          activityAdded = activity_added,
          activity = activity,
          isWatched = is_watched,
          mimeType = mime_type,
          mediaSize = media_size,
          videoArtist = video_artist,
          activityTypeId = activity_type_id,
          activityTitle = activity_title,
          isLocalFile = is_local_file,
          mediaExtension = media_extension,
          inputType = input_type,
          quiz = quiz,
          quizPlayed = quiz_played,
          videoType = video_type,
          tSeekTime = t_seek_time,
          pauseClicked = pause_clicked,
          cta = video_cta,
          videoStartEventFired = video_start_event_fired
      )
    }
    // The synthetic constructor takes the 57 properties in declaration order, then the two Int
    // masks and a DefaultConstructorMarker. javaObjectType selects the boxed classes for nullable
    // Int, Long and Boolean properties, and plain ::class.java gives the primitive types used by
    // non-null ones. getDeclaredConstructor throws NoSuchMethodException if any entry disagrees
    // with the model. Two threads making their first call at the same moment may both look the
    // constructor up, and either result is stored.
    val localConstructor = constructorRef ?: VideoContentUnit::class.java.getDeclaredConstructor(
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Long::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        VideoURL::class.java,
        User::class.java,
        Boolean::class.java,
        Boolean::class.java,
        Category::class.java,
        UploadState::class.java,
        String::class.java,
        String::class.java,
        Int::class.java,
        UploadMetaInfo::class.java,
        Int::class.java,
        Long::class.java,
        Int::class.java,
        Boolean::class.javaObjectType,
        List::class.java,
        String::class.java,
        Boolean::class.java,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Series::class.java,
        Boolean::class.java,
        VideoContentUnitActivity::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        Long::class.java,
        String::class.java,
        Int::class.javaObjectType,
        String::class.java,
        Boolean::class.java,
        String::class.java,
        String::class.java,
        Quiz::class.java,
        Boolean::class.java,
        String::class.java,
        Long::class.java,
        Boolean::class.java,
        VideoCta::class.java,
        Boolean::class.java,
        Int::class.java,
        Int::class.java,
        DefaultConstructorMarker::class.java
    ).also { constructorRef = it }
    // The arguments follow the same order as the parameter types, and the trailing null fills the
    // marker parameter. For example, a payload with only id and title gives mask0 = 0xFFFFFF7E and
    // leaves mask1 at -1, so every other property takes its default. Exceptions thrown by the
    // model's initialization arrive wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        id,
        slug,
        image,
        original_image,
        status,
        duration_s,
        uri,
        title,
        description,
        content,
        creator,
        is_selected,
        is_deleted,
        category,
        video_status,
        video_local_url,
        image_local_url,
        upload_percentage,
        upload_presigned_url,
        upload_attemp,
        timestamp,
        aws_transfer_id,
        premium_promotion,
        premium_items,
        published_on,
        is_new,
        is_more_video,
        is_liked,
        n_likes,
        n_comments,
        n_shares,
        share_message,
        short_link,
        is_series_info,
        is_series_feedback,
        is_premium_series_intro,
        show_paywall,
        is_premium_book,
        series,
        activity_added,
        activity,
        is_watched,
        mime_type,
        media_size,
        video_artist,
        activity_type_id,
        activity_title,
        is_local_file,
        media_extension,
        input_type,
        quiz,
        quiz_played,
        video_type,
        t_seek_time,
        pause_clicked,
        video_cta,
        video_start_event_fired,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every property under the key that fromJson expects. Output from this method, read back
   * through fromJson, therefore clears every bit and takes the direct constructor path, as long as
   * the writer keeps null-valued names.
   */
  public override fun toJson(writer: JsonWriter, value: VideoContentUnit?) {
    // A null model becomes the JSON literal null, which fromJson maps back to null.
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      // writer.value on a null String, Boolean or number writes a JSON null. With serializeNulls
      // off, Moshi drops both that null and the name just written, so the key is absent and
      // fromJson later applies the model's default for it.
      writer.name("id")
      writer.value(value.id)
      writer.name("slug")
      writer.value(value.slug)
      writer.name("image")
      writer.value(value.image)
      writer.name("original_image")
      writer.value(value.originalImage)
      writer.name("status")
      writer.value(value.status)
      writer.name("duration_s")
      writer.value(value.duration)
      writer.name("uri")
      writer.value(value.uri)
      writer.name("title")
      writer.value(value.title)
      writer.name("description")
      writer.value(value.description)
      writer.name("content")
      // Nested values are written through the same child adapters that fromJson reads with, so
      // their JSON shape stays symmetric between the two directions.
      contentAdapter.toJson(writer, value.content)
      writer.name("creator")
      creatorAdapter.toJson(writer, value.creator)
      writer.name("is_selected")
      writer.value(value.isSelected)
      writer.name("is_deleted")
      writer.value(value.isDeleted)
      writer.name("category")
      categoryAdapter.toJson(writer, value.category)
      writer.name("video_status")
      videoStatusAdapter.toJson(writer, value.videoStatus)
      writer.name("video_local_url")
      writer.value(value.videoLocalUrl)
      writer.name("image_local_url")
      writer.value(value.imageLocalUrl)
      writer.name("upload_percentage")
      writer.value(value.uploadPercentage)
      // The UploadMetaInfo property goes out under upload_presigned_url, matching name 18 in the
      // table.
      writer.name("upload_presigned_url")
      uploadMetaInfoAdapter.toJson(writer, value.uploadMetaInfo)
      writer.name("upload_attemp")
      writer.value(value.uploadAttemp)
      writer.name("timestamp")
      writer.value(value.timestamp)
      writer.name("aws_transfer_id")
      writer.value(value.awsTransferId)
      writer.name("premium_promotion")
      writer.value(value.premiumPromotion)
      writer.name("premium_items")
      premiumItemsAdapter.toJson(writer, value.premiumItems)
      writer.name("published_on")
      writer.value(value.publishedOn)
      writer.name("is_new")
      writer.value(value.isNew)
      writer.name("is_more_video")
      writer.value(value.isMoreVideo)
      writer.name("is_liked")
      writer.value(value.isLiked)
      writer.name("n_likes")
      writer.value(value.nLikes)
      writer.name("n_comments")
      writer.value(value.nComments)
      writer.name("n_shares")
      writer.value(value.nShares)
      writer.name("share_message")
      writer.value(value.shareMessage)
      writer.name("short_link")
      writer.value(value.shortLink)
      writer.name("is_series_info")
      writer.value(value.isSeriesInfo)
      writer.name("is_series_feedback")
      writer.value(value.isSeriesFeedback)
      writer.name("is_premium_series_intro")
      writer.value(value.isPremiumSeriesIntro)
      writer.name("show_paywall")
      writer.value(value.showPaywall)
      writer.name("is_premium_book")
      writer.value(value.isPremiumBook)
      writer.name("series")
      seriesAdapter.toJson(writer, value.series)
      writer.name("activity_added")
      writer.value(value.activityAdded)
      writer.name("activity")
      activityAdapter.toJson(writer, value.activity)
      writer.name("is_watched")
      writer.value(value.isWatched)
      writer.name("mime_type")
      writer.value(value.mimeType)
      writer.name("media_size")
      writer.value(value.mediaSize)
      writer.name("video_artist")
      writer.value(value.videoArtist)
      writer.name("activity_type_id")
      writer.value(value.activityTypeId)
      writer.name("activity_title")
      writer.value(value.activityTitle)
      writer.name("is_local_file")
      writer.value(value.isLocalFile)
      writer.name("media_extension")
      writer.value(value.mediaExtension)
      writer.name("input_type")
      writer.value(value.inputType)
      writer.name("quiz")
      quizAdapter.toJson(writer, value.quiz)
      writer.name("quiz_played")
      writer.value(value.quizPlayed)
      writer.name("video_type")
      writer.value(value.videoType)
      writer.name("t_seek_time")
      writer.value(value.tSeekTime)
      writer.name("pause_clicked")
      writer.value(value.pauseClicked)
      // The cta property is written under video_cta, matching name 55 in the table.
      writer.name("video_cta")
      ctaAdapter.toJson(writer, value.cta)
      writer.name("video_start_event_fired")
      writer.value(value.videoStartEventFired)
      // endObject closes the object opened above. Keys are written in table order, although
      // fromJson does not depend on key order.
      writer.endObject()
    }
  }
}
