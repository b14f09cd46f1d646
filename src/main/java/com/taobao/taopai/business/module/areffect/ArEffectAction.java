/*
 * Fetches pages of AR sticker templates and their content, downloads and unzips a chosen template,
 * loads its track model, then downloads each face sticker filter the model names and reports them.
 * Control runs from requestArTempDetailData to tempDetailModelFetchListener, which unzips and
 * calls parseTemplateData; that starts one download per matching filter, and
 * tempPasterFetchListener turns each finished download into a bean and hands it on through
 * effectItemClick. The steps share templatePath, mRootModel and modelFilters: each is written by
 * an earlier step and read by a later one, so the order matters.
 */
package com.taobao.taopai.business.module.areffect;

import android.content.Context;

import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.Response;
import com.taobao.taopai.business.request.areffects.ArTemplateListModel;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.TPBTemplateTrackModel;
import com.taobao.taopai.business.template.TemplateLoader;
import com.taobao.taopai.business.template.effectModel.TPBVideoEffectModel;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.logging.Log;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArEffectAction {

    private String TAG = ArEffectAction.class.getSimpleName();
    private Context mContext;
    private ArTemplateCallback arTemplateCallback;
    private DataService dataService;
    private ArEffectCallback arEffectCallback;
    private String templatePath;
    /**
     * Gathers one bean per finished sticker download for the current template; it is cleared when
     * a new model loads, and the same list object is passed to ArEffectCallback every time, so
     * listeners see it grow.
     */
    private ArrayList<PasterItemBean> modelFilters = new ArrayList<>();
    /**
     * Last model produced by parseTemplateData; the sticker download listener reads its slice and
     * audio timing to fill each bean.
     */
    private TPBTemplateTrackModel mRootModel = null;

    public ArEffectAction(Context context) {
        // With this constructor arTemplateCallback stays null.
        this(context, null);
    }

    public ArEffectAction(Context context, ArTemplateCallback arTemplateCallback) {
        this.mContext = context;
        this.arTemplateCallback = arTemplateCallback;
        dataService = DataService.newInstance(mContext);
    }


    public void setArEffectCallback(ArEffectCallback callback) {
        this.arEffectCallback = callback;
    }

    /**
     * Asks for one page of materials, passing the fixed type argument "6" and null as the last
     * argument. It turns each module entry into a "template_paster" bean with cover, name and tid,
     * and records an exposure for each tid.
     */
    public void requestArTemplateList(int channel, int pageNo, int pageSize) {
        dataService
                .getVideoMaterialList(channel, pageNo, pageSize, "6", null)
                .map(new Function<Response<ArTemplateListModel>, List<PasterItemBean>>() {

                    @Override
                    public List<PasterItemBean> apply(Response<ArTemplateListModel> model) {
                        ArrayList<ArTemplateListModel.ArTemplateItemInfo> pastertemplateList = model.data.module;
                        List<PasterItemBean> list = new ArrayList<PasterItemBean>();
                        for (int i = 0; i < pastertemplateList.size(); i++) {
                            PasterItemBean pasterItemBean = new PasterItemBean();
                            pasterItemBean.type = "template_paster";
                            pasterItemBean.coverUrl = pastertemplateList.get(i).logoUrl;
                            pasterItemBean.name = pastertemplateList.get(i).name;
                            pasterItemBean.tid = pastertemplateList.get(i).tid;
                            list.add(pasterItemBean);
                            RecordPageTracker.TRACKER.onARExposure(pastertemplateList.get(i).tid);
                        }
                        return list;
                    }
                })
                .subscribe(
                new BiConsumer<List<PasterItemBean>, Throwable>() {
                    @Override
                    public void accept(List<PasterItemBean> pasterItemBeans, Throwable throwable) {
                        // On error the list arrives null with throwable set, so both failures and
                        // empty pages end here without any callback.
                        if (pasterItemBeans != null && !pasterItemBeans.isEmpty()) {
                            arTemplateCallback.onArTempDetailDataFetched(pasterItemBeans);
                        }
                    }
                });
    }

    /**
     * Forwards the slice and the accumulated sticker list only when an ArEffectCallback is set;
     * the sticker download listener calls it after every success.
     */
    public void effectItemClick(TPBVideoSlice videoSlice,ArrayList<PasterItemBean> modelFilters){
        if(arEffectCallback!=null){
            arEffectCallback.onArEffectItemClick(videoSlice,modelFilters);
        }
    }

    /**
     * Fetches parsed content for one tid and returns it with that tid so the listener can match
     * the item; null content, which includes the error case, is dropped.
     */
    public void requestArContent(String tid) {
        dataService
                .getVideoMaterialContentParsed(tid)
                .subscribe(
                        new BiConsumer<MaterialContent, Throwable>() {
                            @Override
                            public void accept(MaterialContent content, Throwable throwable) {
                                if (content != null) {
                                    arTemplateCallback.updataItemUrl(tid, content);
                                }
                            }
                        });
    }


    /**
     * Builds a fresh DataService instead of using the field, passes status through unchanged, and
     * sends the download result to tempDetailModelFetchListener.
     */
    public void requestArTempDetailData(String downloadUrl, int status) {
        DataService.newInstance(mContext).getPasterTemplateData(downloadUrl,
                tempDetailModelFetchListener,status);
    }

    private final FileFetcher.FetchListener tempDetailModelFetchListener
            = new FileFetcher.FetchListener() {
        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFetchProgress(int progress) {

        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent fetchEvent) {
            // A fetch event without a file is ignored, so neither unzip nor parsing starts.
            if (fetchEvent.file != null) {
                if (arTemplateCallback != null) {
                    arTemplateCallback.updatemItemStatus(fetchEvent.url);
                }
                //解析本地数据
                String fileName = fetchEvent.file.getName().replace(".zip", "");
                // Unzips into a sibling folder named after the archive, e.g. /cache/a1.zip gives
                // /cache/a1.
                File targetDir = new File(fetchEvent.file.getParentFile(), fileName);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                UnZipManager.getInstance(mContext).unZipFile(fetchEvent, targetDir, new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent event) {
                        // templatePath is assigned only here, so parseTemplateData must run after
                        // a successful unzip.
                        templatePath = event.targetDir.getAbsolutePath();
                        parseTemplateData();
                        Log.e(TAG, "UnZipSuccess ");
                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent event) {
                        Log.e(TAG, "UnZipFailure  ");
                    }

                });
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent fetchEvent) {

        }
    };

    /**
     * Reads the model asynchronously from templatePath, stores it in mRootModel, clears
     * modelFilters, and starts one ".zip" download per face sticker filter; nothing starts when
     * the slice or its filter list is missing or empty.
     */
    private void parseTemplateData() {
        TemplateLoader loader = new TemplateLoader(templatePath);
        loader.readModelAsync(new Consumer<TPBTemplateTrackModel>() {
            @Override
            public void accept(TPBTemplateTrackModel tpbTemplateTrackModel) {
                mRootModel = tpbTemplateTrackModel;
                if (mRootModel != null && mRootModel.videoSlice != null
                        && mRootModel.videoSlice.filterEffectList != null
                        && mRootModel.videoSlice.filterEffectList.size() > 0) {
                    int length = mRootModel.videoSlice.filterEffectList.size();
                    if (modelFilters != null) {
                        modelFilters.clear();
                    }
                    for (int i = 0; i < length; i++) {
                        // The test asks whether effectType is a suffix of the literal, so
                        // "striker-filter" matches as well as the full name, while "face-striker"
                        // does not.
                        if ("face-striker-filter".endsWith(mRootModel.videoSlice.filterEffectList.get(i).effectType)) {
                            FileFetcher.getPasterInstace(mContext)
                                    .downLoadFileByUrl(mRootModel.videoSlice.filterEffectList.get(i).resourceUrl, tempPasterFetchListener, ".zip");
                        }
                    }
                }
            }
        });
    }

    private final FileFetcher.FetchListener tempPasterFetchListener
            = new FileFetcher.FetchListener() {

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFetchProgress(int progress) {

        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent event) {
            // Each finished sticker becomes a bean with status 1, its zip file and the url it was
            // fetched from.
            PasterItemBean bean = new PasterItemBean();
            bean.status = 1;
            bean.zipPath = event.file;
            bean.url = event.url;
            // Cached and freshly downloaded stickers are handled the same way.
            {
                // Without an audio slice the bean is dropped and no callback fires for this
                // download.
                if (mRootModel != null && mRootModel.videoSlice != null
                        && mRootModel.videoSlice.audioSlice != null) {
                    bean.type = "template_paster";
                    bean.videoSliceStart = mRootModel.videoSlice.start;
                    bean.videoSliceEnd = mRootModel.videoSlice.end;
                    bean.musicStart = mRootModel.videoSlice.audioSlice.start;
                    bean.musicEnd = mRootModel.videoSlice.audioSlice.end;
                    bean.pasterMusicPath = mRootModel.videoSlice.audioSlice.resourcePath;
                    int length = mRootModel.videoSlice.filterEffectList.size();
                    for (int i = 0; i < length; i++) {
                        // Finds the filter whose resourceUrl ends with the fetched url; if several
                        // match the last one sets start and end, and if none match they keep the
                        // bean's defaults.
                        if ("face-striker-filter".endsWith(mRootModel.videoSlice.filterEffectList.get(i).effectType) && mRootModel.videoSlice.filterEffectList.get(i).resourceUrl.endsWith(event.url)) {
                            bean.start = ((TPBVideoEffectModel) mRootModel.videoSlice.filterEffectList.get(i)).start;
                            bean.end = ((TPBVideoEffectModel) mRootModel.videoSlice.filterEffectList.get(i)).end;
                        }
                    }
                    // The list grows with each download and the callback fires after each add, so
                    // a template with three stickers reports lists of size 1, then 2, then 3.
                    modelFilters.add(bean);
                    effectItemClick( mRootModel.videoSlice,modelFilters);
                }
            }

        }

        // A failed sticker download is dropped silently; the list just lacks that sticker.
        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {
        }
    };

    /**
     * Receives the template listing, the parsed content for a tid, and the url of each finished
     * template download.
     */
    public interface ArTemplateCallback {
        void onArTempDetailDataFetched(List<PasterItemBean> beans);

        void updataItemUrl(String tid, MaterialContent itemData);

        void updatemItemStatus(String url);
    }

    /**
     * Receives the template's video slice together with the shared, growing list of sticker beans.
     */
    public interface ArEffectCallback {
        void onArEffectItemClick(TPBVideoSlice videoSlice,ArrayList<PasterItemBean> modelFilters);
    }
}
