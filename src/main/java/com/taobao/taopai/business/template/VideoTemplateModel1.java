/*
 * Loads a video template's track model in the background and exposes its video sub-slices as
 * indexed slots the caller can fill with clips and tags. loadData starts the read; setData runs
 * later on the main thread and stores the root model. It then reports to the client ERROR_NONE, or
 * ERROR_NOT_FOUND when loading produced null. The slot methods only make sense after that callback
 * has fired with a non-null model.
 */
package com.taobao.taopai.business.template;

import android.content.Context;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;

import io.reactivex.functions.Consumer;

public class VideoTemplateModel1 extends VideoTemplateModel {
    /**
     * Null until loading finishes, and stays null if the read failed.
     */
    private TPBTemplateTrackModel mRootModel = null;

    public VideoTemplateModel1(Context c, Client client, Project p) {
        super(c, client, p);
    }

    @Override
    public void loadData() {
        String path = getDataPath();
        new TemplateLoader(path).readModelAsync(new Consumer<TPBTemplateTrackModel>() {
            @Override
            public void accept(TPBTemplateTrackModel data) {
                setData(data);
            }
        });

    }

    private void setData(TPBTemplateTrackModel data) {
        this.mRootModel = data;
        applyDefaultBackgroundMusic();
        applyDefaultVideoFilter();
        this.client.onLoadFinish(this, (this.mRootModel != null) ? ERROR_NONE : ERROR_NOT_FOUND);
    }

    private void applyDefaultBackgroundMusic() {
        TPBVideoSlice mainEffect;
        if (this.mRootModel == null ||
                !(this.mRootModel.effectModel instanceof TPBVideoSlice))
            return;
        mainEffect = (TPBVideoSlice) this.mRootModel.effectModel;
    }

    private void applyDefaultVideoFilter() {
        if (this.mRootModel == null ||
                !(this.mRootModel.effectModel instanceof TPBVideoSlice) ||
                ((TPBVideoSlice) this.mRootModel.effectModel).filterEffect == null)
            return;
    }

    @Override
    public void setParameterizedVideo(int index, String filePath, int width, int height, long durationUs, String videoThumbnailPath) {
        // The index is not checked against getParameterizedVideoCount, and a loaded model is
        // required.
        TPBVideoSlice videoSlice = this.mRootModel.videoSlice.subSlices.get(index);

        videoSlice.coverUrl = toURL(videoThumbnailPath);
        videoSlice.filePath = filePath;
        videoSlice.height = height;
        videoSlice.width = width;
        // The duration goes from microseconds to seconds, e.g. 2,500,000 becomes 2.5f.
        videoSlice.duration = durationUs / 1e6f;
    }

    @Override
    public void setParameterizedVideoTag(int index, String tag) {
        // Goes through the checked getter, so an out-of-range index is silently ignored.
        TPBVideoSlice model = this.getParameterizedVideo(index);
        if (model != null)
            model.tag = tag;
    }

    @Override
    public int getParameterizedVideoCount() {
        // The count is 0 unless both lists exist and have equal sizes, e.g. 3 display tracks and 2
        // sub-slices give 0.
        if (mRootModel == null
                || mRootModel.displayTrackList == null
                || mRootModel.videoSlice == null
                || mRootModel.videoSlice.subSlices == null
                || mRootModel.displayTrackList.size() != mRootModel.videoSlice.subSlices.size()
        ) {
            return 0;
        }
        return this.mRootModel.displayTrackList.size();
    }

    @Override
    public TPBVideoSlice getParameterizedVideo(int i) {
        // Any index at or above the count yields null, including every index when the count is 0.
        return i < getParameterizedVideoCount() ? this.mRootModel.videoSlice.subSlices.get(i) : null;
    }
}
