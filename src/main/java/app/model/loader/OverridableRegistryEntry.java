package app.model.loader;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Wraps a provider and lets its aux provider and fallback options be overridden; every other
 * getter delegates.
 */
public final class OverridableRegistryEntry implements ExtendedProvider, Cloneable {
    public final ExtendedProvider wrapped;

    public com.bumptech.glide.load.ResourceDecoder overrideOptions;

    public com.bumptech.glide.load.Encoder overrideProvider;

    public OverridableRegistryEntry(DelegatingProvider entry) {
        wrapped = entry;
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder getOptions() {
        return wrapped.getOptions();
    }

    @Override
    public com.bumptech.glide.load.Encoder getAuxProvider() {
        // A null override falls back to the wrapped provider.
        return overrideProvider != null ? overrideProvider : wrapped.getAuxProvider();
    }

    @Override
    public com.bumptech.glide.load.resource.transcode.ResourceTranscoder getEncoder() {
        return wrapped.getEncoder();
    }

    @Override
    public ModelLoader getLoader() {
        return wrapped.getLoader();
    }

    @Override
    public com.bumptech.glide.load.ResourceEncoder getFormat() {
        return wrapped.getFormat();
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder getFallbackOptions() {
        return overrideOptions != null ? overrideOptions : wrapped.getFallbackOptions();
    }

    @Override
    public OverridableRegistryEntry clone() {
        try {
            // Implementing Cloneable keeps this call from throwing.
            return (OverridableRegistryEntry) super.clone();
        } catch (CloneNotSupportedException exc) {
            // Should never happen.
            throw new RuntimeException(exc);
        }
    }
}
