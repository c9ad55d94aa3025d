package app.model.loader;

import java.util.HashMap;

import key.ClassPairKey;

public final class ModelRegistry {
    public static final ClassPairKey lookupKey = new ClassPairKey();

    /**
     * A later register call with an equal key replaces the earlier provider.
     */
    public final HashMap<ClassPairKey, EntryProvider> entries = new HashMap<>();

    public final <Model, Data> void register(
            Class<Model> modelClass,
            Class<Data> dataClass,
            EntryProvider factory) {
        // A new key is built for every registration.
        entries.put(new ClassPairKey(modelClass, dataClass), factory);
    }
}
