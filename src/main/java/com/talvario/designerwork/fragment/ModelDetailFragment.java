/*
 * Shows one model's details. onCreate reads the modelId argument and starts the fetch on
 * ModelDetailViewModel. onViewCreated styles the cover and close button and subscribes to three
 * LiveData streams, and each emission goes to a refresh method that writes into the view binding.
 * The detail stream fills the cover, the texts, the collect click and the goods section, while the
 * collect-state stream only swaps the collect icon. A collect tap therefore goes through the
 * ViewModel and comes back as a new state instead of being drawn directly. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.talvario.designerwork.fragment;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerwork.R;
import com.talvario.designerwork.databinding.FragmentModelDetailBinding;
import com.talvario.designerwork.model.ModelDetailViewModel;
import com.talvario.designerwork.model.data.ModelDetailEntry;
import com.talvario.designerwork.utils.ModelDetailUtils;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

/**
 * 模型详情
 */
public class ModelDetailFragment extends BaseFragment {

    /**
     * Scoped to this fragment through ViewModelProvider(this); it supplies the detail,
     * collect-state and view-state LiveData observed in onViewCreated.
     */
    private ModelDetailViewModel viewModel;
    private FragmentModelDetailBinding binding;

    public static ModelDetailFragment newInstance(Bundle arguments) {
        ModelDetailFragment fragment = new ModelDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ModelDetailViewModel.class);
        String param = NavUtils.getParam(getArguments(), "modelId");

        // An empty or missing modelId ends the screen before any request: a long toast appears in
        // debug builds only, the host activity is finished, and onCreate returns without calling
        // fetchModelDetail.
        if (TextUtils.isEmpty(param)) {
            if (AppConfig.isDebug) {
                Toast.makeText(AppGlobals.getApplication(), "缺少参数modelId", Toast.LENGTH_LONG).show();
            }
            if (getActivity()!=null) {
                getActivity().finish();
            }
            return;
        }
        // The request starts here, before any view exists; LiveData keeps the last value, so the
        // result is delivered once onViewCreated subscribes.
        viewModel.fetchModelDetail(param);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentModelDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the old view tree; every use of binding must stay
        // within the view's lifetime, which is why the observers use getViewLifecycleOwner.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvModelDetailTitle.getPaint().setFakeBoldText(true);

        binding.ivModelDetailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity()!=null){
                    getActivity().finish();
                }
            }
        });

        //设置模型阴影
        ViewCompat.setElevation(binding.ivModelDetailCover, DimensionUtil.dpToPx(30.0F));
        // Clipping to the outline gives the cover image the rounded shape defined below as well as
        // the shadow from its 30dp elevation.
        binding.ivModelDetailCover.setClipToOutline(true);
        binding.ivModelDetailCover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    //偏移
                    outline.offset(0, DimensionUtil.dpToPx(10.0F));
                }
                // The outline spans the whole view with a 12dp corner radius, and alpha 0.5 halves
                // the opacity of the shadow it casts.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12.0F));
                outline.setAlpha(0.5f);
            }
        });

        //设置关闭按钮阴影
        ViewCompat.setElevation(binding.ivModelDetailClose,DimensionUtil.dpToPx(15.0F));
        binding.ivModelDetailClose.setClipToOutline(true);
        binding.ivModelDetailClose.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval fills the view bounds, so a square close button gets a circular clip
                // and shadow; alpha 0.2 keeps its 15dp-elevation shadow faint.
                outline.setOval(0,0,view.getWidth(),view.getHeight());
                outline.setAlpha(0.2f);
            }
        });
        //模型详情数据
        viewModel.getModelDetail().observe(getViewLifecycleOwner(), new Observer<ModelDetailEntry>() {
            @Override
            public void onChanged(ModelDetailEntry modelDetailEntry) {
                // Null entries are ignored inside refreshModelDetail, so the screen keeps whatever
                // it last showed.
                refreshModelDetail(modelDetailEntry);
            }
        });
        //收藏
        viewModel.getCollectState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCollected) {
                // Each emission redraws the icon, including the value replayed on subscribe; the
                // collect click handler never changes the icon itself.
                refreshCollectState(isCollected);
            }
        });
        //loading
        viewModel.getViewState().observe(getViewLifecycleOwner(), new Observer<ModelDetailViewModel.ViewState>() {
            @Override
            public void onChanged(ModelDetailViewModel.ViewState viewState) {
                refreshViewState(viewState);
            }
        });
    }

    private void refreshViewState(ModelDetailViewModel.ViewState viewState) {
        switch (viewState) {
            case Idle:
                break;
            case Loading:
                break;
            case Error:
                break;
        }
    }

    /**
     * Runs on every detail emission, so the click listeners are reinstalled each time and capture
     * the newest entry; the goods link tap always opens the latest entry's link.
     */
    private void refreshModelDetail(@Nullable final ModelDetailEntry modelDetailEntry) {
        if (modelDetailEntry == null) {
            return;
        }

        binding.ivModelDetailCover.setImageUrl(modelDetailEntry.getCover());
        binding.tvModelDetailTitle.setText(ModelDetailUtils.getDisplayName(modelDetailEntry));
        binding.tvModelDetailBrand.setText(ModelDetailUtils.formatBrand(modelDetailEntry));
        binding.tvModelDetailSize.setText(ModelDetailUtils.formatSize(modelDetailEntry));
        //设置收藏按钮
        binding.ivModelDetailCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏
                if (!DesignerLogin.getInstance().isSessionValid()) {
                    DesignerLogin.getInstance().login(true);
                } else {
                    // Tracking fires only for logged-in taps, before toggleCollect, whose outcome
                    // arrives through getCollectState.
                    UTUtil.clickEventTrack("Page_modelDetail", "modelFavouriteClick", null);
                    viewModel.toggleCollect();
                }
            }
        });

        // This method only ever makes the goods section visible; an entry without goods info
        // leaves the section's current visibility and contents as they are.
        if (modelDetailEntry.hasGoodsInfo()) {
            // beginDelayedTransition must come before the visibility change so that the change
            // inside clModelDetailGoodsInfo is animated on the next layout pass.
            TransitionManager.beginDelayedTransition(binding.clModelDetailGoodsInfo);
            binding.clModelDetailGoodsInfo.setVisibility(View.VISIBLE);
            binding.tvModelDetailPrice.setText(ModelDetailUtils.formatPrice(modelDetailEntry));
            binding.tvModelDetailGoodsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.clickEventTrack("Page_modelDetail", "modelMerchantDetailClick", null);
                    Nav.f(v.getContext()).A(modelDetailEntry.getGoodsLink());
                }
            });
            binding.designerBrokerageLabel.setModelDetailEntry(modelDetailEntry);
        }

    }

    private void refreshCollectState(boolean collectState) {
        // true maps to the global collected drawable and false to the unselected one.
        binding.ivModelDetailCollect.setImageResource(collectState ? R.drawable.global_collected : R.drawable.ic_model_detail_collect_unselected);
    }
}
