/*
 * Edits the anchor data for one goods item: a main picture picked from a grid or uploaded, a short
 * title of at most 12 characters and a tag of at most 5. The goods arrive as a serializable
 * argument and are handed to SelectionEditAnchorViewModel in onAttach. The view model's LiveData
 * then drive the goods card, the picture grid and a one-time prefill of both text fields. Confirm
 * validates through checkAndOutput and passes the updated goods to
 * SelectionRouterHelper.openOutput, while confirming a delete passes null there instead. Back, the
 * back button and cancel call the ancestor host's onEditSubmit, and re-choose calls its
 * onEditClose.
 */
package com.talvario.android.contribution.selection.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;

import com.talvario.android.contribution.databinding.FragmentGoodsSelectionEditAnchorBinding;
import com.talvario.android.contribution.selection.DesignerSelectionCenter;
import com.talvario.android.contribution.selection.helper.SelectionRouterHelper;
import com.talvario.android.contribution.selection.interf.SelectionCenterRouter;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.viewmodel.SelectionEditAnchorViewModel;
import com.talvario.android.contribution.selection.view.adapter.SelectionEditAnchorPictureAdapter;
import com.talvario.android.contribution.ui.ContributionConfirmDialog;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.utils.FragmentHelper;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.pick.PhotoPicker;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectionEditAnchorFragment extends BaseFragment {

    /**
     * Bundle key that carries the goods from newInstance to onAttach.
     */
    private static final String KEY_EDIT_ANCHOR = "__KEY_EDIT_ANCHOR";

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentGoodsSelectionEditAnchorBinding binding;
    /**
     * Fragment-scoped and created in onAttach, so it already holds the goods before the view
     * observes it.
     */
    private SelectionEditAnchorViewModel viewModel;
    /**
     * Rebuilt in each onViewCreated and fed by the anchor picture list.
     */
    private SelectionEditAnchorPictureAdapter pictureAdapter;

    /**
     * Checks run in a fixed order: picture, then title, then tag. The first failure shows a long
     * toast and returns without touching the goods, so title and tag are written only once all
     * three pass. Example: a title of "  abc  " trims to "abc" (3 ≤ 12) and passes, while a
     * 13-character title becomes null and triggers the same toast as an empty one.
     */
    private void checkAndOutput() {
        SelectionGoods goods = viewModel.getResultGoods();
        if (goods == null) {
            Toast.makeText(AppGlobals.getApplication(), "请选择商品主图", Toast.LENGTH_LONG).show();
            return;
        }

        String shortTitle = legalInput(binding.etShortTitle.getText(), 12);
        String shortTag = legalInput(binding.etShortTag.getText(), 5);
        if (TextUtils.isEmpty(shortTitle)) {
            Toast.makeText(AppGlobals.getApplication(), "请填写商品短标题", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(shortTag)) {
            Toast.makeText(AppGlobals.getApplication(), "请填写商品标签", Toast.LENGTH_LONG).show();
            return;
        }
        goods.setShortTitle(shortTitle);
        goods.setShortTag(shortTag);

        SelectionRouterHelper.openOutput(this, goods);
    }

    private void exitEditAnchor() {
        // Binding can be null here because onAttach calls this before any view exists when the
        // argument is missing.
        if (binding != null) {
            binding.getRoot().clearFocus();
        }
        SelectionCenterRouter.ISelectionEditAnchorHost host =
                FragmentHelper.findAncestor(this, SelectionCenterRouter.ISelectionEditAnchorHost.class);
        if (host != null) {
            host.onEditSubmit();
        }
    }

    /**
     * INCLUSIVE_EXCLUSIVE covers only the appended suffix, so the title keeps the view's own
     * colour and only the suffix takes the fixed colour.
     */
    static CharSequence appendTitleSuffix(@NonNull String title, @NonNull String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.append(suffix,
                new ForegroundColorSpan(0xFFD4D7E1),
                SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns null for null input, for input that is blank after trimming, or for input longer
     * than maxLength; otherwise it returns the trimmed text. Length counts UTF-16 chars after
     * trimming: with maxLength 5, "商品短标题" (5) passes and a sixth character fails.
     */
    static String legalInput(@Nullable CharSequence text, int maxLength) {
        if (text == null) {
            return null;
        }

        String value = text.toString().trim();
        if (TextUtils.isEmpty(value) || value.length() > maxLength) {
            return null;
        }

        return value;
    }

    /**
     * The limit is always shown, and the count is appended only for non-empty content. Example:
     * contentLength 3 and maxLength 12 give "· 字数限制 12 字符（3/12）", while contentLength 0 drops the
     * parenthesised part. The count is the raw length, spaces included, unlike legalInput, which
     * trims first.
     */
    static CharSequence lengthLimitHint(int contentLength, int maxLength) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("· 字数限制 ")
                .append(String.valueOf(maxLength))
                .append(" 字符");
        if (contentLength > 0) {
            String content = String.format(Locale.getDefault(),
                    "（%d/%d）", contentLength, maxLength);
            builder.append(content);
        }
        return builder;
    }

    /**
     * 300 ms slide from the END edge for both enter and exit; the goods travel through the
     * arguments Bundle as a Serializable.
     */
    public static SelectionEditAnchorFragment newInstance(SelectionGoods goods) {
        SelectionEditAnchorFragment fragment = new SelectionEditAnchorFragment();

        Slide slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.END);
        fragment.setEnterTransition(slide);
        fragment.setExitTransition(slide);

        Bundle args = new Bundle();
        args.putSerializable(KEY_EDIT_ANCHOR, goods);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same steps as exitEditAnchor but calls onEditClose, so the host can return to choosing goods
     * instead of treating the edit as submitted.
     */
    private void reChooseEditAnchor() {
        if (binding != null) {
            binding.getRoot().clearFocus();
        }
        SelectionCenterRouter.ISelectionEditAnchorHost host =
                FragmentHelper.findAncestor(this, SelectionCenterRouter.ISelectionEditAnchorHost.class);
        if (host != null) {
            host.onEditClose();
        }
    }

    /**
     * Always consumes back and routes it through exitEditAnchor.
     */
    @Override
    public boolean interceptOnBackPressed() {
        exitEditAnchor();
        return true;
    }

    /**
     * Without goods in the arguments, this asks the host to leave at once and shows a toast only
     * in debug builds; the view model is never given goods in that case.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new ViewModelProvider(this).get(SelectionEditAnchorViewModel.class);

        SelectionGoods goods = null;
        if (getArguments() != null) {
            goods = (SelectionGoods) getArguments().getSerializable(KEY_EDIT_ANCHOR);
        }
        if (goods != null) {
            viewModel.setGoods(goods);
        } else {
            exitEditAnchor();
            if (AppConfig.isDebug) {
                Toast.makeText(context.getApplicationContext(), "编辑标签为空！！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentGoodsSelectionEditAnchorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the fragment stops holding views from the destroyed hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditAnchor();
            }
        });

        // Rebinds the goods card on every emission, including later changes.
        viewModel.getSelectedGoods().observe(getViewLifecycleOwner(), new Observer<SelectionGoods>() {
            @Override
            public void onChanged(SelectionGoods value) {
                binding.itemView.bindData(value);
            }
        });

        binding.coverTitle.setText(appendTitleSuffix("商品主图", "（必填）"));

        // A null item animator means submitList changes redraw without change animations.
        binding.coverList.setItemAnimator(null);
        // Three columns with 3 dp inset on every side of each cell, so neighbouring pictures sit 6
        // dp apart.
        binding.coverList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.coverList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int padding = DimensionUtil.dpToPx(3f);
                outRect.set(padding, padding, padding, padding);
            }
        });
        // The adapter gets the view lifecycle owner and the same view model this fragment uses.
        pictureAdapter = new SelectionEditAnchorPictureAdapter(getViewLifecycleOwner(), viewModel);
        binding.coverList.setAdapter(pictureAdapter);
        // Each new list replaces the grid's contents through submitList.
        viewModel.getAnchorPics().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> value) {
                pictureAdapter.submitList(value);
            }
        });

        binding.reChooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the tap before handing control back to the host.
                UTUtil.clickEventTrack("Page_goodsSelectionEdit", "clickReSelect", null);
                reChooseEditAnchor();
            }
        });

        // Opens a single-image picker with camera off. Both pick callbacks finish the activity
        // passed in. After a pick, only the first result is used; a null model or empty path stops
        // there. Otherwise the file is uploaded, and on Complete with a result its file URL goes
        // to selectPicUrl. Other statuses are ignored.
        binding.coverUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_goodsSelectionEdit", "clickUploadPicture", null);
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPickMode(1);
                builder.setMaxPickCount(1);
                builder.setShowCamera(false);
                builder.setPickEventListener(new ContributionEventCenter.PickEventListener() {
                    @Override
                    public void onPickStarted(Activity activity) {
                        activity.finish();
                    }

                    @Override
                    public void onImagesPicked(Activity activity, ArrayList<ImageModel> result) {
                        activity.finish();

                        ImageModel imageModel = result.get(0);
                        if (imageModel != null) {
                            String picturePath = imageModel.path;
                            if (TextUtils.isEmpty(picturePath)) {
                                return;
                            }

                            TalvarioUploadManager manager = TalvarioUploadManager.getInstance();
                            UploadRequest.Builder requestBuilder = new UploadRequest.Builder();
                            requestBuilder.setFilePath(picturePath);
                            manager.startUpload(requestBuilder.build(), new UploadStatus.OnStatusChangeListener() {
                                @Override
                                public void onStatusChanged(UploadStatus uploadStatus) {
                                    // Intermediate statuses, failures and completions without a
                                    // result change nothing.
                                    if (uploadStatus.getStatus() == UploadStatus.Status.Complete && uploadStatus.getResult() != null) {
                                        String url = uploadStatus.getResult().getFileUrl();
                                        viewModel.selectPicUrl(url);
                                    }
                                }
                            });
                        }
                    }
                });
                builder.build().launch();
            }
        });

        // 设置标题高亮色
        binding.tvShortTitle.setText(appendTitleSuffix("商品短标题", "（必填）"));

        // 标题输入监听，更新字数提示
        binding.etShortTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The prefill from getCustomAnchorProp also passes through here because this watcher
            // is added first, so the hint shows a count as soon as saved text appears.
            @Override
            public void afterTextChanged(Editable s) {
                binding.shortTitleHint1.setText(lengthLimitHint(s.length(), 12));
            }
        });

        // 设置标题高亮色
        binding.tvShortTag.setText(appendTitleSuffix("商品标签", "（必填）"));

        binding.etShortTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same hint as the title, with the tag's limit of 5.
                binding.shortTagHint1.setText(lengthLimitHint(s.length(), 5));
            }
        });

        // One-shot prefill: null values keep the observer waiting. The first non-null value fills
        // both fields and then removes the observer, so later changes to the prop never overwrite
        // the user's edits.
        viewModel.getCustomAnchorProp().observe(getViewLifecycleOwner(), new Observer<SelectionGoods.CustomAnchorProp>() {
            @Override
            public void onChanged(SelectionGoods.CustomAnchorProp value) {
                if (value != null) {
                    binding.etShortTitle.setText(value.getShortTitle());
                    binding.etShortTag.setText(value.getShortTag());

                    // 通过只监听一次实现只初始化数据但不跟随变化
                    viewModel.getCustomAnchorProp().removeObserver(this);
                }
            }
        });

        // isEditing is computed once, when the view is created, from whether the activity's
        // selection config already holds goods. When editing, a confirmation dialog is built whose
        // cancel-slot button, labelled as confirming the delete, calls openOutput with null goods,
        // while its confirm slot only dismisses. When not editing, the button leaves through
        // exitEditAnchor.
        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setStroke(DimensionUtil.dpToPx(0.5f), Color.parseColor("#E8EBF2"));
        cancelBg.setCornerRadius(DimensionUtil.dpToPx(21f));
        binding.deleteButton.setBackground(cancelBg);
        boolean isEditing = DesignerSelectionCenter.obtainConfig(requireActivity()).getGoods() != null;
        binding.deleteButton.setText(isEditing ? "删除标签" : "取消");
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditing) {
                    UTUtil.clickEventTrack("Page_goodsSelectionEdit", "clickDelete", null);
                    ContributionConfirmDialog.Builder builder = new ContributionConfirmDialog.Builder(v.getContext());
                    builder.setTitle("是否确认删除该标签");
                    builder.setCancelButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SelectionRouterHelper.openOutput(SelectionEditAnchorFragment.this, null);
                        }
                    });
                    builder.setConfirmButton("取消", null);
                    builder.build();
                } else {
                    UTUtil.clickEventTrack("Page_goodsSelectionEdit", "clickCancel", null);
                    exitEditAnchor();
                }
            }
        });

        // Filled pill with 21 dp corners; the confirm tap tracks the event and then runs all
        // validation in checkAndOutput.
        GradientDrawable confirmBg = new GradientDrawable();
        confirmBg.setColor(Color.parseColor("#386DFE"));
        confirmBg.setCornerRadius(DimensionUtil.dpToPx(21f));
        binding.addButton.setBackground(confirmBg);
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_goodsSelectionEdit", "clickConfirmAdd", null);
                checkAndOutput();
            }
        });

        // Clips the scroll content to the view's plain rectangular bounds; outline alpha 0.3
        // applies to any shadow the view casts.
        binding.scrollView.setClipToOutline(true);
        binding.scrollView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0,
                        view.getWidth(), view.getHeight());
                outline.setAlpha(0.3f);
            }
        });
    }
}
