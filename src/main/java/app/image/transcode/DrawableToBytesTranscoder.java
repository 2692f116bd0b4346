package app.image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import animated.AnimatedDrawable;

import bitmapresources.BitmapResources;

import bitmaps.BitmapCache;

import holders.ResourceHolder;

import options.LoadOptions;

/**
 * Bitmap-backed drawables go through the bitmap transcoder, and animated ones through the gif
 * transcoder.
 */
public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final BitmapCache bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<AnimatedDrawable, byte[]> gifTranscoder;

  public DrawableToBytesTranscoder(BitmapCache bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<AnimatedDrawable, byte[]> gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
  }

  @Override
  public final ResourceHolder<byte[]> transcode(ResourceHolder<Drawable> resource, LoadOptions options) {
      Drawable drawable = resource.get();
      if (drawable instanceof BitmapDrawable) {
         // The bitmap is wrapped with the pool so the bitmap transcoder receives a holder.
         return this.bitmapTranscoder.transcode(BitmapResources.wrap(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
      } else {
         // The original holder is cast and passed on. Any other drawable type gives null, which
         // callers must handle.
         return drawable instanceof AnimatedDrawable ? this.gifTranscoder.transcode((ResourceHolder<AnimatedDrawable>) (ResourceHolder) resource, options) : null;
      }
   }
}
