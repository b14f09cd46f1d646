/*
 * Shows a bottom-anchored dialog where the user edits a title and description for a set of share
 * items, sees a cover preview, and asks the presenter to generate a share list. `show()` puts the
 * entry bean into the arguments, `onCreate` reads it back, and `onCreateView` sizes the window and
 * calls `initView`, which wires the text fields, buttons and preview. The generate button passes
 * the preview view, title, description and bean to `ShareListEditPresenter`. The presenter answers
 * through `onGenerateListSucceed` or `onGenerateListFailed`, which both post to the UI thread. On
 * success `toShareListPanel` builds the share content, ensures a Tao password, and opens the
 * operation panel from the save-password callback.
 */
package com.talvario.designergroupshare.sharelist;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseMVPDialogFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.commonview.LoadingView;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.interfaces.ISaveTaoPasswordCallBack;
import com.talvario.designergroupshare.interfaces.TaoPasswordGenCallBack;
import com.talvario.designergroupshare.sharelist.bean.ShareListEditEntryBean;
import com.talvario.designergroupshare.sharelist.presenters.ShareListEditPresenter;
import com.talvario.designergroupshare.sharelist.ui.IShareListEditUI;
import com.talvario.designergroupshare.sharelist.util.PicturialViewUtil;
import com.talvario.designergroupshare.sharelist.util.ShareListUtil;
import com.talvario.designergroupshare.utils.DesignerShareURLUtil;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.log.DesignerLog;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.panel.share.TaoPasswordInfo;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.taobao.phenix.intf.Phenix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareListEditFragment extends BaseMVPDialogFragment<ShareListEditPresenter, IShareListEditUI> implements
        IShareListEditUI, IVisibilityTrack {
    private static final String TAG = "ShareListEdit";

    /**
     * Mirrors the title field on every edit; the generate button is enabled only while this is
     * non-empty.
     */
    private String mTitle = null;
    /**
     * Mirrors the description field; stays null when the bean has no description and the user
     * never types, and is passed on as is.
     */
    private String mDesc = null;
    /**
     * Kept so `invalidateGenerateBtn` can toggle it; null until `initView` runs or if the layout
     * has no such view.
     */
    private View mBtnGenerate = null;
    /**
     * The preview view added to the pictorial container; this same instance is handed to
     * `generateShareList`, so it is null if no preview could be built.
     */
    private View mPicturial = null;
    private LoadingView mLoadingView = null;

    /**
     * Read from the "entry" argument in `onCreate`; most methods below read its `shareItems` and
     * `coverUrls`.
     */
    private ShareListEditEntryBean mEntryBean = null;

    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    /**
     * Builds the preview either from the first custom cover URL or from `PicturialViewUtil`, and
     * in both cases adds it centred horizontally in a 200×200 dp frame. Example: a bean with one
     * cover and 6 share items shows the cover plus the total-count text with 6; with 4 items the
     * count text is not made visible.
     */
    private void initPicturialArea(View view) {
        if (mEntryBean == null) {
            return;
        }
        // `CardView` extends `FrameLayout`, so the cast result can take the
        // `FrameLayout.LayoutParams` used in both branches.
        FrameLayout mPictorialContainer = (CardView) view.findViewById(R.id.pictorial_container);
        List<ShareListEditEntryBean.ImageCoverEntry> coverInfos = mEntryBean.coverUrls;

        //接口有返回自定义封面则优先使用
        if (coverInfos != null && coverInfos.size() > 0) {
            // Inflated without a parent, so its size comes only from the explicit params passed to
            // `addView`.
            mPicturial = LayoutInflater.from(getContext()).inflate(R.layout.layout_picturial_custom_cover, null);
            ImageView cover = mPicturial.findViewById(R.id.cover);
            // Only the first cover entry is used, even when several are returned.
            if (cover != null && null != mEntryBean.coverUrls.get(0)) {
                String coverUrl = ImageStrategyUtil.toHttpsUrl(mEntryBean.coverUrls.get(0).coverUrl);
                Phenix.v().y(coverUrl).x(cover);
            }
            // `shareItems` must be non-null here; its size drives the count label.
            int total = mEntryBean.shareItems.size();
            if (total > 4) {
                TextView totalTextView = mPicturial.findViewById(R.id.tv_total_items);
                totalTextView.setVisibility(View.VISIBLE);
                totalTextView.setText(getContext().getString(R.string.hint_total_items, total));
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionUtil.dpToPx(200.0F), DimensionUtil.dpToPx(200.0F));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mPictorialContainer.addView(mPicturial,
                    layoutParams);
        } else {
            // With no custom cover, the layout's own cover view is hidden so only the generated
            // preview shows.
            View cover = view.findViewById(R.id.cover);

            if(cover!=null){
                cover.setVisibility(View.GONE);
            }

            mPicturial = PicturialViewUtil.createPicturialView(getContext(), mEntryBean);
            // If the utility yields no view, nothing is added and `mPicturial` stays null.
            if (mPicturial == null) {
                return;
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionUtil.dpToPx(200.0F), DimensionUtil.dpToPx(200.0F));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mPictorialContainer.addView(mPicturial,
                    layoutParams);
        }
    }


    /**
     * Watchers are attached before `setText`, so the initial text fires `onTextChanged` and seeds
     * `mTitle` and `mDesc`. `mBtnGenerate` is looked up only after the title is set, so the
     * watcher's early call to `invalidateGenerateBtn` does nothing; the final call applies the
     * real state.
     */
    private void initView(View view) {
        EditText etTitle = (EditText) view.findViewById(R.id.et_title);
        if (etTitle != null) {
            etTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mTitle = s.toString();
                    invalidateGenerateBtn();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Falls back to the default title resource, so the field starts non-empty and the
            // button starts enabled even when the bean has no title.
            if (mEntryBean != null && !TextUtils.isEmpty(mEntryBean.shareTitle)) {
                etTitle.setText(mEntryBean.shareTitle);
            } else {
                etTitle.setText(getText(R.string.recommend_list_title_default));
            }
        }

        EditText etDesc = (EditText) view.findViewById(R.id.et_desc);
        if (etDesc != null) {
            etDesc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mDesc = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The description has no default, unlike the title.
            if (mEntryBean != null && !TextUtils.isEmpty(mEntryBean.shareDesc)) {
                etDesc.setText(mEntryBean.shareDesc);
            }
        }

        mBtnGenerate = view.findViewById(R.id.btn_generate_list);
        if (mBtnGenerate != null) {
            mBtnGenerate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //上报埋点

                    Map<String, String> properties = new HashMap<>();
                    // The cover-source property is reported only when a custom cover exists;
                    // otherwise the event carries an empty map.
                    if(mEntryBean.coverUrls!=null&&!mEntryBean.coverUrls.isEmpty()){
                        properties.put("coverphoto_source", mEntryBean.coverUrls.get(0).coverSource);
                    }
                    UTUtil.clickEventTrack("Page_recommendEdit","createposterClick",properties);

                    /**
                     * 开单数量 >30跳弹窗确认
                     */
                    if(mEntryBean.shareItems.size()>30) {
                        // Above 30 items, a confirmation dialog is shown and generation runs only
                        // from its confirm handler. Example: 31 items show the dialog, while 30
                        // items call the presenter directly.
                        DesignerDialogBuilder dialogBuilder = new DesignerDialogBuilder();
                        dialogBuilder.setDesc(getResources().getString(R.string.save_limit_confirm_message));
                        dialogBuilder.setConfirmButton(getResources().getString(R.string.save_limit_confirm), new BaseDialogInterface() {
                            @Override
                            public void bindView(DialogFragment dialogFragment, View view) {
                                // Uses the field values at the moment of confirmation, then closes
                                // the confirmation dialog.
                                getPresenter().generateShareList(mPicturial, mTitle, mDesc, mEntryBean);
                                dialogFragment.dismissAllowingStateLoss();
                            }
                        });
                        dialogBuilder.setCancelButton(getResources().getString(R.string.save_limit_cancel), new BaseDialogInterface() {
                            @Override
                            public void bindView(DialogFragment dialogFragment, View view) {
                                dialogFragment.dismissAllowingStateLoss();
                            }
                        });
                        DesignerDialogUtil.show(dialogBuilder.build());
                    }else{
                        getPresenter().generateShareList(mPicturial, mTitle, mDesc, mEntryBean);
                    }


                }
            });
        }

        // Cancel closes the edit dialog without generating; `dismissAllowingStateLoss` avoids a
        // state-loss exception if state was already saved.
        View btnCancel = view.findViewById(R.id.btn_generate_list_cancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
        }

        mLoadingView = (LoadingView) view.findViewById(R.id.loading);

        // Runs after the loading view is looked up and after both fields are set, so the preview
        // is built from the bean last.
        initPicturialArea(view);

        invalidateGenerateBtn();
    }

    private void invalidateGenerateBtn() {
        if (mBtnGenerate == null) {
            return;
        }

        // Whitespace-only titles count as non-empty, because `TextUtils.isEmpty` checks only null
        // and zero length.
        mBtnGenerate.setEnabled(!TextUtils.isEmpty(mTitle));
    }

    /**
     * Shows nothing, silently, unless the activity is a `FragmentActivity` that is neither
     * finishing nor destroyed. The bean travels through the arguments bundle, so it must be
     * `Serializable`.
     */
    public static void show(Activity activity, ShareListEditEntryBean entryBean) {
        Bundle args = new Bundle();
        args.putSerializable("entry", entryBean);

        ShareListEditFragment frag = new ShareListEditFragment();
        frag.setArguments(args);
        if (activity instanceof FragmentActivity) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                frag.show(((FragmentActivity) activity).getSupportFragmentManager(),
                        "shareListEdit");
            }
        }
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        // Observer bookkeeping is delegated to the helper built with this fragment.
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // `setStyle` must run here, before the dialog is created, to take effect.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEntryBean = (ShareListEditEntryBean) getArguments().getSerializable("entry");
        }
        // Uses the same page name as the generate click event.
        PageTrackHelper.trackVisibilityPage(this,"Page_recommendEdit","a2157c.b2751615");

        setStyle(STYLE_NO_TITLE, R.style.Dialog_BottomPop);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉Dialog自带的阴影和间距
        Window window = getDialog().getWindow();
        // Makes the dialog window transparent and removes the decor padding, then pins it to the
        // bottom at full width and content height. The layout's own background therefore forms the
        // visible sheet.
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // Inflated with `attachToRoot` false; the dialog attaches the returned root itself.
        View rootView = inflater.inflate(R.layout.dialog_share_list_edit, container, false);

        initView(rootView);

        return rootView;
    }

    @Override
    public void onGenerateListFailed(String errorMsg) {
        // Results can arrive after the activity is gone, so they are dropped then. Otherwise the
        // work is posted to the UI thread, because views and toasts are touched.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // The presenter's error text is shown to the user unchanged.
                ToastUtils.showToast(AppGlobals.getApplication(), errorMsg);
                DesignerLog.info(TAG, "onGenerateListFailed, the errorMsg is: " + errorMsg);
            }
        });
    }

    @Override
    public void onGenerateListSucceed(String mixId, String shareListUrl) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                DesignerLog.info(TAG, "onGenerateListSucceed, the mixId is: " + mixId);

                // The loading view is hidden before the share flow starts; the dialog stays open
                // until the save-password callback dismisses it.
                toShareListPanel(mixId, shareListUrl);
            }
        });
    }

    @Override
    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.setLoadType(0);
        }
    }

    /**
     * Both the icon and the image use the URL returned by generation, while both share URLs are
     * derived from `mixId`. The channel string is the same one later given to `PanelBuilder`, and
     * `mEntryBean` must be non-null.
     */
    public void toShareListPanel(String mixId, String shareListUrl) {
        String shareTitle = mTitle;
        String shareDesc = mDesc;
        String shareIcon = shareListUrl;
        String shareImage = shareListUrl;
        String shareUrl = DesignerShareURLUtil.getListWebUrl(mixId);
        String shareTaoJiaoUrl = DesignerShareURLUtil.getListUrl(mixId);

        List<ItemInfoBean> shareItems = mEntryBean.getShareListInfos();
        final DesignerShareContent shareData =
                new DesignerShareContent(shareTitle, shareDesc, shareUrl, shareTaoJiaoUrl,
                        shareIcon, shareImage, "ihome_xuanpin_list", null, null, shareItems, null);

        // The panel can open only after this callback chain reports back; nothing here waits for
        // it or shows loading.
        DesignerShareUtils.ensureTaoPassword(shareData, new TaoPasswordGenCallBack() {
            @Override
            public void onTaoPasswordGenerateSucceed(TaoPasswordInfo taoPasswordInfo) {
                ShareListUtil.saveTaoPassword(mixId, taoPasswordInfo, new ISaveTaoPasswordCallBack() {
                    @Override
                    public void onSaveTaoPasswordSucceed() {

                    }

                    @Override
                    public void onSaveTaoPasswordFailed() {
                        FragmentActivity activity = getActivity();
                        // The panel is built with the same `shareData` that went into password
                        // generation, so it sees whatever `ensureTaoPassword` set on it.
                        PanelBuilder builder = new PanelBuilder("ihome_xuanpin_list");
                        builder.setShareContent(shareData);
                        OperationPanelManager.showPanel(activity, builder);

                        dismissAllowingStateLoss();
                    }
                });
            }

            @Override
            public void onTaoPasswordGenerateFailed() {
                // When password generation fails, the failure is only logged: no panel opens and
                // the edit dialog stays up.
                DesignerLog.error(TAG, "onTaoPasswordGenFailed in toShareListPanel");
            }
        });
    }

    /**
     * A new presenter is created per fragment instance by the MVP base class.
     */
    @Override
    public ShareListEditPresenter createPresenter() {
        return new ShareListEditPresenter();
    }

    /**
     * The fragment itself is the UI the presenter calls back into.
     */
    @Override
    public IShareListEditUI getUi() {
        return this;
    }
}
