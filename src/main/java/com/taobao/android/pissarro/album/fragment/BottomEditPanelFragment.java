/*
 * Bottom panel that offers three edit tools: cut, pen and mosaic. When the view is created, each
 * tool view is wired to this fragment's click handler, and only the tools that the global Pissarro
 * config enables are made visible. The close button gets the listener that was set before that
 * moment. A tool click is first recorded as a statistics event and then passed on as a Type value
 * to OnPanelClickListener. The panel listener is read at click time, so it can be set at any
 * point, but the close listener must be set before onViewCreated.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.taopai.business.image.external.Config;

public class BottomEditPanelFragment extends BaseFragment implements View.OnClickListener {

    static {
        // Runs once when the class loads, so vector drawables can be inflated from resources by
        // AppCompat before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static enum Type {
        CUT,
        PEN,
        MOSAIC
    }

    public interface OnPanelClickListener {
        void onTypeSelected(Type type);
    }

    private View.OnClickListener mOnCloseClickListener;
    private OnPanelClickListener mOnPanelClickListener;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_edit_panel;
    }

    @Override
    public void onClick(View v) {

        // With no panel listener the whole click is dropped, including the statistics tracking.
        if (mOnPanelClickListener == null) {
            return;
        }

        // The business id is read from the config on each click, so the tracked value follows the
        // config as it is now.
        String param = "bizid=" + Pissarro.instance().getConfig().getBizId();

        int id = v.getId();

        if(id == R.id.cut) {
            Pissarro.instance().getStatistic().trackClick("Page_TaoAlbumEdit","Clip", param);
            mOnPanelClickListener.onTypeSelected(Type.CUT);
        }
        else if(id == R.id.pen){
            Pissarro.instance().getStatistic().trackClick("Page_TaoAlbumEdit","Graffiti", param);
            mOnPanelClickListener.onTypeSelected(Type.PEN);
        }
        else if(id == R.id.mosaic){
            Pissarro.instance().getStatistic().trackClick("Page_TaoAlbumEdit","Mosaic", param);
            mOnPanelClickListener.onTypeSelected(Type.MOSAIC);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Config config = Pissarro.instance().getConfig();

        View penView = view.findViewById(R.id.pen);
        penView.setOnClickListener(this);
        // The view is only ever switched to visible here; when the flag is off, the view keeps
        // whatever visibility the layout gives it.
        if (config.isEnableGraffiti()) {
            penView.setVisibility(View.VISIBLE);
        }

        View cutView = view.findViewById(R.id.cut);
        cutView.setOnClickListener(this);
        // Cut needs two flags: edit and clip must both be enabled.
        if (config.isEnableEdit() && config.isEnableClip()) {
            cutView.setVisibility(View.VISIBLE);
        }

        View mosaicView = view.findViewById(R.id.mosaic);
        mosaicView.setOnClickListener(this);
        if (config.isEnableMosaic()) {
            mosaicView.setVisibility(View.VISIBLE);
        }

        // The close listener is read once at this point, so setting it after view creation does
        // not reach the button.
        view.findViewById(R.id.close).setOnClickListener(mOnCloseClickListener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mOnCloseClickListener = listener;
    }

    public void setOnPanelClickListener(OnPanelClickListener listener) {
        mOnPanelClickListener = listener;
    }
}
