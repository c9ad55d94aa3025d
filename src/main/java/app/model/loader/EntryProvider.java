package app.model.loader;

/**
 * Supplies a decoder, a source encoder, a resource encoder and a fallback decoder.
 */
public interface EntryProvider {
    com.bumptech.glide.load.ResourceDecoder getDecoder();

    com.bumptech.glide.load.Encoder getSourceEncoder();

    com.bumptech.glide.load.ResourceEncoder getResourceEncoder();

    com.bumptech.glide.load.ResourceDecoder getFallbackDecoder();
}
