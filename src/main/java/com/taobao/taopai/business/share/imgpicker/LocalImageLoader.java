/*
 * Loads local image files into ImageViews as scaled bitmaps, decoding them on a pool of five
 * threads and keeping results in a byte-bounded LRU cache. loadImage serves cache hits at once. On
 * a miss it records the key each view last asked for and the views waiting on each key, and starts
 * a task only if none is running for that key. When a task finishes, onPostExecute runs on the
 * main thread, sets the bitmap on each live view whose latest request still matches the key, and
 * then drops that key's waiters.
 */
package com.taobao.taopai.business.share.imgpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.taobao.taopai.business.util.MediaUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LocalImageLoader {
    /**
     * The budget is in bytes, because ImageCache.sizeOf measures each bitmap by its byte count.
     */
    int cacheSize = 10 * 1024 * 1024;

    ImageCache cache;

    /**
     * key is the identification of image
     */
    WeakHashMap<ImageView,String> imageView2KeyMap = new WeakHashMap<ImageView, String>();

    /**
     * later call would cancel previous call when on same imageview
     */
    HashMap<String,HashSet<WeakReference<ImageView>>> key2ImageViewMap = new HashMap<String,HashSet<WeakReference<ImageView>>>();

    LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * Core and maximum sizes are both five and the queue is unbounded, so at most five decodes run
     * at once and further tasks wait in order.
     */
    ExecutorService exec = new ThreadPoolExecutor(5,5,10, TimeUnit.MILLISECONDS,blockingQueue);

    /**
     * Holds the keys that have a task running, so several views asking for the same path share one
     * decode.
     */
    HashSet<String> keyInLoadSet = new HashSet<String>();

    class Holder{
        WeakReference<ImageView> imageViewRef;
        String imgPath;
        String imgKey;
    }

    private LocalImageLoader() {
        cache = new ImageCache(cacheSize);
    }

    private static class InstanceHolder{
        private static LocalImageLoader instance = new LocalImageLoader();
    }

    public static LocalImageLoader getInstance(){
        return InstanceHolder.instance;
    }


    class ImageLoadTask extends AsyncTask<Holder, Void, Bitmap> {
        Holder holder;
        @Override
        protected Bitmap doInBackground(Holder... params) {
            holder = params[0];
            String imgPath = holder.imgPath;
            String imgKey = holder.imgKey;

            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            if(bmp!=null){
                // The bitmap is scaled to 320 before caching, so later cache hits get the scaled
                // copy.
                bmp =  MediaUtil.scaleBitmap(bmp,320);
                cache.put(imgKey,bmp);
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            String imgKey = holder.imgKey;
            // Apart from counting, this prunes cleared weak references from the key's set.
            int count = getCountOfImageViewForKey(imgKey);
            keyInLoadSet.remove(imgKey);
            if (count > 0 || result != null) {
                ArrayList<ImageView> imageViewArrayList = getImageViewListForKey(imgKey);
                if(imageViewArrayList.size()==0){
                    return;
                }
                for (ImageView imageView : imageViewArrayList) {
                    String lastKey = imageView2KeyMap.get(imageView);
                    // Skips views that were reused for another path after this request, so a late
                    // result does not overwrite them.
                    if (lastKey != null && lastKey.equals(imgKey)) {
                        if (imageView != null) {
                            boolean isSet = true;
                            try {
                                // A Boolean false tag suppresses the update. A missing or
                                // non-Boolean tag throws during the cast or unboxing, and isSet
                                // stays true.
                                isSet = (Boolean) imageView.getTag();
                            } catch (Exception e) {
                            }
                            // result may be null here when decoding failed and a live view still
                            // waits, which clears that view's image.
                            if (isSet)
                                imageView.setImageBitmap(result);
                        }
                        imageView2KeyMap.remove(imageView);
                    }
                }
                imageViewArrayList.clear();
            }
            // Waiters are dropped whatever the outcome, so a later request for this key starts a
            // fresh task.
            key2ImageViewMap.remove(imgKey);
        }
    }

    public boolean loadImage(String localUrl, ImageView imageView) {
        Bitmap bmp = cache.get(localUrl);
        boolean loaded = false;
        if (bmp == null) {
            WeakReference<ImageView> imageViewRef = new WeakReference<ImageView>(imageView);
            // A newer request from the same view replaces its earlier key, which makes any older
            // task skip this view.
            imageView2KeyMap.put(imageView, localUrl);
            HashSet<WeakReference<ImageView>> imageViewSet = key2ImageViewMap.get(localUrl);
            if (imageViewSet == null) {
                imageViewSet = new HashSet<WeakReference<ImageView>>();
                key2ImageViewMap.put(localUrl, imageViewSet);
            }
            imageViewSet.add(imageViewRef);

            if (!keyInLoadSet.contains(localUrl)) {
                keyInLoadSet.add(localUrl);
                Holder holder = new Holder();
                holder.imageViewRef = imageViewRef;
                holder.imgPath = localUrl;
                holder.imgKey = localUrl;
                new ImageLoadTask().executeOnExecutor(exec, holder);
            }
        } else {
            loaded = true;
            // Clearing the pending key on a cache hit stops an older task still in flight from
            // replacing this bitmap.
            imageView2KeyMap.remove(imageView);
            imageView.setImageBitmap(bmp);
        }
        // True only for a cache hit. False means the image will arrive later or not at all.
        return loaded;
    }

    /**
     * Returns strong references to the live views and removes the cleared entries from the stored
     * set as it goes.
     */
    private ArrayList<ImageView> getImageViewListForKey(String imgKey){
        ArrayList<ImageView> imageViewArrayList = new ArrayList<ImageView>();
        HashSet<WeakReference<ImageView>> imageViewReferences = key2ImageViewMap.get(imgKey);
        if (imageViewReferences != null) {
            Iterator<WeakReference<ImageView>> iterator = imageViewReferences.iterator();
            WeakReference<ImageView> next = null;
            while ((iterator.hasNext())) {
                next = iterator.next();
                if (next.get() != null) {
                    imageViewArrayList.add(next.get());
                } else {
                    iterator.remove();
                }
            }
        }
        return imageViewArrayList;
    }

    private int getCountOfImageViewForKey(String imgKey) {
        int count = 0;
        ArrayList<ImageView> imageViewArrayList = getImageViewListForKey(imgKey);
        count = imageViewArrayList.size();
        imageViewArrayList.clear();
        return count;
    }

    class ImageCache extends LruCache<String, Bitmap> {
        public ImageCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    }
}
