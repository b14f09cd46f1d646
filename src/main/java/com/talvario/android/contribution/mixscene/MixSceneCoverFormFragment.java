/*
 * Runs the cover-and-introduction page of a mixed-scene contribution form: a cover picture slot
 * plus a free-text preface, both backed by MixSceneCoverFormViewModel. The view model is created
 * and asked to load its image in onAttach, before any view exists, and onViewCreated later
 * observes its image LiveData to fill the picture slot and preface text. User actions flow the
 * other way: picking or deleting a picture calls updateImage, and typing calls setSummary. After
 * every change the page asks the nearest ancestor implementing IContributionFuncBtn to enable or
 * disable its "next" button, and check() gives the parent a blocking test that shows a toast when
 * something is missing.
 */
package com.talvario.android.contribution.mixscene;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talvario.android.contribution.databinding.FragmentMixSceneCoverFormBinding;
import com.talvario.android.contribution.mixscene.viewmodel.MixSceneCoverFormViewModel;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.task.PickerTask;
import com.talvario.android.contribution.utils.StringUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.FragmentHelper;
import com.talvario.commonview.xpopup.util.KeyboardUtils;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.utils.NavUtils;
import com.talvario.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

public class MixSceneCoverFormFragment extends BaseMixScenceFormFragment {

    /**
     * Valid only between onCreateView and onDestroyView, where it is nulled, so any code reading
     * it must run while the view exists.
     */
    FragmentMixSceneCoverFormBinding binding;
    private MixSceneCoverFormViewModel viewModel;

    /**
     * Both the cover picture and the preface must report themselves complete; this drives both the
     * "next" button and check().
     */
    private boolean isAllFormItemComplete() {
        return binding.sceneCoverItem.isFormItemComplete()
                && binding.prefaceItem.isFormItemComplete();
    }

    private void onFormItemUpdate() {
        // 更新”下一步“按钮状态
        updateNextBtnEnable();
    }

    /**
     * 校验页面数据是否填写完整，并提示
     */
    @Override
    public boolean check() {
        if (isAllFormItemComplete()) {
            return true;
        }

        ToastUtils.showToast(AppGlobals.getApplication(), "请先填写封面与介绍");
        return false;
    }

    /**
     * Writes only when the text really differs, because setText moves the cursor and fires the
     * preface TextWatcher again, which would push the same text back into the view model while the
     * user types.
     */
    private void updateEditTextIfNeed(EditText editText, CharSequence text) {
        if (!StringUtils.equalsSafe(editText.getText(), text)) {
            editText.setText(text);
        }
    }

    /**
     * 更新”下一步“按钮状态
     */
    private void updateNextBtnEnable() {
        // Searches up the fragment hierarchy for the host that owns the shared buttons; with no
        // such ancestor the call does nothing.
        IContributionFuncBtn btnFragment = FragmentHelper.findAncestor(this, IContributionFuncBtn.class);
        if (btnFragment != null) {
            if (isAllFormItemComplete()) {
                btnFragment.setNextButtonEnabled();
            } else {
                btnFragment.setNextButtonDisabled();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the same view model and its loaded image survive view
        // recreation; loadImage runs here so data is ready when the observer is registered in
        // onViewCreated.
        viewModel = new ViewModelProvider(this).get(MixSceneCoverFormViewModel.class);
        viewModel.loadImage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMixSceneCoverFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus and the soft keyboard on pause keeps the keyboard from lingering over the
        // next page or screen.
        binding.getRoot().clearFocus();
        KeyboardUtils.hideSoftInput(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the host's button each time this page returns to the foreground.
        updateNextBtnEnable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.sceneCoverItem.setNotes(Collections.singletonList("建议选用室内大场景，可代表作品特色的图做封面；图上请勿出现文字，水印，二维码和人物"));
        binding.sceneCoverItem.setOnPicItemClickListener(new View.OnClickListener() {
            PickerTask pickerTask;
            @Override
            public void onClick(View v) {
                // The preview source is chosen in order: the uploaded url, then the cropped local
                // path, then the original local path; the first non-empty one wins.
                ContributionImage image = viewModel.getOrCreateImage();
                String url = null;
                if (!TextUtils.isEmpty(image.url)) {
                    url = image.url;
                } else {
                    ImageModel imageModel = image.cropImage;
                    if (imageModel != null && !TextUtils.isEmpty(imageModel.path)) {
                        url = image.cropImage.path;
                    } else {
                        imageModel = image.originImage;
                        if (imageModel != null && !TextUtils.isEmpty(imageModel.path)) {
                            url = image.originImage.path;
                        }
                    }
                }
                // An existing picture opens the gallery preview at index 0 and returns; only an
                // empty slot starts the picker.
                if (!TextUtils.isEmpty(url)) {
                    NavUtils.navigate(getActivity(), "talvario://m.talvario.com/gallery", "urlList", url, "index", "0");
                    return;
                }
                // The picker is created with 1 and false as its last two arguments, and its
                // callbacks read the pickerTask field, which holds the task made by the latest
                // click.
                pickerTask = new PickerTask(requireActivity(), new PureTask.ITaskCallback<List<ContributionImage>>() {
                    @Override
                    public void onSuccess(List<ContributionImage> images) {
                        // Only the first returned image is used; an empty list changes nothing,
                        // but the picker screens are closed on success and on error alike.
                        if (!images.isEmpty()) {
                            ContributionImage image = images.get(0);
                            viewModel.updateImage(image);
                            onFormItemUpdate();
                        }
                        pickerTask.closeActivities();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        pickerTask.closeActivities();
                    }
                }, 1, false);
                pickerTask.startPicker(MixSceneContribution.getInstance().context.activityDetail.materialLimit);
            }
        });

        binding.sceneCoverItem.setOnPicItemDeleteListener(new com.talvario.android.contribution.ui.PicFormItemView.OnPicItemDeleteListener() {
            @Override
            public void onPicItemDelete() {
                // Clearing the image goes through the view model so the observer below redraws the
                // slot.
                viewModel.updateImage(null);
            }
        });

        // The preface field gets 0 and 400 as its limits.
        binding.prefaceItem.setFormItemTextLimit(0, 400);
        binding.prefaceItem.setNotes(Collections.singletonList("请简单介绍房屋情况，常住人口和设计需求以及本案的设计亮点和有特色空间等"));
        binding.prefaceItem.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is stored at once, so the summary is kept even if the user leaves
                // without another action.
                viewModel.setSummary(s.toString());
            }
        });

        // Bound to the view lifecycle so updates stop when the view is destroyed; a newly active
        // observer also receives the latest image, which fills the page after recreation.
        viewModel.getImageLiveData().observe(getViewLifecycleOwner(), new Observer<ContributionImage>() {
            @Override
            public void onChanged(ContributionImage image) {
                binding.sceneCoverItem.setPicFormItemContent(ContributionImage.getShowImage(image));
                updateEditTextIfNeed(binding.prefaceItem.getEditTextView(), image.summary);
                onFormItemUpdate();
            }
        });

    }
}
