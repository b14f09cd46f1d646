/** Stand-in for the media picker library's IMediaPickClient: the picker grid bound to a RecyclerView; it lists a data source through registered cell views, holds the picked list and tells the registered listener of clicks and picks. */
package com.taobao.android.mediapick;

import com.taobao.android.mediapick.media.Media;

import java.util.List;

public interface IMediaPickClient {

    enum PickMode {
        SINGLE, MUTIP, MUTIP_REPEAT
    }

    /** How the grid looks: a columns, b background colour, c gap between cells in pixels. */
    class UISytle {
        public int a = 4;
        public int b;
        public int c;
    }

    interface EventListener {
        /** An item was clicked (outside its check view). */
        void a(Media media, int position);

        /** An item was picked through its check view. */
        void b(Media media, int position);

        /** A picked item was unpicked through its check view. */
        void c(Media media, int position);
    }

    /** The picked items, in the order they were picked (the list itself, which callers may change). */
    List<Media> a();

    List<Media> getSelectedMedia();

    /** Redraws the cells. */
    void b();

    void notifyDataChanged();

    void c(UISytle style);

    void d(EventListener listener);

    /** The data source shown; null before one is set. */
    BaseDataSource e();

    /** Sets the most items that can be picked. */
    void f(int maxCount);

    /** Shows the data source: loads it and lists it when loaded. */
    void g(BaseDataSource dataSource);

    void h(PickMode mode);

    /** Registers a cell view class; it shows the items of its type parameter. */
    void i(Class<? extends BaseCellView> cellClass);

    int p();

    int getMaxCount();

    PickMode q();

    PickMode getPickMode();
}
