/*
 * Holds one video item's fields, read from JSON through Gson's SerializedName keys, and lets the
 * item pass between Android components as a Parcelable. writeToParcel flattens the fields in
 * constructor order. VideoContentUnitCreator rebuilds the object by reading that same sequence and
 * passing each value positionally to the constructor, so the two lists must stay in lockstep.
 * Nullable values are preceded by an int presence marker, and booleans are stored as ints. Several
 * var fields, such as upload progress and the start-event flag, are changed in place after
 * construction and are carried through the parcel along with the rest.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.model.UploadState

/**
 * As a data class, its equals, hashCode, copy and componentN cover every constructor property,
 * including the var fields changed during upload and playback. Changing one of those fields
 * therefore changes how the instance compares and hashes, so an instance held in a hash-based set
 * or used as a map key should not be mutated. Adding a property here also needs a matching write
 * in writeToParcel and a read at the same position in createFromParcel.
 */
data class VideoContentUnit(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("image") val image: String? = null,//image url
    @SerializedName("original_image") val originalImage: String? = null,//original_image url
    @SerializedName("status") var status: String? = null,//status of the video
    @SerializedName("duration_s") val duration: Long? = null,//duration
    @SerializedName("uri") val uri: String? = null,//Uri
    @SerializedName("title") val title: String? = null,//title of the video
    @SerializedName("description") val description: String? = null,//description of the video
    @SerializedName("content") val content: VideoURL? = null,//content details
    @SerializedName("creator") val creator: User? = null,//creator User Info
    @SerializedName("is_selected") var isSelected: Boolean = false,
    @SerializedName("is_deleted") var isDeleted: Boolean = false,
    @SerializedName("category") val category: Category? = null,
    @SerializedName("video_status") var videoStatus: UploadState? = null,// video uploading status
    @SerializedName("video_local_url") var videoLocalUrl: String? = null,// local video url
    @SerializedName("image_local_url") var imageLocalUrl: String? = null,// local image url
    @SerializedName("upload_percentage") var uploadPercentage: Int = 0,// upload percentage
    @SerializedName("upload_presigned_url") val uploadMetaInfo: UploadMetaInfo? = null,
    @SerializedName("upload_attemp") var uploadAttemp: Int = 0,
    @SerializedName("timestamp") var timestamp: Long = 0L,
    @SerializedName("aws_transfer_id") var awsTransferId: Int = 0,
    @SerializedName("premium_promotion") val premiumPromotion: Boolean? = null,
    @SerializedName("premium_items") val premiumItems: List<PremiumItem>? = null,
    @SerializedName("published_on") val publishedOn: String? = null,
    @SerializedName("is_new") val isNew: Boolean = false,
    @SerializedName("is_more_video") val isMoreVideo: Boolean? = null,
    @SerializedName("is_liked") val isLiked: Boolean? = null,
    @SerializedName("n_likes") val nLikes: Int? = null,
    @SerializedName("n_comments") val nComments: Int? = 0,
    @SerializedName("n_shares") val nShares: Int? = 0,
    @SerializedName("share_message") val shareMessage: String? = null,
    @SerializedName("short_link") var shortLink: String? = null,
    @SerializedName("is_series_info") val isSeriesInfo: Boolean? = null,
    @SerializedName("is_series_feedback") val isSeriesFeedback: Boolean? = false,
    @SerializedName("is_premium_series_intro") val isPremiumSeriesIntro: Boolean? = false,
    @SerializedName("show_paywall") val showPaywall: Boolean? = null,
    @SerializedName("is_premium_book") val isPremiumBook: Boolean? = false,
    @SerializedName("series") var series: Series? = null,
    @SerializedName("activity_added") val activityAdded: Boolean = false,
    @SerializedName("activity") val activity: VideoContentUnitActivity? = null,
    @SerializedName("is_watched") val isWatched: Boolean? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("media_size") val mediaSize: Long = 0L,
    @SerializedName("video_artist") val videoArtist: String? = null,
    @SerializedName("activity_type_id") val activityTypeId: Int? = null,
    @SerializedName("activity_title") val activityTitle: String? = null,
    @SerializedName("is_local_file") val isLocalFile: Boolean = false,
    @SerializedName("media_extension") val mediaExtension: String? = null,
    @SerializedName("input_type") val inputType: String? = null,
    @SerializedName("quiz") var quiz: Quiz? = null,
    @SerializedName("quiz_played") val quizPlayed: Boolean = false,
    @SerializedName("video_type") val videoType: String? = null,
    @SerializedName("t_seek_time") val tSeekTime: Long = 0,
    @SerializedName("pause_clicked") val pauseClicked: Boolean = false,
    @SerializedName("video_cta") val cta: VideoCta? = null,
    @SerializedName("video_start_event_fired") var videoStartEventFired: Boolean = false,
) : Parcelable {
    // Returns 0, declaring that the flattened contents hold no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // This method only ever sets the flag to true, although the var can still be assigned
    // directly. Because the flag is also written to the parcel, a copy rebuilt from a parcel
    // remembers whether the start event has already fired.
    fun markVideoStartEventFired() {
        videoStartEventFired = true
    }

    // Reads the same property that markVideoStartEventFired sets, with no extra logic.
    fun isVideoStartEventFired(): Boolean = videoStartEventFired

    /** The title as the player's events name it. */
    val titleText: String? get() = title

    // Writes every field in constructor order. A null nullable value becomes a single int 0;
    // otherwise an int 1 is followed by the value, so id = 42 writes 1, 42 while a null id writes
    // only 0. Non-null booleans become 1 or 0. Nested objects write themselves into the same
    // parcel, with the same flags, after their marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(id);
        }
        parcel.writeString(slug)
        parcel.writeString(image)
        parcel.writeString(originalImage)
        parcel.writeString(status)
        if (duration == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(duration);
        }
        parcel.writeString(uri)
        parcel.writeString(title)
        parcel.writeString(description)
        if (content == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            content.writeToParcel(parcel, flags);
        }
        if (creator == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            creator.writeToParcel(parcel, flags);
        }
        parcel.writeInt(if (isSelected) 1 else 0) // 1 for true and 0 for false
        parcel.writeInt(if (isDeleted) 1 else 0) // 1 for true and 0 for false
        if (category == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            category.writeToParcel(parcel, flags);
        }

        // The enum is stored by its constant name, so reading depends on UploadState.valueOf
        // finding that exact name. Renaming a constant makes a parcel written under the old name
        // fail to read with an IllegalArgumentException.
        if (videoStatus == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(videoStatus!!.name);
        }
        parcel.writeString(videoLocalUrl)
        parcel.writeString(imageLocalUrl)

        // uploadPercentage, uploadAttemp, timestamp and awsTransferId cannot be null, so each is
        // written directly with no presence marker.
        parcel.writeInt(uploadPercentage)

        if (uploadMetaInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            uploadMetaInfo.writeToParcel(parcel, flags);
        }
        parcel.writeInt(uploadAttemp);
        parcel.writeLong(timestamp);
        parcel.writeInt(awsTransferId);
        // This and the other nullable Booleans take one or two ints: null writes 0, true writes 1,
        // 1, and false writes 1, 0. That keeps null apart from false.
        if (premiumPromotion == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (premiumPromotion) 1 else 0);
        }
        // The list is written as its marker, then its size, then each item in order. Two items
        // write 1, 2 followed by both items, while an empty list writes 1, 0 and no items, so an
        // empty list and null stay distinct.
        if (premiumItems == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(premiumItems.size);
            premiumItems.forEach { item -> item.writeToParcel(parcel, flags) }
        }
        parcel.writeString(publishedOn)
        parcel.writeInt(if (isNew) 1 else 0);
        if (isMoreVideo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isMoreVideo) 1 else 0);
        }
        if (isLiked == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isLiked) 1 else 0);
        }
        if (nLikes == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(nLikes);
        }
        if (nComments == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(nComments);
        }
        if (nShares == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(nShares);
        }
        parcel.writeString(shareMessage)
        parcel.writeString(shortLink)
        if (isSeriesInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isSeriesInfo) 1 else 0);
        }
        if (isSeriesFeedback == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isSeriesFeedback) 1 else 0);
        }

        if (isPremiumSeriesIntro == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isPremiumSeriesIntro) 1 else 0);
        }
        if (showPaywall == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (showPaywall) 1 else 0);
        }
        if (isPremiumBook == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isPremiumBook) 1 else 0);
        }
        // series is a var, which Kotlin will not smart-cast after the null check, so the second
        // read needs the !! assertion. quiz below is handled the same way.
        if (series == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            series!!.writeToParcel(parcel, flags);
        }
        parcel.writeInt(if (activityAdded) 1 else 0)
        if (activity == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            activity.writeToParcel(parcel, flags);
        }
        if (isWatched == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isWatched) 1 else 0);
        }
        parcel.writeString(mimeType)
        parcel.writeLong(mediaSize)
        parcel.writeString(videoArtist)
        if (activityTypeId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(activityTypeId)
        }
        parcel.writeString(activityTitle)
        parcel.writeInt(if (isLocalFile) 1 else 0)
        parcel.writeString(mediaExtension)
        parcel.writeString(inputType)
        if (quiz == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            quiz!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (quizPlayed) 1 else 0)
        parcel.writeString(videoType)
        parcel.writeLong(tSeekTime)
        parcel.writeInt(if (pauseClicked) 1 else 0)
        if (cta == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            cta.writeToParcel(parcel, flags)
        }
        // The start-event flag is the last value written and also the last argument read. Any new
        // field must be written and read at matching positions in both methods.
        parcel.writeInt(if (videoStartEventFired) 1 else 0)
    }

    // Android finds the static CREATOR field on a Parcelable class when unparceling it. @JvmField
    // exposes it as a plain static field rather than as a getter on the companion object.
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VideoContentUnit> = VideoContentUnitCreator()
    }

// Declared inside VideoContentUnit as a nested, not inner, class, so it keeps no reference to an
// enclosing instance and the companion object can create it.
class VideoContentUnitCreator : Parcelable.Creator<VideoContentUnit> {
override fun createFromParcel(parcel: Parcel): VideoContentUnit {
// Arguments are read strictly in the order writeToParcel wrote them and bound positionally to
// constructor parameters, because Kotlin evaluates arguments left to right. Each check on
// readInt() == 0 consumes the presence marker before deciding whether to read a value. With ints
// 1, 42 at the start, id becomes 42; with a 0, id is null and the next read already returns the
// slug string. A single read out of step shifts every later value.
return VideoContentUnit(
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt()
},
parcel.readString(),
parcel.readString(),
parcel.readString(),
parcel.readString(),
if (parcel.readInt() == 0) {
null
} else {
parcel.readLong()
},
parcel.readString(),
parcel.readString(),
parcel.readString(),
if (parcel.readInt() == 0) {
null
} else {
VideoURL.CREATOR.createFromParcel(parcel)
},
if (parcel.readInt() == 0) {
null
} else {
User.CREATOR.createFromParcel(parcel)
},
parcel.readInt() != 0,
parcel.readInt() != 0,
if (parcel.readInt() == 0) {
null
} else {
Category.CREATOR.createFromParcel(parcel)
},
if (parcel.readInt() == 0) {
null
} else {
// The !! relies on writeToParcel always writing a name after a marker of 1.
UploadState.valueOf(parcel.readString()!!)
},
parcel.readString(),
parcel.readString(),
parcel.readInt(),
if (parcel.readInt() == 0) {
null
} else {
UploadMetaInfo.CREATOR.createFromParcel(parcel)
},
parcel.readInt(),
parcel.readLong(),//time
parcel.readInt(),
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
// The size directly follows the marker. The ArrayList is preallocated to that capacity, and the
// loop runs exactly size times, with PremiumItem.CREATOR consuming one item's fields on each pass.
// A size of 0 gives an empty list, not null.
val size = parcel.readInt()
ArrayList<PremiumItem>(size).apply {
var i = 0
while (i != size) {
add(PremiumItem.CREATOR.createFromParcel(parcel))
++i
}
}
},
parcel.readString(),//published on
parcel.readInt() != 0,
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt()
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt()
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt()
},
parcel.readString(),
parcel.readString(),
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
if (parcel.readInt() == 0) {
null
} else {
Series.CREATOR.createFromParcel(parcel)
},
parcel.readInt() != 0,
if (parcel.readInt() == 0) {
null
} else {
VideoContentUnitActivity.CREATOR.createFromParcel(parcel)
},
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt() != 0
},
parcel.readString(),
parcel.readLong(),
parcel.readString(),
if (parcel.readInt() == 0) {
null
} else {
parcel.readInt()
},
parcel.readString(),
parcel.readInt() != 0,
parcel.readString(),
parcel.readString(),
if (parcel.readInt() == 0) {
null
} else {
Quiz.CREATOR.createFromParcel(parcel)
},
parcel.readInt() != 0,
parcel.readString(),
parcel.readLong(),
parcel.readInt() != 0,
if (parcel.readInt() == 0) {
null
} else {
VideoCta.CREATOR.createFromParcel(parcel)
},
parcel.readInt() != 0,
)
}

/**
 * Allocates a typed array for the framework with every slot set to null, to be filled later.
 */
override fun newArray(size: Int): Array<VideoContentUnit?> {
return arrayOfNulls(size)
}
}

}
