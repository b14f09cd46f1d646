/*
 * Abstract base for a video template made of parameterized video slots. Subclasses load the data
 * and expose slots by index, while this class checks the slots' state and hands a merged result to
 * the Project. Expected order: setTemplateInfo, then loadData (which reports through
 * Client.onLoadFinish), then the user fills slots. One of the before or commit methods then
 * validates and returns an ERROR_* code. On success those methods call preparePreview, which joins
 * every slot's file into one temporary output and passes it to the project with size, tag timings
 * and animation sets.
 */
package com.taobao.taopai.business.template;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.template.animation.AnimationParameter;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaJobCompat;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class VideoTemplateModel implements Serializable {
    private static final String TAG = "VideoTemplateModel";
    /**
     * Result codes returned by the before and commit methods; ERROR_NONE means the step may
     * proceed.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NOT_FOUND = 1;
    public static final int ERROR_MISSING_VIDEO = 2;
    public static final int ERROR_MISSING_TAG = 3;
    public static final int ERROR_MAX_DURATION_EXCEEDED = 4;

    private String category = null;
    /**
     * Either this id or the category name being set makes the template count as categorized.
     */
    public String categoryId;
    private String templatePath;
    private String tid;
    private final Project project;
    protected final Context context;
    protected final Client client;

    protected final String getDataPath() {
        return this.templatePath;
    }

    public VideoTemplateModel(Context c, Client client, Project p) {
        this.context = c;
        this.client = client;
        this.project = p;
    }

    public abstract void loadData();

    public boolean isCateGoryTemplate() {
        return category != null || categoryId != null;
    }

    public final String getCategory() {
        return category;
    }

    public abstract void setParameterizedVideo(int index, String filePath, int width, int height, long durationUs, String videoThumbnailPath);

    public abstract void setParameterizedVideoTag(int index, String tag);

    public abstract int getParameterizedVideoCount();

    @Nullable
    public abstract ParameterizedVideo getParameterizedVideo(int i);

    public void setTextParameter(int index, int aindex, int pindex, String value) {
        ParameterizedVideo videoModel = getParameterizedVideo(index);
        if (videoModel == null)
            return;
        AnimationTemplateModel[] models = videoModel.getAnimationList();
        // Only aindex is bounds-checked here; index and pindex rely on getParameterizedVideo and
        // getParameter returning null when out of range.
        if (models.length <= aindex)
            return;
        AnimationParameter parameter = models[aindex].getParameter(pindex);
        // only string parameters can be edited as text
        if (parameter == null || AnimationParameter.Type.String != parameter.type)
            return;
        // The parameter set list runs in parallel with the animation list, so aindex picks the set
        // of the same animation and pindex the matching slot within it.
        AnimationParameterSet set = videoModel.getAnimationParameterSetList()[aindex];
        set.parameterList[pindex] = value;
    }

    public String getTextParameter(int index, int aindex, int pindex) {
        AnimationParameterSet set = getAnimationParameterSet(index, aindex);
        // Unlike the setter, no null, range or type checks are made; the stored value is cast to
        // String directly.
        return (String) set.parameterList[pindex];
    }

    public interface Client {
        void onLoadFinish(VideoTemplateModel model, int errorCode);
    }

    public String getTemplateName() {
        return getCategory();
    }

    public final String getTemplateId() {
        return tid;
    }

    public final boolean isModified() {
        int max = getParameterizedVideoCount();
        for (int i = 0; i < max; ++i) {
            // A slot counts as filled once it has a path, and one filled slot is enough to mark
            // the template modified.
            if (getParameterizedVideo(i).getPath() != null)
                return true;
        }
        return false;
    }

    public final void setTemplateInfo(String templatePath, String templateId, String categoryName, String categoryId) {
        this.templatePath = templatePath;
        this.tid = templateId;
        this.category = categoryName;
        // An explicit id wins; otherwise the category name is looked up in the built-in name-to-id
        // map, which gives null for unknown names.
        if (!TextUtils.isEmpty(categoryId))
            this.categoryId = categoryId;
        else
            this.categoryId = getCateMap().get(categoryName);
    }

    public final int beforeCutSlice(int modelSliceIndex) {
        ParameterizedVideo model = getParameterizedVideo(modelSliceIndex);
        if (model == null)
            return ERROR_NOT_FOUND;
        // Hands the chosen slot to the project to set up cutting.
        project.setUpVideoCut(model);
        return ERROR_NONE;
    }

    public final int beforeModifyVideoFilter() {
        if (!hasParameterizedVideo()) {
            return ERROR_NOT_FOUND;
        }
        if (hasMissingUserVideo()) {
            return ERROR_MISSING_VIDEO;
        }
        preparePreview("filter");
        return ERROR_NONE;
    }

    public final void updateVideoFilter(FilterRes1 filterRes) {
        // A null filter leaves the project's current filter unchanged.
        if (filterRes != null)project.setFilterRes(filterRes);

    }

    public final int beforeModifyBackgroundMusic() {
        // Same test as hasParameterizedVideo.
        if (getParameterizedVideoCount() <= 0) {
            return ERROR_NOT_FOUND;
        }
        if (hasMissingUserVideo()) {
            return ERROR_MISSING_VIDEO;
        }
        preparePreview("music");
        return ERROR_NONE;
    }


    /**
     * Checks run in a fixed order and the first failure decides the code; for example, 3 slots
     * with one unfilled gives ERROR_MISSING_VIDEO even if tags are also missing.
     */
    public final int commit() {
        if (!hasParameterizedVideo()) {
            return ERROR_NOT_FOUND;
        }
        if (hasMissingUserVideo()) {
            return ERROR_MISSING_VIDEO;
        }
        if (hasMissingVideoTag()) {
            return ERROR_MISSING_TAG;
        }
        // Only filled slots count; for example, 25 s plus 40 s is 65 s, which exceeds 60 and gives
        // ERROR_MAX_DURATION_EXCEEDED.
        if (getTotalDuration() > MAX_DURATION_SECONDS) {
            return ERROR_MAX_DURATION_EXCEEDED;
        }
        preparePreview("preview");
        return ERROR_NONE;
    }

    private boolean hasParameterizedVideo() {
        return getParameterizedVideoCount() > 0;
    }

    private boolean hasMissingUserVideo() {
        int count = getParameterizedVideoCount();
        for (int i = 0; i < count; i++) {
            if (getParameterizedVideo(i).getPath() == null) {
                return true;
            }
        }
        return false;
    }

    private boolean hasMissingVideoTag() {

        // Tags are required only when a category name is set; a categoryId alone does not require
        // them.
        if (getCategory() == null) {
            return false;
        }
        int count = getParameterizedVideoCount();
        for (int i = 0; i < count; i++) {
            if (getParameterizedVideo(i).getTag() == null) {
                return true;
            }
        }
        return false;
    }

    protected final void clearTags() {
        int count = getParameterizedVideoCount();
        for (int i = 0; i < count; i++) {
            // Goes through the subclass setter, so each slot's tag ends up null.
            setParameterizedVideoTag(i, null);
        }
    }

    public static final float MAX_DURATION_SECONDS = 60;

    public final float getTotalDuration() {
        float duration = 0;
        int count = getParameterizedVideoCount();
        for (int i = 0; i < count; i++) {
            ParameterizedVideo v = getParameterizedVideo(i);
            // Unfilled slots add nothing to the total, which is in seconds.
            if (v.getPath() != null) {
                duration += v.getDuration();
            }
        }
        return duration;
    }

    @NonNull
    protected AnimationParameterSet[] getAnimationList() {
        return AnimationParameterSet.EMPTY_ARRAY;
    }

    public AnimationParameterSet getAnimationParameterSet(int videoIndex, int animationIndex) {
        ParameterizedVideo videoModel = getParameterizedVideo(videoIndex);
        // Only the video index is guarded; animationIndex goes straight into the array.
        return videoModel == null ? null : videoModel.getAnimationParameterSetList()[animationIndex];
    }

    public boolean isParameterizedVideoModified(int videoIndex) {
        ParameterizedVideo videoModel = getParameterizedVideo(videoIndex);
        return videoModel != null && videoModel.getPath() != null;
    }

    protected void setUpVideoPreview(String[] slicePathList, int width, int height, ArrayList<VideoTagInfo> taginfo,
                                     AnimationParameterSet[] animationList
    ) {
        // Every preview writes to the same "temp_merge" output in the default file directory.
        String outputPath = TPFileUtils.getOutputFile(TPFileUtils.getDefaultFileDir(this.context), "temp_merge");
        try {
            // If joining fails, the error is logged and the project is not updated, although the
            // calling before or commit method still returns ERROR_NONE.
            MediaJobCompat.join(slicePathList, outputPath);
        } catch (Throwable t) {
            Log.e(TAG, "failed to set up preview", t);
            return;
        }
        project.setUpVideoPreview(outputPath, width, height, taginfo, animationList);
    }

    protected void preparePreview(String catework) {
        int count = getParameterizedVideoCount();
        if (count == 0)
            return;
        String[] slicePathList = new String[count];
        for (int i = 0; i < count; ++i)
            slicePathList[i] = getParameterizedVideo(i).getPath();

        ArrayList<VideoTagInfo> taginfo = null;
        // A tag timeline is built only for the final preview; the filter and music steps pass
        // null.
        if (TextUtils.equals("preview", catework)) {
            taginfo = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ParameterizedVideo v = getParameterizedVideo(i);
                String tag = v.getTag();
                // A single empty tag discards the whole timeline and clears every slot's tag, so
                // no partial tagging is kept.
                if (TextUtils.isEmpty(tag)) {
                    clearTags();
                    taginfo = null;
                    break;
                }
                VideoTagInfo mTagInfo = new VideoTagInfo();
                mTagInfo.tag = tag;
                mTagInfo.mainCateId = categoryId;
                float duration = v.getDuration();
                // Seconds become rounded milliseconds and slices are laid end to end; durations of
                // 2.5 s and 3.0 s give spans 0–2500 and 2500–5500.
                int mDuration = Math.round(1000 * duration);
                if (i == 0) {
                    mTagInfo.startTime = 0;
                    mTagInfo.endTime = mDuration;
                } else {
                    mTagInfo.startTime = taginfo.get(i - 1).endTime;
                    mTagInfo.endTime = mTagInfo.startTime + mDuration;
                }
                taginfo.add(mTagInfo);
            }
        }
        // The merged output takes the first slot's dimensions.
        ParameterizedVideo modelSlice = getParameterizedVideo(0);
        int width = modelSlice.getWidth();
        int height = modelSlice.getHeight();
        AnimationParameterSet[] animationList = getAnimationList();
        setUpVideoPreview(slicePathList, width, height, taginfo, animationList);
    }

    public boolean targetEndsBefore(int videoIndex, int animationIndex) {
        AnimationParameterSet set = getAnimationParameterSet(videoIndex, animationIndex);
        float videoDuration = getParameterizedVideo(videoIndex).getDuration();
        // True when the video's duration does not go past the set's in value.
        return videoDuration <= set.in;
    }

    private HashMap<String, String> cateMap;

    /**
     * Built once per instance on first use; it maps category display names to the id strings that
     * setTemplateInfo falls back on.
     */
    public HashMap<String, String> getCateMap() {
        if (this.cateMap == null) {
            this.cateMap = new HashMap<>();
            this.cateMap.put("女装/女士精品", "16");
            this.cateMap.put("男装", "30");
            this.cateMap.put("童装/婴儿装/亲子装", "50008165");
            this.cateMap.put("女鞋", "50006843");
            this.cateMap.put("女士内衣/男士内衣/家居服", "1625");
            this.cateMap.put("彩妆/香水/美妆工具", "50010788");
            this.cateMap.put("美容护肤/美体/精油", "1801");
            this.cateMap.put("箱包皮具/热销女包/男包", "50006842");
            this.cateMap.put("零食/坚果/特产", "50002766");
            this.cateMap.put("宠物/宠物食品及用品", "29");
            this.cateMap.put("厨房/烹饪用具", "50016349");
            this.cateMap.put("饰品/流行首饰/时尚饰品新", "50013864");
            this.cateMap.put("汽车/用品/配件/改装", "26");
            this.cateMap.put("厨房电器", "50012082");
            this.cateMap.put("玩具/童车/益智/积木/模型", "25");
            this.cateMap.put("家庭/个人清洁工具", "50016348");
            this.cateMap.put("餐饮具", "122952001");
            this.cateMap.put("住宅家具", "50008164");
            this.cateMap.put("3C数码配件", "50008090");
        }
        return this.cateMap;

    }

    protected static String toURL(String path) {
        // Converts a local file path to a file URI string via Uri.fromFile.
        return Uri.fromFile(new File(path)).toString();
    }
}
