/*
 * Holds the state of one video-editing session: the edit info with its list of video items, an
 * effect setting, an audio track, beauty and sticker data, and which item is selected. Selection
 * changes and removals are reported to registered listeners, and item ids are each video's
 * rawIndex. Clip edits go through a MontageTemplateEditor against the current workspace of the
 * MontageWorkspaceManager singleton and are saved back into its montage. getTPEditVideoInfo and
 * buildEditInfo turn the montage clips back into edit info, and fillSessionData writes the effect
 * setting, audio track and edit info under fixed keys. The montage editing methods expect
 * setUpWorkspace or ensureWorkspace to have made a workspace and director first.
 */
package com.taobao.taopai.business.project;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.taopai.business.template.ParameterizedVideo;
import com.taobao.taopai.business.template.effectModel.TPBAudioSlice;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.script.MontageStageManager;
import com.taobao.taopai.script.MontageTemplateEditor;
import com.taobao.taopai.script.MontageWorkspace;
import com.taobao.taopai.script.MontageWorkspaceManager;
import com.taobao.taopai.script.raw.Clip;
import com.taobao.taopai.script.raw.Curtain;
import com.taobao.taopai.script.raw.Montage;
import com.taobao.taopai.script.raw.Template;
import com.taobao.taopai.script.raw.Video;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPVideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Project
{
    /**
     * Callbacks run in the order listeners were added, synchronously, from the selection and
     * removal methods.
     */
    public static interface Listener
    {
        public void onItemSelected(Project project, int index);

        public void onItemRemoved(Project project, int index);
    }

    /**
     * Sentinel for selectedItemId when nothing is selected; removeSelectedItem also passes it to
     * onItemSelected as the index.
     */
    public static final int INVALID_ID = -1;

    private BeautyData mBeautyData;

    public BeautyData getBeautyData()
    {
        return mBeautyData;
    }

    public void setBeautyData(BeautyData data)
    {
        mBeautyData = data;
    }

    public static final String KEY_TP_EDIT_INFO = "tp_edit_info";

    public static final String KEY_TP_EFFECT_SETTING = "taopai_effect_setting";

    public static final String KEY_TP_AUDIO_TRACK = "taopai_audio_track";

    public Project()
    {
        this(null);
    }

    public Project(@Nullable TPEditVideoInfo info)
    {
        this(info, null, null);
    }

    /**
     * Each null argument is replaced by a fresh default object, so info, effectSetting and
     * audioTrack are never null after construction and most methods read them without checks.
     */
    public Project(@Nullable TPEditVideoInfo info,
            @Nullable EffectSetting setting, @Nullable MediaTrack.AudioTrack track)
    {
        this.info = info != null ? info : new TPEditVideoInfo();
        this.effectSetting = setting != null ? setting : new EffectSetting();
        this.audioTrack = track != null ? track : new MediaTrack.AudioTrack();
    }

    public void setFromLocalToPublish(boolean fromLocalToPublish)
    {
        effectSetting.fromLocalToPublish = fromLocalToPublish;
    }

    public boolean getFromLocalToPublish()
    {
        return effectSetting.fromLocalToPublish;
    }

    public float getAspectRatio()
    {
        // Both sizes are cast before dividing, so 1280 by 720 gives about 1.778, and a height of 0
        // gives Infinity or NaN rather than throwing.
        return (float) effectSetting.width / (float) effectSetting.height;
    }

    /**
     * Replaces the edit info with the result of another.mutate() and clears the cached duration so
     * the next getDurationMillis probes the new video path; a null argument changes nothing.
     */
    public void mutate(TPEditVideoInfo another)
    {
        if (another != null)
        {
            info = another.mutate();
            durationMillis = -1;
        }
    }

    @NonNull
    private TPEditVideoInfo info;

    /**
     * Cached duration of info.videoPath; -1 means not yet computed and is restored whenever the
     * edit info or montage output changes.
     */
    private long durationMillis = -1;

    /**
     * Kept here, not in effectSetting, so fillSessionData does not pass it on.
     */
    int speedLeve = 0;

    private String renderVideoPath;

    private int videoEncodeQuality;

    /**
     * Any exception, including the one thrown when there is no current montage, is swallowed so
     * callers can always clear before rebuilding clips.
     */
    public void deleteAllClips()
    {
        try
        {
            getMontage().curtain.removeClips();
        }
        catch (Exception e)
        {
        }
    }

    public StickerRes1 getStickerRes()
    {
        return mStickerRes1;
    }

    public void setStickerRes(StickerRes1 res)
    {
        mStickerRes1 = res;
    }

    private StickerRes1 mStickerRes1;


    public void setBeautyPaster(PasterItemBean beauty)
    {
        effectSetting.beautyPasterBean = beauty;
    }


    public PasterItemBean getBeautyPaster()
    {
        return effectSetting.beautyPasterBean;
    }

    public void setCurrentPaster(PasterItemBean bean)
    {
        effectSetting.mPasterItemBean = bean;
    }

    public void setTemplatePaster( ArrayList<PasterItemBean> curPasterItem)
    {
        this.effectSetting.pasterItemBeanList = curPasterItem;
    }

    private final EffectSetting effectSetting;

    private final MediaTrack.AudioTrack audioTrack;

    public void setNeedAudio( boolean needAudio)
    {
        effectSetting.needAudio = needAudio;
    }

    public boolean getDefaultNeedAudio()
    {
        // Music is wanted by default only while no audio track file is set.
        return !hasAudioTrack();
    }

    public void setFilterRes(FilterRes1 res)
    {
        effectSetting.filterRes = res;
    }

    public String getFilterName()
    {
        // Falls back to the name "none" and, below, to index 0 when no filter is chosen.
        return effectSetting.filterRes != null ? effectSetting.filterRes.name : "none";
    }

    public int getFilterIndex()
    {
        return effectSetting.filterRes == null ? 0 : effectSetting.filterRes.filterIndex;
    }

    public void setFaceInfo(SimpleFaceInfo faceInfo)
    {
        effectSetting.faceInfo = faceInfo;
    }

    public SimpleFaceInfo getFaceInfo()
    {
        return effectSetting.faceInfo;
    }


    public boolean getNeedAudio()
    {
        return effectSetting.needAudio;
    }

    public String getVideoPath()
    {

        return info == null ? null : info.videoPath;
    }

    public TPEditVideoInfo getInfo()
    {
        return info;
    }

    public long getDurationS()
    {
        // Rounds to whole seconds with a floor of 1: 1499 ms gives 1, 1500 ms gives 2, and 0 ms
        // still gives 1.
        return Math.max(Math.round(getDurationMillis() / 1000.0), 1);
    }

    public long getDurationMillis()
    {
        // Returns the cached value when set; otherwise probes the file once and caches it. With no
        // video path it returns 0 without caching, so a later path is still probed.
        if (durationMillis >= 0)
        {
            return durationMillis;
        }
        else if (info != null && !TextUtils.isEmpty(info.videoPath))
        {
            durationMillis = MediaUtil.getVideoDuration(info.videoPath);
            return durationMillis;
        }
        else
        {
            return 0;
        }
    }

    public int getWidth()
    {
        return effectSetting.width;
    }

    public int getHeight()
    {
        return effectSetting.height;
    }

    public EffectSetting getEffectSetting()
    {
        return effectSetting;
    }

    public MediaTrack.AudioTrack getAudioTrack()
    {
        return audioTrack;
    }

    public int getCurrentFilterIndex()
    {
        return getFilterIndex();
    }

    public PasterItemBean getCurrentPaster()
    {
        return effectSetting.mPasterItemBean;
    }


    public ArrayList<PasterItemBean> getPasterItemBeanList()
    {
        return effectSetting.pasterItemBeanList;
    }

    /**
     * Builds a new bean only when both the image URL and text are present; the bean is not stored
     * in the project.
     */
    public PasterItemBean getStickePaster(String imgUrl,String word)
    {
        PasterItemBean itemBean;
        if (imgUrl != null && word != null)
        {
            itemBean=new PasterItemBean();
            itemBean.url=imgUrl;
            itemBean.name=word;
        }else{
            itemBean=null;
        }
        return itemBean;
    }

    public FilterRes1 getFilterRes()
    {
        return effectSetting.filterRes;
    }

    public MontageStageManager getCurrentDirector()
    {
        // Unlike getMontage, this does not check the manager for null.
        return MontageWorkspaceManager.with().getCurrentDirector();
    }

    /**
     * Returns null when the manager or its current director is missing, letting callers tell an
     * unset montage apart.
     */
    @Nullable
    Montage getMontage()
    {
        MontageWorkspaceManager wm = MontageWorkspaceManager.with();
        if (wm != null)
        {
            MontageStageManager sm = wm.getCurrentDirector();
            return sm != null ? sm.getMontage() : null;
        }
        return null;
    }

    @Nullable
    MontageWorkspace getCurrentWorkspace()
    {
        MontageWorkspaceManager wm = MontageWorkspaceManager.with();
        return wm == null ? null : wm.getCurrentWorkspace();
    }

    MontageWorkspace newProject(File workspace)
    {
        return MontageWorkspaceManager.with().newProject(workspace);
    }

    MontageTemplateEditor newMontageEditor(MontageWorkspace montageWorkspace)
    {
        return new MontageTemplateEditor(montageWorkspace);
    }

    public boolean isEmpty()
    {
        // Treats a missing info, a null list and an empty list all as empty.
        return (info == null || info.videos == null || info.videos.size() == 0);
    }

    public List<TPVideo> getItemList()
    {
        // Creates the list lazily so the item methods below can index it without null checks.
        if (info.videos == null)
        {
            info.videos = new ArrayList<TPVideo>();
        }
        return info.videos;
    }

    public int getItemCount()
    {
        return getItemList().size();
    }

    public TPVideo getItemByIndex(int index)
    {
        List<TPVideo> list = getItemList();
        // Indexes at or past the end give null; a negative index reaches list.get and throws.
        return list.size() <= index ? null : list.get(index);
    }

    public int getItemIndexById(int id)
    {
        List<TPVideo> list = getItemList();
        for (int i = 0, n = list.size(); i < n; i++)
        {
            // Ids are rawIndex values, not positions: after removing item 0 from ids [0,1,2], id 2
            // sits at index 1.
            if (getItemId(list.get(i)) == id)
            {
                return i;
            }
        }
        return -1;
    }

    public int getItemId(@NonNull TPVideo video)
    {
        // The rawIndex assigned when the edit info was built serves as the stable item id.
        return video.rawIndex;
    }

    public int getItemIdByIndex(int index)
    {
        TPVideo video = getItemByIndex(index);
        return video == null ? -1 : getItemId(video);
    }

    public void removeItemByIndex(int index)
    {
        List<TPVideo> list = getItemList();
        // Out-of-range indexes, including -1 from a failed id lookup, are ignored and no removal
        // is dispatched.
        if (index < 0 || index >= list.size())
        {
            return;
        }
        list.remove(index);
        dispatchItemRemoved(index);
    }

    public boolean isIndexSelected(int index)
    {
        return getItemIdByIndex(index) == selectedItemId;
    }

    public void selectItemById(int id)
    {
        // Selecting the already selected id or an id not in the list notifies no one.
        if (selectedItemId == id)
        {
            return;
        }
        int index = getItemIndexById(id);
        if (index >= 0)
        {
            selectedItemId = id;
            dispatchItemSelected(index);
        }
    }

    public void selectItemByIndex(int index)
    {
        // The index must be in range, as list.get throws otherwise.
        int id = getItemList().get(index).rawIndex;
        if (selectedItemId == id)
        {
            return;
        }
        selectedItemId = id;
        dispatchItemSelected(index);
    }

    // Select the last item in the list, if any
    public void selectLastItem()
    {
        int count = getItemList().size();
        if (count > 0)
        {
            selectItemByIndex(count - 1);
        }
    }

    public void removeSelectedItem()
    {
        // Removes the selected item, clears the selection and reselects the last remaining item;
        // with [a,b,c] and b selected, c ends up selected.
        int index = getItemIndexById(selectedItemId);
        removeItemByIndex(index);
        selectedItemId = INVALID_ID;
        selectLastItem();
        // When the list is now empty nothing got selected, so listeners are still told with -1 as
        // the index.
        if (selectedItemId == INVALID_ID)
        {
            dispatchItemSelected(selectedItemId);
        }
    }

    private int selectedItemId = INVALID_ID;

    private final ArrayList<Listener> listeners = new ArrayList<Listener>();

    private void dispatchItemSelected(int index)
    {
        for (Listener listener : listeners)
        {
            listener.onItemSelected(this, index);
        }
    }

    private void dispatchItemRemoved(int index)
    {
        for (Listener listener : listeners)
        {
            listener.onItemRemoved(this, index);
        }
    }

    public int getItemStartTime(int index)
    {
        List<TPVideo> list = getItemList();
        // Sums endTime minus startTime of every item before index, capped at the list size; items
        // spanning 0–3000 and 500–2500 give 5000 for index 2.
        int days = 0;
        for (int i = 0; i < index && i < list.size(); i++)
        {
            TPVideo video = list.get(i);
            int duration = (int) (video.endTime - video.startTime);
            days += duration;
        }
        return days;
    }

    public AnimationParameterSet[] getAnimationParameterSetList()
    {
        return effectSetting.animationList;
    }

    public void setVideoSpeedLeve(int speedLeve)
    {
        this.speedLeve = speedLeve;
    }

    public int getSpeedLeve()
    {
        return speedLeve;
    }

    public void setVideoSize(int width, int height)
    {
        effectSetting.width = width;
        effectSetting.height = height;
    }

    /**
     * Returns a new array snapshot; the list itself is shared through getFontModels.
     */
    public FontModel[] getFontModelArray()
    {
        return effectSetting.fontModels.toArray(new FontModel[0]);
    }

    public ArrayList<FontModel> getFontModels()
    {
        return effectSetting.fontModels;
    }

    public void clearFontModels()
    {

        effectSetting.fontModels.clear();
    }

    public void addListener(Listener listener)
    {
        listeners.add(listener);
    }


    /**
     * Converts montage clips into fresh edit info using only the first video of each clip, with
     * rawIndex set to the clip position. A video whose endTime is 0 takes the clip duration as its
     * end. Returns null when there is no montage or no clips, and leaves this.info unchanged.
     */
    public TPEditVideoInfo getTPEditVideoInfo()
    {
        Montage montage = getMontage();
        if (montage == null)
        {
            return null;
        }
        List<Clip> clips = montage.curtain.clips;
        if (clips == null || clips.isEmpty())
        {
            return null;
        }
        TPEditVideoInfo info = new TPEditVideoInfo();
        info.videos = new ArrayList<TPVideo>();
        for (int i = 0; i < clips.size(); i++)
        {
            TPVideo test = new TPVideo();
            Clip clip = clips.get(i);
            Video v = clip.videos.get(0);
            test.startTime = (v.startTime);
            if (v.endTime != 0)
            {
                test.endTime = (v.endTime);
                test.rawEndTime = v.rawEndTime;
            }
            else
            {
                test.endTime = (clip.duration);
                test.rawEndTime = (clip.duration);
            }
            test.localPath = (v.localPath);
            test.rawIndex = (i);
            info.videos.add(test);
        }
        return info;
    }

    public TPEditVideoInfo getMutableEditInfo()
    {
        return info.mutate();
    }

    /**
     * Like getTPEditVideoInfo, but it also requires checkRawData to pass, sets videoPath from the
     * template URL and probes each unbounded video for its own length. It then reads width and
     * height of the merged video into effectSetting, and returns null if the size cannot be read,
     * which leaves the returned info unused.
     */
    public TPEditVideoInfo buildEditInfo()
    {
        Montage montage = getMontage();
        if (montage == null)
        {
            return null;
        }
        else if (!checkRawData(montage))
        {
            return null;
        }
        List<Clip> clips = montage.curtain.clips;
        int size = clips.size();

        TPEditVideoInfo info = new TPEditVideoInfo();
        info.videos = new ArrayList<TPVideo>();
        info.videoPath = montage.template.videoUrl;
        for (int i = 0; i < size; i++)
        {
            TPVideo test = new TPVideo();
            Clip clip = clips.get(i);
            Video v = clip.videos.get(0);
            test.startTime = (v.startTime);
            if (v.endTime != 0)
            {
                test.endTime = (v.endTime);
                test.rawEndTime = v.rawEndTime;
            }
            else
            {
                test.endTime = (TPVideoUtil.getVideoDuration(v.localPath));
                test.rawEndTime = (TPVideoUtil.getVideoDuration(v.localPath));
            }
            test.localPath = (v.localPath);
            test.rawIndex = (i);
            info.videos.add(test);
        }

        {
            String videoPath = getPathForSize(info, true);
            if (videoPath == null || !loadVideoSize(effectSetting, videoPath))
            {
                return null;
            }
        }
        // The montage output may have changed, so the cached duration is cleared; this.info itself
        // is not replaced.
        durationMillis = -1;
        return info;
    }



    /**
     * Replaces the montage's curtain and template with one clip holding the whole file, from 0 to
     * its probed duration. A current montage must exist, since getMontage's result is used without
     * a check.
     */
    public void setVideoPath(File file)
    {
        Video video = new Video();
        video.localPath = file.getAbsolutePath();
        video.startTime = 0;
        video.duration = TPVideoUtil.getVideoDuration(video.localPath);
        video.endTime = video.duration;
        video.rawEndTime = video.duration;
        Clip clip = new Clip();
        clip.videos = new ArrayList<Video>();
        clip.videos.add(video);
        Montage montage = getMontage();
        montage.curtain = new Curtain();
        montage.curtain.clips = new ArrayList<Clip>();
        montage.curtain.clips.add(clip);
        montage.template = new Template();
        montage.template.videoUrl = file.getAbsolutePath();
    }

    public boolean isMusicPaster()
    {

        ArrayList<PasterItemBean> beanList = effectSetting.pasterItemBeanList;
        if (beanList != null && beanList.size() > 0)
        {
            PasterItemBean frontBean = beanList.get(0);
            // The first bean in the list decides whether the template stickers count as music
            // ones.
            return frontBean.isTemplateType();
        }

        return false;
    }

    /**
     * Passes only when the montage has clips and its template video URL points at a readable
     * video.
     */
    public static boolean checkRawData(Montage montage)
    {
        return montage != null && montage.curtain != null && montage.curtain.clips != null
                && montage.template.videoUrl != null
                && TPVideoUtil.videoIsReadable(montage.template.videoUrl);
    }

    @Nullable
    public static String getPathForSize(TPEditVideoInfo info, boolean merged)
    {
        // With merged set it returns the template's merged video; otherwise the first item's local
        // path, or null when there are no items.
        return merged ? info.videoPath
                : info.videos.isEmpty() ? null : info.videos.get(0).localPath;
    }

    /**
     * Writes width and height into the given setting only when the retriever reports both,
     * returning false without touching it otherwise. A non-numeric value makes parseInt throw
     * NumberFormatException out of the method. The retriever is released in every case, and
     * failures on release are ignored.
     */
    public static boolean loadVideoSize(EffectSetting info, String videoPath)
    {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try
        {
            mmr.setDataSource(videoPath);

            String widthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr))
            {
                info.width = Integer.parseInt(widthStr);
                info.height = Integer.parseInt(heightStr);
                return true;
            }
            return false;
        }
        finally
        {
            try
            {
                mmr.release();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Clears all clips, then makes clip 0 sized to the video's duration and attaches the video
     * before saving. The template URL is set only after save, on the montage fetched afresh.
     */
    public void setUpVideoCut(ParameterizedVideo video)
    {
        String videoPath = video.getPath();
        int width = video.getWidth();
        int height = video.getHeight();
        deleteAllClips();
        MontageStageManager director = getCurrentDirector();
        MontageTemplateEditor editor = director.newEditor(getCurrentWorkspace());
        editor.createNewClip(0, TPVideoUtil.getVideoDuration(videoPath)).execute();
        Clip clip = editor.getEditDirector().getMontage().curtain.getClipAt(0);
        Video v = new Video();
        v.localPath = (videoPath);
        clip.addVideo(v);
        editor.save();
        getMontage().template.videoUrl = (videoPath);
    }

    /**
     * Creates a workspace in the app's default file directory when none exists; returns whether a
     * director is now available for the clip-editing methods.
     */
    public boolean setUpWorkspace(Context context)
    {
        if (getCurrentWorkspace() == null)
        {
            newProject(new File(TPFileUtils.getDefaultFileDir(context)));
        }
        return getCurrentDirector() != null;
    }

    /**
     * Creates a clip at position i sized to the file's probed duration and puts the file in it.
     * The editor comes straight from the workspace rather than from the director; nothing changes
     * until save.
     */
    public void addClip(int i, String trim1)
    {
        {
            MontageTemplateEditor editor;
            {
                MontageWorkspace workspace = getCurrentWorkspace();
                editor = newMontageEditor(workspace);
            }
            editor.createNewClip(i, TPVideoUtil.getVideoDuration(trim1)).execute();
            Video v = new Video();
            v.localPath = trim1;

            Montage montage = editor.getEditDirector().getMontage();
            Clip clip = montage.curtain.getClipAt(i);
            clip.addVideo(v);
            editor.save();
        }

    }

    public void setTemplateVideoPath(String path)
    {
        // Keeps the montage template and the edit info pointing at the same merged video.
        getMontage().template.videoUrl = path;
        info.videoPath = path;
    }

    public String getTemplateVideoPath()
    {
        return getMontage().template.videoUrl;
    }

    /**
     * Rebuilds the montage as a single clip for the preview video, then stores the tags and
     * animation parameters in effectSetting so later getters and isTrivial see them.
     */
    public void setUpVideoPreview(String videoPath, int width, int height,
            ArrayList<VideoTagInfo> videoTags,
                                  AnimationParameterSet[] effectsParameters)
    {
        deleteAllClips();
        MontageStageManager director = getCurrentDirector();
        MontageTemplateEditor editor = director.newEditor( getCurrentWorkspace());
        editor.createNewClip(0, TPVideoUtil.getVideoDuration(videoPath)).execute();
        Clip clip = editor.getEditDirector().getMontage().curtain.getClipAt(0);
        Video v = new Video();
        v.localPath = (videoPath);
        clip.addVideo(v);
        editor.save();

        this.effectSetting.templateVideoTags = videoTags;
        getMontage().template.videoUrl = videoPath;

        this.effectSetting.animationList = effectsParameters;

    }

    public void loadAnimationList()
    {
    }


    /**
     * Makes a workspace if needed, then deletes every clip and saves once.
     */
    public void clearMontageClips(Context context)
    {

        if (getCurrentWorkspace() == null)
        {
            newProject(new File(TPFileUtils.getDefaultFileDir(context)));
        }

        if (getCurrentDirector() != null)
        {
            MontageTemplateEditor editor = newMontageEditor(getCurrentWorkspace());
            int numClips = editor.getEditDirector().getMontage().curtain.clips.size();
            // Clips are walked from the last down so that deleting one never shifts the positions
            // of those still to visit.
            for (int i = numClips - 1; i >= 0; i--)
            {
                Montage montage = editor.getEditDirector().getMontage();
                Clip clip = montage.curtain.getClipAt(i);
                if (clip != null)
                {
                    editor.deleteClip(clip, 0).execute();
                }

            }
            editor.save();
        }

    }

    /**
     * The clip is looked up and deleted through the same editor, then saved; the index is passed
     * to deleteClip as well as used for the lookup.
     */
    public void removeMontageClip(int clipIndex)
    {
        MontageStageManager director = getCurrentDirector();
        MontageTemplateEditor editor = director.newEditor(getCurrentWorkspace());
        Clip clip = editor.getEditDirector().getMontage().curtain.getClipAt(clipIndex);
        editor.deleteClip(clip, clipIndex).execute();
        editor.save();

    }

    public void removeMontageClips(List<TPVideoBean> old)
    {
        MontageStageManager director = getCurrentDirector();
        MontageTemplateEditor editor = director.newEditor( getCurrentWorkspace());
        List<Clip> list;
        {
            // All clips are found by file before any is deleted, so lookups see the montage as it
            // was; null items and files with no clip are skipped.
            List<Clip> clipList = new ArrayList<Clip>();
            for (TPVideoBean item : old)
            {
                if (item != null)
                {
                    Clip clip = editor.getEditDirector().findClipByFile(item.videoFile);
                    if (clip != null)
                    {
                        clipList.add(clip);
                    }
                }
            }
            list = clipList;
        }
        for (Clip m : list)
        {
            editor.deleteClip(m, 0).execute();
        }
        editor.save();
    }

    /**
     * Same as the two-argument addClip, but the caller gives the duration, and the editor comes
     * from the current director.
     */
    public void addClip(int i, long videoDuration, String videoPath)
    {
        MontageStageManager director = getCurrentDirector();
        MontageTemplateEditor editor = director.newEditor( getCurrentWorkspace());

        editor.createNewClip(i, videoDuration).execute();
        Video v = new Video();
        v.localPath = (videoPath);
        editor.getEditDirector().getMontage().curtain.getClipAt(i).addVideo(v);

        editor.save();

    }


    public void ensureWorkspace(File cacheDir)
    {
        if (getCurrentWorkspace() == null)
        {
            Log.e("Project-", "MontageWorkspace is null");
            newProject(cacheDir);
        }

    }

    public ArrayList<VideoTagInfo> getTemplateVideoTags()
    {
        return effectSetting.templateVideoTags;
    }

    public void setCutDelete(boolean isDelete)
    {
        effectSetting.cutDelete = isDelete;
    }

    public boolean getCutDelete()
    {
        return effectSetting.cutDelete;
    }

    @Nullable
    public EffectNode1[] getEffectTrack()
    {
        return effectSetting.effectTrack;
    }

    /**
     * Pushes the current track onto the history before replacing it, so popEffectTrack can undo; a
     * null current track is not recorded.
     */
    public void pushEffectTrack(@Nullable EffectNode1[] effectTrack)
    {
        if (effectSetting.effectTrack != null)
        {
            effectSetting.effectTrackHistory.add(effectSetting.effectTrack);
        }
        effectSetting.effectTrack = effectTrack;
    }

    public void popEffectTrack()
    {
        List<EffectNode1[]> history = effectSetting.effectTrackHistory;

        // Restores the last pushed track; with an empty history the track becomes null.
        EffectNode1[] track = history.isEmpty() ? null : history.remove(history.size() - 1);
        effectSetting.effectTrack = track;
    }

    public boolean isSaveEnabled()
    {
        // Saving defaults to on when there are no publish options.
        return effectSetting == null || effectSetting.publishOptions == null
                || effectSetting.publishOptions.saveToDCIM;
    }

    public boolean isTrivial()
    {
        // Trivial means one video item, not clipped and starting at 0, with nothing added on top.
        // A null video list skips this check.
        if (info.videos != null)
        {
            if (info.videos.size() != 1)
            {
                return false;
            }
            TPVideo v = info.videos.get(0);
            if (v.clipped || 0 != v.startTime)
            {
                return false;
            }
        }
        // Every effect source must be absent, and needAudio must still be true, for the output to
        // count as unchanged.
        if (getNeedAudio() && (audioTrack == null || audioTrack.filePath == null)
                && (effectSetting.pasterItemBeanList == null || effectSetting.pasterItemBeanList.isEmpty())
                && effectSetting.mStickerPasterItemBean == null
                && effectSetting.mPasterItemBean == null
                && effectSetting.animationList == null
                && (effectSetting.effectTrack == null || effectSetting.effectTrack.length <= 0)
                && (effectSetting.fontModels == null || effectSetting.fontModels.isEmpty())
                && effectSetting.filterRes == null)

        {
            return true;
        }
        return false;
    }

    /**
     * Also requires the user media file to exist with a size below the threshold and no render
     * audio path. An empty path left by clearAudioTrack counts as present here, unlike in
     * hasAudioTrack.
     */
    public boolean isTrivial(long fileSizeThreshold)
    {
        String path = getTrivialPath();
        long size = FileUtil.getFileSize(path);
        if (size > 0 && size < fileSizeThreshold)
        {
            String audioPath = getRenderAudioTrackPath();
            if (audioPath == null)
            {
                return isTrivial();
            }
        }
        return false;
    }

    public String getTrivialPath()
    {
        return effectSetting.trivialVideoPath;
    }

    public int getRenderAudioTrackStartTime()
    {
        // Converts the start in seconds to milliseconds: a start of 2.5 gives 2500, and 0 is
        // returned when no track file is set.
        return !hasAudioTrack() ? 0 : (int) (audioTrack.start * 1000);
    }

    public String getRenderAudioTrackPath()
    {
        return audioTrack.filePath;
    }

    public void setRenderVideoPath(String renderVideoPath)
    {
        this.renderVideoPath = renderVideoPath;
    }

    public String getRenderVideoPath()
    {
        return this.renderVideoPath;
    }

    public void setVideoEncodeQuality(int value)
    {
        this.videoEncodeQuality = value;
    }

    public int getVideoEncodeQuality()
    {
        return this.videoEncodeQuality;
    }

    // 是否是方案来的配乐
    public boolean isAudioTrackReadOnly()
    {
        return audioTrack != null && audioTrack.audioType == 1;
    }

    public void clearAudioTrack()
    {
        // An empty filePath makes hasAudioTrack false, and type -1 marks neither scheme nor local
        // music.
        this.audioTrack.audioType = -1;
        this.audioTrack.filePath = "";
        this.audioTrack.name = "";
        this.audioTrack.tid = "";
        this.audioTrack.audioTypeId = 0;
        this.audioTrack.start = 0;
    }

    public boolean hasAudioTrack()
    {
        return !TextUtils.isEmpty(audioTrack.filePath);
    }

    // 当前的音乐是可编辑的本地音乐
    public boolean hasEditableAudioTrack()
    {
        return (this.audioTrack.audioType == 0 && hasAudioTrack());
    }

    /**
     * Type 1 marks music supplied by a template, which isAudioTrackReadOnly reports as read-only.
     */
    public void setAudioTrack(TPBAudioSlice audioSlice)
    {
        audioTrack.filePath = audioSlice.resourcePath;
        audioTrack.start = audioSlice.start;
        audioTrack.end = audioSlice.end;
        audioTrack.audioType = 1;
    }

    //本地音乐
    public void setAudioTrack(MusicInfo musicInfo)
    {
        // A null music info clears the whole track instead of setting it.
        if (musicInfo == null)
        {
            clearAudioTrack();
        }
        else
        {
            audioTrack.audioType = 0;
            audioTrack.filePath = musicInfo.filePath;
            audioTrack.name = musicInfo.name;
            audioTrack.tid = musicInfo.musicId;
            audioTrack.info.duration = musicInfo.duration;

        }
    }

    public void setAudioTrack(MusicInfo musicInfo, float start)
    {
        // The start is written first, but a null music info clears the track and resets the start
        // to 0.
        audioTrack.start = start;
        setAudioTrack(musicInfo);
    }

    // 设置配乐信息
    public void setAudioTrack(String audioPath, long startTime,
            String audioCode)
    {
        // The start arrives in milliseconds and is stored in seconds: 2500 becomes 2.5.
        audioTrack.start = startTime / 1000.0F;
        audioTrack.audioType = 0;
        audioTrack.filePath = audioPath;
        audioTrack.tid = audioCode;
    }

    public void setAudioTrack(MediaTrack.AudioTrack musicInfo)
    {
        // Copies only the path and id from the given track; its start, name and other fields are
        // not taken.
        audioTrack.audioType = 0;
        audioTrack.filePath = musicInfo.filePath;
        audioTrack.tid = musicInfo.tid;
    }

    public void setRatio(int ratio)
    {
        effectSetting.ration = ratio;
    }


    /**
     * Marks the session as published from local media and records the file that isTrivial(long)
     * measures; font models are dropped first.
     */
    public void setUserMedia(String userMediaPath)
    {
        clearFontModels();
        setFromLocalToPublish(true);
        effectSetting.trivialVideoPath = userMediaPath;

    }

    public float getVideoSpeed()
    {
        // The ratio of encode to source sample rate: 48000 over 44100 gives about 1.088. A source
        // rate of 0 gives Infinity, as the division is done in float.
        return (float) audioTrack.audioEncodeSampleRate / audioTrack.sampleRate;
    }

    public void setAudioSampleRate(int sampleRate, int audioEncodeSampleRate)
    {
        audioTrack.sampleRate = sampleRate;
        audioTrack.audioEncodeSampleRate = audioEncodeSampleRate;
    }

    public int getAudioSampleRate()
    {
        return audioTrack.sampleRate;
    }

    public void setSticker(PasterItemBean sticker)
    {
        effectSetting.mStickerPasterItemBean = sticker;
    }

    public TagInfo getActiveTag()
    {
        return effectSetting.recordTagInfo;
    }

    public void setActiveTag(TagInfo tagInfo)
    {
        effectSetting.recordTagInfo = tagInfo;
    }

    public boolean isActiveTag(TagInfo tagInfo)
    {
        // Compares by reference, so an equal but different TagInfo object is not active.
        return effectSetting.recordTagInfo == tagInfo;
    }

    public MediaTrack.AudioTrack getMutableAudioTrack()
    {
        return audioTrack.mutate();

    }

    /**
     * Writes the same three values under the same keys as the Intent variant, so the receiver can
     * read either.
     */
    public void fillSessionData(Bundle intent)
    {
        MediaTrack.AudioTrack audioTrack = getAudioTrack();
        EffectSetting effectSetting = getEffectSetting();
        intent.putSerializable(KEY_TP_EFFECT_SETTING, effectSetting);
        intent.putSerializable(KEY_TP_AUDIO_TRACK, audioTrack);
        intent.putSerializable(KEY_TP_EDIT_INFO, getInfo());
    }

    public void fillSessionData(Intent intent)
    {
        MediaTrack.AudioTrack audioTrack = getAudioTrack();
        EffectSetting effectSetting = getEffectSetting();
        intent.putExtra(KEY_TP_EFFECT_SETTING, effectSetting);
        intent.putExtra(KEY_TP_AUDIO_TRACK, audioTrack);
        intent.putExtra(KEY_TP_EDIT_INFO, getInfo());
    }
}
