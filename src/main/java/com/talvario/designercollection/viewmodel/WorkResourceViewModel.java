/*
 * Exposes the LiveData taken from WorkResourceProvider.getInstance() instead of owning one, and
 * refresh only asks that provider to load work resources.
 */
package com.talvario.designercollection.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.base.arch.Event;
import com.talvario.designercollection.WorkResourceProvider;
import com.talvario.designercollection.entry.MyWorkResourceEntry;

import java.util.List;

public class WorkResourceViewModel extends ViewModel {

    /**
     * Taken once at construction; getResources returns this same reference.
     */
    public MutableLiveData<Event<List<MyWorkResourceEntry.MyWorkResourceDataEntry>>> resources = WorkResourceProvider.getInstance().getDataLiveData();

    public void refresh() {
        WorkResourceProvider.getInstance().loadWorkResources();
    }

    public MutableLiveData<Event<List<MyWorkResourceEntry.MyWorkResourceDataEntry>>> getResources() {
        return resources;
    }

}
