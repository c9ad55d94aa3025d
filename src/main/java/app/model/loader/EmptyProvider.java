package app.model.loader;

/**
 * A provider whose every getter returns null; EMPTY is shared because it holds no state.
 */
public final class EmptyProvider implements EntryProvider {
    public static final EmptyProvider EMPTY = new EmptyProvider();

    @Override
    public load.LoadOptions getOptions() {
        return null;
    }

    @Override
    public load.AuxProvider getAuxProvider() {
        return null;
    }

    @Override
    public load.OutputFormat getFormat() {
        return null;
    }

    @Override
    public load.LoadOptions getFallbackOptions() {
        return null;
    }
}
