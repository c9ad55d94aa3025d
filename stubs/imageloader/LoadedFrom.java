// Stand-in for the image loader that the slider library bundles (renamed internals that no registry serves).
package imageloader;

public enum LoadedFrom { MEMORY, DISK, NETWORK }
