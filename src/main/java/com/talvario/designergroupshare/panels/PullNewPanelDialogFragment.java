/*
 * Shows a bottom dialog with a poster image, a QR code and a horizontal row of share and custom
 * actions, and hands the slow work to the presenter. After the view is inflated, the presenter is
 * asked to make a QR code for the current channel, and it reports back through the
 * onQrCodeGenerate and onBmpGenerate callbacks. Action clicks are refused until a QR code exists.
 * Save-image renders the poster area to a bitmap at once, while a share action first regenerates
 * the QR code for its own channel and then renders. The finished bitmap is stored on the panel's
 * share content before the click is passed to designerPanel, which is set by newInstance and
 * dropped in onDestroyView.
 */
package com.talvario.designergroupshare.panels;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppConfig;
import com.talvario.base.components.BaseMVPDialogFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designergroupshare.DesignerPanel;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.designergroupshare.panels.adapter.DesignerPanelListAdapter;
import com.talvario.designergroupshare.panels.presenter.PullNewPanelPresenter;
import com.talvario.designergroupshare.panels.ui.IPullNewPanelUI;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

/**
 * Serves as its own MVP view: getUi returns this, so presenter callbacks land in the
 * IPullNewPanelUI methods below.
 */
public class PullNewPanelDialogFragment extends BaseMVPDialogFragment<PullNewPanelPresenter, IPullNewPanelUI>
        implements IPullNewPanelUI, IVisibilityTrack {
    private static final String TAG = "PullNewPanel";

    private DesignerPanel designerPanel;

    private TUrlImageView mImgQrCode;

    /**
     * Gates action clicks; set true only in onQrCodeGenerateSucceed when the QR view exists, and
     * reset on failure or when the QR image is tapped.
     */
    private boolean mQrCodeGenerated = false;
    /**
     * The view the presenter renders into the poster bitmap; stays null until initPicturialArea
     * runs.
     */
    private View mPicturialArea = null;
    /**
     * Channel id passed to QR generation; each save or share click updates it, so a QR refresh tap
     * regenerates for the last chosen channel.
     */
    private String mCurrentChannel = "designerAppSaveImage";

    static List<PanelItem> generatePanelItems(DesignerPanel designerPanel) {
        return designerPanel.getOperationCollection(PanelItemType.Custom, PanelItemType.Share);
    }

    private void initPanel(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new DesignerLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Spacing depends on position and item count. With three items, the first gets a 30dp left
        // gap, the middle one a cover-size left gap, and the last a cover-size left gap plus 30dp
        // on the right. A single item takes the position-0 branch, fails the count > 1 test and
        // gets no offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    if (parent.getAdapter().getItemCount() > 1) {
                        outRect.left = DimensionUtil.dpToPx(30.0F);
                    }
                } else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = DesignerShareUtils.getCoverSizeByType(parent.getAdapter().getItemCount());
                    outRect.right = DimensionUtil.dpToPx(30.0F);
                } else {
                    outRect.left = DesignerShareUtils.getCoverSizeByType(parent.getAdapter().getItemCount());
                }
            }
        });

        DesignerPanelListAdapter.OnItemClickListener itemClickListener = new DesignerPanelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PanelItem item) {
                // A poster or share needs a QR code, so clicks made before one is generated, or
                // after a failure, only show a toast.
                if (!mQrCodeGenerated) {
                    ToastUtils.showToast(getContext(), getResources().getString(R.string.need_generate_qrcode_first));
                    return;
                }

                // Save-image, matched ignoring case, renders the poster straight away using the QR
                // code already shown.
                if ("designerAppSaveImage".equalsIgnoreCase(item.getId())) {
                    mCurrentChannel = item.getId();
                    getPresenter().generateBitmap(mPicturialArea, item);
                } else if (item.getPanelItemType() == PanelItemType.Share) {
                    mCurrentChannel = item.getId();
                    getPresenter().generateQrCode(designerPanel.getPanelBuilder().getShareContent(), mCurrentChannel, true, item);
                } else if (designerPanel != null) {
                    designerPanel.onPanelItemClick(item);
                }
            }
        };
        List<PanelItem> panelItems = generatePanelItems(designerPanel);
        // With no items, no adapter is set and the action row stays empty.
        if (!panelItems.isEmpty()) {
            recyclerView.setAdapter(new DesignerPanelListAdapter(panelItems, itemClickListener));
        }

        TextView tvPanelCancel = view.findViewById(R.id.tvPanelCancel);
        tvPanelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void initPicturialArea(View view) {
        mPicturialArea = view.findViewById(R.id.picturial_area);
        TUrlImageView mImg = view.findViewById(R.id.img_pictorial);
        if (null != mImg) {
            mImg.setImageUrl(designerPanel.getPanelBuilder().getShareContent().getImageUrl());
        }

        mImgQrCode = view.findViewById(R.id.img_qrcode);
        // Tapping the QR image clears it and regenerates it for the current channel; this is the
        // retry path after a failure leaves the refresh drawable in place.
        if (null != mImgQrCode && !mQrCodeGenerated) {
            mImgQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mQrCodeGenerated = false;
                    if (null != mImgQrCode) {
                        mImgQrCode.setImageBitmap(null);
                    }
                    getPresenter().generateQrCode(designerPanel.getPanelBuilder().getShareContent(), mCurrentChannel, false, null);
                }
            });
        }
    }

    private void initViews(View view) {
        // Runs before designerPanel is used, because both init methods dereference it.
        if (null == view) {
            return;
        }

        initPanel(view);
        initPicturialArea(view);
    }

    @Override
    public PullNewPanelPresenter createPresenter() {
        return new PullNewPanelPresenter();
    }

    @Override
    public IPullNewPanelUI getUi() {
        return this;
    }

    /**
     * The panel is set directly on the new instance; STYLE_NO_TITLE removes the dialog title bar.
     */
    public static PullNewPanelDialogFragment newInstance(DesignerPanel designerPanel) {
        PullNewPanelDialogFragment fragment = new PullNewPanelDialogFragment();
        fragment.designerPanel = designerPanel;
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    /**
     * Holds the visibility observers registered through the two IVisibilityTrack methods.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver iVisibilityTrackObserver) {
        fragmentVisibilityTrackHelper.addObserver2(iVisibilityTrackObserver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background and zero decor padding let the layout span the full
                // width at the bottom edge.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.getDecorView().setPadding(0, 0, 0, 0);

                // Bottom gravity, full width, content height and a slide animation make the dialog
                // behave as a bottom sheet.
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
        // Rendering failed; the dialog stays open so the user can tap again.
        ToastUtils.showToast(getContext(), getResources().getString(R.string.save_image_failed));
    }

    @Override
    public void onBmpGenerateSucceed(Bitmap bitmap, PanelItem panelItem) {
        // The bitmap is put on the share content before the click is forwarded, so the panel's
        // click handling can read the picture.
        if (null != designerPanel) {
            DesignerShareContent content = designerPanel.getPanelBuilder().getShareContent();
            if (null != content) {
                content.setPicBmp(bitmap);
            }
            designerPanel.onPanelItemClick(panelItem);
        }

        // Share items close the dialog once handed off; items of any other type leave it open.
        if (panelItem.getPanelItemType() == PanelItemType.Share) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers page-visibility tracking with a fixed page name and id when the fragment is
        // created.
        PageTrackHelper.trackVisibilityPage(this, "Page_invitePoster", "a2157c.24625314");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a panel there is nothing to show, so the dialog dismisses itself and returns no
        // view. With a null view onViewCreated is not called, so no QR request is made.
        if (null == designerPanel) {
            if (AppConfig.isDebug) {
                DesignerLog.warn(TAG, "designerPanel为空，不合法，直接dismiss面板dialog");
            }
            dismissAllowingStateLoss();
            return null;
        }

        View view = inflater.inflate(R.layout.layout_pull_new_panel, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the panel it was dismissed and drops the reference; callbacks that arrive later,
        // such as onBmpGenerateSucceed, check for null.
        if (null != designerPanel) {
            designerPanel.onPanelDismiss();
            designerPanel = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dismiss on to the host activity when it implements OnDismissListener.
        if (null != getActivity() && getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }

    @Override
    public void onQrCodeGenerateFailed() {
        // Shows the refresh drawable, and tapping it retries through the listener set in
        // initPicturialArea.
        mQrCodeGenerated = false;
        if (null != mImgQrCode) {
            mImgQrCode.setImageResource(R.drawable.refresh_qrcode);
        }
    }

    @Override
    public void onQrCodeGenerateSucceed(Bitmap bitmap, boolean generatePicture, PanelItem panelItem) {
        // If the QR view is gone, the flag stays false and no poster is rendered.
        if (null != mImgQrCode) {
            mImgQrCode.setImageBitmap(bitmap);
            mQrCodeGenerated = true;
            if (generatePicture) {
                // Posting to the main looper runs the poster capture in a later main-thread
                // message, after this callback has set the new QR bitmap, rather than inside the
                // callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().generateBitmap(mPicturialArea, panelItem);
                    }
                });
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Android 9.0 及以上关闭窗口动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(-1);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First QR request uses the default channel with no follow-up render; designerPanel is
        // non-null here because onCreateView only returns a view when it is.
        getPresenter().generateQrCode(designerPanel.getPanelBuilder().getShareContent(), mCurrentChannel, false, null);
    }

    /**
     * Counterpart of addVisibilityTrackObserver, removing the observer from the same helper.
     */
    public void removeVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver iVisibilityTrackObserver) {
        fragmentVisibilityTrackHelper.removeObserver2(iVisibilityTrackObserver);
    }
}
