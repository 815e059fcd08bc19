package X;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestOptions under the short name ImageLoader uses, with the members it calls. */
public class e extends RequestOptions {
  /** The shared centre-crop options, built on first use. */
  public static e B;

  public RequestOptions k(Drawable drawable) {
    return placeholder(drawable);
  }

  public RequestOptions g(Drawable drawable) {
    return error(drawable);
  }

  public RequestOptions r(Transformation<Bitmap> transformation, boolean required) {
    return transform(transformation);
  }

  public RequestOptions s(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
    return downsample(strategy).transform(transformation);
  }

  public RequestOptions b() {
    return autoClone();
  }
}
