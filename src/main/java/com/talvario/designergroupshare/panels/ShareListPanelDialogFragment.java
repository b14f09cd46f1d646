/*
 * Shows a bottom-sheet share dialog with a preview (cover image plus either shop info or title and
 * text, and a QR code) above a horizontal row of actions taken from a DesignerPanel. newInstance
 * stores the panel, onCreate reports page exposure by biz code, onCreateView fills the list and
 * preview, and onViewCreated asks the presenter for the QR code. Action clicks are refused until
 * onQrCodeGenerateSucceed sets the flag. Share items and the save-image item first have the
 * preview rendered to a bitmap by the presenter, and then continue in onBmpGenerateSucceed.
 * onDestroyView tells the panel it was dismissed and drops it, so later callbacks skip it.
 */
package com.talvario.designergroupshare.panels;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppConfig;
import com.talvario.base.components.BaseMVPDialogFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designergroupshare.DesignerPanel;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.designergroupshare.databinding.LayoutSharelistPanelBinding;
import com.talvario.designergroupshare.panels.adapter.DesignerPanelListAdapter;
import com.talvario.designergroupshare.panels.presenter.ShareListPanelPresenter;
import com.talvario.designergroupshare.panels.ui.IShareListPanelUI;
import com.talvario.designergroupshare.panels.util.ShopTagUtil;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;

import java.util.List;

/**
 * description :分享面板
 */
public class ShareListPanelDialogFragment extends BaseMVPDialogFragment<ShareListPanelPresenter, IShareListPanelUI> implements IShareListPanelUI, IVisibilityTrack {

    /**
     * Log tag passed to every DesignerLog call in this class.
     */
    private static final String TAG = "ShareListPanel";
    /**
     * Set only by newInstance and never written to a Bundle, so a fragment the system recreates
     * through the no-arg constructor finds it null and dismisses itself in onCreate and
     * onCreateView.
     */
    private DesignerPanel designerPanel;
    /**
     * Becomes true only in onQrCodeGenerateSucceed and is never reset; it gates every action click
     * in the list.
     */
    private boolean mQrCodeGenerated = false;
    /**
     * Stays null until onCreateView inflates it; the QR and preview code that writes to it assumes
     * the view exists.
     */
    private LayoutSharelistPanelBinding mBinding = null;

    @Override
    public ShareListPanelPresenter createPresenter() {
        return new ShareListPanelPresenter();
    }

    @Override
    public IShareListPanelUI getUi() {
        return this;
    }

    /**
     * Expects a non-null panel and returns its items of the Custom and Share types; initPanel
     * calls it only after onCreateView has checked the panel.
     */
    static List<PanelItem> generatePanelItems(DesignerPanel designerPanel) {
        return designerPanel.getOperationCollection(PanelItemType.Custom,PanelItemType.Share);
    }

    private void initPanel(View view) {
        final RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        // Horizontal and not reversed, so item 0 is at the left edge.
        recyclerView.setLayoutManager(new DesignerLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setLayoutManager(new DesignerLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Spacing rule: item 0 gets a 30dp left inset only when there is more than one item, and
        // every later item gets a left gap from getCoverSizeByType(count). The last item also gets
        // a 30dp right inset. With 3 items, item 0 gets 30dp left, item 1 gets gap(3) left, and
        // item 2 gets gap(3) left and 30dp right. With 1 item, the item is at position 0 with a
        // count of 1, so it gets no inset at all.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(itemView) == 0) {
                    if (parent.getAdapter().getItemCount() > 1) {
                        outRect.left = DimensionUtil.dpToPx(30);
                    }
                } else {
                    if (parent.getChildLayoutPosition(itemView) == parent.getAdapter().getItemCount() - 1) {
                        outRect.left = DesignerShareUtils.getCoverSizeByType(parent.getAdapter().getItemCount());
                        outRect.right = DimensionUtil.dpToPx(30);
                    } else {
                        outRect.left = DesignerShareUtils.getCoverSizeByType(parent.getAdapter().getItemCount());
                    }
                }
            }
        });
        // Before a QR code exists, a click only shows a toast. The literal save-image id and all
        // Share items go to the presenter, which captures pictorialArea as a bitmap and answers
        // through onBmpGenerateSucceed or onBmpGenerateFailed. Any other item is handed straight
        // to the panel.
        final DesignerPanelListAdapter.OnItemClickListener listener = new DesignerPanelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PanelItem panelItem) {
                if (!mQrCodeGenerated) {
                    ToastUtils.showToast(getContext(), getResources().getString(R.string.need_generate_qrcode_first));
                    return;
                }
                if ("designerAppSaveImage".equalsIgnoreCase(panelItem.getId()) || panelItem.getPanelItemType() == PanelItemType.Share) {
                    getPresenter().generateBitmap(mBinding.pictorialArea, panelItem);
                } else {
                    if (designerPanel != null) {
                        designerPanel.onPanelItemClick(panelItem);
                    }
                }
            }
        };
        List<PanelItem> panelItems = generatePanelItems(designerPanel);
        // With no items, no adapter is set and the row stays empty.
        if (!panelItems.isEmpty()) {
            recyclerView.setAdapter(new DesignerPanelListAdapter(panelItems, listener));
        }


        TextView tvPanelCancel = view.findViewById(R.id.tvPanelCancel);
        // Allowing state loss lets the cancel button close the dialog even after the host's state
        // has been saved.
        tvPanelCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        TextView share_hint=view.findViewById(R.id.share_hint);
        // The layout may not contain share_hint, so the view is checked for null; the hint shows
        // only when the share content has non-empty hint text.
        if(null!=share_hint){
            if(!TextUtils.isEmpty(designerPanel.getPanelBuilder().getShareContent().getHint())){
                share_hint.setVisibility(View.VISIBLE);
                share_hint.setText(designerPanel.getPanelBuilder().getShareContent().getHint());
            } else {
                share_hint.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 初始化图文区域
     */
    private void initPicturialArea() {
        // The "designer_shop" biz code selects the shop layout: shop name and tag icon, hidden
        // text area, a 142dp square cover and a default shop-logo placeholder. Every other code
        // uses the card layout with title and text and a 327dp square cover.
        if ("designer_shop".equalsIgnoreCase(designerPanel.getPanelBuilder().getBizCode())) {
            //门店分享展示布局
            mBinding.shopInfoArea.setVisibility(View.VISIBLE);
            mBinding.textArea.setVisibility(View.GONE);
            mBinding.shopNameText.setText(designerPanel.getPanelBuilder().getShareContent().getShopInfo().shopName);
            // getShopTagIcon returns -1 when the shop type has no icon, and the tag view is then
            // hidden.
            int tag = ShopTagUtil.getShopTagIcon(designerPanel.getPanelBuilder().getShareContent().getShopInfo().shopType);
            if (tag == -1) {
                mBinding.shopTagIcon.setVisibility(View.GONE);
            } else {
                mBinding.shopTagIcon.setVisibility(View.VISIBLE);
                mBinding.shopTagIcon.setImageResource(tag);
            }
            ViewGroup.LayoutParams layoutParams = mBinding.coverImage.getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(142);
            layoutParams.height = DimensionUtil.dpToPx(142);
            mBinding.coverImage.setLayoutParams(layoutParams);
            mBinding.coverImage.setPlaceHoldForeground(getResources().getDrawable(R.drawable.ic_shop_logo_default));
        } else {
            //卡片分享展示布局
            mBinding.titleText.setText(designerPanel.getPanelBuilder().getShareContent().getTitle());
            if (!TextUtils.isEmpty(designerPanel.getPanelBuilder().getShareContent().getText())) {
                // The description is made visible only when there is text; if the text is empty,
                // this code leaves descText as the layout defines it.
                mBinding.descText.setVisibility(View.VISIBLE);
                mBinding.descText.setText(designerPanel.getPanelBuilder().getShareContent().getText());
            }
            ViewGroup.LayoutParams layoutParams = mBinding.coverImage.getLayoutParams();
            layoutParams.width = DimensionUtil.dpToPx(327);
            layoutParams.height = DimensionUtil.dpToPx(327);
            mBinding.coverImage.setLayoutParams(layoutParams);
        }

        // The cover URL is set in both layouts, after the size has been fixed above.
        mBinding.coverImage.setImageUrl(designerPanel.getPanelBuilder().getShareContent().getImageUrl());
        // The retry tap clears the current QR bitmap and asks the presenter again.
        // onQrCodeGenerateFailed puts a refresh image in this view, which prompts the tap. The
        // listener is attached while no code exists yet and is not removed after success.
        if (!mQrCodeGenerated) {
            // 点击二维码区域重新生成二维码
            mBinding.qrcodeImage.setOnClickListener(v -> {
                mBinding.qrcodeImage.setImageBitmap(null);
                getPresenter().generateQrCode(designerPanel.getPanelBuilder().getShareContent());
            });
        }
    }

    private void initViews(View view) {
        // The list is built before the preview; both read designerPanel, which onCreateView has
        // already checked.
        if (view == null) return;
        initPanel(view);
        initPicturialArea();
    }

    /**
     * Created in an instance initializer so it exists before any observer is added through
     * addVisibilityTrackObserver.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper;

    {
        fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);
    }

    public static ShareListPanelDialogFragment newInstance(DesignerPanel designerPanel) {
        // No arguments Bundle is used; the panel lives only in the field. STYLE_NO_TITLE with
        // theme 0 keeps the default dialog theme without a title.
        ShareListPanelDialogFragment instance = new ShareListPanelDialogFragment();
        instance.designerPanel = designerPanel;
        instance.setStyle(STYLE_NO_TITLE, 0);
        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Window attributes are set here, after the dialog exists. A transparent background and
        // zero decor padding let the content reach the screen edges, and gravity, width and height
        // make a full-width sheet at the bottom with the bottom-slide animation style.
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View decor = window.getDecorView();
                decor.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onBmpGenerateFailed() {
        // Reached when the presenter could not render the preview for a Share or save-image click.
        ToastUtils.showToast(getContext(), getResources().getString(R.string.save_image_failed));
    }

    @Override
    public void onBmpGenerateSucceed(Bitmap bitmap, PanelItem panelItem) {
        // For a tao-password share, the bitmap is attached to the share content before the panel
        // handles the click, so the handler can use it. If the panel is already null after
        // onDestroyView, nothing is forwarded.
        if (designerPanel != null) {
            DesignerShareContent content = designerPanel.getPanelBuilder().getShareContent();
            if (content != null && content.isTaoPasswordShare()) {
                content.setPicBmp(bitmap);
            }
            designerPanel.onPanelItemClick(panelItem);
        }
        // Only Share items close the dialog. A save-image item that is not of Share type leaves it
        // open.
        if (panelItem.getPanelItemType() == PanelItemType.Share) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early also skips the exposure tracking below.
        if (designerPanel == null) {
            dismissAllowingStateLoss();
            return;
        }
        // 按面板类型上报页面曝光
        String panelType = designerPanel.getPanelBuilder().getBizCode();
        // Each of the three known biz codes logs and reports its own page name and code; any other
        // biz code reports nothing.
        if ("ihome_xuanpin".equalsIgnoreCase(panelType)) {
            DesignerLog.infoWithTag("recommend", TAG, "singleRecommned panel show");
            PageTrackHelper.trackVisibilityPage(this, "Page_singleposterviewer", "a2157c.24666535");
        } else if ("ihome_xuanpin_list".equalsIgnoreCase(panelType)) {
            DesignerLog.infoWithTag("recommend", TAG, "ListRecommned panel show");
            PageTrackHelper.trackVisibilityPage(this, "Page_posterviewer", "a2157c.b2961184");
        }else if("designer_shop".equalsIgnoreCase(panelType)){
            DesignerLog.infoWithTag("recommend", TAG, "shopRecommend panel show");
            PageTrackHelper.trackVisibilityPage(this, "Page_shopposterviewer", "a2157c.b10908313");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returning null gives the dialog no content view, and the dismiss above closes it.
        if (designerPanel == null) {
            if (AppConfig.isDebug) {
                DesignerLog.warn(TAG, "designerPanel为空，不合法，直接dismiss面板dialog");
            }
            dismissAllowingStateLoss();
            return null;
        }
        mBinding = LayoutSharelistPanelBinding.inflate(inflater, container, false);
        initViews(mBinding.getRoot());
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the panel it was dismissed at most once, then drops the reference so later
        // presenter callbacks skip it.
        if (designerPanel != null) {
            designerPanel.onPanelDismiss();
            designerPanel = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dismissal on to the host activity when it implements OnDismissListener.
        if (getActivity() != null && getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }


    @Override
    public void onQrCodeGenerateFailed() {
        DesignerLog.errorWithTag("recommend", TAG, "share qrCodeGenerateFailed");
        // The refresh image stands in for the QR code, and tapping it retries through the listener
        // set in initPicturialArea.
        mBinding.qrcodeImage.setImageResource(R.drawable.refresh_qrcode);
    }

    @Override
    public void onQrCodeGenerateSucceed(Bitmap bitmap) {
        DesignerLog.infoWithTag("recommend", TAG, "share qrCodeGenerateSucceed");
        mBinding.qrcodeImage.setImageBitmap(bitmap);
        // From now on, action clicks in the list are handled instead of showing the toast.
        mQrCodeGenerated = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only on API 28 and later, and only when both the dialog and its window exist, the
        // window's animation style is set to -1 when the fragment stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(-1);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The QR request starts only once the views exist, because both result callbacks write to
        // mBinding.qrcodeImage. designerPanel is non-null here: a null panel makes onCreateView
        // return no view, and then this callback is not invoked.
        getPresenter().generateQrCode(designerPanel.getPanelBuilder().getShareContent());
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver iVisibilityTrackObserver) {
        // Observer registration is delegated to the helper created in the instance initializer.
        fragmentVisibilityTrackHelper.addObserver2(iVisibilityTrackObserver);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver iVisibilityTrackObserver) {
        // Removal goes to the same helper, so it must be the same helper instance that holds the
        // observer.
        fragmentVisibilityTrackHelper.removeObserver2(iVisibilityTrackObserver);
    }
}
