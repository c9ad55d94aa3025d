package app.model.loader;

/**
 * Supplies load options, aux provider, output format and fallback options.
 */
public interface EntryProvider {
    com.bumptech.glide.load.ResourceDecoder getOptions();

    com.bumptech.glide.load.Encoder getAuxProvider();

    com.bumptech.glide.load.ResourceEncoder getFormat();

    com.bumptech.glide.load.ResourceDecoder getFallbackOptions();
}
