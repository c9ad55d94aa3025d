package app.model.loader;

import model.ModelLoader;

public final class DelegatingModelLoader implements ExtendedProvider {
   public final ModelLoader loader;
   public final encode.Encoder encoder;
   public final EntryProvider provider;

   /**
    * Only the loader is checked; encoder and provider may be null.
    */
   public DelegatingModelLoader(ModelLoader runnerFactory, encode.Encoder loadPath, EntryProvider registryFactory) {
      if (runnerFactory == null) {
         throw new NullPointerException("ModelLoader must not be null");
      } else {
         this.loader = runnerFactory;
         this.encoder = loadPath;
         this.provider = registryFactory;
      }
   }

   @Override
   public final load.LoadOptions getOptions() {
      // With a null provider this and the other provider-backed getters throw
      // NullPointerException.
      return this.provider.getOptions();
   }

   @Override
   public final load.AuxProvider getAuxProvider() {
      return this.provider.getAuxProvider();
   }

   @Override
   public final encode.Encoder getEncoder() {
      // The encoder and loader come from the fields directly, not from the provider.
      return this.encoder;
   }

   @Override
   public final ModelLoader getLoader() {
      return this.loader;
   }

   @Override
   public final load.OutputFormat getFormat() {
      return this.provider.getFormat();
   }

   @Override
   public final load.LoadOptions getFallbackOptions() {
      return this.provider.getFallbackOptions();
   }
}
