/*
 * Shows a paged bottom-sheet list of works and finishes its host activity once a render image is
 * chosen or the choice is cancelled. The fragment registers itself on StateHub under "work" for
 * "image_selected" and "image_selecte_canceled" from onCreate to onDestroy, and either key closes
 * it. The view model supplies pages: loadList(true) for the first page, loadList(false) on each
 * load-more callback. Page 1 results fill the container or show the empty state, and later pages
 * are appended until hasMore is false.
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
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designermywork.R;
import com.talvario.designermywork.databinding.FragmentWorkListBinding;
import com.talvario.designermywork.viewmodel.WorkListViewModel;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

/**
 * Implements StateListener so the fragment itself receives the StateHub events registered in
 * onCreate.
 */
public class WorkListFragment extends BottomSheetDialogFragment implements StateListener {

    private FragmentWorkListBinding binding;
    private WorkListViewModel mViewModel;
    private TalvarioLayoutContainer mLayoutContainer;

    private void initLayoutContainer() {
        // Built only once, so the load-more callback is wired a single time; its view is re-added
        // to each new binding.
        if (mLayoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int i) {
                    //上拉加载更多
                    mViewModel.loadList(false);
                }
            });
            mLayoutContainer = builder.build();
        }
        binding.flContainer.addView(mLayoutContainer.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initViews() {
        // Cancel finishes without publishing anything on StateHub.
        binding.cancel.setOnClickListener((v) -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
    }

    public static WorkListFragment newInstance(Bundle bundle) {
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(bundle);
        // Not cancelable, so only cancel or a StateHub event closes the sheet.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment and ready before onViewCreated calls loadList.
        mViewModel = new ViewModelProvider(this).get(WorkListViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is set here.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheet);
        //监听渲染图的更新事件
        StateHub.getInstance().addStateListener("work", "image_selected", this);
        //监听渲染图更新取消事件
        StateHub.getInstance().addStateListener("work", "image_selecte_canceled", this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the two keys added in onCreate, so events published after destruction no
        // longer reach this fragment. Registration follows the fragment lifetime, not the view's,
        // so it survives view recreation.
        StateHub.getInstance().removeStateListener("work", "image_selecte_canceled", this);
        StateHub.getInstance().removeStateListener("work", "image_selected", this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() == null) return;
        // Passes the dismissal on only when the host activity implements OnDismissListener.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }

    @Override
    public void onStateUpdate(String s, Object o) {
        // The key is matched case-insensitively and the value o is ignored, so the selected image
        // id is not used here.
        if ("image_selected".equalsIgnoreCase(s) || "image_selecte_canceled".equalsIgnoreCase(s)) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayoutContainer();
        initViews();
        // true requests the first page; results come back through the observer below.
        mViewModel.loadList(true);
        mViewModel.getListLiveData().observe(getViewLifecycleOwner(), new EventObserver<WorkListViewModel.WorkListData>() {
            @Override
            public void onEvent(WorkListViewModel.WorkListData fragmentResponse) {
                if (fragmentResponse == null) {
                    return;
                }
                // Page 1 counts as empty when the parsed model or its first child has no children.
                // Type 1 is then shown and the method returns before the hasMore check.
                if (fragmentResponse.page == 1) {
                    DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(fragmentResponse.response);
                    if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty() || containerModel.getChildren().get(0) == null || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().isEmpty()) {
                        //Empty here
                        binding.loading.setLoadType(1);
                        return;
                    }
                    // Type 3 takes over from the loading state once there is content to show.
                    binding.loading.setLoadType(3);
                    mLayoutContainer.setData(fragmentResponse.response);
                } else {
                    // Later pages are merged into the current data.
                    mLayoutContainer.updateFromJson(fragmentResponse.response);
                }
                // hasMore false stops further load-more triggers.
                if (!fragmentResponse.hasMore) {
                    //设置上拉加载更多到底了
                    mLayoutContainer.setMainLoadMoreEnd();
                }
            }
        });
        //Loading here
        binding.loading.setLoadType(0);
    }
}
