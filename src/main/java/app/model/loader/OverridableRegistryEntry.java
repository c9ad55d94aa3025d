/*
 * Decorates an ExtendedProvider. The getters for decoder, transcoder, loader and resource encoder
 * pass straight to the wrapped provider. The source encoder and fallback decoder return an
 * override when one is set. Setting an override back to null restores the wrapped value.
 */
package app.model.loader;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Wraps a provider and lets its source encoder and fallback decoder be overridden; every other
 * getter delegates.
 */
public final class OverridableRegistryEntry implements ExtendedProvider, Cloneable {
    public final ExtendedProvider wrapped;

    public com.bumptech.glide.load.ResourceDecoder overrideDecoder;

    public com.bumptech.glide.load.Encoder overrideEncoder;

    /**
     * The DelegatingProvider argument is stored as an ExtendedProvider, so that type must
     * implement ExtendedProvider.
     */
    public OverridableRegistryEntry(DelegatingProvider entry) {
        wrapped = entry;
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder getDecoder() {
        return wrapped.getDecoder();
    }

    @Override
    public com.bumptech.glide.load.Encoder getSourceEncoder() {
        return overrideEncoder != null ? overrideEncoder : wrapped.getSourceEncoder();
    }

    @Override
    public com.bumptech.glide.load.resource.transcode.ResourceTranscoder getTranscoder() {
        return wrapped.getTranscoder();
    }

    @Override
    public ModelLoader getLoader() {
        return wrapped.getLoader();
    }

    @Override
    public com.bumptech.glide.load.ResourceEncoder getResourceEncoder() {
        return wrapped.getResourceEncoder();
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder getFallbackDecoder() {
        return overrideDecoder != null ? overrideDecoder : wrapped.getFallbackDecoder();
    }

    @Override
    public OverridableRegistryEntry clone() {
        try {
            return (OverridableRegistryEntry) super.clone();
        } catch (CloneNotSupportedException exc) {
            // Should never happen.
            throw new RuntimeException(exc);
        }
    }
}
