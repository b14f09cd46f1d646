/*
 * Supplies the picker's data sources: a bucket source for image folders, and for each folder a
 * media source that can put a camera entry first. The camera entry needs a CameraInstrument, which
 * the presenter registers through setCameraInstrument; without it, folders list only images. Each
 * CameraMedia gets the client that the instrument returns at query time, so a client created later
 * appears only after the next query.
 */
package com.talvario.designercontributionbase.pick.image;

import android.provider.MediaStore;

import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.android.gallery.camera.CameraClient;
import com.talvario.designercontributionbase.pick.PickModel;
import com.talvario.designercontributionbase.pick.datasource.CameraMedia;
import com.talvario.android.gallery.pick.datasource.CommonBucketDataSource;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.datasource.SimpleMediaDataSource;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import java.util.List;

public class ImagePickModel extends PickModel {
    /**
     * Provides the CameraClient stored in each camera entry's tag. The presenter's get returns
     * null until its camera is created.
     */
    public interface CameraInstrument {
        CameraClient get();
    }

    private CameraInstrument cameraInstrument;

    public ImagePickModel(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public BaseDataSource createDataSource() {
        return new CommonBucketDataSource(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }

    @Override
    public BaseDataSource createBucketDataSource(MediaBucket bucket) {
        return new SimpleMediaDataSource(bucket, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            @Override
            protected List<Media> queryMedia() {
                List<Media> cursors = super.queryMedia();
                // the camera entry always sits in the first cell
                if (getPickParams().mShowCamera && cameraInstrument != null) {
                    Media mediaCamera = new CameraMedia();
                    mediaCamera.tag = cameraInstrument.get();
                    cursors.add(0, mediaCamera);
                }
                return cursors;
            }
        };
    }

    public void setCameraInstrument(CameraInstrument cameraInstrument) {
        this.cameraInstrument = cameraInstrument;
    }
}
