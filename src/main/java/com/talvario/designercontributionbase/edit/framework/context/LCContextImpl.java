/*
 * Sits at the top of a chain of contexts: LCContextWrapper forwards each call upward until it
 * reaches this instance. Editor queries are answered from the holder set with setEditorHolder, and
 * one live data is kept per event key. publish and subscribe both go through getEventData, so
 * either side creates a key on first use, and a later subscriber receives the last published
 * value.
 */
package com.talvario.designercontributionbase.edit.framework.context;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.talvario.designercontributionbase.edit.ImageEditorHolder;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;

import java.util.HashMap;
import java.util.Map;

/**
 * The root context of an edit page: holds the host screen, the editors and the page's events.
 */
public class LCContextImpl implements LCContext {

    public final Context androidContext;
    /**
     * Null until setEditorHolder is called; until then, both editor lookups return null.
     */
    private ImageEditorHolder editorHolder;
    /**
     * Guarded by the synchronized getEventData, so two threads asking for a new key get the same
     * object.
     */
    private final Map<String, MutableLiveData<Object>> events = new HashMap<>();

    protected LCContextImpl(Context androidContext) {
        this.androidContext = androidContext;
    }

    public static LCContextImpl create(Context context) {
        return new LCContextImpl(context);
    }

    public void setEditorHolder(ImageEditorHolder editorHolder) {
        this.editorHolder = editorHolder;
    }

    @Override
    public Context getAndroidContext() {
        return androidContext;
    }

    @Override
    public LCContext getRootContext() {
        return this;
    }

    @Override
    public ImageEditorHolder getEditorManager() {
        return editorHolder;
    }

    @Override
    public IImageEditor getImageEditor() {
        return editorHolder == null ? null : editorHolder.getCurrentEditor();
    }

    @Override
    public IImageEditor getImageEditor(int index) {
        return editorHolder == null ? null : editorHolder.getEditor(index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> getEventData(String key) {
        MutableLiveData<Object> data = events.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            events.put(key, data);
        }
        // The double cast lets one map hold data of any type; a value read with a different T than
        // it was published with fails only where it is used.
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    @Override
    public void publish(String key, Object value) {
        MutableLiveData<Object> data = getEventData(key);
        // setValue is allowed only on the main thread. Elsewhere, postValue hands the value to the
        // main thread later, and if several posts arrive before it runs, only the last is kept.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /**
     * Observers live as long as the host screen when it has a lifecycle, else until removed.
     */
    @Override
    public <T> void subscribe(String key, Observer<T> observer) {
        MutableLiveData<T> data = getEventData(key);
        if (androidContext instanceof LifecycleOwner) {
            data.observe((LifecycleOwner) androidContext, observer);
        } else {
            data.observeForever(observer);
        }
    }
}
