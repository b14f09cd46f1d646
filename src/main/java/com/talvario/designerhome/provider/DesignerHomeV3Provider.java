/*
 * Gathers the home screen's top data and tab list and publishes them as Event objects through
 * LiveData. The top data comes from two independent requests: fetchResource reads resource configs
 * and fetchCategory reads the category list, and both fill one shared HomeMainTopData. Each
 * request sets its ready flag on success or failure and calls postDataIfReady, which posts the
 * object once both flags are set and then clears it. reload starts a fresh HomeMainTopData before
 * firing both requests. fetchTabData posts the tab list, or null on any failure or when trust
 * login is disabled, and ignores calls while a tab request runs.
 */
package com.talvario.designerhome.provider;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerhome.entry.CategoryListEntry;
import com.talvario.designerhome.entry.TabListEntry;
import com.talvario.designerhome.request.CategoryListRequest;
import com.talvario.designerhome.request.TabDataRequest;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerresource.resource.ResourceManager;
import com.talvario.designerresource.resource.interfaces.IGetResouceConfig;
import com.talvario.designerresource.resource.response.ResourceBean;
import com.talvario.log.DesignerLog;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.constant.MtopRequestPolicy;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DesignerHomeV3Provider {

    private static DesignerHomeV3Provider instance;

    private Disposable tabDisposable = null;

    private Disposable categoryDisposable = null;

    //tab数据是否正在拉取，如果正在拉取 无需再次请求
    private volatile boolean tabLoading = false;

    /**
     * True while a category request runs; fetchCategory returns early while it is set, and both
     * outcomes clear it after posting.
     */
    private volatile boolean categoryLoading = false;

    /**
     * Each post wraps the top data in a new Event.
     */
    public MutableLiveData<Event<HomeMainTopData>> topDataLiveData;

    /**
     * A null payload stands for failure, an empty response or trust login being disabled.
     */
    public MutableLiveData<Event<List<TabListEntry.TabItemEntry>>> tabLiveData;

    /**
     * Partial top data shared by the two requests; set to null after posting, until a callback or
     * reload creates a new one.
     */
    private HomeMainTopData mainTopData;

    public static final class HomeMainTopData {
        /**
         * Set once the category request ends, whether it succeeded or failed; categoryList stays
         * null on failure.
         */
        public boolean categoryReady;
        //轮播图
        public List<ResourceBean> resourceList;

        // 黑豆，金豆，红豆
        public List<ResourceBean> diamondList;
        //轮播坑位下方－帮助中心等
        public ResourceBean bottomBean;

        /**
         * Set once the resource callback runs, whether or not each key was present, so any of the
         * four resource fields may still be null.
         */
        public boolean resourceReady;

        // 灵感－新品－优秀作品类目列表
        public List<CategoryListEntry> categoryList;

        /**
         * Parsed from the config_home_focus entry.
         */
        public ResourceBean focusBean;
    }

    private DesignerHomeV3Provider() {
        topDataLiveData = new MutableLiveData<>();
        tabLiveData = new MutableLiveData<>();
    }

    public static DesignerHomeV3Provider getInstance() {
        if (instance == null) {
            synchronized (DesignerHomeV3Provider.class) {
                if (instance == null) {
                    instance = new DesignerHomeV3Provider();
                }
            }
        }
        return instance;
    }

    /**
     * Example: resources finish first, so resourceReady is true and categoryReady false and
     * nothing is posted; when categories finish both flags are true and the data is posted.
     * setValue is LiveData's main-thread setter, so the callbacks that reach this method must run
     * on the main thread.
     */
    public void postDataIfReady() {
        // 依赖的资源都获取到了才回调，少一个都不行
        if (null != mainTopData && mainTopData.categoryReady && mainTopData.resourceReady) {
            DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "checkDataCallback");
            topDataLiveData.setValue(new Event<>(mainTopData));
            // Clearing the field makes a later callback or reload build a new object instead of
            // posting this one again.
            mainTopData = null;
        }
    }

    public void fetchCategoryDefault() {
        fetchCategory(false);
    }

    public void fetchCategory(boolean networkOnly) {
        DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "fetchCategory");

        // A second call during a request is dropped, even one that asks for network only.
        if (categoryLoading) {
            return;
        }

        if (null != categoryDisposable) {
            categoryDisposable.dispose();
            categoryDisposable = null;
        }

        categoryLoading = true;

        BaseTalvarioRequest request = new CategoryListRequest();
        // networkOnly selects NETWORK; otherwise the request uses CACHE_NETWORK.
        request.setRequestPolicy(networkOnly ? MtopRequestPolicy.NETWORK : MtopRequestPolicy.CACHE_NETWORK);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "getCategoryError");
                // A failure still marks categories ready, so the top data is posted without a
                // category list.
                if (null == mainTopData) {
                    mainTopData = new HomeMainTopData();
                }
                // 获取类目失败不影响整体逻辑
                mainTopData.categoryReady = true;
                postDataIfReady();
                categoryLoading = false;
            }

            @Override
            public void onSuccess(IMtopResponse response) {
                if (null != response && response.isApiSuccess()) {
                    DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "getCategorySuccess");
                    JSONObject jsonObject = response.getData();
                    List<CategoryListEntry> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), CategoryListEntry.class);
                    List<CategoryListEntry> newList = new ArrayList<>();
                    // Only the first four categories are kept, followed by the appended all entry:
                    // 6 categories give 5 entries, and 3 give 4.
                    if (list.size() > 4) {
                        newList.addAll(list.subList(0, 4));
                    } else {
                        newList.addAll(list);
                    }
                    // 构造 全部 按钮入口
                    CategoryListEntry all = new CategoryListEntry();
                    all.cateListName = "全部";
                    // The all entry carries an empty category id.
                    all.cateListId = "";
                    all.cateListImage = "https://gw.alicdn.com/imgextra/i3/O1CN01nNlHn01Qz74Kpb32V_!!6000000002046-2-tps-126-126.png";
                    newList.add(all);
                    if (null == mainTopData) {
                        mainTopData = new HomeMainTopData();
                    }
                    mainTopData.categoryList = newList;
                    mainTopData.categoryReady = true;
                    postDataIfReady();
                    categoryLoading = false;
                } else {
                    // A missing or unsuccessful response takes the failure path; passing null
                    // works because this onError never reads its argument.
                    onError(null);
                }
            }
        });
    }

    public void fetchResourceDefault() {
        fetchResource(false);
    }


    public void fetchResource(boolean networkOnly) {
        DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "fetchResource");
        // The four config keys are requested in one call, and each fills its own HomeMainTopData
        // field.
        List<String> configList = new ArrayList<>();
        configList.add("config_bottom_resource");
        configList.add("config_home_resource");
        configList.add("config_diamond");
        configList.add("config_home_focus");
        ResourceManager.getInstance().fetchConfigDataListWithPolicy(networkOnly, configList, new IGetResouceConfig() {
            @Override
            public void onConfigMapLoaded(Map<String, JSONObject> configObjectMap) {
                DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "getResourceSuccess");
                if (null == mainTopData) {
                    mainTopData = new HomeMainTopData();
                }
                // Only a non-null map marks resources ready; a null map leaves the flag unchanged
                // and posts nothing.
                if (null != configObjectMap) {
                    if (configObjectMap.containsKey("config_home_focus")) {
                        JSONObject jsonObject = configObjectMap.get("config_home_focus");
                        if (null != jsonObject) {
                            ResourceBean bean = JSON.parseObject(jsonObject.toJSONString(), ResourceBean.class);
                            mainTopData.focusBean = bean;
                        }
                    }
                    //轮播图
                    if (configObjectMap.containsKey("config_home_resource")) {
                        JSONObject jsonObject = configObjectMap.get("config_home_resource");
                        if (null != jsonObject && jsonObject.containsKey("contentList")) {
                            JSONArray list = jsonObject.getJSONArray("contentList");
                            // A missing or empty contentList leaves resourceList null rather than
                            // empty.
                            if (null != list && !list.isEmpty()) {
                                List<ResourceBean> resourceList = JSON.parseArray(list.toJSONString(), ResourceBean.class);
                                mainTopData.resourceList = resourceList;
                            }
                        }
                    }

                    // 黑豆，金豆，红豆
                    if (configObjectMap.containsKey("config_diamond")) {
                        JSONObject jsonObject = configObjectMap.get("config_diamond");
                        if (null != jsonObject && jsonObject.containsKey("contentList")) {
                            JSONArray list = jsonObject.getJSONArray("contentList");
                            if (null != list && !list.isEmpty()) {
                                List<ResourceBean> resourceList = JSON.parseArray(list.toJSONString(), ResourceBean.class);
                                mainTopData.diamondList = resourceList;
                            }
                        }
                    }
                    //轮播坑位下方
                    if (configObjectMap.containsKey("config_bottom_resource")) {
                        JSONObject jsonObject = configObjectMap.get("config_bottom_resource");
                        if (null != jsonObject) {
                            ResourceBean bean = JSON.parseObject(jsonObject.toJSONString(), ResourceBean.class);
                            mainTopData.bottomBean = bean;
                        }
                    }
                    // Set even when none of the four keys was present in the map.
                    mainTopData.resourceReady = true;
                    // 依赖的资源都获取到了才回调
                    postDataIfReady();
                }
            }

            @Override
            public void onConfigFailed() {
                DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "getReosurceFailed");

                // A failure still marks resources ready, so the top data can be posted with only
                // the category part.
                if (null == mainTopData) {
                    mainTopData = new HomeMainTopData();
                }
                // 获取配置资源失败不影响整体逻辑
                mainTopData.resourceReady = true;
                // 依赖的资源都获取到了才回调
                postDataIfReady();
            }
        });
    }

    public void fetchTabDataDefault() {
        fetchTabData(false);
    }

    public void fetchTabData(boolean networkOnly) {
        // Repeat calls are ignored until onError or onSuccess clears tabLoading.
        if (tabLoading) {
            DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "tab data fetching, just return");
            return;
        }
        DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "fetchTabData");
        // With trust login disabled, null is posted at once, no request is sent and tabLoading is
        // left untouched.
        if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
            tabLiveData.setValue(new Event<>(null));
            return;
        }

        if (null != tabDisposable) {
            tabDisposable.dispose();
            tabDisposable = null;
        }

        // Set before sending so that repeat calls are ignored from this point.
        tabLoading = true;

        BaseTalvarioRequest request = new TabDataRequest();
        request.setRequestPolicy(networkOnly ? MtopRequestPolicy.NETWORK : MtopRequestPolicy.CACHE_NETWORK);
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<TabListEntry>() {

            @Override
            public void onError(Throwable throwable) {
                // 凡是异常返回null，正常逻辑都是非空
                DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "getTabDataError");
                throwable.printStackTrace();
                tabLiveData.setValue(new Event<>(null));
                tabLoading = false;
            }

            @Override
            public void onSuccess(TabListEntry data) {
                DesignerLog.infoWithTag("home", "DesignerHomeV3Provider", "getTabDataSuccess");
                if (null != data) {
                    // data.data can itself be null, which observers see the same way as a failure.
                    tabLiveData.setValue(new Event<>(data.data));
                } else {
                    tabLiveData.setValue(new Event<>(null));
                }
                tabLoading = false;
            }
        });
    }

    /**
     * Replacing the object discards flags from earlier requests. If a category request is still
     * running, fetchCategory returns early, and that request's callback later fills this new
     * object.
     */
    public void reload() {
        mainTopData = new HomeMainTopData();
        fetchResourceDefault();
        fetchCategoryDefault();
    }

    /**
     * Same as reload, but networkOnly is passed to both requests.
     */
    public void reload(boolean networkOnly) {
        mainTopData = new HomeMainTopData();
        fetchResource(networkOnly);
        fetchCategory(networkOnly);
    }

}
