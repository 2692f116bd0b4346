/*
 * Lists which result classes a data class can be turned into, based on a list of transcoder
 * entries, and does so under the instance lock. If the wanted class is already a supertype of the
 * data class, that class alone is returned and the entries are not read. Otherwise, each entry
 * whose data class accepts the input and whose result is a subtype of the wanted class adds its
 * result class once, in entry order.
 */
package app.image.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {
  public final ArrayList entries = new ArrayList();

  public final synchronized <Z, R> List<Class<R>> findTranscodeClasses(Class<Z> dataClass, Class<R> resourceClass) {
      ArrayList found = new ArrayList();
      if (resourceClass.isAssignableFrom(dataClass)) {
         found.add(resourceClass);
         return found;
      } else {
         Iterator iterator = this.entries.iterator();

         while(iterator.hasNext()) {
            TranscoderRegistry.TranscoderEntry entry = (TranscoderRegistry.TranscoderEntry)iterator.next();
            // Example: with entries Bitmap to BitmapDrawable and Drawable to byte[], asking for
            // Bitmap to Drawable adds only BitmapDrawable. A later entry with the same result
            // class is skipped by the contains check.
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !found.contains(entry.resourceClass)) {
               found.add(entry.resourceClass);
            }
         }

         return found;
      }
   }

   public static final class TranscoderEntry<Z, R> {
      public final Class<Z> dataClass;
      public final Class<R> resourceClass;
      public final ResourceTranscoder<Z, R> transcoder;

      public TranscoderEntry(Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
         this.dataClass = dataClass;
         this.resourceClass = resourceClass;
         this.transcoder = transcoder;
      }
   }
}
