package app.model.loader;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Adds a transcoder and a model loader to the entry provider.
 */
public interface ExtendedProvider extends EntryProvider {
    com.bumptech.glide.load.resource.transcode.ResourceTranscoder getTranscoder();

    ModelLoader getLoader();
}
