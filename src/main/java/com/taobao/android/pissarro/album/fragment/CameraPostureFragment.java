/*
 * Shows a snapping carousel of postures with a cancel button and reports the centred posture and
 * cancel taps to one OnPostureCallback. It keeps the last reported adapter position. When a
 * hide/show transaction brings the panel back, the same posture is reported again.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.adapter.CameraPostureAdapter;
import com.taobao.android.pissarro.album.entities.Posture;
import com.taobao.taopai.social.widget.discretescrollview.DiscreteScrollView;
import com.taobao.taopai.social.widget.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;

/**
 * 相机姿势fragment
 */
public class CameraPostureFragment extends BaseFragment implements DiscreteScrollView.OnItemChangedListener, View.OnClickListener {

    private DiscreteScrollView mDiscreteScrollView;
    private CameraPostureAdapter mCameraPostureAdapter;
    private OnPostureCallback mOnPostureCallback;
    /**
     * Adapter position of the last centred item; -1 means none has been reported yet, which
     * suppresses the re-report in onHiddenChanged.
     */
    private int mCurrentPostion = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_camera_pose_fragment;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            if (mOnPostureCallback != null) {
                mOnPostureCallback.onCancel();
            }
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // The position is stored even without a callback, so a callback set later still receives
        // it on the next show.
        mCurrentPostion = adapterPosition;
        if (mOnPostureCallback != null) {
            mOnPostureCallback.onPostureChanged(mCameraPostureAdapter.getPosture(adapterPosition));
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onViewCreated ran, since the scroll view is only assigned there.
        mDiscreteScrollView.removeItemChangedListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the host shows this fragment again; the centred item has not changed, so
        // without this the host would not hear the current posture on re-show.
        if (!hidden) {
            if (mOnPostureCallback != null && mCurrentPostion != -1) {
                mOnPostureCallback.onPostureChanged(mCameraPostureAdapter.getPosture(mCurrentPostion));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        // The adapter starts with an empty posture list.
        ArrayList<Posture> infinite = new ArrayList<>();
        mCameraPostureAdapter = new CameraPostureAdapter(infinite);
        mDiscreteScrollView = (DiscreteScrollView) view.findViewById(R.id.discrete_scroll_view);
        mDiscreteScrollView.addOnItemChangedListener(this);
        mDiscreteScrollView.setAdapter(mCameraPostureAdapter);
        // A fling snaps to the next item, item transitions take 100 ms, and the transformer scales
        // items down to no less than 0.75.
        mDiscreteScrollView.setSlideOnFling(true);
        mDiscreteScrollView.setItemTransitionTimeMillis(100);
        ScaleTransformer.Builder builder = new ScaleTransformer.Builder();
        builder.setMinScale(0.75f);
        mDiscreteScrollView.setItemTransformer(builder.build());
    }

    /**
     * 设置监听器
     */
    public void setOnPostureCallback(OnPostureCallback postureCallback) {
        mOnPostureCallback = postureCallback;
    }

    /**
     * 监听器
     * 姿势改变回调
     * 取消回调
     */
    public interface OnPostureCallback {
        void onPostureChanged(Posture posture);

        void onCancel();
    }

}
