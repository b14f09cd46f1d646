/*
 * Bottom dialog showing a poster image with a share QR code and a horizontal row of panel actions.
 * On view creation it asks the presenter for a QR code for the default channel, and until one
 * arrives item clicks only show a toast. The save-image item renders the poster area straight to a
 * bitmap. Share items first fetch a QR code for their own channel, then render the poster, hand
 * the bitmap to the DesignerPanel and close the dialog. mQrCodeGenerated and mCurrentChannel are
 * the state shared between click handlers and presenter callbacks, and designerPanel is released
 * in onDestroyView.
 */
package com.talvario.designergroupshare.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.talvario.designergroupshare.bean.PanelItem;
import com.talvario.designergroupshare.bean.PanelItemType;
import com.talvario.designergroupshare.panels.adapter.DesignerPanelListAdapter;
import com.talvario.designergroupshare.view.presenter.PullNewPanelPresenter;
import com.talvario.designergroupshare.view.ui.IPullNewPanelUI;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class PullNewPanelDialogFragment extends BaseMVPDialogFragment<PullNewPanelPresenter, IPullNewPanelUI>
        implements IPullNewPanelUI, IVisibilityTrack {

    public static final String TAG = "PullNewPanel";

    /**
     * Set only by newInstance as a plain field. A fragment rebuilt through its no-argument
     * constructor has null here, and onCreateView then dismisses it.
     */
    public DesignerPanel designerPanel;

    public TUrlImageView mImgQrCode;
    /**
     * True only while a generated QR bitmap is shown. It gates item clicks and goes back to false
     * on failure or when the QR image is tapped to retry.
     */
    public boolean mQrCodeGenerated = false;
    /**
     * Poster area that is captured into the bitmap for saving and sharing.
     */
    public View mPicturialArea = null;

    /**
     * Channel sent with each key request. Clicking the save-image item or a share item replaces it
     * with that item's id, so a later retry tap on the QR code reuses the last clicked channel.
     */
    public String mCurrentChannel = "designerAppSaveImage";

    // for track
    public FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper;

    {
        // The instance initializer runs before any constructor body, so the helper exists before
        // any observer can be added.
        fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);
    }

    public static PullNewPanelDialogFragment newInstance(DesignerPanel designerPanel) {
        PullNewPanelDialogFragment fragment = new PullNewPanelDialogFragment();
        fragment.designerPanel = designerPanel;
        // Theme 0 lets DialogFragment pick its default theme for the no-title style.
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackFragmentPage(this, "Page_invitePoster", "a2157c.24625314");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a panel there is no share content to show, so the dialog closes and returns no
        // view.
        if (designerPanel == null) {
            if (AppConfig.isDebug) {
                Log.w(TAG, "designerPanel为空，不合法，直接dismiss面板dialog");
            }
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.layout_pull_new_panel, container, false);
        initViews(view);

        // The initial request passes needGenerateBmp false: it only shows the code and renders
        // nothing.
        getPresenter().doGenerateQrCode(designerPanel.getPanelBuilder().getShareContent(), mCurrentChannel, false, null);

        return view;
    }

    private void initViews(View rootView) {
        if (rootView == null) {
            return;
        }
        initPanel(rootView);
        initPicturialArea(rootView);
    }

    private void initPanel(View rootView) {
        RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        DesignerLinearLayoutManager manager = new DesignerLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 不是第一个的格子都设一个左边的间距
                if (parent.getChildLayoutPosition(view) != 0) {
                    // Every item except the first gets an 82dp gap on its left; for example, three
                    // items give two gaps.
                    outRect.left = DimensionUtil.dip2px(82f);
                }
            }
        });

        DesignerPanelListAdapter.OnItemClickListener mItemClickListener = new DesignerPanelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PanelItem item) {
                // Checks run in order: the QR gate first, then the save-image id
                // (case-insensitive), then the Share type, and finally plain delegation to the
                // panel.
                if (!mQrCodeGenerated) {
                    ToastUtils.showToast(getContext(), getResources().getString(R.string.need_generate_qrcode_first));
                } else if ("designerAppSaveImage".equalsIgnoreCase(item.getId())) {
                    // Save-image reuses the QR code already shown and does not request a new key.
                    mCurrentChannel = item.getId();
                    getPresenter().doGenerateBmp(mPicturialArea, item);
                } else if (item.getPanelItemType() == PanelItemType.Share) {
                    mCurrentChannel = item.getId();
                    // A share item requests a new key for its own channel with needGenerateBmp
                    // true, so a successful QR code leads to a poster render carrying this item.
                    getPresenter().doGenerateQrCode(designerPanel.getPanelBuilder().getShareContent(), mCurrentChannel, true, item);
                } else if(designerPanel != null) {
                    designerPanel.onPanelItemClick(item);
                }
            }
        };
        List<PanelItem> items = generatePanelItems(designerPanel);
        // With an empty list no adapter is set and the row stays blank.
        if (!items.isEmpty()) {
            DesignerPanelListAdapter adapter = new DesignerPanelListAdapter(items, mItemClickListener);
            rvContent.setAdapter(adapter);
        }

        // 关闭Dialog
        TextView tvPanelCancel = rootView.findViewById(R.id.tvPanelCancel);
        tvPanelCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void initPicturialArea(View rootView) {
        mPicturialArea = rootView.findViewById(R.id.picturial_area);

        /*初始化pictorial*/
        TUrlImageView imgPictorial = rootView.findViewById(R.id.img_pictorial);
        if (imgPictorial != null) {
            imgPictorial.setImageUrl(designerPanel.getPanelBuilder().getShareContent().getImageUrl());
        }
        /*初始化二维码*/
        mImgQrCode = rootView.findViewById(R.id.img_qrcode);
        // The QR request is asynchronous, so mQrCodeGenerated is still false here on first
        // creation. The listener stays attached after success, so tapping a shown code also
        // regenerates it.
        if (mImgQrCode != null && !mQrCodeGenerated) {
            mImgQrCode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cleared before the new request so item clicks are blocked until the new code
                    // arrives.
                    mQrCodeGenerated = false;
                    if (mImgQrCode != null) {
                        mImgQrCode.setImageBitmap(null);
                    }
                    getPresenter().doGenerateQrCode(designerPanel.getPanelBuilder().getShareContent(), mCurrentChannel, false, null);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog mDialog = getDialog();
        if (mDialog == null) {
            return;
        }
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent background, zero decor padding and full width let the content sit edge
            // to edge at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.dialogBottomAnim;// 添加动画
            window.setAttributes(lp);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getDialog().getWindow().setWindowAnimations(-1);
        }
    }

    @Override
    public PullNewPanelPresenter createPresenter() {
        return new PullNewPanelPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 当调用PullNewPanelDialogFragment.onDestroyView的时候,调用designerPanel.onPanelDismiss()
        if (designerPanel != null) {
            designerPanel.onPanelDismiss();
            designerPanel = null;
        }
    }

    public static List<PanelItem> generatePanelItems(DesignerPanel panel) {
        // The panel must not be null here; initPanel is only reached after onCreateView's null
        // check.
        List<PanelItem> items = panel.getOperationCollection(PanelItemType.Custom,PanelItemType.Share);

        return items;
    }

    @Override
    public void onQrCodeGenerateSucceed(Bitmap bitmap, final boolean needGenerateBmp, final PanelItem panelItem) {
        if (mImgQrCode != null) {
            mImgQrCode.setImageBitmap(bitmap);
            // The flag is set only when the image view exists, so item clicks stay blocked without
            // one.
            mQrCodeGenerated = true;

            if (needGenerateBmp) {
                // post到主线程队列后再生成图片
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().doGenerateBmp(mPicturialArea, panelItem);
                    }
                });
            }
        }
    }

    @Override
    public void onQrCodeGenerateFailed() {
        mQrCodeGenerated = false;
        if (mImgQrCode != null) {
            // The refresh image stands in for the code, and tapping it retries through the
            // listener set in initPicturialArea.
            mImgQrCode.setImageResource(R.drawable.refresh_qrcode);
        }
    }

    @Override
    public void onBmpGenerateSucceed(Bitmap bitmap, PanelItem panelItem) {
        if (designerPanel != null) {
            // The bitmap is stored both on the save-image operation and on the share content
            // before the click is forwarded, so whichever operation the item triggers finds it.
            designerPanel.getSaveImageOperation().setImgBmp(bitmap);
            DesignerShareContent content = designerPanel.getPanelBuilder().getShareContent();
            if (content != null) {
                content.setPicBmp(bitmap);
            }
            designerPanel.onPanelItemClick(panelItem);
        }
        // Share items close the dialog once handed off; the save-image item leaves it open.
        if (panelItem.getPanelItemType() == PanelItemType.Share) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBmpGenerateFailed() {
        ToastUtils.showToast(getContext(), getResources().getString(R.string.save_image_failed));
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver ivtObserver) {
        fragmentVisibilityTrackHelper.addTrackObserver(ivtObserver);
    }

    @Override
    public void removeVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver ivtObserver) {
        fragmentVisibilityTrackHelper.removeTrackObserver(ivtObserver);
    }

    @Override
    public IPullNewPanelUI getUi() {
        // The fragment acts as its own UI, so the presenter's callbacks land in the overrides
        // above.
        return this;
    }
}
