/*
 * A bottom-sheet dialog that hosts a list fragment in a child container and reports the item the
 * user picks. The wholeHouse factory stores the page name, feed section and query params.
 * obtainContributionSelectFragment hands these to the hosted fragment when the view is created.
 * Clicks from that fragment reach WholeHouseClickHandler, which passes the chosen entry's JSON to
 * the listener and then closes the dialog. onActivityCreated styles the window to sit at the
 * bottom at full width and 85% of the window height.
 */
package com.talvario.android.contribution.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.LayoutContributionSelectBinding;
import com.talvario.commonview.xpopup.util.XPopupUtils;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.utils.ImmersiveStatusBarUtils;

public class ContributionSelectPop extends DialogFragment {
    private String pageName;
    private String feedSectionName;
    private JSONObject params;
    private LayoutContributionSelectBinding binding;
    private OnContributionSelectionListener onContributionSelectionListener;

    private Fragment obtainContributionSelectFragment() {
        SjjDXCFragment fragment = SjjDXCFragment.newInstance(pageName);

        fragment.setNeedLogin(true);
        fragment.setMtopInstanceId("havana-instance-taobao");
        fragment.setFeedSectionName(feedSectionName);
        fragment.setParams(params);
        fragment.setClickListener(new WholeHouseClickHandler());
        return fragment;
    }

    public static ContributionSelectPop wholeHouse(OnContributionSelectionListener listener) {
        ContributionSelectPop contributionSelectPop = new ContributionSelectPop();
        contributionSelectPop.pageName = "contribution_whole_house_roaming_list_page_TPDesigner_common_biz";
        contributionSelectPop.feedSectionName = "container_contribution_whole_house_roaming_list_sec_TPDesigner_common_biz";
        JSONObject params = new JSONObject();
        // Both params go to the hosted fragment as string values through setParams in
        // obtainContributionSelectFragment.
        params.put("sampleType", "4");
        params.put("status", "3");
        contributionSelectPop.params = params;
        contributionSelectPop.setOnContributionSelectionListener(listener);
        return contributionSelectPop;
    }

    /**
     * It is an inner rather than static class, so it can read the enclosing dialog's listener and
     * dismiss that dialog.
     */
    class WholeHouseClickHandler implements ClickListener {

        @Override
        public void onClick(@NonNull View view, @NonNull Object[] args, @Nullable TalvarioClickData data) {
            // A click is acted on only when there are at least two args: the first is the action
            // name and the second is the selected item's JSON. Any other click, including a
            // different action or too few args, still dismisses the dialog without calling the
            // listener.
            if (args.length > 1) {
                Object action = args[0];
                if ("chooseWholeHouseRoaming".equals(action)) {
                    // The cast expects the second arg to be a fastjson JSONObject. Any other type
                    // throws ClassCastException before the dialog is dismissed.
                    JSONObject materialData = (JSONObject) args[1];
                    if (onContributionSelectionListener != null) {
                        onContributionSelectionListener.onSelected(materialData);
                    }
                }
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is adjusted here, once the dialog exists. If there is no dialog or no window,
        // nothing is changed.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            ImmersiveStatusBarUtils.setLightStatusBar(window, true);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // -1 equals MATCH_PARENT, so the sheet spans the full width. For the height, a 2000px
            // window gives (int)(2000 × 0.85) = 1700px.
            lp.width = -1;
            lp.height = (int) (XPopupUtils.getWindowHeight(requireContext()) * 0.85f);
            lp.windowAnimations = R.style.dialogBottomAnim;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme and only removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutContributionSelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Once the listener is cleared, clicks that arrive after the view is gone reach no
        // listener, though the dialog is still dismissed.
        binding = null;
        onContributionSelectionListener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivContributionSelectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContributionSelectPop.this.dismissAllowingStateLoss();
            }
        });
        // replace swaps out any child fragment already in the container each time the view is
        // created. commitAllowingStateLoss lets the transaction go through even after state has
        // been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.flContributionSelectContainer, obtainContributionSelectFragment(), "ContributionSelectFragment").commitAllowingStateLoss();
    }

    public void setOnContributionSelectionListener(OnContributionSelectionListener onContributionSelectionListener) {
        this.onContributionSelectionListener = onContributionSelectionListener;
    }

    public interface OnContributionSelectionListener {
        void onSelected(JSONObject materialData);
    }
}
