/*
 * Bundles a Glide ModelLoader and a transcoder with an EntryProvider. The loader and transcoder
 * are held here, while the decoder, fallback decoder, source encoder and resource encoder are
 * fetched from the provider on each call rather than cached.
 */
package app.model.loader;

import com.bumptech.glide.load.model.ModelLoader;

public final class DelegatingProvider implements ExtendedProvider {
   /**
    * Never null, because the constructor refuses a null loader.
    */
   public final ModelLoader loader;
   public final com.bumptech.glide.load.resource.transcode.ResourceTranscoder transcoder;
   public final EntryProvider provider;

   /**
    * Only the loader is checked; transcoder and provider may be null.
    */
   public DelegatingProvider(ModelLoader loader, com.bumptech.glide.load.resource.transcode.ResourceTranscoder transcoder, EntryProvider provider) {
      // The check runs before any field is set, so no instance can exist with a null loader.
      if (loader == null) {
         throw new NullPointerException("ModelLoader must not be null");
      } else {
         this.loader = loader;
         this.transcoder = transcoder;
         this.provider = provider;
      }
   }

   @Override
   public final com.bumptech.glide.load.ResourceDecoder getDecoder() {
      // With a null provider this and the other provider-backed getters throw
      // NullPointerException.
      return this.provider.getDecoder();
   }

   @Override
   public final com.bumptech.glide.load.Encoder getSourceEncoder() {
      return this.provider.getSourceEncoder();
   }

   @Override
   public final com.bumptech.glide.load.resource.transcode.ResourceTranscoder getTranscoder() {
      // The transcoder and loader come from the fields directly, not from the provider.
      return this.transcoder;
   }

   @Override
   public final ModelLoader getLoader() {
      return this.loader;
   }

   @Override
   public final com.bumptech.glide.load.ResourceEncoder getResourceEncoder() {
      return this.provider.getResourceEncoder();
   }

   @Override
   public final com.bumptech.glide.load.ResourceDecoder getFallbackDecoder() {
      return this.provider.getFallbackDecoder();
   }
}
