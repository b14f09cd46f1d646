/*
 * Shows a dialog along the bottom of the screen where a signed-in user picks one of five report
 * reasons and submits it with the ReportEntry passed in the arguments. goReport packs the entry
 * into the "report" argument and onCreate reads it back. onCreateView styles the window, binds the
 * close and confirm buttons and fills the list. Tapping a row stores its text in currentString,
 * moves the adapter's selection and enables confirm. Confirming sends a ReportRequest on an io
 * thread and dismisses the dialog on success or error, while onDestroyView cancels any request
 * still pending.
 */
package com.talvario.designergroupshare.report;

import android.annotation.SuppressLint;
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
    public List<String> dataStrings;
    public TRecyclerView recyclerView;
    public ReportAdapter adapter;
    public TTextView report_confirm;
    public ImageView iv_close;
    /**
     * Null until a row is tapped; updateBottomText sets the confirm button's state from it.
     */
    public String currentString; //当前选择的Item的内容
    public ReportEntry reportEntry;
    /**
     * Holds the subscription of each submitted request so onDestroyView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments reportEntry stays null; goReport always supplies one under this
            // key.
            reportEntry = (ReportEntry) getArguments().getSerializable("report");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_BottomPop);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent background, no decor padding, bottom gravity, full width and content
        // height make the dialog sit as a panel along the bottom edge of the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        View rootView = inflater.inflate(R.layout.dialog_report, container, false);
        initView(rootView);
        initRecycleView();
        return rootView;
    }

    private void initView(View rootView) {
        iv_close = rootView.findViewById(R.id.iv_close);
        report_confirm = rootView.findViewById(R.id.report_confirm);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        report_confirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // 没有登录拉起登录
                if (!DesignerLogin.getInstance().isSessionValid()) {
                    // When the user is not signed in, only the login flow starts; nothing is
                    // submitted and the user must tap confirm again afterwards.
                    DesignerLogin.getInstance().login(true);
                    return;
                }
                // 登录了，请求接口提交举报
                ReportRequest request = new ReportRequest();

                // The request combines the entry's content, platform, source and source id with
                // the reason text picked in the list.
                request.setContent(reportEntry.getContent());

                request.setPlatform(reportEntry.getPlatform());

                request.setProblemName(currentString);

                request.setSource(reportEntry.getSource());

                request.setSourceId(reportEntry.getSourceId());

                // The network call runs on an io thread and its result arrives on the main thread,
                // where the dialog can be dismissed.
                TalvarioMtopRxfit.requestCompletable(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registering here lets onDestroyView cancel the request so
                                // neither callback runs after the view is gone.
                                disposables.add(d);
                            }

                            @Override
                            public void onComplete() {
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed submit is only logged; the dialog then closes the same
                                // way as on success.
                                e.printStackTrace();
                                dismissAllowingStateLoss();
                            }
                        });
            }
        });
        // setOnClickListener makes a view clickable, so the button is disabled again here until a
        // reason is selected.
        report_confirm.setClickable(false);
    }

    private void initRecycleView() {
        if (dataStrings == null) {
            dataStrings = new ArrayList<>();
        }
        // Appends the five reasons in order; row positions are indexes into this list, which the
        // item click uses to read currentString back.
        dataStrings.add(getResources().getString(R.string.report_item_1));
        dataStrings.add(getResources().getString(R.string.report_item_2));
        dataStrings.add(getResources().getString(R.string.report_item_3));
        dataStrings.add(getResources().getString(R.string.report_item_4));
        dataStrings.add(getResources().getString(R.string.report_item_5));

        LinearLayoutManager linearLayoutManager = new DesignerLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares the dataStrings list, so the rows appended above appear without being
        // copied.
        if (adapter == null) {
            adapter = new ReportAdapter(getActivity(), dataStrings);
        }

        adapter.setOnItemClick(new ReportAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Selecting a row stores its text, moves the check mark and rebinds every row so
                // the previous selection is cleared.
                currentString = dataStrings.get(position);
                adapter.setCurrentPosition(position);
                adapter.notifyDataSetChanged();
                // 更新底部按钮的颜色
                updateBottomText();
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * 更新底部按钮的颜色
     */
    private void updateBottomText() {
        // Any non-empty selection gives the full-strength color and enables confirm; otherwise the
        // button gets the faded color and is disabled.
        if (!TextUtils.isEmpty(currentString)) {
            report_confirm.setTextColor(getActivity().getResources().getColor(R.color.color_396EFE));
            report_confirm.setClickable(true);
        } else {
            report_confirm.setTextColor(getActivity().getResources().getColor(R.color.color_396EFE_20));
            report_confirm.setClickable(false);
        }
    }

    public static void goReport(Context context, ReportEntry reportEntry) {
        Bundle args = new Bundle();
        args.putSerializable("report", reportEntry);
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.setArguments(args);
        // The dialog is shown only from a FragmentActivity that is neither finishing nor
        // destroyed; any other context leaves it unshown with no error.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                reportFragment.show(activity.getSupportFragmentManager(), "reportFragment");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing before the view is torn down disposes pending submissions, and the container
        // stays usable for later additions.
        disposables.clear();
        super.onDestroyView();
    }
}
