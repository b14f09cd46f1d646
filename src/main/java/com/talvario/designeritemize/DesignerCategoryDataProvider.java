/*
 * Fetches category data over the network and publishes it on main-thread LiveData held by one
 * shared instance. Each fetch wraps a callback or Rx request in a Single, delivers the result on
 * the main thread, and posts an Event holding the data, or an Event holding null on failure. A
 * successful category-list fetch into the shared list LiveData then starts two follow-up fetches
 * for the first category: its item groups and, when a resource config id is known for it, its
 * resource config. Callers may pass their own LiveData to the *Data methods to get a result
 * without touching the shared fields or starting the follow-ups.
 */
package com.talvario.designeritemize;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designeritemize.entry.CategoryItemEntry.ItemizeFirstItemEntry;
import com.talvario.designeritemize.entry.CategoryListEntry;
import com.talvario.designeritemize.request.CategoryItemRequest;
import com.talvario.designeritemize.request.CategoryListRequest;
import com.talvario.designerresource.resource.ResourceManager;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DesignerCategoryDataProvider {
    /**
     * Log tag passed, with the "category" group, on every log call in this class.
     */
    public static final String TAG = "DesignerCategoryDataProvider";
    /**
     * Receives the item groups of a category from fetchItemizeItems, including the automatic fetch
     * for the first category of a list.
     */
    public final MutableLiveData<Event<List<ItemizeFirstItemEntry>>> itemizeFirstItems = new MutableLiveData<>();
    public final MutableLiveData<Event<List<CategoryListEntry>>> categoryListData = new MutableLiveData<>();
    /**
     * Receives the resource config from fetchCategoryResource, including the follow-up started
     * after a list fetch.
     */
    public final MutableLiveData<Event<JSONObject>> categoryResourceData = new MutableLiveData<>();
    /**
     * Page name sent with every resource-config request in fetchCategoryResourceData.
     */
    public static final String PAGE_NAME = "category_suggest_page_TPDesigner_common_biz";

    /**
     * Returns the single instance, created by the holder class the first time this runs; JVM class
     * initialization makes that creation happen once even across threads.
     */
    public static DesignerCategoryDataProvider getInstance() {
        return DesignerCategoryDataProvider.InstanceHolder.instance;
    }

    /**
     * 网络获取分类目录数据
     *
     * @param type
     */
    public void fetchCategoryList(String type) {
        // Targets the shared list LiveData, which is what enables the first-category follow-up
        // fetches in fetchCategoryListData.
        fetchCategoryListData(type, categoryListData);
    }

    /**
     * 获取分类目录数据
     *
     * @param type
     * @param data
     */
    public void fetchCategoryListData(String type, MutableLiveData<Event<List<CategoryListEntry>>> data) {
        DesignerLog.infoWithTag("category", TAG, "fetchCateListData");
        CategoryListRequest request = new CategoryListRequest();
        request.setType(type);
        // No subscribeOn is set, so the request is sent from the calling thread; the last
        // observeOn decides the delivery thread, so the setValue calls below run on the main
        // thread as LiveData.setValue requires.
        Single.create(new SingleOnSubscribe<List<CategoryListEntry>>() {
            @Override
            public void subscribe(SingleEmitter<List<CategoryListEntry>> emitter) throws Exception {
                TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (emitter!=null){
                            emitter.onError(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(IMtopResponse baseOutDo) {
                        // On a null response or API failure an error is emitted, so the
                        // observer's onError runs.
                        if (baseOutDo != null && baseOutDo.isApiSuccess()) {
                            // The list sits under a "data" key inside the response data; it is
                            // serialized back to a string and parsed into typed entries.
                            JSONArray json = baseOutDo.getData().getJSONArray("data");
                            List<CategoryListEntry> categoryList = JSON.parseArray(json.toJSONString(), CategoryListEntry.class);
                            if (emitter!=null){
                                emitter.onSuccess(categoryList);
                            }
                        } else if (emitter != null) {
                            emitter.onError(new IllegalStateException("fetchCateListData failed"));
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleObserver<List<CategoryListEntry>>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onSuccess(List<CategoryListEntry> values) {
                  if (values != null) {
                      DesignerLog.infoWithTag("category", TAG, "fetchCateListData  onSuccess");
                      data.setValue(new Event<List<CategoryListEntry>>(values));
                      // The identity check limits the follow-ups to the shared LiveData. An empty
                      // list posts the empty Event and starts nothing.
                      if (data == categoryListData && values.size() > 0) {
                          CategoryListEntry firstItem = values.get(0);
                          fetchItemizeItems(firstItem.cateListId);
                          // A category whose config id is null or empty gets no resource fetch, so
                          // categoryResourceData keeps its previous value.
                          String configId = ResourceManager.getInstance().getResourceConfigId(firstItem.cateListId);
                          if (!TextUtils.isEmpty(configId)) {
                              fetchCategoryResource(firstItem.cateListId, configId);
                          }
                      }
                  }
              }

              @Override
              public void onError(Throwable e) {
                  DesignerLog.infoWithTag("category", TAG, "fetchCateListData  onError");
                  // Failure still posts an Event, with null content, so observers learn that the
                  // fetch ended.
                  data.setValue(new Event<List<CategoryListEntry>>(null));
              }
          });
    }

    /**
     * 获取分类资源配置
     *
     * @param cateListId
     * @param cId
     */
    public void fetchCategoryResource(String cateListId, String cId) {
        fetchCategoryResourceData(cateListId, cId, categoryResourceData);
    }

    /**
     * 获取分类资源配置
     *
     * @param cateListId
     * @param cId
     * @param data
     */
    public void fetchCategoryResourceData(String cateListId, String cId, MutableLiveData data) {
        DesignerLog.infoWithTag("category", TAG, "fetchCategoryResource");
        JSONObject params = new JSONObject();
        // The config id and the category id are the only request parameters, sent together with
        // PAGE_NAME.
        params.put("configId", cId);
        params.put("cateloglistId", cateListId);
        Single.create(new SingleOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
                SjjDxcMtopUtil.requestHavana(PAGE_NAME, params, new SjjDxcMtopUtil.SjjDxcListener() {
                    @Override
                    public void onSuccess2(JSONObject jsonObject) {
                        if (emitter!=null){
                            emitter.onSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (emitter!=null){
                            emitter.onError(null);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleObserver<JSONObject>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onSuccess(JSONObject categoryConfig) {
                  // A null config posts nothing, leaving the previous value in place.
                  if (categoryConfig != null) {
                      DesignerLog.infoWithTag("category", TAG, "fetchCategoryResource  onSuccess");
                      data.setValue(new Event<JSONObject>(categoryConfig));
                  }
              }

              @Override
              public void onError(Throwable e) {
                  e.printStackTrace();
                  DesignerLog.infoWithTag("category", TAG, "fetchCategoryResource onError");
                  // Like the list fetch, an error posts an Event with null content.
                  data.setValue(new Event<JSONObject>(null));
              }
          });
    }

    /**
     * 网络获取分类条目数据
     *
     * @param cateListId
     */
    public void fetchItemizeItems(String cateListId) {
        // Targets the shared item LiveData; fetchCategoryListData calls this for the first
        // category of a fetched list.
        fetchItemizeItemData(cateListId, itemizeFirstItems);
    }

    /**
     * 获取分类条目数据
     *
     * @param cateListId
     */
    public void fetchItemizeItemData(String cateListId, MutableLiveData data) {
        DesignerLog.infoWithTag("category", TAG, "fetchItemizeItemData");
        CategoryItemRequest request = new CategoryItemRequest();
        request.setGroupId(cateListId);
        // The transformer parses the response into a CategoryItemEntry and map keeps only its data
        // list. RxJava 2 rejects a null mapper result, so a response without a list reaches
        // onError and posts an Event with null content.
        TalvarioMtopRxfit.requestCallSingle(request)
                         .compose(new CommonMtopDataParseTransformer<>(CategoryItemEntry.class))
                         .map(categoryItemEntry -> categoryItemEntry.data)
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new SingleObserver<List<ItemizeFirstItemEntry>>() {
                             @Override
                             public void onSubscribe(Disposable d) {

                             }

                             @Override
                             public void onSuccess(List<ItemizeFirstItemEntry> itemizeFirstItemEntries) {
                                 data.setValue(new Event<List<ItemizeFirstItemEntry>>(itemizeFirstItemEntries));
                                 DesignerLog.infoWithTag("category", TAG, "fetchItemizeItemData  onSuccess");
                             }

                             @Override
                             public void onError(Throwable e) {
                                 e.printStackTrace();
                                 data.setValue(new Event<List<ItemizeFirstItemEntry>>(null));
                                 DesignerLog.infoWithTag("category", TAG, "fetchItemizeItemData  onError");
                             }
                         });
    }

    /**
     * Returns the same object as the public field. Observers added later still get the last posted
     * Event, since LiveData keeps its latest value.
     */
    public MutableLiveData<Event<List<CategoryListEntry>>> getCategoryListData() {
        return categoryListData;
    }

    public MutableLiveData<Event<JSONObject>> getCategoryResourceData() {
        return categoryResourceData;
    }

    public MutableLiveData<Event<List<ItemizeFirstItemEntry>>> getItemizeFirstItems() {
        return itemizeFirstItems;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private DesignerCategoryDataProvider(){}

    private static class InstanceHolder{
        private static DesignerCategoryDataProvider instance = new DesignerCategoryDataProvider();
    }
}
