package com.taobao.monitor.impl.data.lifecycle;

import com.taobao.monitor.procedure.IPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the page-load monitor's CustomPageLifecycle: records the lifecycle events of one page, in order (getEvents). */
public class CustomPageLifecycle implements IPage.PageLifecycleCallback {
    private final IPage page;
    private final List<String> events = new ArrayList<>();

    public CustomPageLifecycle(IPage page) {
        this.page = page;
    }

    public IPage getPage() {
        return page;
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    @Override
    public synchronized void onPageEvent(String bizName, String bizValue, Map<String, Object> params) {
        events.add("event:" + bizName + "=" + bizValue);
    }

    @Override
    public synchronized void onPageAppear() {
        events.add("appear");
    }

    @Override
    public synchronized void onPageDisappear() {
        events.add("disappear");
    }

    @Override
    public synchronized void onPageDestroy() {
        events.add("destroy");
    }
}
