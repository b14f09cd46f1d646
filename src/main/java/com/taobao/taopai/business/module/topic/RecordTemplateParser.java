/*
 * Downloads a zipped recording template, unpacks it beside the downloaded file and reads it into
 * an MLT document, then fetches the music, face paster and table filter that the template
 * references before handing one TemplateModel to the TopicCallback. The fetch listener drives the
 * chain: download, unzip, asynchronous model read, setData to pull out user clips and resource
 * references, then one request per referenced resource. Each started request raises a loading
 * flag, and each completion clears its flag and calls checkAndReturnTemplate. That method builds
 * the model only when all three flags are clear. Failures at any stage are passed to
 * templateParseFail as a message string.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.ParameterizedVideo;
import com.taobao.taopai.business.template.TemplateLoader;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.template.mlt.MLTGLFaceFilterElement;
import com.taobao.taopai.business.template.mlt.MLTGLTableFilterElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.impl.ParameterizedItemFinder;
import com.taobao.taopai.business.template.mlt.impl.VideoClip;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordTemplateParser {

    /**
     * Result codes of setData; a non-zero code is passed to the callback as its decimal string.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NOT_FOUND = 1;
    public static final int UN_DOWNLOAD = 0;
    public static final int DOWNLOADED = 1;
    private String TAG = "TemplateRecordAction";
    private Context context;
    private TopicMediaAction.TopicCallback callback;
    private DataService dataService;
    /**
     * Shared zero-length array used as the reset value; getRecordGuideList treats an empty list
     * like null and returns no guides.
     */
    private static final VideoClip[] EMPTY_USER_VIDEO_ARRAY = new VideoClip[0];
    /**
     * Clips the template asks the user to record, filled by setData from the last MLT producer.
     */
    private VideoClip[] userVideoList = EMPTY_USER_VIDEO_ARRAY;
    private MediaTrack.AudioTrack audioTrack;
    /**
     * Replaced by a fresh bean for each paster request, or set to null when the template names no
     * paster, so a null value in the model means no paster.
     */
    private PasterItemBean pasterItemBean = new PasterItemBean();
    private MLTGLFaceFilterElement pasterElement;
    private MLTDocumentElement mltDoc;
    private FilterRes1 mFilterRes;
    private MLTGLTableFilterElement mGLFilterElement;
    /**
     * The three loading flags are the gate in checkAndReturnTemplate; each is set before its
     * request starts and cleared on completion.
     */
    private boolean mIsFilterLoading = false;

    private boolean musicLoading;
    private boolean pasterLoading;

    public RecordTemplateParser(Context context) {
        this.context = context;
        dataService = DataService.newInstance(context);
    }

    /**
     * The callback is stored before the fetch starts so that failures from every later stage reach
     * it; extra is handed through to the fetcher unchanged.
     */
    public void downloadTemplateData(String mediaUrl, TopicMediaAction.TopicCallback callback, Object extra) {
        this.callback = callback;
        FileFetcher.getTemplateInstace(context).fetchFileByUrl(mediaUrl, templateDetailFetchListener, true, ".zip", extra);
    }

    private final FileFetcher.FetchListener templateDetailFetchListener = new FileFetcher.FetchListener() {
        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent fetchEvent) {
            if (fetchEvent.file != null) {
                // Unpacks into a fixed-name folder next to the downloaded zip, so every template
                // fetched into the same directory shares one unzip folder.
                File unzipDir = new File(fetchEvent.file.getParentFile(), "template_unzip_dir");
                if (!unzipDir.exists()) {
                    unzipDir.mkdirs();
                }
                UnZipManager.getInstance(context).unZipFile(fetchEvent, unzipDir, new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent unZipEvent) {
                        Log.i("fxj", "UnZipSuccess:path= " + unZipEvent.targetDir.getAbsolutePath());
                        TemplateLoader templateLoader = new TemplateLoader(unZipEvent.targetDir.getAbsolutePath());
                        templateLoader.readModel2Async(new Consumer<MLTDocumentElement>() {
                            @Override
                            public void accept(MLTDocumentElement mltDoc) {
                            // A null document means the model could not be read, which is reported
                            // as a load error.
                            if (mltDoc == null) {
                                templateFail(context.getString(R.string.taopai_template_load_error));
                            } else {
                                RecordTemplateParser.this.mltDoc = mltDoc;
                                // setData must run before the checks below because it fills
                                // audioTrack, pasterElement and mGLFilterElement from this
                                // document.
                                int error = RecordTemplateParser.this.setData(mltDoc);

                                if (error != ERROR_NONE) {
                                    templateFail("" + error);
                                    return;
                                }

                                // Music is requested only when the template names a track id; the
                                // downloaded path is written into the same track object that the
                                // model later carries.
                                if (audioTrack != null && !TextUtils.isEmpty(audioTrack.tid)) {
                                    musicLoading = true;

                                    new MusicRequestParseAction(context, new MusicRequestParseAction.MusicLoadListener() {
                                        @Override
                                        public void requestUrlFail(String msg) {
                                            templateFail(msg);
                                        }

                                        @Override
                                        public void downloadAudioFail(String msg) {
                                            templateFail(msg);
                                        }

                                        @Override
                                        public void downloadAudioSucceed(String path) {
                                            musicLoading = false;
                                            audioTrack.filePath = path;

                                            checkAndReturnTemplate();
                                        }
                                    }).requestMusicById(audioTrack.tid, audioTrack.audioTypeId);
                                }
                                if (pasterElement != null && pasterElement.getResourceId() != null) {
                                    pasterLoading = true;
                                    pasterItemBean = new PasterItemBean();
                                    pasterItemBean.tid = pasterElement.getResourceId();
                                    // The paster is resolved in two steps: first its zip URL, then
                                    // the fetched and unpacked folder; only the second step clears
                                    // pasterLoading.
                                    new PasterRequestParseAction(context, new PasterRequestParseAction.PasterParseListener() {
                                        @Override
                                        public void requestPasterUrlSucceed(String pasterUrl) {
                                            pasterItemBean.zipUrl = pasterUrl;
                                            // Fixed material type stored on every paster bean
                                            // built from a template.
                                            pasterItemBean.materialType = "9";
                                        }

                                        @Override
                                        public void fetchSucceed(File unzipFolder) {
                                            pasterItemBean.zipPath = unzipFolder;
                                            pasterLoading = false;
                                            checkAndReturnTemplate();
                                        }

                                        @Override
                                        public void pasterFail(String msg) {
                                            templateFail(msg);
                                        }
                                    }).requestPasterUrl(pasterElement.getResourceId());

                                } else {
                                    pasterItemBean = null;
                                }



                                // A filter failure does not fail the template: the flag is cleared
                                // and the model is still delivered, with filterRes null.
                                if (mGLFilterElement != null && mGLFilterElement.getResourceId() != null) {
                                    mIsFilterLoading = true;
                                    FilterRequestParseAction mFilterRequestParseAction = new FilterRequestParseAction(context);
                                    mFilterRequestParseAction.requestFilterById(mGLFilterElement.getResourceId(), new FilterRequestParseAction.OnFilterLoadedListener() {

                                        @Override
                                        public void onFilterLoadedSuccess(FilterRes1 filter) {
                                            mIsFilterLoading = false;
                                            mFilterRes = filter;
                                            checkAndReturnTemplate();
                                        }

                                        @Override
                                        public void onFilterLoadedFailure() {
                                            mIsFilterLoading = false;
                                            mFilterRes = null;
                                            checkAndReturnTemplate();
                                        }
                                    });

                                }
                                // Delivers at once when no resource request was started; if any
                                // was started, its flag blocks this call and the last completion
                                // delivers instead.
                                checkAndReturnTemplate();
                            }
                        }
                        });
                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent unZipEvent) {
                        templateFail("template parse fail");
                    }
                });
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent fetchEvent) {
            templateFail(context.getString(R.string.taopai_template_load_error));
        }

        @Override
        public void onFetchProgress(int i) {
        }

        @Override
        public void onDownloadStart() {

        }
    };

    /**
     * Builds one recording guide per user clip, with index equal to the clip's position; for
     * example three clips give guides indexed 0, 1 and 2. Returns null rather than an empty list
     * when there are no clips.
     */
    private ArrayList<TaopaiParams.RecordingGuide> getRecordGuideList() {
        ArrayList<TaopaiParams.RecordingGuide> recordingGuides = null;
        if (userVideoList != null && userVideoList.length != 0) {
            recordingGuides = new ArrayList<>();
            for (int i = 0; i < userVideoList.length; i++) {
                TaopaiParams.RecordingGuide recordingGuide = new TaopaiParams.RecordingGuide();
                ParameterizedVideo param = userVideoList[i];
                recordingGuide.index = i;
                recordingGuide.duration = param.getDuration();
                recordingGuide.path = param.getSamplePath();
                recordingGuide.description = param.getDescription();
                recordingGuide.title = param.getTitle();
                recordingGuides.add(recordingGuide);
            }
        }
        return recordingGuides;
    }

    /**
     * Takes the last MLT producer as the project and returns ERROR_NOT_FOUND for a null or empty
     * document.
     */
    private int setData(MLTDocumentElement doc) {

        int error = ERROR_NONE;
        // Cleared first so that a document without producers yields no guides.
        userVideoList = EMPTY_USER_VIDEO_ARRAY;

        if (doc == null || doc.mlt.length == 0) {
            error = ERROR_NOT_FOUND;
        } else {
            MLTProducer project = doc.mlt[doc.mlt.length - 1];
            AssetProvider assetProvider = new AssetProvider(context.getAssets());
            ParameterizedItemFinder itemFinder = new ParameterizedItemFinder(assetProvider);
            VideoClip[] list = itemFinder.find(doc, project);
            userVideoList = list;
            audioTrack = itemFinder.getAudioTrack();
            pasterElement = itemFinder.getPasterElement();
            mGLFilterElement = itemFinder.getGLTableFilterElement();
        }
        return error;
    }

    /**
     * With no callback set, failures are dropped.
     */
    private void templateFail(String msg) {
        if (callback != null)
            callback.templateParseFail(msg);
    }

    private void checkAndReturnTemplate() {
        // The callback check is made together with the flags, so with no callback the model is
        // never built.
        if (callback != null && !musicLoading && !pasterLoading && !mIsFilterLoading) {
            TemplateModel templateModel = new TemplateModel();
            templateModel.recordingGuides = getRecordGuideList();
            // recordAttr stays null when no document was loaded.
            templateModel.recordAttr = mltDoc != null ? mltDoc.getRecordAttr() : null;
            templateModel.audioTrack = audioTrack;
            templateModel.pasterItemBean = pasterItemBean;
            templateModel.filterRes = mFilterRes;
            callback.templateParseReady(templateModel);
        }
    }

    /**
     * Non-static inner class, so each instance holds a reference to the parser that built it;
     * instances are created only by checkAndReturnTemplate.
     */
    public class TemplateModel {

        public List<TaopaiParams.RecordingGuide> recordingGuides;
        public MLTDocumentElement.RecordAttr recordAttr;
        public MediaTrack.AudioTrack audioTrack;
        public PasterItemBean pasterItemBean;
        public FilterRes1 filterRes;
    }
}
