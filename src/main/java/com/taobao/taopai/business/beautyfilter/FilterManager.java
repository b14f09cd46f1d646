/*
 * Builds and maintains the list of selectable beauty filters for one channel. A list that starts
 * with a fixed "none" entry is filled from a remote filter list. For each remote item, its
 * material content is fetched to get a zip URL; that zip is downloaded and unzipped, and the
 * unpacked model is parsed back into the entry's render layers. Entries are matched first by tid
 * and later by zip URL. The optional MaterialCallback receives list, item and click events, and a
 * non-empty per-tid SharedPreferences entry marks a filter as ready.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.beautysticker.json.FilterData1;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.PasterData;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.logging.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

public class FilterManager {
    /**
     * Placeholder drawables for the none entry: index 1 is used when the channel code is 131, and
     * index 0 otherwise.
     */
    public static int[] mFilterImg = {R.drawable.taopai_filter_none, R.drawable.taopai_filter_none_131};
    public FilterRes1 filterNone;
    /**
     * Shared list handed to callers and to the callback; when built here, index 0 holds
     * filterNone, so the update loops start at 1.
     */
    private ArrayList<FilterRes1> resArrayList;
    public static final String FILTER = "tpfilter";
    public static final String FILTER_PRE = "tp_";
    public static final String FILTER_EDIT_SELECT_KEY = "editselectedfilter";
    public static final String FILTER_PREVIEW_SELECT_KEY = "preselectedfilter";
    private final Context context;
    private final int mCurrentChannelCode;
    private DataService dataService;
    /**
     * Directory of the most recently unzipped package; it is set in the unzip callback and read
     * straight after by parseFilterData.
     */
    private String filterPath;
    private MaterialCallback materialCallback;
    /**
     * Collects only the filter-list subscription; per-item content requests are not added to it.
     */
    private CompositeDisposable subscription = new CompositeDisposable();

    /**
     * Every call to this callback is skipped when no callback has been set.
     */
    public interface MaterialCallback {

        void onFilterUpdate(ArrayList<FilterRes1> data);

        void updateFilterItemStatus(String url);

        void onItemOnClick(FilterRes1 filter, int pos);

    }

    public FilterManager(Context context, final int channelCode) {

        this.context = context;
        dataService = DataService.newInstance(context);
        this.mCurrentChannelCode = channelCode;
        // The none entry must exist before initBeautyFilterRes can add it to an empty list.
        initNoneFilter();
    }

    public void setMaterialCallback(MaterialCallback cb) {
        materialCallback = cb;
    }

    /**
     * First list entry, with id 0, status 1 and an empty tid; the update loops never look at index
     * 0.
     */
    public void initNoneFilter() {
        filterNone = new FilterRes1();
        filterNone.id = 0;
        filterNone.status = 1;
        filterNone.name = "无";
        if (131 == mCurrentChannelCode) {
            filterNone.drawableId = mFilterImg[1];
        } else {
            filterNone.drawableId = mFilterImg[0];
        }
        filterNone.tid = "";
    }

    /**
     * 初始化滤镜配置
     *
     * @param filterRes
     */
    private void initFilter(FilterRes1 filterRes) {
        // Assumes each params array already has length 2. With two package images there are three
        // layers, which get {1,100}, {45,100} and {45,100}.
        for (int i = 0; i < filterRes.res.length; i++) {
            if (i == 0) {
                filterRes.res[i].params[0] = 1;
            } else {

                filterRes.res[i].params[0] = 45;
            }
            filterRes.res[i].params[1] = 100;
        }
    }

    /**
     * 下载素材包
     *
     * @param tid
     * @param mtc
     */
    public void updateFilterResUrl(String tid, MaterialContent mtc) {
        // mtc is null when the content request failed, because the RxJava BiConsumer receives null
        // with the error; nothing changes then.
        if (resArrayList != null && resArrayList.size() > 0 && mtc != null) {
            // Every entry with this tid gets the zip URL, status 1, its own index and a zip
            // download keyed by that index.
            for (int i = 1; i < resArrayList.size(); i++) {
                if (resArrayList.get(i).tid.equals(tid)) {
                    resArrayList.get(i).zipUrl = mtc.downloadUrl;
                    // Runs after zipUrl is assigned, so any fetch triggered by the stored flag
                    // uses the new URL.
                    updateDownStatus(resArrayList.get(i), i);
                    resArrayList.get(i).status = 1;
                    resArrayList.get(i).filterIndex = i;
                    requestArTempDetailData(mtc.downloadUrl, i);
                }
            }
        }
    }

    /**
     * True only when both strings are non-null and equal; two nulls compare unequal, so entries
     * without a zip URL never match.
     */
    private boolean safeEqualsTo(String str1, String str2) {
        if (str1 != null) {
            return str1.equals(str2);
        } else if (str2 != null) {
            return str2.equals(str1);
        }
        return false;
    }

    /**
     * 继续初始化滤镜配置
     *
     * @param model
     */
    public void updateFilterRes(FilterObject model) {
        if (resArrayList != null && resArrayList.size() > 0 && model != null) {
            for (int i = 1; i < resArrayList.size(); i++) {
                FilterRes1 f = resArrayList.get(i);
                if (safeEqualsTo(f.zipUrl, model.zipUrl)) {
                    f.status = 1;
                    f.type = model.type;
                    f.name = model.title;
                    // Layer 0 is the palette table file and layers 1..n are the package images, so
                    // a package with three images gives four layers.
                    f.res = new FilterData1[model.filterImages.size() + 1];
                    f.res[0] = new FilterData1();
                    f.res[0].path = model.getPalettePath();
                    f.res[0].params = new int[2];
                    // A palette-only package keeps faces in layer 0 and turns vignette on; when
                    // images are present, layer 0 skips faces and vignette is off.
                    if (model.filterImages.size() == 0) {
                        f.res[0].skipFace = false;
                        f.vignette = true;
                    } else {
                        f.res[0].skipFace = true;
                        f.vignette = false;
                    }
                    for (int j = 0; j < model.filterImages.size(); j++) {
                        f.res[j + 1] = new FilterData1();
                        f.res[j + 1].path = model.getPath(j);
                        f.res[j + 1].skipFace = false;
                        f.res[j + 1].params = new int[2];
                    }
                    // Defaults are applied only after every params array has been allocated.
                    initFilter(f);
                }
            }
        }
    }

    /**
     * Adopts the caller's list as shared state. Only a null or empty list gets the none entry and
     * triggers a remote fetch; a non-empty list is returned untouched.
     */
    public ArrayList<FilterRes1> initBeautyFilterRes(ArrayList<FilterRes1> data) {
        this.resArrayList = data;
        if (data == null || data.isEmpty()) {
            if (data == null) {
                data = new ArrayList<FilterRes1>();
                this.resArrayList = data;
            }
            data.add(filterNone);
            requestMaterial(mCurrentChannelCode);
        }
        return data;
    }

    public ArrayList<FilterRes1> getResArrayList() {
        if (resArrayList == null) {
            resArrayList = new ArrayList<FilterRes1>();
        }
        return resArrayList;
    }

    /**
     * 获取滤镜列表
     *
     * @param channelCode
     */
    public void requestMaterial(int channelCode) {
        PasterType pasterType = new PasterType();
        // The arguments 1 and 80 are passed as given. Errors are swallowed, so the list then keeps
        // only what it already had.
        subscription.add(dataService.getFilterList(channelCode, 1, 80, pasterType).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).subscribe(new Consumer<PasterData>() {
            @Override
            public void accept(PasterData response) throws Exception {
                initBeautyFilterRes(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    /**
     * Appends one entry per item with id i+1, so ids follow the none entry's 0, and requests each
     * item's content. The callback is notified even when the response has no items.
     */
    private ArrayList<FilterRes1> initBeautyFilterRes(PasterData response) {
        if (response != null && response.items != null && response.items.size() > 0) {
            for (int i = 0; i < response.items.size(); i++) {
                FilterRes1 res = new FilterRes1();
                res.logo = response.items.get(i).coverUrl;
                res.id = i + 1;
                res.tid = response.items.get(i).tid;
                res.name = response.items.get(i).name;
                resArrayList.add(res);
                requestArContent(response.items.get(i).tid);
            }
        }
        if (materialCallback != null) {
            materialCallback.onFilterUpdate(resArrayList);
        }
        return resArrayList;
    }

    public void requestArContent(final String tid) {
        // Each item's result arrives separately and updates its entry by tid.
        dataService.getVideoMaterialContentParsed(tid).subscribe(new BiConsumer<MaterialContent, Throwable>() {
            @Override
            public void accept(MaterialContent mtc, Throwable throwable) {
                updateFilterResUrl(tid, mtc);
            }
        });
    }

    /**
     * 获取zip素材包，解包缓存数据
     *
     * @param url
     */
    public void requestArTempDetailData(String url, int index) {
        FileFetcher.getFilterInstace(context).fetchFileByUrl(url, tempDetailModelFetchListener, true, ".zip", index);
    }

    private final FileFetcher.FetchListener tempDetailModelFetchListener = new FileFetcher.FetchListener() {
        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFetchProgress(int progress) {
        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent event) {
            if (event.file != null) {
                // Unpacks next to the download into a folder named after the file with ".zip"
                // removed; for example, a.zip is unpacked into a folder named a.
                File targetDir = new File(event.file.getParentFile(), event.file.getName().replace(".zip", ""));
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                UnZipManager.getInstance(context).unZipFile(event, targetDir, new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent event) {
                        // filterPath must be set before parseFilterData runs, because that method
                        // reads it to find the model.
                        filterPath = event.targetDir.getAbsolutePath();
                        parseFilterData(event.url);
                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent event) {
                        // On failure the entry keeps the status it already has but gets no layers.
                        Log.e("FilterManager", "UnZipFailure  ");
                    }
                });
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {

        }
    };

    /**
     * Reads the unpacked model and tags it with its source zip URL so that updateFilterRes can
     * find the entry. It then tells the callback which URL is ready; any read failure is printed
     * and the callback is not called.
     */
    private void parseFilterData(String url) {
        FilterLoader filterLoader = new FilterLoader(filterPath);
        FilterObject filterObject = null;
        try {
            filterObject = filterLoader.readModel();
            filterObject.zipUrl = url;
            updateFilterRes(filterObject);
            if (materialCallback != null) {
                materialCallback.updateFilterItemStatus(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onItemOnClick(FilterRes1 filter, int pos) {
        if (materialCallback != null) {
            materialCallback.onItemOnClick(filter, pos);
        }
    }

    /**
     * Stores tid under key in the private "tpfilter" preferences; apply writes the change
     * asynchronously.
     */
    public static void saveFilter2Sp(Context context, String key, String tid) {
        SharedPreferences sp = context.getSharedPreferences(FILTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.putString(key, tid);
        editor.apply();//提交修改
    }

    /**
     * True when a non-empty string is stored for key; a missing key reads as the empty default.
     */
    static boolean getFilterFromSp(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILTER, Context.MODE_PRIVATE);
        String select = sp.getString(key, "");
        if (select.isEmpty() || select.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The key is "tp_" plus the tid. When the entry is flagged, it is marked ready, and if its
     * layers are not built yet, the zip at filter.zipUrl is fetched for position pos.
     */
    public void updateDownStatus(FilterRes1 filter, int pos) {
        boolean downstatus = getFilterFromSp(context, FILTER_PRE + filter.tid);
        if (downstatus) {
            filter.status = 1;
            if (filter.res == null) {
                requestArTempDetailData(filter.zipUrl, pos);
            }
        }
    }
}
