/*
 * Holds one notification-centre entry, filled by Gson from the JSON keys named in @SerializedName
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the same thirteen fields in the same order. Each nullable Int
 * or User goes after an int flag, 0 for null and 1 for present. markAsRead changes isRead, the
 * only mutable field, in place.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationCentre(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("uri")
    val uri: String? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("notification_id")
    val notification_id:Int?=null,
    @SerializedName("profile_id")
    val profile_id:String?=null,
    @SerializedName("sender")
    val sender:User?=null,
    @SerializedName("created_on")
    val createdOn:String?=null,
    @SerializedName("is_read")
    var isRead:Boolean=true,//If not found then consider read
    // A silent push kept for the app (AppPrefs.saveSilentNotification) also carries these; they
    // travel as JSON, not in the parcel below.
    @SerializedName("id")
    val id:Int?=null,
    @SerializedName("expanded_image")
    val expanded_image:String?=null,
    @SerializedName("server_id")
    val serverId:Int?=null,
    @SerializedName("start_date")
    val startDate:String?=null,
    @SerializedName("end_date")
    val endDate:String?=null
):Parcelable {


    /**
     * Sets rather than toggles, so calling it twice still leaves isRead true, and every holder of
     * this same object sees the change.
     */
    fun markAsRead()
    {
        isRead = true
    }

    companion object CREATOR : Parcelable.Creator<NotificationCentre> {
        override fun createFromParcel(parcel: Parcel): NotificationCentre {
            // Arguments are positional and match the constructor's first thirteen parameters, so
            // this read order is the parcel layout; the trailing JSON-only fields are never read
            // and keep their null defaults.
            return NotificationCentre(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else User.createFromParcel(parcel),
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt()==0) null else User.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt()!=0

            )
        }

        override fun newArray(size: Int): Array<NotificationCentre?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.apply {
          writeString(this@NotificationCentre.color)
          writeString(this@NotificationCentre.description)
          writeString(this@NotificationCentre.image)
          writeString(this@NotificationCentre.title)
          writeString(this@NotificationCentre.type)
          writeString(this@NotificationCentre.uri)
          writeString(this@NotificationCentre.cta)
          // A 0 flag means no User follows; the reader checks this int before calling
          // User.createFromParcel, so dropping the flag would shift every later field.
          if(user==null)
          {
              writeInt(0)
          }
          else
          {
              writeInt(1)
              user.writeToParcel(dest,flags)
          }

          // A notification_id of 42 is written as 1, 42, and null as a single 0.
          if(notification_id==null)
          {
              writeInt(0)
          }
          else
          {
              writeInt(1)
              writeInt(notification_id)
          }

          writeString(profile_id)
          if(sender==null)
          {
              writeInt(0)
          }
          else
          {
              writeInt(1)
              sender.writeToParcel(dest,flags)
          }
          writeString(createdOn)
          // The Boolean goes out as an int, and the reader treats any nonzero value as true.
          writeInt(if(isRead) 1 else 0)
      }
    }
}
