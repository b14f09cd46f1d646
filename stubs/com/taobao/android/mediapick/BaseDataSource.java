/** Stand-in for the media picker library's BaseDataSource: loads its list (queryMedia) off the main thread once a pick client takes it, keeps it, and tells the registered observers on the main thread. */
package com.taobao.android.mediapick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.android.mediapick.media.Media;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseDataSource {

    /** Told on the main thread each time the list has been (re)loaded. */
    public interface DataObsever {
        void a();
    }

    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private final int type;
    private final List<DataObsever> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private volatile List<? extends Media> data;

    /** @param type the media type it lists: 0 images and videos, 1 images, 2 videos. */
    public BaseDataSource(int type) {
        this.type = type;
    }

    /** Runs off the main thread; returns the items of the current page. */
    protected abstract List<? extends Media> queryMedia();

    public Context getContext() {
        return context;
    }

    public Context e() {
        return getContext();
    }

    public int getType() {
        return type;
    }

    public int h() {
        return getType();
    }

    /** The whole list comes as one page. */
    public int getPageIndex() {
        return 0;
    }

    /** 0: no page limit. */
    public int getPageSize() {
        return 0;
    }

    public void c(DataObsever observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** The loaded list; null until the first load ends. */
    public List<? extends Media> f() {
        return data;
    }

    /** Binds the source to a context and (re)loads it. */
    public void load(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LOADER.execute(() -> {
            List<? extends Media> result;
            try {
                result = queryMedia();
            } catch (RuntimeException e) {
                result = null;
            }
            final List<? extends Media> loaded = result != null ? result : new ArrayList<Media>();
            mainHandler.post(() -> {
                data = loaded;
                for (DataObsever observer : new ArrayList<>(observers)) {
                    observer.a();
                }
            });
        });
    }
}
