/*
 * Supplies nothing: all four getters return null, so the single shared EMPTY instance carries no
 * state and can be reused anywhere.
 */
package app.model.loader;

public final class EmptyProvider implements EntryProvider {
    public static final EmptyProvider EMPTY = new EmptyProvider();

    @Override
    public com.bumptech.glide.load.ResourceDecoder getDecoder() {
        return null;
    }

    @Override
    public com.bumptech.glide.load.Encoder getSourceEncoder() {
        return null;
    }

    @Override
    public com.bumptech.glide.load.ResourceEncoder getResourceEncoder() {
        return null;
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder getFallbackDecoder() {
        return null;
    }
}
