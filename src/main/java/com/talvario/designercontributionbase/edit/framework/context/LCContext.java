package com.talvario.designercontributionbase.edit.framework.context;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.talvario.designercontributionbase.edit.ImageEditorHolder;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;

/**
 * What the page containers and plugins of an edit page share: the host screen, the image editors
 * and the page's events (keyed by name; the last value of each stays for later subscribers).
 */
public interface LCContext {

    Context getAndroidContext();

    LCContext getRootContext();

    ImageEditorHolder getEditorManager();

    /**
     * The editor of the image this context works on: the page's current one unless a container
     * serves one image.
     */
    IImageEditor getImageEditor();

    IImageEditor getImageEditor(int index);

    <T> MutableLiveData<T> getEventData(String key);

    void publish(String key, Object value);

    <T> void subscribe(String key, Observer<T> observer);
}
