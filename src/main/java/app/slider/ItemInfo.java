package app.slider;

/**
 * Keeps track of a page held by the slider.
 */
public final class ItemInfo {
    /**
     * One record per page the slider holds.
     */
    public Object object;
    public int position;
    public boolean scrolling;
    public float widthFactor;
    public float offset;
}
