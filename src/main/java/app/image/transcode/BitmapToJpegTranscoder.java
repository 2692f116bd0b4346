/*
 * Compresses a bitmap resource to JPEG at quality 100 into an in-memory byte array, returned as a
 * byte resource. The input resource is recycled afterwards, so callers must not use it again.
 */
package app.image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public final class BitmapToJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapToJpegTranscoder() {
      Bitmap.CompressFormat jpeg = Bitmap.CompressFormat.JPEG;
      this.format = jpeg;
      this.quality = 100;
  }

  @Override
  public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      resource.get().compress(this.format, this.quality, stream);
      // Recycling comes only after compress has written every byte to the stream; reversing the
      // two would compress a bitmap that has already been handed back.
      resource.recycle();
      return new BytesResource(stream.toByteArray());
  }
}
