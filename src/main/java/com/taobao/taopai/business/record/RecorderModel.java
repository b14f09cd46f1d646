/*
 * Holds the recorder screen's state: lens facing, flashlight, self-timer countdown, speed level,
 * aspect ratio, tags and filter. Changes are pushed into the Project, the clip manager, the audio
 * capture device and the compositor, and reported through Callback. Preview size, aspect ratio
 * mode and device orientation all feed doVideoConfigurationChanged, which recomputes the
 * viewfinder size, the output size and a 3x3 output transform. A speed change picks audio sample
 * rates, stores them in the project, resets the clip duration limits and reconfigures audio
 * capture. onResume, onPause and onDestroy realize, unrealize and close the audio device in that
 * order.
 */
package com.taobao.taopai.business.record;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.CompositorBridge;
import com.taobao.taopai.business.paster.ArPasterManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.SimpleFaceInfo;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.graphics.Matrix3;
import com.taobao.taopai.media.AudioCaptureDevice;
import com.taobao.taopai.recoder.RecordConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CompositorBridge, so filter, beauty and face-shaper requests pass through here to the
 * compositor and the project.
 */
public class RecorderModel implements CompositorBridge {

    private final TaopaiParams params;
    private final AudioCaptureDevice audioCapture;
    private final TPClipManager clipManager;
    private final Project project;
    /**
     * Written only by setRecording; a true value blocks auto-rotation and makes beforeStartRecord
     * return false.
     */
    private boolean mRecordEnabled;
    private SelfTimerBinding bindingSelfTimer;
    private ArPasterManager musicModule;

    private boolean requestingPermission;

    /**
     * Starting value copied into selfTimerCountdown by startSelfTimer; a countdown of 0 means no
     * timer is running.
     */
    private int selfTimerDelay = 3;
    private int selfTimerCountdown = 0;

    /**
     * Expected range is SPEED_LEVEL_MIN..SPEED_LEVEL_MAX; any other value falls to the default
     * case (same as 0) when sample rates are chosen.
     */
    private int videoSpeedLevel = 0;

    private boolean autoRotate;
    private int deviceOrientation;
    /**
     * Defaults used by the constructor's first geometry pass, before setInputVideo supplies the
     * real preview size.
     */
    private int previewWidth = 720;
    private int previewHeight = 1280;
    private int previewRotation = 0;
    /**
     * Filled in place by setInputVideo, so the array object itself never changes.
     */
    private final float[] previewTransform = {
            1, 0, 0,
            0, 1, 0,
            0, 0, 1,
    };
    /**
     * Mode codes as used below: 2 is 1:1, 4 is 16:9 landscape, 8 is 3:4, anything else is 9:16.
     * Starts as square.
     */
    private int videoAspectRatioMode = 2;
    private int videoOutputHeight;
    private int videoOutputWidth;
    private int videoOutputRotation;
    /**
     * Rebuilt in place on every geometry change; getVideoOutputTransform hands out this same
     * array, so holders see later updates.
     */
    private final float[] videoOutputTransform = {
            1, 0, 0,
            0, 1, 0,
            0, 0, 1,
    };
    private int viewfinderHeight;
    private int viewfinderWidth;
    private MLTDocumentElement.RecordAttr recordAttr;

    private int minDurationMillis;
    private int maxDurationMillis;

    private boolean flashlightEnabled;
    private int cameraLensFacing;

    private Composition0 compositor;

    private int filterIndex;
    private int recordMode;
    private ArrayList<TagInfo> tags;
    /**
     * -1 until setActiveTagIndex first selects a tag.
     */
    private int activeTagIndex = -1;
    private ArrayList<Integer> ratioSupported;
    public static final int WHAT_ACTIVE_TAG_CHANGED = 1;
    public static final int WHAT_TAG_LIST_CHANGED = 2;
    private boolean forceQnaMode;
    /**
     * Indexed 0 for mode 8, 1 for mode 2 and 2 for mode 4, so it needs at least three entries when
     * those modes are used.
     */
    private int[] mRatioPadding;
    private boolean selfTimeOpen;

    /**
     * The callback fires only on an actual change, not when the same mode is set again.
     */
    public void setRecordMode(int recordMode) {
        if (this.recordMode != recordMode) {
            this.recordMode = recordMode;
            if (callback != null) {
                callback.recordModeChange(this.recordMode);
            }
        }
    }

    public int getRecordMode() {
        return recordMode;
    }
    public boolean forceQnaMode() {
        return this.forceQnaMode;
    }
    public void setSelfTimeOpen(boolean selfTimeOpen) {
        this.selfTimeOpen=selfTimeOpen;
    }
    public boolean isSelfTimeOpen(){
        return selfTimeOpen;
    }
    public RecorderModel(TaopaiParams params,
                         AudioCaptureDevice audioCapture,
                         TPClipManager clipManager,
                         Project project,
                         boolean forceQnaMode,
                         int[] ratioPadding) {
        this.params = params;
        this.audioCapture = audioCapture;
        this.clipManager = clipManager;
        this.project = project;
        this.forceQnaMode = forceQnaMode;
        this.mRatioPadding = ratioPadding;
        // Runs while autoRotate is still false, so isAutoRotateDisabled returns early without
        // touching clipManager.
        doVideoConfigurationChanged();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCameraLensFacing(int cameraLensFacing) {
        this.cameraLensFacing = cameraLensFacing;
    }

    public int getCameraLensFacing() {
        return cameraLensFacing;
    }

    /**
     * Camera.CameraInfo.CAMERA_FACING_BACK is 0, so the unset field counts as back and the first
     * switch selects the front lens.
     */
    public void switchCameraLensFacing() {
        if (cameraLensFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraLensFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraLensFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
    }

    public AudioCaptureDevice getAudioCapture() {
        return audioCapture;
    }

    public void setSelfTimerBinding(SelfTimerBinding selfTimerBinding) {
        this.bindingSelfTimer = selfTimerBinding;
    }

    public void setMusicModule(ArPasterManager pasterMusicManager) {
        this.musicModule = pasterMusicManager;
    }

    /**
     * Returns true and notifies the callback only when the state really changes.
     */
    public boolean setFlashlightEnabled(boolean enabled) {
        if (this.flashlightEnabled == enabled) {
            return false;
        }
        this.flashlightEnabled = enabled;
        if (callback != null) {
            callback.onFlashlightStateChanged(this, enabled);
        }
        return true;
    }

    public boolean isFlashlightEnabled() {
        return this.flashlightEnabled;
    }

    public int getCountdown() {
        return this.selfTimerCountdown;
    }

    /**
     * bindingSelfTimer must be set first. Calling while a countdown is running keeps the current
     * count instead of restarting it.
     */
    public void startSelfTimer() {
        if (isSelfTimerActive()) {
            // already started
        } else {
            this.selfTimerCountdown = this.selfTimerDelay;
            this.bindingSelfTimer.onSelfTimerStart(this.selfTimerCountdown);
        }
    }

    private void cancelSelfTimer() {
        this.selfTimerCountdown = 0;
        this.bindingSelfTimer.onSelfTimerStop();
    }

    /**
     * Expected to be called once per tick by the owner. With the delay of 3: 3 to 2 and 2 to 1
     * report the count, and 1 to 0 reports ready and then stop. Does nothing at 0.
     */
    public void countdown() {
        if (this.selfTimerCountdown > 0) {
            --this.selfTimerCountdown;
            if (this.selfTimerCountdown > 0) {
                this.bindingSelfTimer.onSelfTimerCountdown(this.selfTimerCountdown);
            } else {
                this.bindingSelfTimer.onSelfTimerReady();
                this.bindingSelfTimer.onSelfTimerStop();
            }
        }
    }

    public void cancelSelfTimerIfActive() {
        if (isSelfTimerActive()) {
            cancelSelfTimer();
        }
    }

    public boolean isSelfTimerActive() {
        return this.selfTimerCountdown > 0;
    }

    public void setCurrentStickerPaster(PasterItemBean item) {
        project.setSticker(item);
    }

    public void setCompositor(Composition0 compositor) {
        this.compositor = compositor;
    }

    public void setStickerEnable(boolean isEnable) {
        if (compositor != null) {
            compositor.setStickerEnable(isEnable);
        }
    }

    /**
     * The project is updated even when no compositor is attached yet.
     */
    public void setStickerRes(StickerRes1 sticker) {
        if (compositor != null) {
            compositor.setStickerRes(sticker);
        }
        project.setStickerRes(sticker);
    }

    public void setRecording(boolean recording) {
        mRecordEnabled = recording;
    }

    public boolean isRecording() {
        return mRecordEnabled;
    }

    /**
     * A missing clip manager is treated as having no clips.
     */
    public boolean isClipsEmpty() {
        return null == clipManager || clipManager.isEmpty();
    }

    /**
     * Audio is configured before it is realized. The flashlight is forced off, which notifies the
     * callback only if it was on.
     */
    public void onResume() {
        onAudioConfigurationChange();
        if (audioCapture != null) {
            audioCapture.realize();
        }
        setFlashlightEnabled(false);
    }

    /**
     * Sample rates and durations are recomputed only when the level really changes.
     */
    public void setVideoSpeedLevel(int videoSpeedLevel) {
        if (this.videoSpeedLevel != videoSpeedLevel) {
            this.videoSpeedLevel = videoSpeedLevel;
            onVideoSpeedLevelChanged(videoSpeedLevel);
        }
    }

    public static final int SPEED_LEVEL_MIN = -2;
    public static final int SPEED_LEVEL_MAX = 2;

    @IntRange(from = SPEED_LEVEL_MIN, to = SPEED_LEVEL_MAX)
    public int getVideoSpeedLevel() {
        return videoSpeedLevel;
    }

    private float getVideoSpeed() {
        return project.getVideoSpeed();
    }

    /**
     * Converts seconds to milliseconds in int arithmetic, so very large values overflow.
     */
    public void setMaxDurationS(int maxDurationS) {
        this.maxDurationMillis = maxDurationS * 1000;
    }

    /**
     * Like setMaxDurationS, this only stores the value; commit or a speed change pushes it to the
     * clip manager.
     */
    public void setMaxDurationMillis(int millis) {
        this.maxDurationMillis = millis;
    }

    /**
     * Scales the limit by the project's video speed and truncates: 15000 ms at speed 2 gives 30000
     * ms.
     */
    public int getMaxRecordDurationMillis() {
        return (int) (this.maxDurationMillis * getVideoSpeed());
    }

    /**
     * Seconds on the timeline, not scaled by speed.
     */
    public float getMaxTimelineDuration() {
        return this.maxDurationMillis / 1000.0f;
    }

    public void setMinDurationMillis(int minDurationMillis) {
        this.minDurationMillis = minDurationMillis;
    }

    /**
     * Rounds up above speed 1 and down otherwise: 1001 ms at 1.5 is 1501.5, which becomes 1502;
     * 3000 ms at 0.5 gives 1500.
     */
    public int getMinClipDurationMillis() {
        float speed = getVideoSpeed();
        return speed > 1 ? (int) Math.ceil(minDurationMillis * speed) : (int) Math.floor(minDurationMillis * speed);
    }

    /**
     * Needed after the duration setters, which only store values.
     */
    public void commit() {
        doUpdateRecordDuration();
    }

    /**
     * Below Android M, every nonzero level captures at 22050 Hz; from M on, at 32000 Hz. Only the
     * encode rate varies with the level, for example level 2 on M+ captures at 32000 and encodes
     * at 64000. Rates are stored before durations are recomputed and audio is reconfigured,
     * because both read back from the project.
     */
    private void onVideoSpeedLevelChanged(int videoSpeedLevel) {
        final int captureSampleRate;
        final int encodeSampleRate;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            switch (videoSpeedLevel) {
                default:
                case 0:
                    captureSampleRate = 44100;
                    encodeSampleRate = 44100;
                    break;
                case 1:
                    captureSampleRate = 22050;
                    encodeSampleRate = 32000;
                    break;
                case 2:
                    captureSampleRate = 22050;
                    encodeSampleRate = 48000;
                    break;
                case -1:
                    captureSampleRate = 22050;
                    encodeSampleRate = 16000;
                    break;
                case -2:
                    captureSampleRate = 22050;
                    encodeSampleRate = 8000;
                    break;
            }
        } else {
            switch (videoSpeedLevel) {
                default:
                case 0:
                    captureSampleRate = 44100;
                    encodeSampleRate = 44100;
                    break;
                case 1:
                    captureSampleRate = 32000;
                    encodeSampleRate = 48000;
                    break;
                case 2:
                    captureSampleRate = 32000;
                    encodeSampleRate = 64000;
                    break;
                case -1:
                    captureSampleRate = 32000;
                    encodeSampleRate = 22050;
                    break;
                case -2:
                    captureSampleRate = 32000;
                    encodeSampleRate = 16000;
                    break;
            }
        }
        project.setAudioSampleRate(captureSampleRate, encodeSampleRate);
        doUpdateRecordDuration();
        if (callback != null) {
            callback.onVideoSpeedChanged(RecorderModel.this);
        }
        onAudioConfigurationChange();
    }

    /**
     * Duration limits are skipped when no clip manager exists.
     */
    private void doUpdateRecordDuration() {
        final int maxDuration = getMaxRecordDurationMillis();
        final int minClipDuration = getMinClipDurationMillis();
        if (null != clipManager) {
            clipManager.setMinClipRecordTime(minClipDuration);
            clipManager.setMaxDuration(maxDuration);
        }
    }

    /**
     * Reads the sample rate back from the project, so it must run after setAudioSampleRate.
     * Playback speed is forwarded only if a music module is set.
     */
    private void onAudioConfigurationChange() {
        if (audioCapture != null) {
            int sampleRate = project.getAudioSampleRate();
            audioCapture.configure(MediaRecorder.AudioSource.DEFAULT, sampleRate, 16, 2);
            float playbackSpeed = project.getAudioTrack()
                                         .getCaptureSpeed();
            if (null != musicModule) {
                musicModule.setPlaybackSpeed(playbackSpeed);
            }
        }
    }

    /**
     * The result depends only on isRecording: true when no recording is in progress.
     */
    public boolean beforeStartRecord() {
        if (audioCapture != null) {
            if (!audioCapture.isConfigured()) {

            }
        }

        return !isRecording();
    }

    /**
     * Counterpart of the realize call in onResume.
     */
    public void onPause() {
        if (audioCapture != null) {
            audioCapture.unrealize();
        }
    }

    /**
     * Closes the device; nothing here reopens it.
     */
    public void onDestroy() {
        if (audioCapture != null) {
            audioCapture.close();
        }
    }

    /**
     * transform must hold at least nine values; exactly nine are copied. The project's video size
     * is updated before the geometry is recomputed.
     */
    public void setInputVideo(int width, int height, int rotation, float[] transform) {
        project.setVideoSize(width, height);
        this.previewWidth = width;
        this.previewHeight = height;
        this.previewRotation = rotation;
        System.arraycopy(transform, 0, previewTransform, 0, previewTransform.length);
        doVideoConfigurationChanged();
    }

    /**
     * Geometry is recomputed whenever the mode changes; a true flag only suppresses the
     * onRatioChange notification.
     */
    public void setVideoAspectRatioMode(int videoAspectRatioMode, boolean flag) {
        if (this.videoAspectRatioMode != videoAspectRatioMode) {
            this.videoAspectRatioMode = videoAspectRatioMode;
            doVideoConfigurationChanged();
            if (!flag && callback != null) {
                callback.onRatioChange(videoAspectRatioMode);
            }
        }
    }

    /**
     * Cycles through ratioSupported: with [2, 8, 4] and mode 4 it returns 2. Returns the current
     * mode if the list is empty or does not contain it.
     */
    public int getNextRatioMode() {
        if (ratioSupported == null || ratioSupported.size() < 1) {
            return videoAspectRatioMode;
        }
        final int count = ratioSupported.size();
        for (int index = 0; index < count; ++index) {
            // The Integer is unboxed here, so values are compared rather than object identities.
            if (ratioSupported.get(index) == videoAspectRatioMode) {
                return ratioSupported.get((index + 1) % count);
            }
        }

        return videoAspectRatioMode;
    }
    public void setRatioSupported(ArrayList<Integer> ratios) {
        this. ratioSupported = ratios;
    }
    public ArrayList<Integer> getRatioSupported(){
        return ratioSupported;
    }
    /**
     * Needs a non-null clip manager; once any clip progress exists the ratio may not change.
     */
    public boolean isAspectRatioModeLocked() {
        return clipManager.hasProgress();
    }

    public int getVideoAspectRatioMode() {
        return videoAspectRatioMode;
    }

    /**
     * Only mode 4 counts as landscape.
     */
    public boolean isVideoLandscape() {
        switch (videoAspectRatioMode) {
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * The orientation is always stored, but returns true and recomputes geometry only when
     * auto-rotation is active.
     */
    public boolean setDeviceOrientation(int deviceOrientation) {
        if (this.deviceOrientation != deviceOrientation) {
            this.deviceOrientation = deviceOrientation;
            if (!isAutoRotateDisabled()) {
                // change video output rotation
                doVideoConfigurationChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * With auto-rotation off, the decision rests on the stored output rotation; otherwise it needs
     * both a landscape mode and a landscape device.
     */
    public boolean isPortraitToLandscapeMode() {
        if (isAutoRotateDisabled()) {
            return 90 == videoOutputRotation || 270 == videoOutputRotation;
        }
        return isVideoLandscape() && isDeviceLandscape();
    }

    public boolean isDeviceLandscape() {
        return 90 == deviceOrientation || 270 == deviceOrientation;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /**
     * Auto-rotation applies only when it is enabled, no clips exist, nothing is recording and the
     * mode is landscape. Past the first test it needs a non-null clip manager.
     */
    public boolean isAutoRotateDisabled() {
        return !autoRotate || !clipManager.isEmpty() || isRecording() || !isVideoLandscape();
    }

    /**
     * When auto-rotation is off, the output rotation keeps its last value, so rotation stays fixed
     * once clips exist.
     */
    private void doVideoConfigurationChanged() {
        if (!isAutoRotateDisabled()) {
            videoOutputRotation = deviceOrientation;
        }

        int w1 = getPreviewDisplayWidth();
        int h1 = getPreviewDisplayHeight();

        // Target aspect as width:height parts, chosen by mode below.
        int w2 = 9;
        int h2 = 16;

        switch (videoAspectRatioMode) {
            default:
                w2 = 9;
                h2 = 16;
                break;
            case 4:
                w2 = 16;
                h2 = 9;
                break;
            case 8:
                w2 = 3;
                h2 = 4;
                break;
            case 2:
                w2 = 1;
                h2 = 1;
                break;
        }

        // A 90 or 270 output rotation swaps the aspect: 16:9 becomes 9:16.
        if (90 == videoOutputRotation || 270 == videoOutputRotation) {
            final int tmp = w2;
            w2 = h2;
            h2 = tmp;
        }

        // fit to fill
        if (w1 * h2 < h1 * w2) {
            // width fill
            viewfinderWidth = w1;
            // Example for a 720x1280 display in mode 4: 720*9 < 1280*16, so width fills, and
            // 720*9/16 = 405 is rounded down to 404 below.
            viewfinderHeight = w1 * h2 / w2;
        } else {
            // height fill
            viewfinderHeight = h1;
            viewfinderWidth = h1 * w2 / h2;
        }

        // ensure even size
        viewfinderWidth = (viewfinderWidth / 2) * 2;
        viewfinderHeight = (viewfinderHeight / 2) * 2;

        // Output dimensions undo the rotation swap, so a rotated viewfinder records in unrotated
        // orientation.
        switch (videoOutputRotation) {
            case 90:
            case 270:
                videoOutputWidth = viewfinderHeight;
                videoOutputHeight = viewfinderWidth;
                break;
            default:
                videoOutputWidth = viewfinderWidth;
                videoOutputHeight = viewfinderHeight;
                break;
        }

        // vertical padding for the current aspect ratio
        int dy = 0;
        if (mRatioPadding != null) {
            switch (getVideoAspectRatioMode()) {
                case 4:
                    dy = mRatioPadding[2];
                    break;
                case 8:
                    dy = mRatioPadding[0];
                    break;
                case 2:
                    dy = mRatioPadding[1];
                    break;
            }
        }

        // move to display center, rotate, then move to output position
        Matrix3.setTranslate(-w1 / 2, (-h1 + dy) / 2, videoOutputTransform);
        switch (videoOutputRotation) {
            case 0:
                break;
            default:
                // The angle is converted from degrees to radians and applied about the origin,
                // which is the display centre after the first translation.
                Matrix3.postRotateZ(videoOutputTransform, 0, 0, (float) (Math.PI * videoOutputRotation / 180), videoOutputTransform);
                break;
        }
        Matrix3.postTranslate(videoOutputTransform, videoOutputWidth / 2, (h1 - dy) / 2, videoOutputTransform);
    }

    /**
     * Returns the live array, not a copy.
     */
    public float[] getVideoOutputTransform() {
        return videoOutputTransform;
    }

    public int getViewfinderWidth() {
        return viewfinderWidth;
    }

    public int getViewfinderHeight() {
        return viewfinderHeight;
    }

    public int getVideoOutputWidth() {
        return videoOutputWidth;
    }

    public int getVideoOutputHeight() {
        return videoOutputHeight;
    }

    /**
     * A 90 or 270 preview rotation swaps sides: a 1280x720 sensor rotated 90 displays as 720x1280.
     */
    public int getPreviewDisplayWidth() {
        switch (previewRotation) {
            case 90:
            case 270:
                return previewHeight;
            default:
                return previewWidth;
        }
    }

    public int getPreviewDisplayHeight() {
        switch (previewRotation) {
            case 90:
            case 270:
                return previewWidth;
            default:
                return previewHeight;
        }
    }

    public boolean isRequestingPermission() {
        return requestingPermission;
    }

    public void setRequestingPermission(boolean flag) {
        requestingPermission = flag;
    }

    public TagInfo getActiveTag() {
        return project.getActiveTag();
    }

    public int getActiveTagIndex() {
        return activeTagIndex;
    }

    /**
     * Needs a valid index into tags and a non-null callback. When the tag is already active,
     * neither the index nor the callback is touched.
     */
    public void setActiveTagIndex(int activeTagIndex) {
        final TagInfo tagInfo = tags.get(activeTagIndex);
        if (!project.isActiveTag(tagInfo)) {
            project.setActiveTag(tagInfo);
            this.activeTagIndex = activeTagIndex;
            callback.onChange(this, WHAT_ACTIVE_TAG_CHANGED);
        }
    }

    public boolean isMissingTag() {
        return project.getActiveTag() == null;
    }

    /**
     * Both the list and the callback must be non-null. A non-empty list selects its first tag
     * before the list-change notification.
     */
    public void setTagList(ArrayList<TagInfo> tags) {
        this.tags = tags;
        if (this.tags.isEmpty() == false) {
            setActiveTagIndex(0);
        }
        callback.onChange(this, WHAT_TAG_LIST_CHANGED);
    }
    @Nullable
    public List<TagInfo> getTagList() {
        return tags;
    }

    @Override
    public int getFilterIndex() {
        return filterIndex;
    }

    /**
     * A null filter is still passed to the compositor and the project, but filterIndex keeps its
     * previous value.
     */
    @Override
    public void setFilter(FilterRes1 f) {
        if (compositor != null) {
            compositor.setFilterRes(f);
        }
        if (project != null) {
            project.setFilterRes(f);
        }
        if (f!=null) {
            this.filterIndex = f.filterIndex;
        }
        if (callback != null) {
            callback.onFilterChange(f);
        }

    }

    /**
     * Beauty data goes only to the compositor and is not kept in the project.
     */
    @Override
    public void setFaceBeautifier(BeautyData data) {
        if (null != compositor) {
            compositor.updataBeautyData(data);
        }
    }

    /**
     * Face shape info goes only to the project, not to the compositor.
     */
    @Override
    public void setFaceShaper(SimpleFaceInfo smoothingInfo) {
        if (null != project) {
            project.setFaceInfo(smoothingInfo);
        }
    }

    /**
     * Notifications are sent only after a state change; most senders skip them when no callback is
     * set, but the tag methods do not check.
     */
    public interface Callback {

        void onFlashlightStateChanged(RecorderModel recorderModel, boolean flashEnabled);

        void onVideoSpeedChanged(RecorderModel recorderModel);

        void onFilterChange(FilterRes1 f);

        void onChange(RecorderModel recorderModel, int what);

        void onRatioChange(int ratio);

        void recordModeChange(int recordMode);

        void tochangeQna();

    }

    public void setOptions(MLTDocumentElement.RecordAttr attr) {
        this.recordAttr = attr;
    }

    /**
     * A filter setting in the record attributes takes precedence; otherwise the entry is off when
     * params have no record filter entry.
     */
    public boolean isFilterEntryOff() {
        if (recordAttr != null && recordAttr.filter != null) {
            return recordAttr.filter.featureOff;
        }
        return params.hasRecordFilterEntry() ? false : true;
    }

    public TaopaiParams getTaopaiParams() {
        return params;
    }

    /**
     * Takes a snapshot of the current audio rates and video speed; later changes do not reach an
     * already created config.
     */
    public RecordConfig createRecordConfig() {
        MediaTrack.AudioTrack audioTrack = project.getAudioTrack();
        RecordConfig ret = new RecordConfig();
        ret.sampleRate = audioTrack.sampleRate;
        ret.audioEncodeSampleRate = audioTrack.audioEncodeSampleRate;
        ret.videoSpeed = getVideoSpeed();
        return ret;
    }

    /**
     * Writes to the project passed in, not the field. Font models are cleared, and the audio flag
     * is reset to that project's default.
     */
    public void commitToProject(Project project) {
        project.clearFontModels();
        project.setRatio(getVideoAspectRatioMode());
        project.setNeedAudio(project.getDefaultNeedAudio());
    }

}
