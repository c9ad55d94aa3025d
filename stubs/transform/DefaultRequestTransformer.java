// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
// Requests pass through unchanged.
package transform;

public final class DefaultRequestTransformer {
}
