/*
 * Bottom bar with six entry buttons: filter, sticker, edit, tag, goods and cut. The config is
 * taken from the Pissarro singleton at construction. When the view is created, each button whose
 * feature the config enables is made visible. A click builds scene and type parameters from the
 * current config. For four of the buttons it logs a statistics event, then it forwards the
 * matching type code to the listener.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.taopai.business.pose.edit.PosePhotoEditUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class BottomAdsorbFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The codes 1 to 6 are the values passed to OnBottomClickListener, one per button.
     */
    @Type
    public static final int TYPE_FILTER = 1;
    @Type
    public static final int TYPE_STICKER = 2;
    @Type
    public static final int TYPE_EDIT = 3;
    @Type
    public static final int TYPE_TAG = 4;
    @Type
    public static final int TYPE_GOODS = 5;
    @Type
    public static final int TYPE_CUT = 6;

    private OnBottomClickListener mOnBottomClickListener;

    private Config mConfig;

    public BottomAdsorbFragment() {
        // Config captured once; later visibility decisions use this instance.
        mConfig = Pissarro.instance().getConfig();
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        mOnBottomClickListener = onBottomClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_bottom_adsorb_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View mFilterView = view.findViewById(R.id.bottom_filter);
        mFilterView.setOnClickListener(this);
        // Only VISIBLE is ever set here. A disabled feature keeps whatever visibility the layout
        // gives it, yet still gets the click listener.
        if (mConfig.isEnableFilter()) {
            mFilterView.setVisibility(View.VISIBLE);
        }

        View mStickerView = view.findViewById(R.id.bottom_sticker);
        mStickerView.setOnClickListener(this);
        if (mConfig.isEnableSticker()) mStickerView.setVisibility(View.VISIBLE);

        View mEditView = view.findViewById(R.id.bottom_edit);
        mEditView.setOnClickListener(this);
        if (mConfig.isEnableEdit()) mEditView.setVisibility(View.VISIBLE);

        View mTagView = view.findViewById(R.id.bottom_tag);
        mTagView.setOnClickListener(this);
        if (mConfig.isEnableTag()) mTagView.setVisibility(View.VISIBLE);

        View mGoodsView = view.findViewById(R.id.bottom_goods);
        mGoodsView.setOnClickListener(this);
        if (mConfig.isEnableGoods()) mGoodsView.setVisibility(View.VISIBLE);

        View mCutView = view.findViewById(R.id.bottom_cut);
        mCutView.setOnClickListener(this);
        if(mConfig.isEnableCut()){
            mCutView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored and nothing is logged.
        if (mOnBottomClickListener != null) {

            // The parameters are read from the singleton's current config, not from mConfig.
            Map<String, String> params = new ArrayMap<>();
            params.put("biz_scene", Pissarro.instance().getConfig().getBizSence());
            params.put("biz_type", Pissarro.instance().getConfig().getBizType());
            //埋点
            int viewId = v.getId();
            // Filter, sticker, edit and tag log a button event on the edit page before forwarding.
            // Goods and cut forward without logging.
            if (viewId == R.id.bottom_filter) {
                Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Filter", PosePhotoEditUtil.map2UtParamString(params));
                mOnBottomClickListener.onBottomClick(TYPE_FILTER);
            } else if (viewId == R.id.bottom_sticker) {
                Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Sticker", PosePhotoEditUtil.map2UtParamString(params));
                mOnBottomClickListener.onBottomClick(TYPE_STICKER);
            } else if (viewId == R.id.bottom_edit) {
                Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Edit", PosePhotoEditUtil.map2UtParamString(params));
                mOnBottomClickListener.onBottomClick(TYPE_EDIT);
            } else if (viewId == R.id.bottom_tag) {
                Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Tag", PosePhotoEditUtil.map2UtParamString(params));
                mOnBottomClickListener.onBottomClick(TYPE_TAG);
            } else if (viewId == R.id.bottom_goods) {
                mOnBottomClickListener.onBottomClick(TYPE_GOODS);
            } else if (viewId == R.id.bottom_cut) {
                mOnBottomClickListener.onBottomClick(TYPE_CUT);
            }
        }
    }

    /**
     * With source retention, lint can check that callers pass only these six codes, and nothing is
     * kept at runtime.
     */
    @IntDef({TYPE_FILTER, TYPE_STICKER, TYPE_EDIT, TYPE_TAG, TYPE_GOODS, TYPE_CUT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public interface OnBottomClickListener {
        void onBottomClick(@Type int type);
    }
}
