package com.talvario.designercontributionbase.edit.base;

/**
 * The value one editor edits; setting it tells every observer.
 */
public interface IEditData<T> extends IObservable<T> {
    T get();

    void set(T data);
}
