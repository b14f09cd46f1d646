/*
 * Background store for video drafts. Each draft is one directory under the module's draft
 * directory, named by a hex key. IntentService runs requests one at a time on its worker thread.
 * The static run helpers build the request intents, and results go out as local broadcasts with
 * the RESULT_ACTION actions. displayList is an in-memory cache filled by a directory scan at
 * startup; list, last, restore, delete and save requests read or update it. A successful save
 * writes a new directory and, when the draft already had a key, then deletes the old directory, so
 * an edited draft gets a new key.
 */
package com.taobao.taopai.business.draft;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.project.ProjectBuilder1;
import com.taobao.taopai.business.project.json.Project1;
import com.taobao.taopai.business.project.json.PublishOptions1;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ListIterator;

public class DraftService extends IntentService {
    private static final String ACTION_SAVE = "com.taobao.taopai.service.draft.action.save";
    private static final String ACTION_RESTORE = "com.taobao.taopai.service.draft.action.restore";
    private static final String ACTION_DELETE = "com.taobao.taopai.service.draft.action.delete";
    private static final String ACTION_DISPLAY_LIST = "com.taobao.taopai.service.draft.action.display_list";
    private static final String ACTION_LAST_DRAFT = "com.taobao.taopai.service.draft.action.last_draft";
    private static final String ACTION_LOAD_LIST = "com.taobao.taopai.service.draft.action.load_list";

    public static final String RESULT_ACTION_DRAFT_LIST = "com.taobao.taopai.service.draft.display.list";
    public static final String RESULT_ACTION_DRAFT_SINGLE_INFO = "com.taobao.taopai.service.draft.single_result";
    public static final String RESULT_ACTION_LAST_DRAFT = "com.taobao.taopai.service.draft.display.last";
    public static final String K_DRAFT_KEY = "draftKey";
    public static final String K_DISPLAY_DRAFT = "displayDraft";
    public static final String K_DISPLAY_LIST = "displayList";
    public static final String K_LAST_DRAFT = "lastDraft";
    public static final String K_EFFECT_SETTING = "effectSetting";
    public static final String K_INFO = "editInfo";
    public static final String K_AUDIO_TRACK = "audioTrack";
    public static final String K_DESC = "desc";
    private LocalBroadcastManager localBroadcastManager;
    private File rootDir;
    // 本次启动期间allocateProjectKey产生的唯一key，分配时使用16进制表达
    private long counter;
    private ArrayList<DraftDisplayInfo> displayList;

    public DraftService() {
        super("DraftService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        this.rootDir = TPFileUtils
                .getModuleDataDir(this, TPFileUtils.MODULE_DRAFT);
        // The scan goes through onStartCommand so it is queued on the worker thread. onCreate runs
        // before the intent that started the service is delivered, so displayList is set before
        // any client request runs.
        Intent intent = new Intent(ACTION_LOAD_LIST);
        onStartCommand(intent, 0, 0);
    }

    @Deprecated
    public static void runSaveDraft(Context context, EffectSetting setting, MediaTrack.AudioTrack audioTrack, TPEditVideoInfo info, String desc) {
       // Nothing is sent when info is null or has no video path. The actual write happens later,
       // in runSave on the worker thread, from these extras.
       if (info != null && !TextUtils.isEmpty(info.videoPath)) {
            TPEditVideoInfo mutable = info.mutate();
            MediaTrack.AudioTrack audioTrackTo = audioTrack.mutate();
            Intent intent = new Intent(context, DraftService.class);
            intent.setAction(ACTION_SAVE);
            intent.putExtra(K_EFFECT_SETTING, setting);
            intent.putExtra(K_AUDIO_TRACK, audioTrackTo.mutate());
            intent.putExtra(K_INFO, mutable.mutate());
            intent.putExtra(K_DESC, desc);
            context.startService(intent);
        }
    }

    /**
     * No broadcast answers a delete; the cache and the directory are both updated on the worker
     * thread.
     */
    public static void runDeleteDraft(Context context, String draftKey) {
        Intent intent = new Intent(context, DraftService.class);
        intent.setAction(ACTION_DELETE);
        intent.putExtra(K_DRAFT_KEY, draftKey);
        context.startService(intent);
    }

    public static void runGetDisplayList(Context context) {
        Intent intent = new Intent(context, DraftService.class);
        intent.setAction(ACTION_DISPLAY_LIST);
        context.startService(intent);
    }

    /**
     * The reply is RESULT_ACTION_DRAFT_SINGLE_INFO carrying the same key. No reply is sent when
     * the project file is missing or fails to load.
     */
    public static void runRestoreDraft(Context context, String draftKey) {
        Intent intent = new Intent(context, DraftService.class);
        intent.setAction(ACTION_RESTORE);
        intent.putExtra(K_DRAFT_KEY, draftKey);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Null intents and actions without a name are dropped without any reply.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_SAVE:
                runSave(intent);
                break;
            case ACTION_DELETE:
                runDelete(intent.getStringExtra(K_DRAFT_KEY));
                break;
            case ACTION_RESTORE:
                runRestore(intent.getStringExtra(K_DRAFT_KEY));
                break;
            case ACTION_DISPLAY_LIST:
                doGetList();
                break;
            case ACTION_LAST_DRAFT:
                doGetLast();
                break;
            case ACTION_LOAD_LIST:
                doLoadList();
                break;
            default:
                Log.fe("DraftService", "unsupported action: %s", action);
        }
    }

    private void doLoadList() {
        this.displayList = findDrafts();
    }

    /**
     * The directory name is the key in lowercase hex; for example, key 26 gives the name "1a".
     */
    private File allocateProjectPath() {
        long key = allocateProjectKey();
        return new File(this.rootDir, Long.toHexString(key));
    }

    /**
     * Starts one past the counter and skips any name that already exists, so it never returns the
     * key of a directory still on disk. Example: counter 0x1a with "1b" present returns 0x1c and
     * stores it as the new counter.
     */
    private long allocateProjectKey() {
        long next = this.counter + 1;
        while (true) {
            String name = Long.toHexString(next);
            File file = new File(this.rootDir, name);
            if (!file.exists()) {
                this.counter = next;
                return next;
            }
            next += 1;
        }
    }

    /**
     * Names that are not hex numbers, or that do not fit in a long, give -1 instead of throwing.
     * Example: "1f" gives 31 and "draft" gives -1. Such names sort before every parsed key.
     */
    private static long parseProjectKey(String name) {
        long key = -1;
        try {
            key = Long.parseLong(name, 16);
        } catch (Exception ignored) {
        }
        return key;
    }

    /**
     * Builds one entry for each directory that ProjectBuilder1 accepts as a project. A project
     * that throws while loading is logged and left out of the list, but its directory is not
     * removed. lastModifed comes from the description file's time, and desc comes from the loaded
     * project.
     */
    private ArrayList<DraftDisplayInfo> findDrafts() {
        ArrayList<DraftDisplayInfo> list = new ArrayList<>();
        File[] files = this.rootDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (ProjectBuilder1.isProjectDir(file)) {
                    try {
                        DraftDisplayInfo info = new DraftDisplayInfo();
                        info.draftKey = file.getName();
                        info.ikey = parseProjectKey(file.getName());
                        info.coverPath = ProjectBuilder1.getCoverFile(file).getAbsolutePath();
                        info.lastModifed = ProjectBuilder1.getDescFile(file).lastModified();
                        File projectDir = new File(rootDir, file.getName());
                        ProjectBuilder1 builder = ProjectBuilder1.loadProject(projectDir);
                        Project1 project = builder.get();
                        if (project.desc != null) {
                            info.desc = project.desc;
                        }
                        list.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Collections.sort(list, new Comparator<DraftDisplayInfo>() {
            @Override
            public int compare(DraftDisplayInfo lhs, DraftDisplayInfo rhs) {
                // Only the sign of the difference is kept, which gives ascending key order.
                long diff = lhs.ikey - rhs.ikey;
                return diff < 0 ? -1 : diff > 0 ? 1 : 0;
            }
        });
        if (!list.isEmpty()) {
            // After the sort, the last entry has the highest key. Math.max keeps the counter at
            // zero or above when every name failed to parse. Example: keys 3, a and 1f set the
            // counter to 31, so the next allocation tries "20".
            counter = Math.max(list.get(list.size() - 1).ikey, 0);
        }
        return list;
    }

    private void doGetList() {
        // Sends the cached list, not a fresh scan, so it includes saves and deletes made since
        // startup.
        Log.e("DraftService", "accept: doGetList" + "," + displayList.size());
        Intent intent = new Intent(RESULT_ACTION_DRAFT_LIST);
        intent.putExtra(K_DISPLAY_LIST, displayList);
        this.localBroadcastManager.sendBroadcast(intent);
    }

    private void doGetLast() {
        Log.e("DraftService", "accept: doGetLast" + "," + displayList.size());
        // The last entry is the highest scanned key or the most recent save appended by doAdd;
        // null is sent when the list is empty.
        DraftDisplayInfo info = displayList.isEmpty() ? null : displayList.get(displayList.size() - 1);
        Intent intent = new Intent(RESULT_ACTION_LAST_DRAFT);
        intent.putExtra(K_LAST_DRAFT, info);
        this.localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * The directory is removed before the cache entries, and every cache entry with this key is
     * dropped, not just the first one.
     */
    private void runDelete(@NonNull String draftKey) {
        Log.fd("DraftService", "removing draft: %s", draftKey);
        File projectDir = new File(this.rootDir, draftKey);
        FileUtil.recursiveDelete(projectDir);
        ListIterator<DraftDisplayInfo> li = displayList.listIterator();
        while (li.hasNext()) {
            DraftDisplayInfo in = li.next();
            if (draftKey.equals(in.draftKey)) {
                li.remove();
                Log.fd("DraftService", "removed from the cached list: %s", draftKey);
            }
        }

    }

    /**
     * Restores only when project1.json exists as a file in the draft's directory. If loading
     * throws, the draft is removed from disk and from the cache, and no reply is sent, so the
     * client's listener is never called.
     */
    private void runRestore(String draftKey) {
        File projectDir = new File(this.rootDir, draftKey);
        File file = new File(projectDir, "project1.json");
        if (!file.isFile()) {
            Log.fe("DraftService", "draft not found: %s", draftKey);
            return;
        }
        try {
            ProjectBuilder1 builder = ProjectBuilder1.loadProject(projectDir);
            Project1 project = builder.get();
            EffectSetting effectSetting = builder.getEffectSetting();
            TPEditVideoInfo info = new TPEditVideoInfo();
            info.draftKey = draftKey;
            info.duration = project.duration;
            info.videos = builder.getVideoList();
            info.videoPath = builder.getMergedPath().getAbsolutePath();
            MediaTrack.AudioTrack audioTrack = builder.getAudioTrack();
            // Receivers always get an audio track object, even when the project has none.
            if (audioTrack == null) {
                audioTrack = new MediaTrack.AudioTrack();
            }
            // The cached display entry with the same key is sent with the reply.
            ListIterator<DraftDisplayInfo> li = displayList.listIterator();
            DraftDisplayInfo displayInfo = null;
            while (li.hasNext()) {
                displayInfo = li.next();
                if (draftKey.equals(displayInfo.draftKey)) {
                    break;
                }
            }
            doSendRestoreResponse(draftKey, info, effectSetting, audioTrack, project.publishOptions, displayInfo);
            Log.fi("DraftService", "accept runRestore: %s, name=%s", projectDir, draftKey);
        } catch (Exception e) {
            Log.fe("DraftService", "failed to load draft: %s", draftKey);
            runDelete(draftKey);
        }
    }

    private void doSendRestoreResponse(String draftKey, TPEditVideoInfo info, EffectSetting effectSetting, MediaTrack.AudioTrack audioTrack, PublishOptions1 bizInfo, DraftDisplayInfo displayInfo) {
        // The extra names are the K constants that DraftManager reads back in onReceiveLoad.
        Intent intent = new Intent(RESULT_ACTION_DRAFT_SINGLE_INFO);
        intent.putExtra(K_INFO, info);
        intent.putExtra(K_AUDIO_TRACK, audioTrack);
        intent.putExtra(K_EFFECT_SETTING, effectSetting);
        intent.putExtra(K_DRAFT_KEY, draftKey);
        intent.putExtra(K_DISPLAY_DRAFT, displayInfo);
        this.localBroadcastManager.sendBroadcast(intent);
    }

    private void runSave(Intent intent) {
        // The instanceof checks turn missing or mistyped extras into null. Saving goes ahead only
        // with edit info; the audio track and the effect setting may be null.
        Serializable infoS = intent.getSerializableExtra(K_INFO);
        Serializable audioTrackS = intent.getSerializableExtra(K_AUDIO_TRACK);
        Serializable effectSettingS = intent.getSerializableExtra(K_EFFECT_SETTING);
        String desc = intent.getStringExtra(K_DESC);
        TPEditVideoInfo info = null;
        MediaTrack.AudioTrack audioTrack = null;
        EffectSetting effectSetting = null;
        if (infoS instanceof TPEditVideoInfo) {
            info = (TPEditVideoInfo) infoS;
        }
        if (info != null) {
            if (audioTrackS instanceof MediaTrack.AudioTrack) {
                audioTrack = (MediaTrack.AudioTrack) audioTrackS;
            }
            if (effectSettingS instanceof EffectSetting) {
                effectSetting = (EffectSetting) effectSettingS;
            }
            runSave(info, effectSetting, audioTrack, desc);
        }
    }

    /**
     * Entries added after a save carry only the key and cover path: ikey stays -1, and lastModifed
     * and desc are unset. They are appended to the end of the list, not put into sorted order.
     */
    private void doAdd(String ikey, String coverPath) {
        DraftDisplayInfo info = new DraftDisplayInfo();
        info.draftKey = ikey;
        info.coverPath = coverPath;
        displayList.add(info);
    }

    /**
     * A new directory is allocated on every save, even when the draft already has a key. On any
     * exception the builder is abandoned and the error is logged; the cache and the old draft are
     * left as they were.
     */
    private void runSave(TPEditVideoInfo info, EffectSetting effectSetting, MediaTrack.AudioTrack audioTrack, String desc) {
        File projectDir = allocateProjectPath();
        String key = projectDir.getName();
        String oldKey = info.draftKey;
        ProjectBuilder1 builder = new ProjectBuilder1(projectDir);
        File desFile = builder.getDescFile();
        try {
            Log.fi("DraftService", "runSave: oldkey=%s, key=%s, path=%s", oldKey, key, info.videoPath);
            projectDir.mkdirs();
            // The cover image is a key frame taken from the merged video path.
            Bitmap bitmap = MediaUtil.getKeyFrame(info.videoPath, -1, -1);
            String coverPath = builder.saveCoverFile(bitmap);
            builder.saveMergedFile(info.videoPath);
            if (info.videos != null) {
                Log.e("DraftService", "runSave:size " + info.videos.size());
                for (TPVideo tpVideo : info.videos) {
                    builder.addVideoSegment(tpVideo);
                }
            }
            // An audio track is stored only when it names a file.
            if (audioTrack != null && !TextUtils.isEmpty(audioTrack.filePath)) {
                builder.addAudioTrack(audioTrack);
            }
            if (effectSetting != null) {
                builder.setEffectSetting(effectSetting);
            }
            if (desc != null) {
                builder.setDesc(desc);
            }
            builder.setDuration(info.duration);
            builder.commit();
            Project1 project = builder.get();
            // This is the file whose modification time findDrafts reads, so the time of this write
            // becomes the draft's lastModifed on the next scan.
            FileWriter writer = new FileWriter(desFile);
            try {
                JSON.writeJSONStringTo(project, writer);
            } finally {
                writer.close();
            }
            doAdd(key, coverPath);
            // The old draft is deleted only after the new one is written and cached, so a failure
            // earlier in the save keeps the old draft.
            if (!TextUtils.isEmpty(oldKey)) {
                runDelete(oldKey);
            }
        } catch (Exception e) {
            builder.abandon();
            Log.e("DraftService", "runSave: ", e);
        }
    }

}
