/*
 * Converts a resource of type Z into one of type R, using the given load options.
 */
package app.image.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface ResourceTranscoder<Z, R> {
   Resource<R> transcode(Resource<Z> resource, Options options);
}
