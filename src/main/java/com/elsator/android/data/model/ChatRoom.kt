/*
 * Holds one chat room as Gson parses it from JSON, mapping snake_case keys to fields, and passes
 * between Android components as a Parcelable that @Parcelize generates.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so missing JSON keys keep it: null, or 0 unread. The private
 * fields are parsed and parcelled but can't be read from outside the class.
 */
@Parcelize
data class ChatRoom(
    val id: Int? = null,
    val icon: String? = null,
    val title: String? = null,
    val type: String? = null,
    val description: String? = null,
    @SerializedName("chat_id") private var chatId: String? = null,
    @SerializedName("verified_icon") private val verifiedIcon: String? = null,
    @SerializedName("last_message") private var lastChat: Chat? = null,
    @SerializedName("is_self") private val isSelf: Boolean? = null,
    @SerializedName("is_joined") private var isJoined: Boolean? = null,
    @SerializedName("is_locked") private var isLocked: Boolean? = null,
    val admin: User? = null,
    @SerializedName("n_unread_message") private var nUnreadChat: Int = 0,
) : Parcelable
