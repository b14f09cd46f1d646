/*
 * Shows a DesignerPanel's operations in a dialog pinned to the bottom of the screen, as up to two
 * horizontal rows of icons with a cancel button below them. newInstance stores the panel in a
 * field, and onCreateView builds no view without it. onActivityCreated reshapes the dialog window.
 * onViewCreated asks the panel for its Share items and for its Report and Custom items, and adds
 * one RecyclerView for each list that is not empty. An item click is forwarded to the panel and
 * then closes the dialog; onDestroyView reports the dismissal to the panel and drops the
 * reference.
 */
package com.talvario.designergroupshare.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.talvario.designergroupshare.view.adapter.DesignerPanelListAdapter;
import com.talvario.utils.DimensionUtil;

import java.util.List;

public class DesignerPanelDialogFragment extends DialogFragment {

    public static final String TAG = "DesignerPanelDialogFrag";

    /**
     * Source of the listed items and receiver of the click and dismiss callbacks. It is set only
     * by newInstance and cleared in onDestroyView, and it is not written to the fragment
     * arguments, so an instance created without newInstance holds null here and closes at once.
     */
    public DesignerPanel designerPanel; // 临时传递的数据作为成员变量

    /**
     * create instance of dialog fragment for designer panel
     */
    public static DesignerPanelDialogFragment newInstance(DesignerPanel designerPanel) {
        DesignerPanelDialogFragment fragment = new DesignerPanelDialogFragment();
        fragment.designerPanel = designerPanel;
        // STYLE_NO_TITLE with theme 0 keeps the default dialog theme but drops the title area
        // above the inflated layout.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no panel there is nothing to list or call back, so the dialog closes; the
        // state-loss variant does not throw if this runs after the host has saved its state.
        // Returning null means the framework skips onViewCreated.
        if (designerPanel == null) {
            if (AppConfig.isDebug)
                Log.w(TAG, "designerPanel为空，不合法，直接dismiss面板dialog");
            dismissAllowingStateLoss();
            return null;
        }
        return inflater.inflate(R.layout.layout_panel, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog or its window can be null, for example when the fragment is not shown as a
        // dialog; in that case the window keeps its default look.
        Dialog dialog = getDialog();
        if (dialog == null)
            return;
        Window window = dialog.getWindow();
        if (window == null)
            return;
        // A transparent background lets the layout's own background show. The attributes below
        // anchor the window to the bottom edge at full width and content height, and it animates
        // with dialogBottomAnim.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.windowAnimations = R.style.dialogBottomAnim;
        window.setAttributes(windowParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // add operation area of panel
        LinearLayout panelContent = (LinearLayout) view.findViewById(R.id.llPanelContent);
        if (designerPanel != null) {
            // item click callback
            DesignerPanelListAdapter.OnItemClickListener onItemClickListener =
                    new DesignerPanelListAdapter.OnItemClickListener() {

                // One listener serves both rows. The panel handles the item, and then the dialog
                // closes, which leads to onDestroyView and the onPanelDismiss callback.
                @Override
                public void onItemClick(PanelItem item) {
                    // Checked again because onDestroyView sets the field to null; the dialog still
                    // closes after every click, whether or not a panel is there.
                    if (designerPanel != null) {
                        designerPanel.onPanelItemClick(item);
                    }
                    DesignerPanelDialogFragment.this.dismissAllowingStateLoss();
                }
            };
            // first column
            List<PanelItem> firstList = firstColumnList(designerPanel);
            // An empty list adds no row, so a panel that has only Share items shows a single row.
            // Rows stack in the order they are added, with Share first.
            if (!firstList.isEmpty()) {
                RecyclerView rvShare = newOperationGroup(view.getContext());
                rvShare.setAdapter(new DesignerPanelListAdapter(firstList, onItemClickListener));
                panelContent.addView(rvShare, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // second column
            List<PanelItem> secondList = secondColumnList(designerPanel);
            if (!secondList.isEmpty()) {
                RecyclerView rvReport = newOperationGroup(view.getContext());
                rvReport.setAdapter(new DesignerPanelListAdapter(secondList, onItemClickListener));
                panelContent.addView(rvReport, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        
        // handle dialog cancel action about cancel button
        TextView tvCancel = (TextView) view.findViewById(R.id.tvPanelCancel);
        // Cancel closes the dialog without an item callback; onPanelDismiss still fires from
        // onDestroyView.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DesignerPanelDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Notifies the panel, then releases it. Nulling the field means a later onDestroyView call
        // does not fire onPanelDismiss again, and click handlers no longer reach the panel.
        if (designerPanel != null) {
            designerPanel.onPanelDismiss();
            designerPanel = null;
        }
    }

    /**
     * collect item list of first column, typical is share operation area
     */
    public static List<PanelItem> firstColumnList(DesignerPanel designerPanel) {
        // Callers call isEmpty on the result with no null check, so getOperationCollection must
        // return a list, even when it is empty.
        return designerPanel.getOperationCollection(PanelItemType.Share);
    }

    /**
     * collect item list of second column, typical is report operation area
     */
    public static List<PanelItem> secondColumnList(DesignerPanel designerPanel) {
        // Report and Custom items are merged into one row, in whatever order
        // getOperationCollection gives for the two types.
        return designerPanel.getOperationCollection(PanelItemType.Report, PanelItemType.Custom);
    }

    /**
     * Builds one empty row with a horizontal, non-reversed LinearLayoutManager. Every item, the
     * first one included, gets a 21dp left offset and a 24dp bottom offset, converted to pixels on
     * each layout pass. The caller sets the adapter and adds the row to the layout.
     */
    public static RecyclerView newOperationGroup(Context context) {
        RecyclerView rvColumn = new RecyclerView(context);
        LinearLayoutManager shareLlm = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        rvColumn.setLayoutManager(shareLlm);
        // set each item decoration
        rvColumn.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = DimensionUtil.dip2px(21f);
                outRect.bottom = DimensionUtil.dip2px(24f);
            }
        });
        return rvColumn;
    }

}
