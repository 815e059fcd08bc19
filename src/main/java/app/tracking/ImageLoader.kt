/*
 * Wraps Glide so that every request is bound to the application object rather than to an activity.
 * loadBitmap blocks until it has a decoded bitmap. Most view helpers feed into load, which clears
 * the view, sets placeholder and error drawables, merges optional extra options and picks the
 * automatic disk-cache strategy. loadIfValid filters out unusable url strings first. loadPlain and
 * loadBlurred build their own requests instead of going through load.
 */
package app.tracking

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elsator.android.ElsatorApplication
import effects.BlurTransform
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutionException

class ImageLoader {

    companion object {

        /**
         * Resolved once, when the companion is first used. Because all requests use the
         * application, they keep running after a screen's lifecycle ends.
         */
        val app = ElsatorApplication.getApp()

        /**
         * Waits on two Glide futures in turn, so it must run off the main thread, as ImageSaveTask
         * does from doInBackground. Load errors surface as the declared exceptions.
         */
        @Throws(InterruptedException::class, ExecutionException::class)
        fun loadBitmap(url: String): Bitmap {
            var bitmap: Bitmap?
            val baos = ByteArrayOutputStream()
            bitmap = Glide.with(app).asBitmap().load(url).submit().get()
            // Encodes the bitmap as PNG and decodes those bytes again. If compress returns false,
            // the first bitmap is returned unchanged.
            return if (bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
                val byteArray = baos.toByteArray()
                // Reload from the encoded bytes, bypassing the caches
                bitmap = Glide.with(app).asBitmap().load(byteArray).submit().get()
                bitmap!!
            } else {
                bitmap!!
            }
        }

        /**
         * Using the same drawable for both placeholder and error keeps it on screen while loading
         * and after a failure.
         */
        fun placeholderOptions(drawable: Drawable?): RequestOptions {
            return RequestOptions()
                .placeholder(drawable).error(drawable)
        }

        fun load(view: ImageView, url: String, requestOptions: RequestOptions, thumbnail: RequestOptions?) {
            try {
                // Clears any request still pending on this view, so an earlier, slower load cannot
                // overwrite this one.
                Glide.with(app).clear(view)
                val requestManager = Glide.with(app)
                    .setDefaultRequestOptions(requestOptions)
                // Both branches load url with the same default options and cache strategy. The
                // only difference is that the extra options, such as the centre crop from
                // loadWithPlaceholder, are applied when url is not blank.
                val requestBuilder = if (!AppUtils.isBlank(url)) {
                    requestManager.load(url)
                } else null
                val requestOpt = DiskCacheStrategy.AUTOMATIC
                if (requestBuilder != null) {

                    val request = if (thumbnail != null) {
                        // Merges these options into the same request rather than starting a
                        // separate thumbnail request.
                        requestBuilder.apply(thumbnail)
                    } else {
                        requestBuilder
                    }

                    request.diskCacheStrategy(requestOpt).into(view)
                } else {
                    Glide.with(app)
                        .setDefaultRequestOptions(requestOptions)
                        .load(url)
                        .diskCacheStrategy(requestOpt)
                        .into(view)
                }
            } catch (e: Exception) {
                // Errors while building the request are printed and swallowed. Failures during
                // loading show the error drawable instead.
                e.printStackTrace()
            }
        }

        fun loadIfValid(view: AppCompatImageView, url: String?) {
            url?.let {
                // Skips empty strings and the literal text "null", such as a url built from a null
                // value. loadWithPlaceholder on its own accepts any non-null string.
                if (it.isNotEmpty() && it != "null") {
                    loadWithPlaceholder(view, it)
                }
            }
        }

        fun loadWithPlaceholder(
            view: AppCompatImageView?,
            url: String?,
        ) {
            view?.let { imageView ->
                url?.let {
                    // The view's current drawable becomes both placeholder and error, so the old
                    // image stays visible while loading or after a failure.
                    val options = placeholderOptions(imageView.drawable)
                    load(
                        imageView,
                        it,
                        options,
                        RequestOptions.centerCropTransform()
                    )
                }
            }
        }

        fun loadPlain(
            imageView: AppCompatImageView,
            url: String,
        ) {
            // Decodes as GIF with no placeholder and without clearing the view first.
            Glide.with(app).asGif().load(url)
                .into(imageView)
        }

        fun loadWithDrawable(
            imageView: ImageView,
            url: String?,
        ) {
            // A null url becomes an empty string, which goes through load's blank-url branch.
            load(imageView, url ?: "", placeholderOptions(imageView.drawable), null)
        }

        fun loadBlurred(
            imageView: AppCompatImageView,
            url: String?,
        ) {
            // A null url leaves the view untouched. The value 25 is passed to BlurTransform as
            // given.
            url?.let {
                val blur = 25
                Glide.with(app).load(url).apply(
                    RequestOptions().transform(BlurTransform(blur))
                ).into(imageView)
            }
        }

        /** Loads [url] into [view] when it is an image view; a null url takes the blank-url path. */
        fun loadImage(view: android.view.View?, url: String?) {
            (view as? ImageView)?.let { loadWithDrawable(it, url) }
        }

        /** Loads [url] blurred into [view] when it is an image view. */
        fun loadBlurImage(view: android.view.View?, url: String?) {
            (view as? AppCompatImageView)?.let { loadBlurred(it, url) }
        }
    }
}
