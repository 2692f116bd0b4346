/*
 * Turns a drawable resource into bytes according to its type. A BitmapDrawable's bitmap is wrapped
 * in a pooled BitmapResource and passed to the bitmap transcoder. A GifDrawable resource goes
 * unchanged to the GIF transcoder. Any other drawable returns null. The pool and both transcoders
 * come from the constructor.
 */
package app.image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableToBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
  }

  @Override
  public final Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
      Drawable drawable = resource.get();
      if (drawable instanceof BitmapDrawable) {
         return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
      } else {
         // The unchecked double cast passes the same resource object to the GIF transcoder. It
         // holds only because the instanceof check just passed.
         return drawable instanceof GifDrawable ? this.gifTranscoder.transcode((Resource<GifDrawable>) (Resource) resource, options) : null;
      }
   }
}
