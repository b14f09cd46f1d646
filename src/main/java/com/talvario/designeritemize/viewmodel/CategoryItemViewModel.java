/*
 * Exposes category-list, resource-JSON and item LiveData and delegates each fetch to
 * DesignerCategoryDataProvider, handing it the matching stream. initLiveData must run first,
 * because the three fields stay null until it does. With isShare the streams are the provider's
 * own instances; otherwise they are fresh ones private to this view model.
 */
package com.talvario.designeritemize.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designeritemize.DesignerCategoryDataProvider;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designeritemize.entry.CategoryListEntry;

import java.util.List;

public class CategoryItemViewModel extends ViewModel {

    private MutableLiveData<Event<List<CategoryItemEntry.ItemizeFirstItemEntry>>> itemsLiveData;
    private MutableLiveData<Event<List<CategoryListEntry>>> categoryListLiveData;
    private MutableLiveData<Event<JSONObject>> jsonLiveData;
    public static final String TAG = CategoryItemViewModel.class.getSimpleName();
    /**
     * Passes whichever stream initLiveData chose, so a shared or a private instance is handed
     * over.
     */
    public void fetchCategoryList(String scene){

          DesignerCategoryDataProvider.getInstance().fetchCategoryListData(scene,categoryListLiveData);
    }

    public void fetchJsonData(String sec, String code){
        DesignerCategoryDataProvider.getInstance().fetchCategoryResourceData(sec,code,jsonLiveData);
    }
    public void fetchItems(String scene){
        DesignerCategoryDataProvider.getInstance().fetchItemizeItemData(scene,itemsLiveData);
    }

    public MutableLiveData<Event<List<CategoryListEntry>>> getCategoryListLiveData() {
        return categoryListLiveData;
    }

    public MutableLiveData<Event<JSONObject>> getJsonLiveData() {
        return jsonLiveData;
    }
    public MutableLiveData<Event<List<CategoryItemEntry.ItemizeFirstItemEntry>>> getItemsLiveData() {
        return  itemsLiveData;
    }

    /**
     * Sharing lets several view models observe the same provider-held streams. Calling this again
     * replaces the fields, leaving earlier observers attached to the previous instances.
     */
    public void initLiveData(boolean isShare){
        if (isShare) {
             itemsLiveData= DesignerCategoryDataProvider.getInstance().getItemizeFirstItems();
             categoryListLiveData= DesignerCategoryDataProvider.getInstance().getCategoryListData();
             jsonLiveData = DesignerCategoryDataProvider.getInstance().getCategoryResourceData();
        }else {
            itemsLiveData=new MutableLiveData<>();
            categoryListLiveData=new MutableLiveData<>();
            jsonLiveData = new MutableLiveData<>();
        }
    }
}
