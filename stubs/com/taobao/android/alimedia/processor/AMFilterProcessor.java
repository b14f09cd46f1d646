/*
 * Filters are initialised, resized and destroyed in the order they were added, but process reads
 * neither them nor the enabled flag and just returns the first parent's frame.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;

import com.taobao.android.alimedia.filter.ICaptureFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video-effects library's filter processor: it keeps its filters, sizes them and
 * passes each frame on unchanged (no GL drawing here).
 */
public class AMFilterProcessor extends AMImageProcessor<AMProcessImageData, AMProcessImageData> {
    protected final List<ICaptureFilter> filters = new ArrayList<>();
    protected boolean enabled = true;

    public AMFilterProcessor(Context context) {
    }

    public void addFilter(ICaptureFilter filter) {
        filters.add(filter);
    }

    public void init() {
        for (ICaptureFilter filter : filters) {
            filter.init();
        }
    }

    public void onSizeChange(int width, int height) {
        for (ICaptureFilter filter : filters) {
            filter.onSizeChange(width, height);
        }
    }

    public void enableFilter(boolean enable) {
        enabled = enable;
    }

    @Override
    protected AMProcessImageData process(AMProcessorChainContext chainContext, List<AMProcessImageData> parents) {
        return parents.get(0);
    }

    @Override
    public void release() {
        for (ICaptureFilter filter : filters) {
            filter.destroy();
        }
    }
}
