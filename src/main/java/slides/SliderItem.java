/*
 * Immutable holder for a single drawable resource id; the field is public and final.
 */
package slides;

/**
 * A page of the home slider: the drawable it shows.
 */
public final class SliderItem {
    public final int imageRes;

    public SliderItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
