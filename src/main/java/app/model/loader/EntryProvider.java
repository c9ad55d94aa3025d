package app.model.loader;

/**
 * Supplies load options, aux provider, output format and fallback options.
 */
public interface EntryProvider {
    load.LoadOptions getOptions();

    load.AuxProvider getAuxProvider();

    load.OutputFormat getFormat();

    load.LoadOptions getFallbackOptions();
}
