/*
 * Edit sub-panel offering pen, cut and mosaic tools plus a close button. When the view is created,
 * each tool is made visible according to the Pissarro config. A tool click logs a statistics event
 * with scene and type parameters and then forwards the matching Type to the panel listener. The
 * close button receives whatever listener was set before the view was created.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.util.ArrayMap;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.taopai.business.pose.edit.PosePhotoEditUtil;

import java.util.Map;

public class BottomEditPanelFragment extends BaseFragment implements View.OnClickListener {
    public enum Type {
        CUT, PEN, MOSAIC;
    }

    static {
        // Runs once when the class is loaded and turns on vector drawables loaded from resources
        // for the AppCompat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private View.OnClickListener mOnCloseClickListener;

    private OnPanelClickListener mOnPanelClickListener;

    /**
     * Must be called before onViewCreated, because the close button picks up the listener only at
     * that point.
     */
    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public void setOnPanelClickListener(OnPanelClickListener onPanelClickListener) {
        mOnPanelClickListener = onPanelClickListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Config config = Pissarro.instance().getConfig();

        final View penView = view.findViewById(R.id.pen);
        penView.setOnClickListener(this);
        if(config.isEnableGraffiti()) penView.setVisibility(View.VISIBLE);

        final View cutView = view.findViewById(R.id.cut);
        cutView.setOnClickListener(this);
        // Cut is shown only when both multiple selection and clipping are enabled.
        if (config.isMultiple() && config.isEnableClip()) {
            cutView.setVisibility(View.VISIBLE);
        }

        final View mosaicView = view.findViewById(R.id.mosaic);
        mosaicView.setOnClickListener(this);
        if(config.isEnableMosaic()) mosaicView.setVisibility(View.VISIBLE);

        // Passing a null listener leaves the close button without a click action.
        view.findViewById(R.id.close).setOnClickListener(mOnCloseClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_bottom_edit_panel;
    }

    @Override
    public void onClick(View v) {
        // Without a panel listener, clicks are ignored and nothing is logged.
        if (mOnPanelClickListener != null) {

            Map<String, String> params = new ArrayMap<>();
            params.put("biz_scene", Pissarro.instance().getConfig().getBizSence());
            params.put("biz_type", Pissarro.instance().getConfig().getBizType());
            int viewId = v.getId();
            if (viewId == R.id.pen) {
                Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Graffiti", PosePhotoEditUtil.map2UtParamString(params));
                mOnPanelClickListener.onPanelClick(Type.PEN);
            } else if (viewId == R.id.cut) {
                Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Clip", PosePhotoEditUtil.map2UtParamString(params));
                mOnPanelClickListener.onPanelClick(Type.CUT);
            } else if (viewId == R.id.mosaic) {
                Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Mosaic", PosePhotoEditUtil.map2UtParamString(params));
                mOnPanelClickListener.onPanelClick(Type.MOSAIC);
            }
        }
    }

    public interface OnPanelClickListener {
        void onPanelClick(Type type);
    }

}
