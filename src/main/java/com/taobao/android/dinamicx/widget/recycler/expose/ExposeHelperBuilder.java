/*
 * Collects the settings for ExposeHelper; build is the way to create one from outside the package,
 * since ExposeHelper's constructor is package-private. The RecyclerView and exposeCallback are
 * fixed at construction, and everything else is optional, set through chained setters.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeDistinctCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeFilterCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeStayCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeViewVisibleCallback;

public class ExposeHelperBuilder {

    private IExposeDistinctCallback distinctCallback;
    private IExposeFilterCallback filterCallback;
    private IExposeViewVisibleCallback visibleCallback;
    private IExposeStayCallback stayCallback;

    /**
     * In ms; ExposeHelper uses it both as the exposure delay and as the shortest stay passed to
     * onStay.
     */
    private long minStayTime = 500L;

    private final IExposeCallback exposeCallback;

    private final RecyclerView recyclerView;

    public ExposeHelperBuilder(RecyclerView recyclerView, IExposeCallback exposeCallback) {
        this.recyclerView = recyclerView;
        this.exposeCallback = exposeCallback;
    }

    public ExposeHelper build() {
        return new ExposeHelper(recyclerView, this);
    }

    public ExposeHelperBuilder setDistinctCallback(IExposeDistinctCallback distinctCallback) {
        this.distinctCallback = distinctCallback;
        return this;
    }

    public ExposeHelperBuilder setStayCallback(IExposeStayCallback stayCallback) {
        this.stayCallback = stayCallback;
        return this;
    }

    public ExposeHelperBuilder setFilterCallback(IExposeFilterCallback filterCallback) {
        this.filterCallback = filterCallback;
        return this;
    }

    public long getMinStayTime() {
        return minStayTime;
    }

    public IExposeDistinctCallback getDistinctCallback() {
        return distinctCallback;
    }

    public IExposeCallback getExposeCallback() {
        return exposeCallback;
    }

    public IExposeFilterCallback getFilterCallback() {
        return filterCallback;
    }

    public IExposeStayCallback getStayCallback() {
        return stayCallback;
    }

    /**
     * Null unless setVisibleRatio was called, since no other setter fills it.
     */
    public IExposeViewVisibleCallback getVisibleCallback() {
        return visibleCallback;
    }

    public ExposeHelperBuilder setVisibleRatio(final float visibleRatio) {

        // Wraps the fixed ratio in a callback that is read at every visibility check; for example,
        // 0.5f makes the handler and the attach listener pass 0.5 to ExposeUtils each time.
        this.visibleCallback = new IExposeViewVisibleCallback() {
            @Override
            public float getVisibleRatio() {
                return visibleRatio;
            }
        };
        return this;
    }

    /**
     * Changing this after build has no effect, because ExposeHelper copies the value in its
     * constructor.
     */
    public ExposeHelperBuilder setMinStayTime(long minStayTime) {
        this.minStayTime = minStayTime;
        return this;
    }

}
