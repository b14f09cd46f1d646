/*
 * Shows a permission screen with tiles for the camera, the album (storage read and write) and,
 * optionally, the microphone. Tapping a tile asks the host activity to request that permission.
 * Results reach onRequestPermissionsResult, which restyles the tile and records a granted flag.
 * Once every visible tile is granted, or the dismiss text is tapped, the fragment removes itself.
 * setRes must be called before the view is created, because onViewCreated reads mRes to set the
 * starting state of each tile.
 */
package com.taobao.taopai.business.record.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.util.PermissionUtil;

public class TPPermissionFragment extends Fragment implements View.OnClickListener {
    private FrameLayout mCamLayout;
    private TextView mCamTextView;
    private ImageView mCamImageView;
    private FrameLayout mAlbumLayout;
    private TextView mAlbumTextView;
    private ImageView mAlbumImageView;
    private FrameLayout mMicLayout;
    private TextView mMicTextView;
    private ImageView mMicImageView;
    private TextView mDismissTextView;

    /**
     * Initial grant states: index 0 is the camera, and indices 1 and 2 must both be true for the
     * album tile. A length of exactly 3 hides the microphone tile; any other length reads index 3
     * as the microphone state.
     */
    boolean[] mRes;
    /**
     * Request codes that route each result to its tile in onRequestPermissionsResult; codes 5 and
     * 6 are handled identically.
     */
    public final static int REQ_CAMERA_PERMISSION = 3;
    public final static int REQ_MIC_PERMISSION = 4;
    public final static int REQ_EXTEND_READ_PERMISSION = 5;
    public final static int REQ_EXTEND_WRITE_PERMISSION = 6;

    /**
     * Granted flags for the tiles, written only by the three setters and read by
     * checkPermissionSuccess.
     */
    private boolean mHasCameraPermission;
    private boolean mHasExtendPermission;
    private boolean mHasMicPermission;

    public void setRes(boolean[] res) {
        mRes = res;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached here; the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_tp_permission, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCamLayout = (FrameLayout)view.findViewById(R.id.permission_camera_layout);
        mCamTextView = (TextView)view.findViewById(R.id.permission_camera_textview);
        mCamImageView = (ImageView)view.findViewById(R.id.permission_camera_imageview);
        mAlbumLayout = (FrameLayout)view.findViewById(R.id.permission_album_layout);
        mAlbumTextView = (TextView)view.findViewById(R.id.permission_album_textview);
        mAlbumImageView = (ImageView)view.findViewById(R.id.permission_album_imageview);
        mMicLayout = (FrameLayout)view.findViewById(R.id.permission_mic_layout);
        mMicTextView = (TextView)view.findViewById(R.id.permission_mic_textview);
        mMicImageView = (ImageView)view.findViewById(R.id.permission_mic_imageview);
        mDismissTextView = (TextView)view.findViewById(R.id.permission_dismiss_textview);
        mCamLayout.setOnClickListener(this);
        mAlbumLayout.setOnClickListener(this);
        mMicLayout.setOnClickListener(this);
        mDismissTextView.setOnClickListener(this);

        // The microphone tile is hidden before the other setters run because each setter calls
        // checkPermissionSuccess, which picks its rule from the microphone tile's visibility. For
        // example, res = {true, true, true} hides the microphone tile, and the album setter then
        // finishes the fragment while the view is still being set up.
        if(mRes.length == 3) {
            mMicLayout.setVisibility(View.GONE);
        } else {
            setMicPermisssionConfim(mRes[3]);
        }
        setCamPermisssionConfim(mRes[0]);
        setAlbumPermisssionConfim(mRes[1] && mRes[2]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.permission_camera_layout) {
            // The request goes through the host activity cast from getContext, not through the
            // fragment's own requestPermissions.
            ActivityCompat.requestPermissions((Activity) getContext(), PermissionUtil.PERMISSION_CAMERA, REQ_CAMERA_PERMISSION);
        } else if (id == R.id.permission_album_layout) {
            // Write and read are requested separately under distinct codes, and each result
            // refreshes the album tile from both permissions.
            ActivityCompat.requestPermissions((Activity) getContext(), PermissionUtil.PERMISSION_WRITE_STORAGE, REQ_EXTEND_WRITE_PERMISSION);
            ActivityCompat.requestPermissions((Activity) getContext(), PermissionUtil.PERMISSION_READ_STORAGE, REQ_EXTEND_READ_PERMISSION);
        } else if (id == R.id.permission_mic_layout) {
            ActivityCompat.requestPermissions((Activity) getContext(), PermissionUtil.PERMISSION_MIC, REQ_MIC_PERMISSION);
        } else if (id == R.id.permission_dismiss_textview) {
            // Dismiss removes the fragment whatever the grant state is.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array leaves every tile and flag as it was.
        if(grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case REQ_MIC_PERMISSION:
                // Only the first result is checked, since each of these codes requests its own
                // permission array.
                setMicPermisssionConfim(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;
            case REQ_CAMERA_PERMISSION:
                setCamPermisssionConfim(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;
            // Write and read both drive the same tile, so the album state needs both to be held.
            case REQ_EXTEND_WRITE_PERMISSION:
            case REQ_EXTEND_READ_PERMISSION:
                // Both permissions are queried again instead of reading grantResults, so the first
                // of the two responses cannot confirm the tile on its own.
                setAlbumPermisssionConfim(com.taobao.homeai.permission.PermissionUtil.hasPermissions(getContext(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}));
                break;
            default:
                break;
        }
    }

    /**
     * Each setter stores its flag, switches the tile between the confirmed and default background
     * and text colour, then re-checks for completion. The view fields must already be bound by
     * onViewCreated.
     */
    public void setCamPermisssionConfim(boolean hasPermission) {
        mHasCameraPermission = hasPermission;
        if(hasPermission) {
            mCamLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_tp_permission_item_confim_layout));
            mCamTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.taopai_permission_main_color));
        } else {
            mCamLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_tp_permission_item_layout));
            mCamTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        checkPermissionSuccess();
    }

    public void setAlbumPermisssionConfim(boolean hasPermission) {
        mHasExtendPermission = hasPermission;
        if(hasPermission) {
            mAlbumLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_tp_permission_item_confim_layout));
            mAlbumTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.taopai_permission_main_color));
        } else {
            mAlbumLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_tp_permission_item_layout));
            mAlbumTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        checkPermissionSuccess();
    }

    public void setMicPermisssionConfim(boolean hasPermission) {
        mHasMicPermission = hasPermission;
        if(hasPermission) {
            mMicLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_tp_permission_item_confim_layout));
            mMicTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.taopai_permission_main_color));
        } else {
            mMicLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_tp_permission_item_layout));
            mMicTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        checkPermissionSuccess();
    }

    /**
     * A hidden microphone tile means only camera and album count. For example, with camera and
     * album granted and the microphone denied, the fragment finishes only if the microphone tile
     * is gone.
     */
    public void checkPermissionSuccess(){
        if(mMicLayout.getVisibility() != View.GONE) {
            if(mHasCameraPermission && mHasMicPermission && mHasExtendPermission) {
                finish();
            }
        } else {
            if(mHasCameraPermission && mHasExtendPermission) {
                finish();
            }
        }
    }

    /**
     * Completion and dismissal both close with the exit animation.
     */
    public void finish() {
        finish(true);
    }

    /**
     * Removes this fragment through the activity's support fragment manager. setCustomAnimations
     * is given 0 for the enter animation and a slide-out for the exit animation, so only the
     * removal is animated. commit schedules the transaction rather than running it at once.
     */
    public void finish(boolean withAnimation) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (withAnimation) {
            transaction.setCustomAnimations(0, R.anim.taopai_fragment_out_bottom);
        }
        transaction.remove(this);
        transaction.commit();
    }
}
