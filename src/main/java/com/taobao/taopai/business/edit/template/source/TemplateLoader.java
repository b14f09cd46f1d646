/*
 * Loads pose templates and prepares them for the template panel. fetchTemplateId asks DataService
 * for template ids of biz type "2" in the given scene. It adds one TemplateInfo per id both to the
 * list returned by the manager's getPoseInfo and to the manager. fetchTemplateData then fills in
 * each entry's logo and download url. When the panel calls requestTemplateDetailData, the zip is
 * downloaded and unpacked beside itself, and its config.json is read. Entries with the same zipUrl
 * are marked ready (status 1) before the manager is told to refresh.
 */
package com.taobao.taopai.business.edit.template.source;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.edit.template.BaseLoader;
import com.taobao.taopai.business.edit.template.TemplateConfig;
import com.taobao.taopai.business.edit.template.TemplateInfo;
import com.taobao.taopai.business.edit.template.TemplateManager;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.posetemplate.TemplateModel;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.logging.Log;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class TemplateLoader extends BaseLoader {
    private Context mContext;
    private TemplateManager templateManager;
    private File baseDir;
    private String sceneId;
    private final String TEMPLATE_TAKE_PHOTO_BIZ_TYPE = "2";
    /**
     * Entries are looked up in this list by id in fetchTemplateData and by zipUrl in
     * updateFilterRes, so each list index is reported to the manager as an item position.
     */
    private List<TemplateInfo> sPoseInfos;


    public TemplateLoader(Context context, TemplateManager manager, String sceneId){
        mContext = context;
        templateManager = manager;
        this.sceneId = sceneId;
        // The list is taken here, before any response can arrive; fetchTemplateId later appends to
        // it, so getPoseInfo must return a mutable list.
        fetchManagerData();
    }

    private void fetchManagerData() {
        sPoseInfos = templateManager.getPoseInfo();
    }

    /**
     * Only the first config entry is used, and its templateIds value is split on commas without
     * trimming. For example "a,b" yields ids "a" and "b", but "a, b" yields " b". Request errors
     * are only logged.
     */
    public void fetchTemplateId(){
        DataService.newInstance(mContext)
                .getPoseList(TEMPLATE_TAKE_PHOTO_BIZ_TYPE, sceneId)
                .subscribe((response -> {
                    TemplateModel model = response.getData();
                    List<TemplateModel.Config> config = model.config;
                    if (config == null || config.size() == 0 || TextUtils.isEmpty(config.get(0).templateIds))
                        return;
                    List<String> idList = Arrays.asList(config.get(0).templateIds.split(","));
                    for (String id : idList){
                        TemplateInfo templateInfo = new TemplateInfo(id);
                        sPoseInfos.add(templateInfo);
                        templateManager.addTemplate(templateInfo);
                        // Details are fetched right away only while the list holds at most six
                        // entries after the add. Starting from an empty list, ids 1 to 6 are
                        // fetched now; the panel fetches later ones when their cells are bound.
                        if (sPoseInfos.size() <= 6)
                            fetchTemplateData(id);
                    }
                }), throwable -> {
                    Log.e("TemplateLoader", "", throwable);
                });
    }


    /**
     * A null content (a failed request) is ignored. Every entry with this id, duplicates included,
     * gets the logo and download url, and its index is passed to the manager so that cell is
     * redrawn.
     */
    public void fetchTemplateData(String tempalteId) {
            DataService.newInstance(null).getVideoMaterialContentParsed(tempalteId).subscribe((content, throwable) -> {
                if (content != null) {
                    Log.d("TemplateLoader", "content:" + content.logo);
                    for (int i = 0; i < sPoseInfos.size(); i++) {
                        TemplateInfo templateInfo = sPoseInfos.get(i);
                        if (templateInfo.mTemplateId.equals(tempalteId)) {
                            templateInfo.mLogo = content.logo;
                            templateInfo.zipUrl = content.downloadUrl;
                            if (templateManager != null) {
                                templateManager.updateTemplateItemCover(i);
                            }
                        }
                    }
                }
            });
    }

    /**
     * The result arrives in templateDetailFetchListener, which unzips the file and eventually
     * calls parseConfigData.
     */
    public void requestTemplateDetailData(String downloadUrl, int pos) {
        FileFetcher.getFilterInstace(mContext).fetchFileByUrl(downloadUrl, templateDetailFetchListener, true, ".zip", pos);
    }

    /**
     * Entries are updated before the manager is notified, so the panel already sees status 1 when
     * it reacts. Any exception thrown here is logged, and the manager is then not notified.
     */
    private void parseConfigData(String tagetDir, String url){
        try {
            TemplateConfig config = readModelConfig(tagetDir);
            config.zipUrl = url;
            updateFilterRes(config);
            if (templateManager != null)
                templateManager.updateTemplateItemDetail(url);
        } catch (Exception e) {
            Log.e("TemplateLoader", "", e);
        }
    }

    /**
     * Status 1 marks an entry as ready to activate; the panel checks this value. A cameraId that
     * is not an integer makes parseInt throw, which is caught in parseConfigData.
     */
    private void updateFilterRes(TemplateConfig config) {
        if (sPoseInfos != null && sPoseInfos.size() > 0 && config != null) {
            for (int i = 0; i < sPoseInfos.size(); i++) {
                TemplateInfo itemData = sPoseInfos.get(i);
                if (!TextUtils.isEmpty(itemData.zipUrl) && itemData.zipUrl.equals(config.zipUrl)) {
                    itemData.status = 1;
                    itemData.mTemplateRes.mCoverImg = config.res.coverImg;
                    itemData.mTemplateRes.mOverlayImg = config.res.overlayImg;
                    if (!TextUtils.isEmpty(config.cameraId))
                        itemData.cameraId = Integer.parseInt(config.cameraId);
                }
            }
        }
    }

    /**
     * On success the zip is unpacked into a sibling directory named after the file with ".zip"
     * removed, e.g. /x/abc.zip to /x/abc. Progress, start and failure are ignored, so a failed
     * download leaves the entry's status unchanged.
     */
    private FileFetcher.FetchListener templateDetailFetchListener = new FileFetcher.FetchListener() {

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent event) {
            if (event.file != null) {
                String filterName = event.file.getName().replace(".zip", "");
                File unZipTarget = new File(event.file.getParentFile(), filterName);
                if (!unZipTarget.exists())
                    unZipTarget.mkdirs();
                UnZipManager.getInstance(mContext).unZipFile(event, unZipTarget, new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent unZipEvent) {
                        String targetDir = unZipEvent.targetDir.getAbsolutePath();
                        // The event's url is the value later compared with each entry's zipUrl.
                        parseConfigData(targetDir, unZipEvent.url);
                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent unZipEvent) {
                        Log.e("TemplateLoader", "UnZipFailure  ");
                    }
                });
            }
        }

        @Override
        public void onFetchProgress(int progress) {

        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {

        }

        @Override
        public void onDownloadStart() {

        }
    };

    /**
     * Returns null when config.json is not valid JSON or cannot be mapped. Image paths are made
     * absolute by joining them to the directory holding config.json.
     */
    public TemplateConfig readModelConfig(String targetDir) throws Exception {
        File targetFile = new File(targetDir);
        TemplateConfig config = null;
        // resolveFile must run first: it sets baseDir, which the path joining below depends on.
        byte[] bufferBytes = FileUtil.readUnchecked(this.resolveFile("config.json", targetFile));
        try {
            String jsonString = new String(bufferBytes, "UTF8");
            // validates the JSON syntax before parsing
            new JSONObject(jsonString);
            config = JSON.parseObject(jsonString, TemplateConfig.class);
            config.res.overlayImg = this.baseDir.getAbsolutePath() + "/" + config.res.overlayImg;
            config.res.coverImg = this.baseDir.getAbsolutePath() + "/" + config.res.coverImg;
            // targetDir records the unzip directory, which may differ from baseDir when
            // config.json sits in a subdirectory.
            config.targetDir = targetFile.toString();
        } catch (Exception e) {
            Log.e("TemplateLoader", "", e);
        }
        return config;
    }

    /**
     * Recomputes baseDir on every call, even when path is null and null is returned.
     */
    public File resolveFile(String path, File target) {
        this.ensureBaseDir(target);
        return path == null ? null : new File(this.baseDir, path);
    }

    private void ensureBaseDir(File target) {
        // Looks under target for a directory holding a config.json file. If none is found, target
        // itself is used, so a config.json placed directly in target is still resolved.
        this.baseDir = FileUtil.findChild(target, 1, pathname -> new File(pathname, "config.json").isFile());
        if (this.baseDir == null) {
            Log.e("TemplateLoader", "template.json not found in " + target);
            this.baseDir = target;
        }
    }

}
