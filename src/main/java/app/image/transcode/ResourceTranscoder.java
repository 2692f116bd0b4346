package app.image.transcode;

import holders.ResourceHolder;

import options.LoadOptions;

/**
 * Converts a held resource of type Z into a holder of type R.
 */
public interface ResourceTranscoder<Z, R> {
   ResourceHolder<R> transcode(ResourceHolder<Z> resource, LoadOptions options);
}
