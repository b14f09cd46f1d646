package com.talvario.designercontributionbase.edit.framework.context;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designercontributionbase.edit.ImageEditorHolder;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;

/**
 * A context that hands every call to the context it is attached to (a page, container or plugin
 * above it). context, baseContext and hostContext are the host screen.
 */
public class LCContextWrapper implements LCContext {

    private LCContext base;
    protected Context context;
    protected Context baseContext;
    protected Context hostContext;

    /**
     * Values the owner gives this container or plugin (e.g. the page index).
     */
    public final JSONObject params = new JSONObject();

    public void attachContext(LCContext base) {
        this.base = base;
        context = base.getAndroidContext();
        baseContext = context;
        hostContext = context;
    }

    public LCContext getLcContext() {
        return base;
    }

    @Override
    public Context getAndroidContext() {
        return base.getAndroidContext();
    }

    @Override
    public LCContext getRootContext() {
        return base.getRootContext();
    }

    @Override
    public ImageEditorHolder getEditorManager() {
        return base.getEditorManager();
    }

    @Override
    public IImageEditor getImageEditor() {
        return base.getImageEditor();
    }

    @Override
    public IImageEditor getImageEditor(int index) {
        return base.getImageEditor(index);
    }

    @Override
    public <T> MutableLiveData<T> getEventData(String key) {
        return base.getEventData(key);
    }

    @Override
    public void publish(String key, Object value) {
        base.publish(key, value);
    }

    @Override
    public <T> void subscribe(String key, Observer<T> observer) {
        base.subscribe(key, observer);
    }
}
