/*
 * Builds an IPage from fluent settings. withWindow supplies the root view, withActivity or
 * withFragment the owner, and withPageName the uri, while flags choose whether a real page is made
 * and which processor it gets. build returns a PageFactoryProxy.DefaultPage placeholder when
 * building is disabled or no root view was set. Otherwise it wires a new Page to a processor and a
 * CustomPageLifecycle built around that page.
 */
package com.taobao.monitor.impl.processor.custom;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.taobao.monitor.impl.data.lifecycle.CustomPageLifecycle;
import com.taobao.monitor.impl.util.ActivityUtils;
import com.taobao.monitor.impl.util.FragmentUtils;
import com.taobao.monitor.logger.DataLoggerUtils;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.PageFactoryProxy;

public class PageBuilder {

    private boolean enabled = true;
    private boolean pageEnabled = true;
    private boolean processorEnabled = true;
    private View rootView;
    private String pageName;
    Activity activity;
    Fragment fragment;

    @NonNull
    public IPage build() {
        if (!enabled) {
            return new PageFactoryProxy.DefaultPage();
        }
        // Without a root view no Page is created: the error is logged and a placeholder is
        // returned, so build never returns null.
        if (rootView == null) {
            DataLoggerUtils.log("CustomPageBuilder", "create error: page root view is null");
            return new PageFactoryProxy.DefaultPage();
        }
        Page page = new Page();
        page.setView(rootView);
        // The builder's page name becomes the page's uri; the page's own name is instead taken
        // from the activity or fragment below.
        page.setUri(pageName);
        // The activity wins when both are set, and the fragment is then not stored at all; with
        // neither, the page has no owner and its name stays null.
        if (activity != null) {
            page.setActivity(activity);
            page.setName(ActivityUtils.getActivityName(activity));
        } else if (fragment != null) {
            page.setFragment(fragment);
            page.setName(FragmentUtils.getFragmentName(fragment));
        }
        BasePageProcessor processor;
        // Turning processing off still gives the page a processor, one whose callbacks do nothing.
        if (processorEnabled) {
            processor = new PageProcessor(page);
        } else {
            processor = new EmptyPageProcessor(page);
        }
        processor.setEnabled(pageEnabled);
        page.setPageEnabled(pageEnabled);
        CustomPageLifecycle lifecycle = new CustomPageLifecycle(page);
        page.bindProcessor(processor);
        page.setLifecycleCallback(lifecycle);
        return page;
    }

    public PageBuilder withActivity(Activity activity) {
        this.activity = activity;
        return PageBuilder.this;
    }

    public PageBuilder withFragment(Fragment fragment) {
        this.fragment = fragment;
        return PageBuilder.this;
    }

    public PageBuilder withPageName(String pageName) {
        this.pageName = pageName;
        return PageBuilder.this;
    }

    public PageBuilder withProcessorEnabled(boolean processorEnabled) {
        this.processorEnabled = processorEnabled;
        return this;
    }

    public PageBuilder withWindow(Window window) {
        // A null window leaves any earlier root view in place; a non-null one replaces it with its
        // decor view.
        if (window != null) {
            rootView = window.getDecorView();
        }
        return this;
    }

    public PageBuilder withEnabled(boolean enabled) {
        // When false, build returns a placeholder at once, ignoring every other setting.
        this.enabled = enabled;
        return this;
    }
}
