/*
 * Supplies the image picker's data sources. The album list is a CommonBucketDataSource limited to
 * images (type 1), and each album's contents come from a SimpleMediaDataSource of type 1. When
 * pick params ask for a camera and a CameraInstrument has been set, each album query puts a
 * CameraMedia entry at the front, tagged with the CameraClient current at that moment.
 * ImagePickPresenter registers itself as the instrument.
 */
package com.talvario.android.gallery.pick.image;

import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.camera.CameraClient;
import com.talvario.android.gallery.pick.datasource.CameraMedia;
import com.talvario.android.gallery.pick.datasource.CommonBucketDataSource;
import com.talvario.android.gallery.pick.mvp.PickModel;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.datasource.SimpleMediaDataSource;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import java.util.List;

public class ImagePickModel extends PickModel {
    private CameraInstrument cameraInstrument;

    public ImagePickModel(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public BaseDataSource createDataSource() {
        return new CommonBucketDataSource(1);
    }

    @Override
    public BaseDataSource createBucketDataSource(MediaBucket mediaBucket) {
        return new SimpleMediaDataSource(mediaBucket, 1) {
            @Override
            protected List<Media> queryMedia() {
                List<Media> medias = super.queryMedia();

                // This is checked on every query, so albums loaded before setCameraInstrument lack
                // the camera tile. The tag is whatever get() returns at query time, which may be
                // null if the client has not been built yet.
                if (ImagePickModel.this.getPickParams().mShowCamera && cameraInstrument != null) {
                    Media media = new CameraMedia();
                    media.tag = cameraInstrument.get();
                    //第一个位置给拍照入口
                    medias.add(0, media);
                }
                return medias;
            }
        };
    }

    /**
     * Lets the model fetch the camera client when an album is queried instead of keeping its own
     * reference.
     */
    public interface CameraInstrument {
        CameraClient get();
    }

    public void setCameraInstrument(CameraInstrument cameraInstrument) {
        this.cameraInstrument = cameraInstrument;
    }


}
