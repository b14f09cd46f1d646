/*
 * Renders the camera entry of the image grid. The camera icon is drawn at reduced opacity when
 * d.a().size() equals d.p() in MUTIP mode. When the media's tag holds a CameraClient, a
 * SurfaceView is inserted as the root's first child and attached to that client.
 */
package com.talvario.designercontributionbase.pick.cells;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.designercontributionbase.R;
import com.talvario.android.gallery.camera.CameraClient;
import com.talvario.designercontributionbase.pick.datasource.CameraMedia;
import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.IMediaPickClient;

public class CameraCellView extends BaseCellView<CameraMedia> {
    private View thumbnailView;
    private View rootView;

    @Override
    public View j(Activity activity) {
        rootView = activity.getLayoutInflater().inflate(R.layout.gallery_layout_photopick_cellview_camera, null, false);
        thumbnailView = rootView.findViewById(R.id.iv_thumbnail);
        return rootView;
    }

    @Override
    public void i(CameraMedia media, boolean selected) {
        // Both branches set the same icon and differ only in alpha: 0.2 when d.a().size() equals
        // d.p() in MUTIP mode, and 1 otherwise.
        if (d.a().size() == d.p() &&
            d.q() == IMediaPickClient.PickMode.MUTIP) {
            thumbnailView.setBackgroundResource(R.drawable.icon_image_pick_camera);
            thumbnailView.setAlpha(0.2f);
        } else {
            thumbnailView.setBackgroundResource(R.drawable.icon_image_pick_camera);
            thumbnailView.setAlpha(1f);
        }

        // The tag is null when the camera entry was built before the presenter created its client,
        // and then the cell stays a static icon.
        if (!(media.tag instanceof CameraClient)) {
            return;
        }
        SurfaceView mCameraView = (SurfaceView)rootView.findViewById(R.id.id_image_pick_camera_view);
        // The surface is looked up by id, so a recycled cell keeps the one it already holds. The
        // client is attached only when the surface is first created, so rebinding never attaches
        // it twice.
        if (mCameraView ==  null) {
            mCameraView = new SurfaceView(d());
            mCameraView.setId(R.id.id_image_pick_camera_view);
            ((ViewGroup)rootView).addView(mCameraView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CameraClient cameraClient = (CameraClient)media.tag;
            cameraClient.attachSurfaceView(mCameraView);
        }
    }

    @Override
    public View e() {
        return null;
    }
}
