/*
 * Hosts a bottom bar with three tabs (filter, sticker, edit) that switch one shared container
 * between three child panel fragments. The child panels are created with this fragment and live in
 * R.id.fragment_container of the activity's fragment manager. A tab click or a flag set through
 * setShowFlag leads to a transaction that adds the chosen panel if needed, hides the other two and
 * shows it. Each child reports hide and show back through onHiddenChanged, which marks the
 * matching tab label as selected. The flag is applied through a message to FragmentHandler, which
 * reads it when the message is handled.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.taopai.business.image.external.FlowUtils;
import com.taobao.taopai.business.pose.edit.PosePhotoEditUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 多重编辑选择的 fragment
 */
public class BottomMultipleBarFragment extends BaseFragment
        implements View.OnClickListener, BaseFragment.OnHiddenChangedListener {

    /**
     * Panel to bring up on the next switch message; FLAG_NONE matches no case in the handler, so
     * no panel is shown for it.
     */
    @Flag
    private int mFlag;
    /**
     * Each child instance is kept for this fragment's lifetime; the isAdded checks below add each
     * one to the container at most once, after which it is only hidden or shown.
     */
    private BottomFilterFragment mBottomFilterFragment = new BottomFilterFragment();
    private BottomEditPanelFragment mBottomEditPanelFragment = new BottomEditPanelFragment();
    private BottomPasterFragment mBottomPasterFragment = new BottomPasterFragment();

    /**
     * Handed to the children only inside setup, so it must be set before onViewCreated for the
     * children to receive it.
     */
    private View.OnClickListener mOnCloseClickListener;

    private TextView mTextFilter;
    private TextView mTextSticker;
    private TextView mTextEdit;

    /**
     * Guards setShowFlag: before the view exists the flag is only stored, and onViewCreated sends
     * the switch message itself.
     */
    private boolean mIsViewCreated = false;

    private Handler mHandler;
    private Config mConfig;

    public void setOnCloseClickListener(View.OnClickListener clickListener) {
        mOnCloseClickListener = clickListener;
    }

    /**
     * Once the view exists, a new flag is applied by sending a message, so the switch runs on a
     * later handler turn rather than inside this call.
     */
    public void setShowFlag(@Flag int flag) {
        mFlag = flag;

        if (mIsViewCreated) {
            Message message = Message.obtain();
            message.what = FragmentHandler.SWITCHOVER_FRAGMENT;
            mHandler.sendMessage(message);
        }
    }

    public BottomFilterFragment getFilterFragment() {
        return mBottomFilterFragment;
    }

    public BottomEditPanelFragment getEditPanelFragment() {
        return mBottomEditPanelFragment;
    }

    public BottomPasterFragment getPasterFragment() {
        return mBottomPasterFragment;
    }

    public BottomMultipleBarFragment() {
        mFlag = FLAG_NONE;
        // The plain Handler constructor binds to the looper of the thread that constructs this
        // fragment; the config is read once here and reused by setupView.
        mHandler = new FragmentHandler(this);
        mConfig = Pissarro.instance().getConfig();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_bottom_multiple_bar;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tab listeners and child wiring come before the switch message, so a panel shown by the
        // handler already has its hidden-change listener set.
        setup(view);
        mIsViewCreated = true;

        // 刚进入的时候切换对应的选中
        Message message = Message.obtain();
        message.what = FragmentHandler.SWITCHOVER_FRAGMENT;
        mHandler.sendMessage(message);
    }

    private void setup(View view) {
        setupView(view);

        mBottomFilterFragment.setOnHiddenChangedListener(this);
        mBottomEditPanelFragment.setOnHiddenChangedListener(this);
        mBottomPasterFragment.setOnHiddenChangedListener(this);

        // Only the filter panel receives this fragment's arguments; the edit and sticker panels
        // get none here.
        mBottomFilterFragment.setArguments(getArguments());
        mBottomFilterFragment.setOnCloseClickListener(mOnCloseClickListener);
        mBottomEditPanelFragment.setOnCloseClickListener(mOnCloseClickListener);
        mBottomPasterFragment.setOnCloseClickListener(mOnCloseClickListener);
    }

    private void setupView(View view) {
        // 滤镜 ----------------------------------------------------
        View filterView = view.findViewById(R.id.filter);
        filterView.setOnClickListener(this);
        // Visibility is only ever set to VISIBLE; a disabled tab keeps whatever visibility the
        // layout gives it, but its click listener is still attached.
        if (mConfig.isEnableFilter()) {
            filterView.setVisibility(View.VISIBLE);
        }

        // 贴图 ----------------------------------------------------
        View stickerView = view.findViewById(R.id.sticker);
        stickerView.setOnClickListener(this);
        if (mConfig.isEnableSticker()) {
            stickerView.setVisibility(View.VISIBLE);
        }

        // 编辑 ----------------------------------------------------
        View editView = view.findViewById(R.id.edit);
        editView.setOnClickListener(this);
        // The edit tab is shown for multi-image editing when the config is multiple and a
        // multiple-edit flow exists, else for a single-image edit flow if one exists.
        if (mConfig.isMultiple() && FlowUtils.hasMultipleEdit()) {
            // 多图编辑优先
            editView.setVisibility(View.VISIBLE);
        } else if (FlowUtils.hasUnityEdit()) {
            // 单图编辑
            editView.setVisibility(View.VISIBLE);
        }

        mTextFilter = (TextView) view.findViewById(R.id.text_filter);
        mTextSticker = (TextView) view.findViewById(R.id.text_sticker);
        mTextEdit = (TextView) view.findViewById(R.id.text_edit);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 统计
        Map<String, String> params = new ArrayMap<>();
        params.put("biz_scene", Pissarro.instance().getConfig().getBizSence());
        params.put("biz_type", Pissarro.instance().getConfig().getBizType());
        if (id == R.id.filter) {
            Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Filter", PosePhotoEditUtil.map2UtParamString(params));
            showOrHideFilterFragment();
        } else if (id == R.id.sticker) {
            Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Sticker", PosePhotoEditUtil.map2UtParamString(params));
            showOrHideStickerFragment();
        } else if (id == R.id.edit) {
            Pissarro.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Edit", PosePhotoEditUtil.map2UtParamString(params));
            showOrHideEditPanelFragment();
        }
    }

    /**
     * Despite the name, this only shows: if the filter panel is already visible, an empty
     * transaction is committed and the panel stays shown.
     */
    public void showOrHideFilterFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!mBottomFilterFragment.isVisible()) {
            if (!mBottomFilterFragment.isAdded()) {
                transaction.add(R.id.fragment_container, mBottomFilterFragment);
            }
            // Hiding the other two panels keeps at most one panel showing in the container; their
            // hidden-change callbacks clear the other tab labels.
            transaction.hide(mBottomEditPanelFragment)
                    .hide(mBottomPasterFragment)
                    .show(mBottomFilterFragment);
        }
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // at the cost that this change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as showOrHideFilterFragment, with the sticker (paster) panel as the one shown.
     */
    private void showOrHideStickerFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!mBottomPasterFragment.isVisible()) {
            if (!mBottomPasterFragment.isAdded()) {
                transaction.add(R.id.fragment_container, mBottomPasterFragment);
            }
            transaction.hide(mBottomFilterFragment)
                    .hide(mBottomEditPanelFragment)
                    .show(mBottomPasterFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as showOrHideFilterFragment, with the edit panel as the one shown.
     */
    private void showOrHideEditPanelFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!mBottomEditPanelFragment.isVisible()) {
            if (!mBottomEditPanelFragment.isAdded()) {
                transaction.add(R.id.fragment_container, mBottomEditPanelFragment);
            }
            transaction.hide(mBottomFilterFragment)
                    .hide(mBottomPasterFragment)
                    .show(mBottomEditPanelFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment == mBottomFilterFragment) {
            mTextFilter.setSelected(!hidden);
        } else if (fragment == mBottomEditPanelFragment) {
            mTextEdit.setSelected(!hidden);
        } else if (fragment == mBottomPasterFragment) {
            mTextSticker.setSelected(!hidden);
        }
    }

    /**
     * Values for mFlag; FLAG_NONE is the constructor default.
     */
    public static final int FLAG_NONE = -0x01;
    public static final int FLAG_FILTER = 0x01;
    public static final int FLAG_STICKER = 0x02;
    public static final int FLAG_EDIT = 0x03;

    /**
     * SOURCE retention keeps the annotation only for compile-time and lint checks of the allowed
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FLAG_NONE, FLAG_FILTER, FLAG_STICKER, FLAG_EDIT})
    public @interface Flag {}

    /**
     * The handler holds the fragment weakly, so a pending message does not keep it alive. A
     * message that arrives after the fragment is collected or detached, or its activity is
     * finishing, is dropped.
     */
    public static class FragmentHandler extends Handler {
        public static final int SWITCHOVER_FRAGMENT = 100;
        private WeakReference<BottomMultipleBarFragment> mFragment;

        public FragmentHandler(BottomMultipleBarFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked on each message because the fragment can be collected, detached or lose its
            // activity between send and delivery.
            BottomMultipleBarFragment fragment = mFragment.get();
            if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null
                    || fragment.getActivity().isFinishing()) {
                return;
            }

            if (msg.what == SWITCHOVER_FRAGMENT) {
                // mFlag is read at delivery time, so if setShowFlag runs twice before delivery,
                // both messages apply the latest flag.
                switch (fragment.mFlag) {
                    case FLAG_EDIT:
                        fragment.showOrHideEditPanelFragment();
                        break;

                    case FLAG_FILTER:
                        fragment.showOrHideFilterFragment();
                        break;

                    case FLAG_STICKER:
                        fragment.showOrHideStickerFragment();
                        break;
                }
            }

        }
    }
}
