/*
 * Pager adapter that recycles page holders and binds a slide image into each page through a shared
 * image loader. destroyItem detaches a page's view and queues its holder. instantiateItem reuses a
 * queued holder or inflates a new one, then builds an image request for the item's drawable
 * resource. A hit in the loader's memory cache for that request's key sets the bitmap at once, and
 * a miss clears the view and submits a load action under that key. The code assumes the adapter is
 * an ImageSliderAdapter with ImageSlideHolder pages and must run on the main thread.
 */
package app.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvaria.query.yts.R;

import java.util.LinkedList;

import imageloader.ImageDrawable;
import imageloader.ImageLoader;
import imageloader.ImageLoaderBuilder;
import imageloader.ImageRequest;
import imageloader.ImageTargetAction;
import imageloader.LoadStats;
import imageloader.LoadedFrom;
import imageloader.LoaderUtils;
import imageloader.RequestCreator;
import imageloader.RequestData;
import pager.BasePagerAdapter;
import slides.ImageSlideHolder;
import slides.ImageSliderAdapter;
import slides.SliderItem;
import transform.DefaultRequestTransformer;

public abstract class SliderAdapter extends BasePagerAdapter {
    /**
     * Holds holders of destroyed pages; instantiateItem takes them back in the order they were
     * added.
     */
    public final LinkedList<PageHolder> recycledHolders = new LinkedList<>();

    @Override
    public final void finishUpdate() {
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page's key object is its holder, so a view matches only the holder that owns it.
        return ((PageHolder) object).itemView == view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        PageHolder holder = (PageHolder) object;
        container.removeView(holder.itemView);
        recycledHolders.add(holder);
    }

    @Override
    public final PageHolder instantiateItem(ViewGroup container, int position) {
        // poll returns null when the queue is empty, and only then is a new page inflated.
        PageHolder itemHolder = this.recycledHolders.poll();
        if (itemHolder == null) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.slider_itme, container, false);
            itemHolder = new ImageSlideHolder(view);
        }
        container.addView(itemHolder.itemView);
        ImageSliderAdapter adapter = (ImageSliderAdapter) this;
        ImageSlideHolder holder = (ImageSlideHolder) itemHolder;
        Context context = adapter.context;
        // Lazily create the shared image loader.
        if (ImageLoader.singleton == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.singleton == null) {
                    ImageLoader.singleton = new ImageLoaderBuilder(context).build();
                }
            }
        }
        ImageLoader loader = ImageLoader.singleton;
        int resourceId = ((SliderItem) adapter.items.get(position)).imageRes;
        // An item whose imageRes is 0 makes instantiation throw before any request is built.
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        RequestCreator creator = new RequestCreator(loader, resourceId);
        ImageView target = holder.imageView;
        long startNanos = System.nanoTime();
        StringBuilder sharedBuilder = LoaderUtils.keyBuilder;
        // Views may only be changed on the main thread; from any other thread this throws.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        RequestData data = creator.data;
        if (data.uri == null && data.resourceId == 0) {
            loader.cancelRequest(target);
            Paint debugPaint = ImageDrawable.debugPaint;
            target.setImageDrawable(null);
            if (target.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) target.getDrawable()).start();
            }
        } else {
            int requestId = RequestCreator.nextId.getAndIncrement();
            RequestData requestData = creator.data;
            // Priority 0 counts as unset here and is replaced with 2.
            if (requestData.priority == 0) {
                requestData.priority = 2;
            }
            Uri uri = requestData.uri;
            int requestResourceId = requestData.resourceId;
            ImageRequest request = new ImageRequest(uri, requestResourceId, 0, 0, requestData.config, requestData.priority);
            request.id = requestId;
            request.startNanos = startNanos;
            if (loader.loggingEnabled) {
                LoaderUtils.log("Main", "created", request.logId(), request.toString());
            }
            ((DefaultRequestTransformer) loader.requestTransformer).getClass();
            // Build the cache key from the uri or the resource id.
            StringBuilder keyBuilder = LoaderUtils.keyBuilder;
            // For resource id 2131230850 the key starts "2131230850\n"; a uri key uses the uri
            // text instead. When hasSize is true, "resize:0x0\n" is added, because the request was
            // built with width and height 0.
            if (uri != null) {
                String path = uri.toString();
                keyBuilder.ensureCapacity(path.length() + 50);
                keyBuilder.append(path);
            } else {
                keyBuilder.ensureCapacity(50);
                keyBuilder.append(requestResourceId);
            }
            keyBuilder.append('\n');
            if (request.hasSize()) {
                keyBuilder.append("resize:");
                keyBuilder.append(0);
                keyBuilder.append('x');
                keyBuilder.append(0);
                keyBuilder.append('\n');
            }
            String key = keyBuilder.toString();
            // The builder is shared, so it is emptied after use; otherwise the next key would
            // begin with this one's text.
            keyBuilder.setLength(0);
            Bitmap bitmap = loader.memoryCache.get(key);
            LoadStats stats = loader.stats;
            if (bitmap != null) {
                stats.handler.sendEmptyMessage(0);
            } else {
                stats.handler.sendEmptyMessage(1);
            }
            // Serve from the memory cache when possible, otherwise queue a load.
            if (bitmap != null) {
                // Any earlier request tied to this reused view is cancelled before the cached
                // bitmap is set.
                loader.cancelRequest(target);
                Context loaderContext = loader.context;
                LoadedFrom loadedFrom = LoadedFrom.MEMORY;
                ImageDrawable.setBitmap(target, loaderContext, bitmap, loadedFrom, false, loader.indicatorsEnabled);
                if (loader.loggingEnabled) {
                    LoaderUtils.log("Main", "completed", request.logId(), "from " + loadedFrom);
                }
            } else {
                Paint debugPaint = ImageDrawable.debugPaint;
                // Clearing stops a recycled holder from showing the previous slide while the new
                // image loads.
                target.setImageDrawable(null);
                if (target.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) target.getDrawable()).start();
                }
                loader.submit(new ImageTargetAction(loader, target, request, key));
            }
        }
        // Each bind sets a new click listener, which replaces the one left from the holder's
        // previous page.
        holder.imageView.setOnClickListener(new androidx.appcompat.app.CloseScreenListener(adapter, 3));
        return itemHolder;
    }
}
