package app.model.loader;

import model.ModelLoader;

/**
 * Adds an encoder and a model loader to the entry provider.
 */
public interface ExtendedProvider extends EntryProvider {
    encode.Encoder getEncoder();

    ModelLoader getLoader();
}
