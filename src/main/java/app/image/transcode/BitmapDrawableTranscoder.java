package app.image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import bitmapresources.LazyDrawableResources;

import holders.ResourceHolder;

import options.LoadOptions;

/**
 * Does no pixel work itself. The bitmap holder and resources go to LazyDrawableResources.wrap, and
 * its result is returned as is.
 */
public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
      this.resources = resources;
  }

  @Override
  public final ResourceHolder<BitmapDrawable> transcode(ResourceHolder<Bitmap> resource, LoadOptions options) {
      return LazyDrawableResources.wrap(this.resources, resource);
  }
}
