package app.model.loader;

import com.bumptech.glide.load.model.ModelLoader;

public final class DelegatingProvider implements ExtendedProvider {
   public final ModelLoader loader;
   public final com.bumptech.glide.load.resource.transcode.ResourceTranscoder encoder;
   public final EntryProvider provider;

   /**
    * Only the loader is checked; encoder and provider may be null.
    */
   public DelegatingProvider(ModelLoader runnerFactory, com.bumptech.glide.load.resource.transcode.ResourceTranscoder loadPath, EntryProvider registryFactory) {
      if (runnerFactory == null) {
         throw new NullPointerException("ModelLoader must not be null");
      } else {
         this.loader = runnerFactory;
         this.encoder = loadPath;
         this.provider = registryFactory;
      }
   }

   @Override
   public final com.bumptech.glide.load.ResourceDecoder getOptions() {
      // With a null provider this and the other provider-backed getters throw
      // NullPointerException.
      return this.provider.getOptions();
   }

   @Override
   public final com.bumptech.glide.load.Encoder getAuxProvider() {
      return this.provider.getAuxProvider();
   }

   @Override
   public final com.bumptech.glide.load.resource.transcode.ResourceTranscoder getEncoder() {
      // The encoder and loader come from the fields directly, not from the provider.
      return this.encoder;
   }

   @Override
   public final ModelLoader getLoader() {
      return this.loader;
   }

   @Override
   public final com.bumptech.glide.load.ResourceEncoder getFormat() {
      return this.provider.getFormat();
   }

   @Override
   public final com.bumptech.glide.load.ResourceDecoder getFallbackOptions() {
      return this.provider.getFallbackOptions();
   }
}
