/*
 * Builds a bottom dialog with up to two horizontal rows of a DesignerPanel's operations: Share
 * items in the first row, and Report and Custom items in the second. onCreateView inflates only
 * the frame, and onViewCreated then creates each row with newOperationGroup and appends it to the
 * content container, skipping a row whose list is empty. Tapping any item passes it to the panel
 * and closes the dialog, and the cancel button only closes it. Window styling, the null-panel
 * dismissal, the single onPanelDismiss call in onDestroyView and passing dismissal on to the host
 * activity work the same way as in DefaultShareDialogFragment.
 */
package com.talvario.designergroupshare.panels;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppConfig;
import com.talvario.designergroupshare.DesignerPanel;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.designergroupshare.panels.adapter.DesignerPanelListAdapter;
import com.talvario.log.DesignerLog;
import com.talvario.utils.DimensionUtil;

import java.util.List;

@Deprecated
public class DesignerPanelDialogFragment extends DialogFragment {
    private static final String TAG = "DesignerPanelDialogFrag";
    /**
     * Set only by newInstance, not kept in arguments, and cleared in onDestroyView after the panel
     * has been told it is dismissed.
     */
    private DesignerPanel designerPanel;

    /* package */ static List<PanelItem> firstColumnList(DesignerPanel designerPanel){
        // Package-private and static so other classes in this package can ask for the first row's
        // items; it requests Share items only.
        return designerPanel.getOperationCollection(PanelItemType.Share);
    }

    public static DesignerPanelDialogFragment newInstance(DesignerPanel designerPanel) {
        DesignerPanelDialogFragment fragment = new DesignerPanelDialogFragment();
        fragment.designerPanel = designerPanel;
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return fragment;
    }

    /**
     * Each call returns a fresh RecyclerView with its own horizontal layout manager and
     * decoration, because one layout manager cannot be attached to two lists.
     */
    private static RecyclerView newOperationGroup(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets in a row of 3: position 0 gets 16dp on the left and positions 1 and 2
                // get 30dp; every item also gets 24dp below it.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = DimensionUtil.dpToPx(16);
                } else {
                    outRect.left = DimensionUtil.dpToPx(30);
                }
                outRect.bottom=DimensionUtil.dpToPx(24);
            }
        });
        return recyclerView;
    }

    /* package */ static List<PanelItem> secondColumnList(DesignerPanel designerPanel) {
        // The second row combines Report and Custom items; getOperationCollection decides their
        // order.
        return designerPanel.getOperationCollection(PanelItemType.Report, PanelItemType.Custom);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Zero decor padding plus a transparent background let the inflated layout fill
                // the full width and show its own background.
                window.getDecorView().setPadding(0, 0, 0, 0);

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Bottom-anchored, full width, content height, animated with dialogBottomAnim.
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null means no view exists, so onViewCreated does not run and no rows are
        // built.
        if (designerPanel == null) {
            if (AppConfig.isDebug) {
                DesignerLog.warn(TAG, "designerPanel为空，不合法，直接dismiss面板dialog");
            }
            dismissAllowingStateLoss();
            return null;
        }
        // Only the frame is inflated here; the rows are added in onViewCreated, once the view
        // exists.
        return inflater.inflate(R.layout.layout_panel, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard plus clearing the reference limit onPanelDismiss to one call for a given
        // panel.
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
            // The dismissal is passed on only when the host activity implements OnDismissListener.
            if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On API 28 and later, the animation set in onActivityCreated is replaced with -1 when the
        // fragment stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(-1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout linearContent = view.findViewById(R.id.llPanelContent);
        // Without a panel no rows are added, but the cancel button below is still wired.
        if (designerPanel != null) {
            DesignerPanelListAdapter.OnItemClickListener onItemClickListener = new DesignerPanelListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PanelItem panelItem) {
                    // A click after onDestroyView finds the panel cleared, so it only dismisses.
                    if (designerPanel != null) {
                        designerPanel.onPanelItemClick(panelItem);
                    }
                    dismissAllowingStateLoss();
                }
            };

            List<PanelItem> firstList = firstColumnList(designerPanel);
            // An empty list adds no row, so the container holds zero, one or two lists.
            if (!firstList.isEmpty()) {
                RecyclerView firstRv = newOperationGroup(view.getContext());
                DesignerPanelListAdapter firstAdapter = new DesignerPanelListAdapter(firstList, onItemClickListener);
                firstRv.setAdapter(firstAdapter);
                // Rows are appended in call order, so the Share row always comes before the Report
                // and Custom row in the container.
                linearContent.addView(firstRv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            List<PanelItem> secondList = secondColumnList(designerPanel);
            if (!secondList.isEmpty()) {
                RecyclerView secondRv = newOperationGroup(view.getContext());
                DesignerPanelListAdapter secondAdapter = new DesignerPanelListAdapter(secondList, onItemClickListener);
                secondRv.setAdapter(secondAdapter);
                linearContent.addView(secondRv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }

        // Cancel only closes the dialog; the panel learns of it through onDestroyView, not through
        // an item click.
        TextView tvPanelCancel = view.findViewById(R.id.tvPanelCancel);
        tvPanelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

}
