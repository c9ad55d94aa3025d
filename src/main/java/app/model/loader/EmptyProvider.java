package app.model.loader;

/**
 * A provider whose every getter returns null; EMPTY is shared because it holds no state.
 */
public final class EmptyProvider implements EntryProvider {
    public static final EmptyProvider EMPTY = new EmptyProvider();

    @Override
    public com.bumptech.glide.load.ResourceDecoder getOptions() {
        return null;
    }

    @Override
    public com.bumptech.glide.load.Encoder getAuxProvider() {
        return null;
    }

    @Override
    public com.bumptech.glide.load.ResourceEncoder getFormat() {
        return null;
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder getFallbackOptions() {
        return null;
    }
}
