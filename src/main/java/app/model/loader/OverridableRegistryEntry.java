package app.model.loader;

import model.ModelLoader;

/**
 * Wraps a provider and lets its aux provider and fallback options be overridden; every other
 * getter delegates.
 */
public final class OverridableRegistryEntry implements ExtendedProvider, Cloneable {
    public final ExtendedProvider wrapped;

    public load.LoadOptions overrideOptions;

    public load.AuxProvider overrideProvider;

    public OverridableRegistryEntry(DelegatingModelLoader entry) {
        wrapped = entry;
    }

    @Override
    public load.LoadOptions getOptions() {
        return wrapped.getOptions();
    }

    @Override
    public load.AuxProvider getAuxProvider() {
        // A null override falls back to the wrapped provider.
        return overrideProvider != null ? overrideProvider : wrapped.getAuxProvider();
    }

    @Override
    public encode.Encoder getEncoder() {
        return wrapped.getEncoder();
    }

    @Override
    public ModelLoader getLoader() {
        return wrapped.getLoader();
    }

    @Override
    public load.OutputFormat getFormat() {
        return wrapped.getFormat();
    }

    @Override
    public load.LoadOptions getFallbackOptions() {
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
