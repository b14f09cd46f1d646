/**
 * Stand-in for the Dinamic template engine's DViewGenerator: a plain host that gives each template
 * an empty container view and keeps the data bound to it on the view's tag.
 */
package com.taobao.android.dinamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.android.dinamic.tempate.DinamicTemplate;
import com.taobao.android.dinamic.view.ViewResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Generators are cached per module; createView returns an empty labelled FrameLayout, and bindData
 * only stores data in the view's tag, flagging binding success just for non-null data.
 */
public class DViewGenerator {
    private static final Map<String, DViewGenerator> GENERATORS = new HashMap<>();

    private final String module;

    private DViewGenerator(String module) {
        this.module = module;
    }

    public static synchronized DViewGenerator viewGeneratorWithModule(String module) {
        DViewGenerator generator = GENERATORS.get(module);
        if (generator == null) {
            generator = new DViewGenerator(module);
            GENERATORS.put(module, generator);
        }
        return generator;
    }

    public ViewResult createView(Context context, ViewGroup parent, DinamicTemplate template) {
        FrameLayout view = new FrameLayout(context);
        view.setContentDescription(template == null ? module : template.name);
        return new ViewResult(view, template != null, false);
    }

    public ViewResult bindData(View view, Object data) {
        return bindData(view, data, null);
    }

    public ViewResult bindData(View view, Object data, Object context) {
        if (view == null) {
            return new ViewResult(null, false, false);
        }
        view.setTag(data);
        return new ViewResult(view, true, data != null);
    }
}
