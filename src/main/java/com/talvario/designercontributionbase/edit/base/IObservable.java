/*
 * Registers and unregisters observers of a value of type T.
 */
package com.talvario.designercontributionbase.edit.base;

public interface IObservable<T> {
    void addObserver(IObserver<T> observer);

    void removeObserver(IObserver<T> observer);
}
