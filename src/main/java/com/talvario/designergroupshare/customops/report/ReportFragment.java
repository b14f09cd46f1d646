/*
 * Shows a bottom-anchored dialog listing five report reasons, and sends a report for the entry
 * passed in through the fragment arguments. Picking a reason stores its text, moves the check mark
 * and enables the confirm button. Confirming requires a valid login session. It then builds a
 * request from the entry plus the chosen reason and runs it off the main thread. The result is
 * handled on the main thread, where the dialog is dismissed and a success or failure toast is
 * shown. Pending requests are cancelled when the view is destroyed.
 */
package com.talvario.designergroupshare.customops.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.designergroupshare.R;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.panel.report.ReportEntry;
import com.talvario.designergroupshare.report.ReportRequest;
import com.talvario.utils.ToastUtils;
import com.taobao.uikit.feature.view.TRecyclerView;
import com.taobao.uikit.feature.view.TTextView;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends DialogFragment {
    private ReportEntry reportEntry;

    private ImageView iv_close;
    private TTextView report_confirm;
    private TRecyclerView recyclerView;

    private ReportAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<String> dataStrings;
    private String currentString;
    /**
     * The entry travels as a Serializable argument so it can be restored in onCreate. If the
     * context is not a FragmentActivity, or the activity is finishing or destroyed, nothing is
     * shown and no error is raised.
     */
    public static void goReport(Context context, ReportEntry reportEntry) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("report", reportEntry);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(bundle);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                fragment.show(activity.getSupportFragmentManager(), "reportFragment");
            }
        }
    }

    /**
     * Needs recyclerView from initView, so it must run after it. Each call appends the five
     * reasons to dataStrings, and the adapter shares that same list.
     */
    private void initRecycleView(){
        if(dataStrings == null){
            dataStrings = new ArrayList<>();
        }
        dataStrings.add(getResources().getString(R.string.report_item_1));
        dataStrings.add(getResources().getString(R.string.report_item_2));
        dataStrings.add(getResources().getString(R.string.report_item_3));
        dataStrings.add(getResources().getString(R.string.report_item_4));
        dataStrings.add(getResources().getString(R.string.report_item_5));


        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if(adapter == null){
            adapter = new ReportAdapter(getActivity(), dataStrings);
        }
        // The adapter does not track taps itself, so the selection, the redraw and the button
        // state are all driven from here.
        adapter.setOnItemClickListener(new ReportAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                currentString = dataStrings.get(position);
                adapter.setSelectedPosition(position);
                // A full refresh rebinds both the previously checked row and the newly checked
                // one, so only one check mark remains.
                adapter.notifyDataSetChanged();
                updateBottomText();
            }
        });
        recyclerView.setAdapter(adapter);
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
        // This listener is registered before any reason is chosen, but the button stays
        // unclickable until updateBottomText enables it, so currentString is non-empty whenever
        // this runs.
        report_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a session it starts login and returns without sending; the user must tap
                // confirm again after logging in.
                if (!DesignerLogin.getInstance().isSessionValid()) {
                    DesignerLogin.getInstance().login(true);
                    return;
                }
                ReportRequest reportRequest = new ReportRequest();
                reportRequest.setContent(reportEntry.getContent());
                reportRequest.setPlatform(reportEntry.getPlatform());
                reportRequest.setProblemName(currentString);
                reportRequest.setSource(reportEntry.getSource());
                reportRequest.setSourceId(reportEntry.getSourceId());
                // The request runs on the IO scheduler, and its callbacks come back on the main
                // thread, where dismissing the dialog and showing toasts are done.
                TalvarioMtopRxfit.requestCompletable(reportRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept so onDestroyView can cancel a request still in flight.
                                disposables.add(d);
                            }

                            @Override
                            public void onComplete() {
                                dismissAllowingStateLoss();
                                // The dialog may already be detached when the callback arrives, so
                                // the toast is shown only while a context is still available.
                                if (getContext() != null) {
                                    ToastUtils.showToast(getContext(), getString(R.string.report_succeed));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                dismissAllowingStateLoss();
                                if (getContext() != null) {
                                    ToastUtils.showToast(getContext(), getString(R.string.report_failed));
                                }
                            }
                        });
            }
        });
        // setOnClickListener makes a view clickable, so the button is disabled after the listener
        // is attached, keeping it inactive until a reason is picked.
        report_confirm.setClickable(false);
    }

    private void updateBottomText(){
        // For example, tapping the second row sets currentString to report_item_2's text, which is
        // non-empty, so the button turns full blue and becomes clickable. An empty string falls
        // into the faded, disabled branch.
        if (!TextUtils.isEmpty(currentString)) {
            report_confirm.setTextColor(getActivity().getResources().getColor(R.color.color_396EFE));
            report_confirm.setClickable(true);
        } else {
            report_confirm.setTextColor(getActivity().getResources().getColor(R.color.color_396EFE_20));
            report_confirm.setClickable(false);
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // reportEntry stays null when no arguments were set, for example when the fragment is
        // built without goReport.
        if (getArguments() != null) {
            reportEntry = (ReportEntry) getArguments().getSerializable("report");
        }
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_BottomPop);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists by this point, so its window can be pinned to the bottom at full width
        // with no padding.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            //设置dialog贴底，宽度铺满，高度自适应
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
        }
        View root = inflater.inflate(R.layout.dialog_report, container, false);
        // initView must come first because initRecycleView uses the recyclerView it assigns.
        initView(root);
        initRecycleView();
        return root;
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests so their callbacks do not touch a destroyed view, and
        // the container stays usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
