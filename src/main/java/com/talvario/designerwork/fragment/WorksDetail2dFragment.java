/*
 * Shows a 2D works detail page made of a native header (back button, author avatar and name, a
 * more-options button and a collect toggle) above a child SjjDXCFragment that renders the card
 * content. The case id read from the arguments in onCreate is added to every request the child
 * makes, and each response is handed to WorksDetail2dViewModel, which parses it off the main
 * thread and publishes it as LiveData. The fragment observes that LiveData with the view lifecycle
 * and rebuilds the header from each value, so the header is filled only after a response arrives.
 * Collect toggles go back to the view model, which publishes them to StateHub.
 */
package com.talvario.designerwork.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.collection.widget.ToolbarCollectionView;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerwork.R;
import com.talvario.designerwork.databinding.Fragment2dWorksDetailBinding;
import com.talvario.designerwork.model.WorksDetail2dViewModel;
import com.talvario.designerwork.model.data.WorksDetail2dExtraData;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.utils.ClickUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

public class WorksDetail2dFragment extends BaseFragment {

    private static final String TAG = "WorksDetail2dFragment";
    /**
     * Passed to SjjDXCFragment.newInstance to select the page the child fragment renders.
     */
    private static final String PAGE_NAME = "2d_works_detail_page_TPDesigner_common_biz";

    /**
     * The arguments should carry "caseId", which onCreate reads through NavUtils.getParam.
     */
    public static WorksDetail2dFragment newInstance(Bundle args) {
        WorksDetail2dFragment fragment = new WorksDetail2dFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Valid only between onCreateView and onDestroyView; it is cleared in onDestroyView so the
     * fragment holds no views once they are gone.
     */
    private Fragment2dWorksDetailBinding mBinding;
    private WorksDetail2dViewModel mViewModel;
    /**
     * Set once in onCreate and sent as contentId with each child request.
     */
    private String mCaseId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same instance is returned when the view is rebuilt and
        // the observer registered in onViewCreated sees the last parsed detail again.
        mViewModel = new ViewModelProvider(this).get(WorksDetail2dViewModel.class);
        mCaseId = NavUtils.getParam(getArguments(), "caseId");

        // Without a case id there is nothing to load: debug builds show a toast and the hosting
        // activity is finished.
        if (TextUtils.isEmpty(mCaseId)) {
            if (AppConfig.isDebug) {
                Toast.makeText(AppGlobals.getApplication(), "缺少参数caseId", Toast.LENGTH_LONG).show();
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = Fragment2dWorksDetailBinding.inflate(
                inflater,
                container,
                false
        );

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The observer is tied to getViewLifecycleOwner, which is destroyed before this runs, so
        // refreshNativeViewState is not invoked after the binding is cleared.
        mBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 后退按钮 返回上一页
        mBinding.iv2dWorksBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    // Delegates to the activity so the button acts the same as system back.
                    getActivity().onBackPressed();
                }
            }
        });

        // fragment 构建 card模板
        SjjDXCFragment sjjDXCFragment = SjjDXCFragment.newInstance(PAGE_NAME);
        sjjDXCFragment.setRequestWrapper(new SjjDXCFragment.RequestWrapper() {
            @Override
            public void onRequest(int requestType, JSONObject params, int offset) {
                // Mutates the request params in place; requestType and offset are ignored, so
                // every request, including later pages, carries the same contentId.
                params.put("contentId", mCaseId);
            }

            @Override
            public void onResponse(int requestType, int typeResponse, JSONObject jsonRequest, JSONObject dxData) {
                if (null != mViewModel) {
                    // Hands over the whole response; the view model extracts only the intro
                    // section it needs.
                    mViewModel.loadWorksDetail(dxData);
                }
            }
        });

        sjjDXCFragment.setClickListener(new ClickListener() {
            @Override
            public void onClick(
                    @NonNull View view,
                    @NonNull Object[] args,
                    @Nullable TalvarioClickData sjjClickData
            ) {
                // Only a two-or-more argument click whose first argument reads "openTaobao" is
                // handled; for example ["openTaobao", "123"] opens a smart link with "123". Null
                // elements become null strings, so a null first argument never matches and any
                // other click does nothing.
                if (args.length > 1) {
                    if (TextUtils.equals(args[0] == null ? null : args[0].toString(), "openTaobao")) {
                        String articleId = (args[1] == null ? null : args[1].toString());
                        NavUtils.openTaobaoSmartLink(view.getContext(), articleId);
                    }
                }

            }
        });

        // viewModel 接管设计师收藏/头像刷新
        mViewModel.getWorksDetail().observe(getViewLifecycleOwner(), new Observer<WorksDetail2dExtraData>() {
            @Override
            public void onChanged(WorksDetail2dExtraData worksDetail2dEntries) {
                // Runs on the main thread for each value the view model sets, and only while the
                // view exists.
                refreshNativeViewState(worksDetail2dEntries);
            }
        });

        // Replace swaps out any fragment already in the container, and the tag lets it be found
        // again; commitAllowingStateLoss lets the transaction go through even after state has been
        // saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl2dWorksContainer,sjjDXCFragment, "WorksDetail2dDXContainer")
                .commitAllowingStateLoss();
    }


    /**
     * Called for each emitted detail; it reassigns both listeners each time, so clicks always act
     * on the latest contentId and title.
     */
    private void refreshNativeViewState(WorksDetail2dExtraData data) {
        // show icon and designer name
        mBinding.iv2dWorksAuthorAvatar.setImageUrl(data.getAuthorAvatar());
        mBinding.tv2dWorksAuthorName.setText(data.getAuthorNick());
        // The more button is shown only once detail data exists.
        mBinding.iv2dWorksMore.setVisibility(View.VISIBLE);


        // Captured as finals so the listeners below use the values of this emission rather than
        // reading the data again.
        final String contentId = data.getContentId();
        final String title = data.getTitle();

        ClickUtils.setThrottledClickListener(mBinding.iv2dWorksMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // Each click builds a fresh panel carrying the report content for this work's id
                // and title.
                PanelBuilder panelBuilder = new PanelBuilder("biz_2dwork_detail");
                panelBuilder.setReportContent(new DesignerReportContent(
                        contentId, title
                ));
                OperationPanelManager.showPanel(activity, panelBuilder);
            }
        });

        // collect state
        mBinding.tcv2dWorksCollect.init(data.isCollect(), new ToolbarCollectionView.OnToggleCollectionListener() {
            @Override
            public void onCollectChanged(boolean isChecked) {
                // Tracked on every change, whether the toggle turns collect on or off.
                UTUtil.clickEventTrack(
                        "Page_designerDesignDetail",
                        "designFavoriteClick",
                        null
                );

                // Only publishes the new state to StateHub; the LiveData detail is left unchanged.
                mViewModel.setCollectState(contentId, isChecked);
            }

            @Override
            public boolean intercept() {
                // Returns false when the session is valid; otherwise starts login and returns
                // true.
                if (DesignerLogin.getInstance().isSessionValid()) {
                    return false;
                } else {
                    DesignerLogin.getInstance().login(true);
                    return true;
                }
            }
        });

    }

}
