package app.image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * Does no pixel work itself. The bitmap holder and resources go to LazyBitmapDrawableResource.obtain, and
 * its result is returned as is.
 */
public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
      this.resources = resources;
  }

  @Override
  public final Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
      return LazyBitmapDrawableResource.obtain(this.resources, resource);
  }
}
