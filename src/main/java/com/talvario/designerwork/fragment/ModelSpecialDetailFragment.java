/*
 * Hosts a DXC-driven topic page. onCreate reads topicId, and onViewCreated adds an SjjDXCFragment
 * child into flModelTopicContainer. A RequestWrapper puts topicId into each outgoing request and
 * passes each response back to set the toolbar title. A one-shot observer waits for the child's
 * view lifecycle, then a LifecycleObserver attaches a sticky listener to the child's layout
 * container on create and detaches it on destroy. That listener shows the title when the tab
 * sticks and hides it when it unsticks.
 */
package com.talvario.designerwork.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.designerdxc.utils.UltronUtils;
import com.talvario.designerwork.R;
import com.talvario.designerwork.databinding.FragmentModelTopicBinding;
import com.talvario.log.DesignerLog;
import com.talvario.utils.NavUtils;
import com.taobao.android.dxcontainer.DXContainerStickyListener;

/**
 * DXC模型专题详情页
 */
public class ModelSpecialDetailFragment extends BaseFragment {
    private static final String TAG = "ModelSpecialDetailFragm";

    private String topicId;
    private FragmentModelTopicBinding binding;

    public static ModelSpecialDetailFragment newInstance(Bundle bundle) {
        ModelSpecialDetailFragment fragment = new ModelSpecialDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the request hook reads it for every request the child makes.
        topicId = NavUtils.getParam(getArguments(), "topicId");
        // An empty topicId finishes the host activity before the debug-only toast; nothing else in
        // onCreate depends on topicId.
        if (TextUtils.isEmpty(topicId)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            if (AppConfig.isDebug) {
                Toast.makeText(AppGlobals.getApplication(), "topicId", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentModelTopicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvModelTopicTitle.getPaint().setFakeBoldText(true);

        //返回按钮
        binding.ivModelTopicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // A new child is created on each onViewCreated, and the replace below swaps out any
        // earlier child in the same container.
        final SjjDXCFragment dxcFragment = SjjDXCFragment.newInstance("model_special_page_TPDesigner_common_biz");
        dxcFragment.setUtPageName("Page_modelCollectionDetail");
        dxcFragment.setRequestWrapper(new SjjDXCFragment.RequestWrapper() {
            @Override
            public void onResponse(int userContext, int used, JSONObject requestFields, JSONObject responseFields) {
                DesignerLog.debug(TAG, "beforeResponse: ");
                // Runs for each response; the title update checks binding because a response may
                // arrive after this view is gone.
                onModelTopicDetailResponse(responseFields);
            }

            @Override
            public void onRequest(int code, JSONObject jsonObject, int compo) {
                DesignerLog.debug(TAG, "beforeRequest: ");
                // The outgoing request JSON is changed in place, so every request carries the
                // current topicId value.
                jsonObject.put("topicId", topicId);
            }
        });
        // Observed with this fragment's view lifecycle so the subscription ends with this view;
        // the child's view lifecycle owner is only published when the child creates its view,
        // after the transaction below runs.
        dxcFragment.getViewLifecycleOwnerLiveData().observe(this.getViewLifecycleOwner(), new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(final LifecycleOwner owner) {
                // Removing the observer on its first emission makes it one-shot, so only one
                // LifecycleObserver is registered per child view.
                dxcFragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                owner.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    public void onCreate() {
                        // When getLayoutContainer returns null at ON_CREATE, no sticky listener is
                        // installed for that view lifetime.
                        TalvarioLayoutContainer layoutContainer = dxcFragment.getLayoutContainer();
                        if (layoutContainer != null) {
                            layoutContainer.setStickyListener(new DXContainerStickyListener() {
                                @Override
                                public void a(int groupPosition, View targetView) {
                                    ModelSpecialDetailFragment.this.onTabSticky();
                                }

                                @Override
                                public void b(int groupPosition, View targetView) {
                                    ModelSpecialDetailFragment.this.onTabUnSticky();
                                }
                            });
                        }
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public void onDestroy() {
                        // The observer unregisters itself and clears the sticky listener so the
                        // container no longer calls back into this fragment after the child's view
                        // is destroyed.
                        owner.getLifecycle().removeObserver(this);
                        TalvarioLayoutContainer layoutContainer = dxcFragment.getLayoutContainer();
                        if (layoutContainer != null) {
                            layoutContainer.setStickyListener(null);
                        }
                    }
                });
            }
        });
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of the change being lost if that state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flModelTopicContainer, dxcFragment, "ModelSpecialDetail")
                .commitAllowingStateLoss();
    }

    /**
     * 请求到接口后，更新模块专题标题
     */
    private void onModelTopicDetailResponse(JSONObject responseFields) {
        if (binding != null) {
            // The title comes from the "name" field of the fields object under that key; if that
            // object is missing, the title is left unchanged.
            JSONObject topicInfo = UltronUtils.getFieldsObject(responseFields, "item_model_special_sec_TPDesigner_common_biz");
            if (topicInfo != null) {
                binding.tvModelTopicTitle.setText(topicInfo.getString("name"));
            }
        }
    }

    /**
     * Tab吸顶时显示标题
     */
    private void onTabSticky() {
        // Uses the framework android.transition TransitionManager, so the title's visibility
        // change is animated within flModelTopicToolBar.
        TransitionManager.beginDelayedTransition(binding.flModelTopicToolBar);
        binding.tvModelTopicTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Tab取消吸顶时隐藏标题
     */
    private void onTabUnSticky() {
        TransitionManager.beginDelayedTransition(binding.flModelTopicToolBar);
        // INVISIBLE rather than GONE keeps the title's space, so the toolbar does not resize when
        // the tab sticks or unsticks.
        binding.tvModelTopicTitle.setVisibility(View.INVISIBLE);
    }
}
