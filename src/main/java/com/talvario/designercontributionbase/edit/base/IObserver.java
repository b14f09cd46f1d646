package com.talvario.designercontributionbase.edit.base;

/**
 * Told when an edit data it observes is set. Its type argument picks the data in BaseImageEditor.
 */
public interface IObserver<T> {
    void onDataChanged(IEditData<T> data);
}
