/*
 * Gson-annotated holder for the created post under the "post" key.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.CommunityPost

data class PostCreateResponse(@SerializedName("post") val post: CommunityPost? = null)
