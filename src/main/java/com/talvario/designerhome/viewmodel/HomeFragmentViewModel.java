/*
 * Exposes the home top data and the tab list by handing out LiveData owned by the
 * DesignerHomeV3Provider singleton, and forwards load calls to it. This view model holds no state
 * of its own.
 */
package com.talvario.designerhome.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.base.arch.Event;
import com.talvario.designerhome.entry.TabListEntry;
import com.talvario.designerhome.provider.DesignerHomeV3Provider;

import java.util.List;

public class HomeFragmentViewModel extends ViewModel {
    //顶算头部数据
    public MutableLiveData<Event<DesignerHomeV3Provider.HomeMainTopData>> topDataLiveData = DesignerHomeV3Provider.getInstance().topDataLiveData;

    //tab 数据
    public MutableLiveData<Event<List<TabListEntry.TabItemEntry>>> tabListLiveData = DesignerHomeV3Provider.getInstance().tabLiveData;

    /**
     * 首页网络数据
     */
    public void setTopLoading(boolean invalidate) {
        // Top data loading goes through the provider's fetchTabData, and the flag is passed on
        // unchanged.
        DesignerHomeV3Provider.getInstance().fetchTabData(invalidate);
    }

    /**
     * 获取首页 tab的数据
     */
    public void setTabLoading(boolean invalidate) {
        DesignerHomeV3Provider.getInstance().reload(invalidate);
    }

    public MutableLiveData<Event<DesignerHomeV3Provider.HomeMainTopData>> getTopDataLiveData() {
        return topDataLiveData;
    }

    public MutableLiveData<Event<List<TabListEntry.TabItemEntry>>> getTabListLiveData() {
        return tabListLiveData;
    }

}
