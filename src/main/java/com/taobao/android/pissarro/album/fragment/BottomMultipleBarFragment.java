/*
 * Hosts a bottom bar with filter, sticker and edit buttons that swaps one of three child panels
 * into a shared container. A button click, or a flag set through setShowFlag, leads to a
 * transaction that adds the chosen panel on first use, hides the other two and shows it.
 * Flag-driven switches go through a handler message, so they run only after the view exists. Each
 * child reports its hidden changes back through onHiddenChanged, which toggles the matching
 * label's selected state.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.util.FlowUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 下部栏（包括底部模块选择键、滤镜栏、贴纸栏、编辑栏）
 *
 */
public class BottomMultipleBarFragment extends BaseFragment implements View.OnClickListener, BaseFragment.OnHiddenChangedListener {
    /**
     * Restricts setShowFlag arguments to the four constants below at compile time; source
     * retention keeps the annotation out of the class file.
     */
    @IntDef({FLAG_NONE, FLAG_FILTER, FLAG_STICKER, FLAG_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {
    }

    public static final int FLAG_NONE = -1;
    public static final int FLAG_FILTER = 1;
    public static final int FLAG_STICKER = 2;
    public static final int FLAG_EDIT = 3;
    private TextView mTextFilter;
    private TextView mTextEdit;
    private TextView mTextSticker;
    private BottomFilterFragment mBottomFilterFragment;
    private BottomEditPanelFragment mBottomEditPanelFragment;
    private BottomPasterFragment mBottomPasterFragment;
    /**
     * Panel the handler opens on SWITCHOVER_FRAGMENT; FLAG_NONE matches no case there, so no panel
     * is switched.
     */
    private int mFlag = FLAG_NONE;
    private View.OnClickListener mOnCloseClickListener;
    /**
     * Tells setShowFlag whether it may post a switch now; before the view exists, onViewCreated
     * posts it instead.
     */
    private boolean mIsViewCreated = false;
    private Handler mHandler;
    private Config mConfig;

    /**
     * The three panels are built once here and reused for the fragment's lifetime, so each show
     * method adds its panel only while it is not yet added. Config is read from the Pissarro
     * singleton at construction time.
     */
    public BottomMultipleBarFragment() {
        mBottomFilterFragment = new BottomFilterFragment();
        mBottomEditPanelFragment = new BottomEditPanelFragment();
        mBottomPasterFragment = new BottomPasterFragment();
        mHandler = new BottomMultipleBarFragment.FragmentHandler(this);
        mConfig = Pissarro.instance().getConfig();
    }

    /**
     * 初始化控件和子Fragment的监听器
     *
     */
    private void setup(View parent) {
        // Wiring happens here rather than in the constructor because the buttons and labels come
        // from the inflated parent.
        setupView(parent);
        addDelegateListeners();
        setupCloseClickListeners();
    }

    private void setupCloseClickListeners() {
        // Hands each child the listener held at this moment, so setOnCloseClickListener must be
        // called before the view is created to reach the children.
        mBottomFilterFragment.setOnCloseClickListener(mOnCloseClickListener);
        mBottomEditPanelFragment.setOnCloseClickListener(mOnCloseClickListener);
        mBottomPasterFragment.setOnCloseClickListener(mOnCloseClickListener);
    }

    private void addDelegateListeners() {
        // Each child reports its hidden state back to this fragment, which drives label selection
        // in onHiddenChanged.
        mBottomFilterFragment.setOnHiddenChangedListener(this);
        mBottomEditPanelFragment.setOnHiddenChangedListener(this);
        mBottomPasterFragment.setOnHiddenChangedListener(this);
    }

    /**
     * 初始化控件
     *
     */
    private void setupView(View parent) {
        View filter = parent.findViewById(R.id.filter);
        // The click listener is attached whether or not the button is made visible; this method
        // only ever sets VISIBLE, never hides.
        filter.setOnClickListener(this);
        if (mConfig.isEnableFilter()) {
            filter.setVisibility(View.VISIBLE);
        }

        View sticker = parent.findViewById(R.id.sticker);
        sticker.setOnClickListener(this);
        if (mConfig.isEnableSticker()) {
            sticker.setVisibility(View.VISIBLE);
        }

        View edit = parent.findViewById(R.id.edit);
        edit.setOnClickListener(this);
        // Edit shows when edit is enabled and the filter flow is on, or otherwise whenever the
        // mosaic flow is on, whatever the edit setting.
        if (mConfig.isEnableEdit() && FlowUtils.isFilterFlowEnabled()) {
            edit.setVisibility(View.VISIBLE);
        } else if (FlowUtils.isMosaicFlowEnabled()) {
            edit.setVisibility(View.VISIBLE);
        }

        mTextFilter = (TextView) parent.findViewById(R.id.text_filter);
        mTextSticker = (TextView) parent.findViewById(R.id.text_sticker);
        mTextEdit = (TextView) parent.findViewById(R.id.text_edit);
    }

    /**
     * 显示编辑面板控件
     *
     */
    private void showOrHideEditPanelFragment() {
        // Uses the activity's fragment manager, so the panels live in the activity's
        // R.id.fragment_container rather than under this fragment; getActivity must be non-null
        // here.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // When the panel is already visible nothing is queued and an empty transaction is
        // committed.
        if (!mBottomEditPanelFragment.isVisible()) {
            // add Fragment
            if (!mBottomEditPanelFragment.isAdded()) {
                ft.add(R.id.fragment_container, mBottomEditPanelFragment);
            }
            // Hiding both siblings keeps a single panel showing in the shared container.
            ft.hide(mBottomFilterFragment)
                    .hide(mBottomPasterFragment)
                    .show(mBottomEditPanelFragment);
        }
        // Allowing state loss lets a switch posted through the handler commit even if it arrives
        // after the activity saved its state, at the cost of that change not being restored.
        ft.commitAllowingStateLoss();

    }

    /**
     * 显示贴图控件
     *
     */
    private void showOrHideStickerFragment() {
        // Same add-once, hide-siblings, show sequence as the edit panel, here for the sticker
        // panel.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (!mBottomPasterFragment.isVisible()) {
            // add
            if (!mBottomPasterFragment.isAdded()) {
                ft.add(R.id.fragment_container, mBottomPasterFragment);
            }
            ft.hide(mBottomFilterFragment)
                    .hide(mBottomEditPanelFragment)
                    .show(mBottomPasterFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示滤镜控件
     *
     */
    public void showOrHideFilterFragment() {
        // Public, unlike the other two show methods, so outside callers can open the filter panel
        // directly.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (!mBottomFilterFragment.isVisible()) { //如果滤镜在隐藏状态，显示滤镜，如果滤镜在显示状态什么都不用做。
            // 添加Fragment,只添加一次
            if (!mBottomFilterFragment.isAdded()) {
                ft.add(R.id.fragment_container, mBottomFilterFragment);
            }
            ft.hide(mBottomEditPanelFragment)
                    .hide(mBottomPasterFragment)
                    .show(mBottomFilterFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public BottomEditPanelFragment getEditPanelFragment() {
        return mBottomEditPanelFragment;
    }

    public BottomFilterFragment getFilterFragment() {
        return mBottomFilterFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_multiple_bar;
    }

    public BottomPasterFragment getPasterFragment() {
        return mBottomPasterFragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reads the config fresh rather than using mConfig; a biz id of abc gives the parameter
        // bizid=abc on every tracked click.
        String param = "bizid=" + Pissarro.instance().getConfig().getBizId();

        if (id == R.id.filter) {
            Pissarro.instance().getStatistic().trackClick("Page_TaoAlbumEdit","Filter", param);
            showOrHideFilterFragment();

        } else if (id == R.id.sticker) {
            Pissarro.instance().getStatistic().trackClick("Page_TaoAlbumEdit","Sticker", param);
            showOrHideStickerFragment();

        } else if (id == R.id.edit) {
            Pissarro.instance().getStatistic().trackClick("Page_TaoAlbumEdit","Edit", param);
            showOrHideEditPanelFragment();

        }

    }

    /**
     * 处理控件的状态
     */
    @Override
    public void onHiddenChanged(Fragment childFragment, boolean hidden) {
        // Matches by identity against the three owned panels, so notifications from any other
        // fragment change nothing. Selection is the inverse of hidden: showing the filter panel
        // (hidden false) selects the filter label.
        if (childFragment == mBottomFilterFragment) {
            mTextFilter.setSelected(!hidden);
        } else if (childFragment == mBottomEditPanelFragment) {
            mTextEdit.setSelected(!hidden);
        } else if (childFragment == mBottomPasterFragment) {
            mTextSticker.setSelected(!hidden);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup(view);
        mIsViewCreated = true;
        // Posts instead of switching directly, so the transaction runs on a later pass of the
        // handler's looper, after onViewCreated returns.
        Message msg = Message.obtain();
        msg.what = FragmentHandler.SWITCHOVER_FRAGMENT;
        mHandler.sendMessage(msg);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mOnCloseClickListener = listener;
    }

    /**
     * 设置显示
     */
    public void setShowFlag(@Flag int flag) {
        // The flag is stored even before the view exists; onViewCreated later posts the switch
        // that reads it.
        mFlag = flag;
        if (mIsViewCreated) {
            Message msg = Message.obtain();
            msg.what = FragmentHandler.SWITCHOVER_FRAGMENT;
            mHandler.sendMessage(msg);
        }
    }

    public static class FragmentHandler extends Handler {
        public static final int SWITCHOVER_FRAGMENT = 100;
        /**
         * Weak reference so a queued message does not keep the fragment reachable once it is gone.
         */
        private WeakReference<BottomMultipleBarFragment> fragmentRef;

        public FragmentHandler(BottomMultipleBarFragment fragment){
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BottomMultipleBarFragment fragment = fragmentRef.get();
            // Drops the message if the fragment was collected, detached, or its activity is gone
            // or finishing, since the show methods need getActivity.
            if(fragment == null || !fragment.isAdded() || fragment.getActivity() == null
                    || fragment.getActivity().isFinishing()){
                return;
            }
            switch (msg.what) {
                case SWITCHOVER_FRAGMENT: {
                    // Reads mFlag when handling, not when posting, so two setShowFlag calls before
                    // the message runs both open the panel of the latest flag.
                    switch (fragment.mFlag) {
                        case FLAG_FILTER: {
                            fragment.showOrHideFilterFragment();
                            break;
                        }
                        case FLAG_STICKER: {
                            fragment.showOrHideStickerFragment();
                            break;
                        }
                        case FLAG_EDIT: {
                            fragment.showOrHideEditPanelFragment();
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }
}
