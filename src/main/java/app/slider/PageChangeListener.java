/*
 * Callbacks through which a slider reports scroll state, scroll offset and selection.
 */
package app.slider;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(float offset, int position);

    void onPageSelected(int position);
}
