/*
 * Shows a bottom-anchored dialog that lists a DesignerPanel's Custom and Share operations in one
 * horizontal row, passes a tapped item to that panel and then closes. Build it with newInstance,
 * which stores the panel straight on the instance; onCreate and onCreateView dismiss the dialog
 * when the panel is null. onCreateView inflates the layout and runs initViews, then initPanel, to
 * wire the list and the cancel button, and onActivityCreated styles the window afterwards.
 * onDestroyView notifies the panel and clears it, onDismiss passes the dismissal on to the host
 * activity, and visibility-track observers are handed to a helper bound to this fragment.
 */
package com.talvario.designergroupshare.panels;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppConfig;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designergroupshare.DesignerPanel;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.designergroupshare.panels.adapter.DesignerPanelListAdapter;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;

import java.util.List;

public class DefaultShareDialogFragment extends DialogFragment implements IVisibilityTrack {
    private static final String TAG = "DefaultSharePanel";
    /**
     * Built around this fragment when the instance is created; addVisibilityTrackObserver and
     * removeVisibilityTrackObserver only delegate to it.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);
    /**
     * Set only by newInstance and cleared in onDestroyView; the lifecycle checks and the item
     * click listener all test it for null before use.
     */
    private DesignerPanel designerPanel;

    private List<PanelItem> generatePanelItems(DesignerPanel designerPanel){
        // Both types are requested in one call, so getOperationCollection decides the order of the
        // combined list.
        return designerPanel.getOperationCollection(PanelItemType.Custom,PanelItemType.Share);
    }

    /**
     * 初始化分享面板
     */
    private void initPanel(View view){
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new DesignerLinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // With more than one item, the first gets a 30dp left inset; a lone item at
                // position 0 gets no inset at all, not even the right one.
                if (parent.getChildLayoutPosition(view) == 0) {
                    if(parent.getAdapter().getItemCount()>1){
                        outRect.left = DimensionUtil.dpToPx(30);
                    }
                } else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount()-1){
                    outRect.left =  DesignerShareUtils.getCoverSizeByType(parent.getAdapter().getItemCount());
                    outRect.right = DimensionUtil.dpToPx(30);
                }else {
                    outRect.left =  DesignerShareUtils.getCoverSizeByType(parent.getAdapter().getItemCount());
                }
            }
        });
        DesignerPanelListAdapter.OnItemClickListener onItemClickListener = new DesignerPanelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PanelItem panelItem) {
                // The click can arrive after onDestroyView has cleared the panel, so it still
                // dismisses without forwarding in that case.
                if (designerPanel != null) {
                    designerPanel.onPanelItemClick(panelItem);
                }
                dismissAllowingStateLoss();
            }
        };

        List<PanelItem> panelItems = generatePanelItems(designerPanel);
        // With no items no adapter is set, so the row stays empty while the cancel button still
        // closes the dialog.
        if (!panelItems.isEmpty()) {
            DesignerPanelListAdapter adapter = new DesignerPanelListAdapter(panelItems, onItemClickListener);
            recyclerView.setAdapter(adapter);
        }
        TextView tvPanelCancel = view.findViewById(R.id.tvPanelCancel);
        tvPanelCancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void initViews(View view) {
        // initPanel looks views up on this view, so a null view skips all wiring.
        if (view == null) {
            return;
        }
        initPanel(view);
    }

    public static DefaultShareDialogFragment newInstance(DesignerPanel designerPanel) {
        DefaultShareDialogFragment fragment = new DefaultShareDialogFragment();
        // The panel is not put into the arguments Bundle, so a fragment the framework re-creates
        // on its own starts with a null panel and dismisses itself.
        fragment.designerPanel = designerPanel;
        // No title bar; theme 0 lets DialogFragment choose its default theme for this style.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background and zero decor padding leave the inflated layout as
                // the only visible surface across the full width.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Anchored to the bottom edge, full width and as tall as its content, with the
                // dialogBottomAnim enter and exit animation.
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissal starts here already; onCreateView checks again and returns null, so no view is
        // built for a missing panel.
        if (designerPanel == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (designerPanel == null) {
            if (AppConfig.isDebug) {
                DesignerLog.warn(TAG, "designerPanel为空，不合法，直接dismiss面板dialog");
            }
            dismissAllowingStateLoss();
            return null;
        }
        View contentView = inflater.inflate(R.layout.layout_default_share_panel, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference right after the call means onPanelDismiss runs at most once for a
        // given panel.
        if (designerPanel != null) {
            designerPanel.onPanelDismiss();
            designerPanel = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null) {
            // The host activity hears of the dismissal only if it implements OnDismissListener;
            // otherwise nothing is forwarded.
            if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On API 28 and later, the animation style set in onActivityCreated is replaced with -1
        // once the fragment stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(-1);
        }
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
