/*
 * Shows one case's render images in a bottom sheet. The images are loaded page by page through the
 * view model and drawn by a layout container. The case id and name are read from the fragment
 * arguments in onViewCreated, and the id drives both the first load and every load-more request. A
 * click of type "workDetailSelectImg" publishes the chosen id on StateHub under
 * "work"/"image_selected" and finishes the host activity. The cancel button publishes
 * "image_selecte_canceled" instead, and the back button only finishes. Page 1 results either fill
 * the container or show the empty state, and later pages are appended.
 */
package com.talvario.designermywork.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talvario.base.arch.EventObserver;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designermywork.R;
import com.talvario.designermywork.databinding.FragmentRenderImageSelectBinding;
import com.talvario.designermywork.viewmodel.RenderImageSelectViewModel;
import com.talvario.utils.NavUtils;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;

/**
 * 作品渲染图切换
 */
public class RenderImageSelectFragment extends BottomSheetDialogFragment {

    private FragmentRenderImageSelectBinding binding;
    private RenderImageSelectViewModel mViewModel;
    /**
     * Built once and kept across view recreations; only its view is re-added to each new binding.
     */
    private TalvarioLayoutContainer mLayoutContainer;
    /**
     * Stays null when the fragment has no arguments, and is then passed as-is to every load.
     */
    private String mCaseId;
    private String mCaseName;

    /**
     * The builder runs only on the first call, so the click and load-more wiring is set up once.
     * The container view is added on every call, so this must run after binding is inflated for
     * the current view.
     */
    private void initLayoutContainer() {
        if (mLayoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setClickListener(new ClickListener() {
                @Override
                public void onClick(@NonNull View view, @NonNull Object[] objects, @Nullable TalvarioClickData talvarioClickData) {
                    // objects[0] carries the click type; an empty array falls back to "", so the
                    // comparison below is simply false.
                    String currentType = objects.length > 0 ? (String) objects[0] : "";
                    if (currentType.equalsIgnoreCase("workDetailSelectImg")) {
                        // objects[1] is the selected image id; if it is missing, "" is still
                        // published.
                        String selectedId = objects.length > 1 ? (String) objects[1] : "";
                        //定义一个事件，渲染图更新
                        StateHub.getInstance().updateValue("work", "image_selected", selectedId);
                        //关闭
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Closes the sheet by finishing the host activity instead of
                            // dismissing the dialog.
                            getActivity().finish();
                        }
                    }
                }
            });
            // Every load-more request asks for a non-first page of the same case.
            builder.setLoadMoreCallback(i -> mViewModel.loadDetail(false, mCaseId));
            mLayoutContainer = builder.build();
        }
        binding.flContainer.addView(mLayoutContainer.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initViews() {
        // Shows null text when no "caseName" argument was given.
        binding.title.setText(mCaseName);
        binding.cancel.setOnClickListener((v) -> {
            //定义一个事件，取消选择渲染图
            StateHub.getInstance().updateValue("work", "image_selecte_canceled", null);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
        // Back finishes without publishing anything, so StateHub listeners get no event for it.
        binding.back.setOnClickListener(v->{
            //关闭
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
    }

    public static RenderImageSelectFragment newInstance(Bundle bundle) {
        RenderImageSelectFragment fragment = new RenderImageSelectFragment();
        fragment.setArguments(bundle);
        // With cancelable false, a back press or outside touch cannot close the sheet; only the
        // buttons or a selection do.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment and created in onAttach, so it exists before onViewCreated
        // starts loading.
        mViewModel = new ViewModelProvider(this).get(RenderImageSelectViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the sheet theme to take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheet);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRenderImageSelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismissal to the host activity only if it implements OnDismissListener.
        if (getActivity() == null) return;
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mCaseId = NavUtils.getParam(getArguments(), "caseId");
            mCaseName = NavUtils.getParam(getArguments(), "caseName");
        }
        initLayoutContainer();
        initViews();
        // true marks the first-page request for this case id.
        mViewModel.loadDetail(true, mCaseId);
        mViewModel.getResult().observe(getViewLifecycleOwner(), new EventObserver<RenderImageSelectViewModel.RednerImageSelectData>() {
            @Override
            public void onEvent(RenderImageSelectViewModel.RednerImageSelectData result) {
                if (result != null) {
                    // Page 1 is parsed only to test for content: a null model, no children, or a
                    // first child with no children counts as empty. In that case type 1 is shown
                    // and the method returns early, skipping the hasMore check.
                    if (result.page == 1) {
                        DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(result.response);
                        if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty() || containerModel.getChildren().get(0) == null || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().isEmpty()) {
                            //Empty here
                            binding.loading.setLoadType(1);
                            return;
                        }
                        // Type 3 replaces the loading state once content exists, then the full
                        // response is set.
                        binding.loading.setLoadType(3);
                        mLayoutContainer.setData(result.response);
                    } else {
                        // Pages after the first are merged into the existing data, not set from
                        // scratch.
                        mLayoutContainer.updateFromJson(result.response);
                    }
                    // When hasMore is false, further load-more triggers are stopped.
                    if (!result.hasMore) {
                        //设置上拉加载更多到底了
                        mLayoutContainer.setMainLoadMoreEnd();
                    }
                }
            }
        });
        //Loading here
        binding.loading.setLoadType(0);
    }
}
