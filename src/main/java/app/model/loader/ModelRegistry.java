/*
 * Maps each pair of model class and data class, keyed by MultiClassKey, to a provider. Registering
 * a pair again replaces its earlier provider, as HashMap.put does.
 */
package app.model.loader;

import java.util.HashMap;

import com.bumptech.glide.util.MultiClassKey;

public final class ModelRegistry {
    public static final MultiClassKey lookupKey = new MultiClassKey();

    public final HashMap<MultiClassKey, EntryProvider> entries = new HashMap<>();

    public final <Model, Data> void register(
            Class<Model> modelClass,
            Class<Data> dataClass,
            EntryProvider provider) {
        entries.put(new MultiClassKey(modelClass, dataClass), provider);
    }
}
