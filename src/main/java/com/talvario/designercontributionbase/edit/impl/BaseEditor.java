/*
 * Holds one value of type T in a private store that notifies its observers, with the protected
 * writer built over that same store, so the subclass's writes and the observers reached through
 * getEditData both meet one value.
 */
package com.talvario.designercontributionbase.edit.impl;

import com.talvario.designercontributionbase.edit.base.IEditData;
import com.talvario.designercontributionbase.edit.base.IEditor;
import com.talvario.designercontributionbase.edit.base.IObserver;
import com.talvario.designercontributionbase.edit.writer.DefaultWriter;
import com.talvario.designercontributionbase.edit.writer.IWriter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Editor over one edit data of type T. Subclasses read with get() and write through the writer,
 * so observers hear of every change.
 */
public abstract class BaseEditor<T> implements IEditor {

    /**
     * Field initializers run in declaration order, so editData must stay above writer; swapped,
     * the writer would be built over null.
     */
    private final EditData<T> editData = new EditData<>();
    protected final IWriter<T> writer = new DefaultWriter<>(editData);

    public IEditData<T> getEditData() {
        return editData;
    }

    protected T get() {
        return editData.get();
    }

    private static class EditData<T> implements IEditData<T> {
        private final CopyOnWriteArrayList<IObserver<T>> observers = new CopyOnWriteArrayList<>();
        private T data;

        @Override
        public T get() {
            return data;
        }

        @Override
        public void set(T data) {
            // Observers are called on every set, even when the new value equals the old one, and
            // they get the store itself, so they read the value with get().
            this.data = data;
            // CopyOnWriteArrayList iterates over a snapshot, so an observer that adds or removes
            // observers inside its callback causes no error; an observer added during the loop is
            // first called on the next change.
            for (IObserver<T> observer : observers) {
                observer.onDataChanged(this);
            }
        }

        @Override
        public void addObserver(IObserver<T> observer) {
            // addIfAbsent compares with equals, so registering the same observer twice still gets
            // it only one call per change.
            observers.addIfAbsent(observer);
        }

        @Override
        public void removeObserver(IObserver<T> observer) {
            observers.remove(observer);
        }
    }
}
