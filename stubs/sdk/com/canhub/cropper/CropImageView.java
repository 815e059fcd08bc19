// Stand-in for the Android-Image-Cropper library's CropImageView (com.canhub.cropper), which no
// registry here serves. It shows the image and "crops" it whole: the crop writes the image, turned
// by any rotation asked for, to a file in the app's cache and reports that file.
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends AppCompatImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: the cropped image's uri (b), or the error. */
    public static class CropResult {
        public final Uri b;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.b = uri;
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        public String getUriFilePath(Context context) {
            return b == null ? null : b.getPath();
        }
    }

    private Uri imageUri;
    private Bitmap bitmap;
    private int rotation;
    private OnSetImageUriCompleteListener setListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** Loads the image; the listener is told when it is shown, or why it could not be read. */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        Exception error = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalArgumentException("Not an image: " + uri);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            error = e;
        }
        if (setListener != null) setListener.onSetImageUriComplete(this, uri, error);
    }

    /** Rotates the image by the given degrees. */
    public void g(int degrees) {
        rotation = (rotation + degrees) % 360;
        setRotation(rotation);
    }

    /** Crops (the whole image) and reports the written file to the crop listener. */
    public void d() {
        CropResult result;
        try {
            if (bitmap == null) throw new IllegalStateException("No image set");
            Bitmap out = bitmap;
            if (rotation != 0) {
                Matrix m = new Matrix();
                m.postRotate(rotation);
                out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            File file = new File(getContext().getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            result = new CropResult(Uri.fromFile(file), null);
        } catch (Exception e) {
            result = new CropResult(null, e);
        }
        if (cropListener != null) cropListener.onCropImageComplete(this, result);
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
