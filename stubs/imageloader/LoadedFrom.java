// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
package imageloader;

public enum LoadedFrom { MEMORY, DISK, NETWORK }
