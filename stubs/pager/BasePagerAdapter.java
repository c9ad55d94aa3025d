// Stand-in for the AutoImageSlider library (com.github.smarteist:autoimageslider), which no registry here serves.
// The slider's page adapter: the pager asks it for the page views.
package pager;

import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {
    public abstract int getCount();

    public abstract void finishUpdate();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);
}
