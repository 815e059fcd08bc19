/*
 * A FrameLayout that inflates the add-video layout, shows a chosen picture and keeps its Uri. Both
 * setPicture overloads set pictureSet, load the image through ImageLoader and hide the add button.
 * getFile turns the stored Uri's path into a File, and isPictureSet offers read-only access to the
 * flag.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.elsator.android.R
import app.tracking.ImageLoader
import java.io.File

class UIComponentAddVideoPhoto(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private var pictureView: ImageView?
    var mImageView: ImageView?
    var imageUri: Uri? = null
    var pictureSet: Boolean = false
    /**
     * This is a read-only view, but pictureSet itself can still be written from outside.
     */
    val isPictureSet: Boolean get() = pictureSet

    init {
        val layout = View.inflate(context, R.layout.ui_add_video, null)
        pictureView = layout?.findViewById(R.id.ivImage)
        mImageView = layout?.findViewById(R.id.btnAddPicture)
        addView(layout)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddPhoto)
        typedArray.recycle()
    }

    fun setPicture(picturePath: String) {
        pictureSet = true
        // Parsing a plain file path gives a Uri whose path is that same string, so getFile later
        // returns a File at that path.
        imageUri = Uri.parse(picturePath)
        ImageLoader.loadWithDrawable(pictureView!!, picturePath)
        mImageView?.visibility = View.GONE
    }

    fun setPicture(uri: Uri) {
        pictureSet = true
        imageUri = uri
        // The Uri's string form is what ImageLoader receives, the same as the String overload.
        ImageLoader.loadWithDrawable(pictureView!!, imageUri.toString())
        mImageView?.visibility = View.GONE
    }

    fun getFile(): File? {
        // Returns null when no picture is set. A Uri with no path part makes path null, and the !!
        // then throws.
        return imageUri?.let { File(it.path!!) }
    }
}
