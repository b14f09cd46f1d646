/*
 * Presents a bottom-anchored dialog where the user picks one of five report reasons and submits it
 * for the item described by a ReportDataEntry passed in the arguments. goReport packs the entry
 * and shows the dialog; onCreate reads it back, and onCreateView styles the window, wires the
 * buttons and fills the list. Picking a row stores its text in currentString, moves the adapter's
 * check mark and enables the confirm button. Confirm then sends a ReportRequest, or starts login
 * if the session is invalid. The dialog closes on the close icon or on a successful response.
 */
package com.talvario.designershare.report;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talvario.designerlogin.DesignerLogin;
import com.talvario.network.TalvarioMtopfit;
import com.taobao.ihomed.R;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.uikit.feature.view.TRecyclerView;
import com.taobao.uikit.feature.view.TTextView;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class ReportFragment extends DialogFragment {

    private ImageView iv_close;
    private TTextView report_confirm;
    private TRecyclerView recyclerView;
    private ReportDataEntry entry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read under the same "report" key that goReport writes; if arguments are absent the
            // entry stays null.
            entry = (ReportDataEntry) getArguments().getSerializable("report");
        }
        setStyle(STYLE_NO_TITLE, R.style.shareDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Makes the dialog a full-width, content-height panel pinned to the bottom of the screen
        // with no decor padding.
        Window window = getDialog().getWindow();
        if (window != null) {

            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        View view = inflater.inflate(R.layout.dialog_report, container, false);
        initView(view);
        initRecycleView();
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        report_confirm = view.findViewById(R.id.report_confirm);
        recyclerView = view.findViewById(R.id.recycler_view);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        report_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a valid session the tap only starts login; the user has to tap confirm
                // again afterwards to send.
                if (!DesignerLogin.getInstance().isSessionValid()){
                    DesignerLogin.getInstance().login(true);
                }else {
                    ReportRequest reportRequest = new ReportRequest();
                    reportRequest.setContent(entry.getContent());
                    reportRequest.setPlatform(entry.getPlatform());
                    // The problem name is the text of the chosen row, set by the item listener in
                    // initRecycleView.
                    reportRequest.setProblemName(currentString);
                    reportRequest.setSource(entry.getSource());
                    reportRequest.setSourceId(entry.getSourceId());
                    // Only success dismisses the dialog; system and business errors are ignored,
                    // so the dialog stays open for another try.
                    TalvarioMtopfit.build(reportRequest, new IRemoteBaseListener() {
                        @Override
                        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

                        }

                        @Override
                        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onError(int i, MtopResponse mtopResponse, Object o) {

                        }
                    }).execute();
                }


            }
        });
        // Set after the listener because setOnClickListener makes a view clickable; this keeps
        // confirm disabled until updateBottomText sees a selection.
        report_confirm.setClickable(false);
    }

    private  List<String> dataStrings;
    private ReportAdapter adapter;

    private void initRecycleView() {
        if (dataStrings == null)
            dataStrings = new ArrayList<>();
        // The five reasons come from string resources in this fixed order, so a clicked position
        // maps straight to its text.
        dataStrings.add(getResources().getString(R.string.report_item_1));
        dataStrings.add(getResources().getString(R.string.report_item_2));
        dataStrings.add(getResources().getString(R.string.report_item_3));
        dataStrings.add(getResources().getString(R.string.report_item_4));
        dataStrings.add(getResources().getString(R.string.report_item_5));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (adapter == null){
            adapter = new ReportAdapter(getActivity(),dataStrings);
        }
        adapter.setOnItemClick(new ReportAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // The order matters: currentString must be set before updateBottomText reads it,
                // and notifyDataSetChanged redraws every row so the old check mark is cleared.
                currentString = dataStrings.get(position);
                adapter.setCurrentPosition(position);
                adapter.notifyDataSetChanged();
                updateBottomText();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private String currentString;

    /**
     * A non-empty selection gives the full-colour text and a clickable button; otherwise the
     * button gets the faded colour and takes no clicks.
     */
    private void updateBottomText(){
        if(!TextUtils.isEmpty(currentString)){
            report_confirm.setTextColor(getActivity().getResources().getColor(R.color.color_396EFE));
            report_confirm.setClickable(true);
        }else {
            report_confirm.setTextColor(getActivity().getResources().getColor(R.color.color_396EFE_20));
            report_confirm.setClickable(false);
        }
    }


    public static void goReport(Context context, ReportDataEntry model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("report", model);
        ReportFragment dialog = new ReportFragment();
        dialog.setArguments(bundle);
        // The dialog is shown only for a live FragmentActivity; any other context, or one that is
        // finishing or destroyed, makes the call do nothing.
        if(context instanceof FragmentActivity && (!((FragmentActivity) context).isDestroyed() && !((FragmentActivity) context).isFinishing())){
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
        }

    }
}
