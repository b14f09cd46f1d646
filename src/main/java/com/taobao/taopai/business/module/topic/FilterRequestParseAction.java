/*
 * Turns a filter id into a FilterRes1 in three asynchronous steps. First DataService fetches the
 * material content for the id. Then FileFetcher downloads its zip with this object as the fetch
 * listener, and UnZipManager extracts it beside the archive before FilterLoader reads the filter
 * model. The id and listener live in fields set by requestFilterById and read by the later
 * callbacks, so a new request replaces those of any request still in flight. Failures at each step
 * are reported through onFilterLoadedFailure.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;

import com.taobao.taopai.business.beautyfilter.FilterLoader;
import com.taobao.taopai.business.beautyfilter.FilterObject;
import com.taobao.taopai.business.beautysticker.json.FilterData1;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.MaterialContent;

import io.reactivex.functions.BiConsumer;

import java.io.File;

public class FilterRequestParseAction implements FileFetcher.FetchListener {

    private DataService mDataService;
    private Context mContext;
    private OnFilterLoadedListener mOnFilterLoadedListener;
    /**
     * Id of the latest request; copied into the result's tid when the model is mapped.
     */
    private String mTid;

    public FilterRequestParseAction(Context context) {
        this.mContext = context;
        this.mDataService = DataService.newInstance(context);
    }

    public void requestFilterById(String tid, OnFilterLoadedListener onFilterLoadedListener) {
        this.mTid = tid;
        this.mOnFilterLoadedListener = onFilterLoadedListener;
        // The BiConsumer receives either the content or an error; a null content, which covers the
        // error case, ends in failure.
        this.mDataService.getVideoMaterialContentParsed(tid)
                .subscribe(new BiConsumer<MaterialContent, Throwable>() {
                    @Override
                    public void accept(MaterialContent materialContent, Throwable throwable) {
                        if (materialContent != null) {
                            // Passing this instance makes onFetchSuccess and onFetchFailure below
                            // the next step of the chain.
                            FileFetcher.getFilterInstace(mContext)
                                    .fetchFileByUrl(materialContent.downloadUrl, FilterRequestParseAction.this, true, ".zip", 0);
                        } else if (mOnFilterLoadedListener != null) {
                            mOnFilterLoadedListener.onFilterLoadedFailure();
                        }
                    }
                });

    }

    @Override
    public void onFetchSuccess(FileFetcher.FetchEvent fetchEvent) {

        // Removes every ".zip" from the name to get the extraction folder, e.g. /cache/abc.zip
        // extracts into /cache/abc.
        String fileName = fetchEvent.file.getName().replace(".zip", "");

        File unzipDir = new File(fetchEvent.file.getParentFile(), fileName);
        // Created ahead of unzipping if absent; an existing folder is reused.
        if (!unzipDir.exists()) {
            unzipDir.mkdirs();
        }
        UnZipManager.getInstance(mContext).unZipFile(
                fetchEvent,
                unzipDir,
                new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent unZipEvent) {
                        String filterPath = unZipEvent.targetDir.getAbsolutePath();
                        FilterLoader loader = new FilterLoader(filterPath);
                        try {
                            FilterObject fo = loader.readModel();
                            FilterRes1 filterRes = new FilterRes1();
                            filterRes.tid = mTid;
                            filterRes.status = 1;
                            filterRes.type = fo.type;
                            filterRes.name = fo.title;
                            // One slot for the palette plus one per filter image. For example, 2
                            // images give res[0] the palette path, res[1] getPath(0) and res[2]
                            // getPath(1).
                            filterRes.res = new FilterData1[fo.filterImages.size() + 1];

                            filterRes.res[0] = new FilterData1();
                            filterRes.res[0].path = fo.getPalettePath();
                            filterRes.res[0].params = new int[2];
                            // A palette-only filter keeps face handling on res[0] and turns the
                            // vignette on; with extra images res[0] skips faces and the vignette
                            // is off.
                            if (fo.filterImages.size() == 0) {
                                filterRes.res[0].skipFace = false;
                                filterRes.vignette = true;
                            } else {
                                filterRes.res[0].skipFace = true;
                                filterRes.vignette = false;
                            }

                            for (int j = 0; j < fo.filterImages.size(); j++) {
                                filterRes.res[j + 1] = new FilterData1();
                                filterRes.res[j + 1].path = fo.getPath(j);
                                filterRes.res[j + 1].skipFace = false;
                                filterRes.res[j + 1].params = new int[2];
                            }
                            if(mOnFilterLoadedListener != null) {
                                mOnFilterLoadedListener.onFilterLoadedSuccess(filterRes);
                            }
                        } catch (Exception e) {
                            // Any exception while reading or mapping the model ends in failure,
                            // and no partial result is delivered.
                            e.printStackTrace();
                            mOnFilterLoadedListener.onFilterLoadedFailure();
                        }

                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent unZipEvent) {
                        // Extraction failure ends the request.
                        mOnFilterLoadedListener.onFilterLoadedFailure();
                    }
                }
        );
    }

    @Override
    public void onFetchFailure(FileFetcher.FetchEvent fetchEvent) {
        // Download failure ends the request before anything is extracted.
        mOnFilterLoadedListener.onFilterLoadedFailure();
    }

    /**
     * Progress and start events are ignored; only the fetch outcome moves the chain forward.
     */
    @Override
    public void onFetchProgress(int i) { }

    @Override
    public void onDownloadStart() { }

    /**
     * Receives the final outcome of requestFilterById; success carries the built FilterRes1 with
     * status 1.
     */
    public interface OnFilterLoadedListener {
        void onFilterLoadedSuccess(FilterRes1 filterRes1);
        void onFilterLoadedFailure();
    }
}
