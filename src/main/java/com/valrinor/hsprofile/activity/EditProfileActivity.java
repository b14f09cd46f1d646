/*
 * Lets the signed-in user edit their avatar, name, description and gender, then save.
 * EditProfileViewModel holds the draft: the text watchers, gender picker and avatar picker push
 * each change into it, and its LiveData push back the form contents, the save-button state, the
 * loading overlay and a one-shot save result. The save-enabled flag also serves as the "has
 * unsaved changes" test, so both the close button and Back ask for confirmation before discarding
 * edits. A successful save shows a toast and closes the screen. The binding is cleared in
 * onDestroy so late asynchronous callbacks can check for it.
 */
package com.valrinor.hsprofile.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.allemex.businessimpl.common.HSGallery;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.allemex.businessimpl.uikit.HSDialogKit;
import com.valrinor.hsprofile.UserProfileManager;
import com.valrinor.hsprofile.databinding.ActivityEditProfileBinding;
import com.valrinor.hsprofile.model.EditProfileViewModel;
import com.valrinor.hsprofile.utils.ProfileMapperUtils;
import com.valrinor.hsprofileapi.model.UserGender;
import com.valrinor.hsprofileapi.model.UserProfileModel;
import com.talvario.android.common.ApiCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.utils.ClickUtils;
import com.talvario.utils.NavUtils;
import com.taobao.hsresource.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class EditProfileActivity extends BaseActivity {

    public ActivityEditProfileBinding binding;
    public EditProfileViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IHSLoginApi loginApi = ApiCenter.get(IHSLoginApi.class);
        // Without a valid session or a cached profile there is nothing to edit, so the screen
        // closes before the binding and view model are created; every later step assumes both
        // exist.
        if (!loginApi.isSessionValid() || UserProfileManager.getInstance().getMyProfileModel() == null) {
            finish();
            return;
        }
        AnalyticsUtils.getInstance().trackPageEvent(this, "profile_edit", "a21deg.b40609656");
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view model is scoped to this activity, so the draft outlives configuration changes.
        viewModel = new ViewModelProvider(this).get(EditProfileViewModel.class);
        binding.ivEditProfileClose.setBackgroundDrawable(actionButtonBg());
        binding.ivEditProfileClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkModifyQuit();
            }
        });
        binding.ivEditProfileCamera.setBackgroundDrawable(actionButtonBg());
        binding.ivEditProfileCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks one image with a size limit of 10 * 1024 * 1024 = 10,485,760, then chains
                // a square crop through flatMap. The avatar is updated only when both steps
                // succeed.
                HSGallery.imageSinglePick(EditProfileActivity.this, true, 10 * 1024 * 1024L)
                        .flatMap(imageModel -> HSGallery.singleSquareImageCrop(
                                EditProfileActivity.this, imageModel))
                        .subscribe(new SingleObserver<ImageModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ImageModel model) {
                                // The picker and cropper run outside this screen, so the activity
                                // may already be destroyed when the result arrives; onDestroy sets
                                // binding to null.
                                if (binding != null) {
                                    binding.ivEditProfileAvatar.setImageUrl(model.path);
                                }
                                viewModel.onAvatarUpdate(model.path);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });
        // The throttled listener keeps rapid repeated taps from starting several saves.
        ClickUtils.setThrottledClickListener(binding.tvEditProfileSave, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.getInstance().trackClickEvent("profile_edit", "save", null);
                checkSave();
            }
        });
        binding.tvEditProfileFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is forwarded as it happens. setText in the profile observer below
                // also fires these watchers, so the view model receives back the values it has
                // just published.
                viewModel.onFirstNameUpdate(s.toString());
            }
        });
        binding.tvEditProfileLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onLastNameUpdate(s.toString());
            }
        });
        binding.tvEditProfileDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onDescUpdate(s.toString());
                // The counter is refreshed here on typing and also in the profile observer when
                // the model is loaded.
                binding.tvEditProfileDescCountLeft.setText(String.valueOf(descCountLeft(s)));
            }
        });
        binding.flEditProfileGender.setOnClickListener(v -> {
            CommonWidgetManager.defaultDialogKit().alertSelection(
                    EditProfileActivity.this,
                    new String[]{getString(R.string.profile_edit_gender_name_unspecified),
                            getString(R.string.profile_edit_gender_name_male),
                            getString(R.string.profile_edit_gender_name_female)},
                    null, which -> {
                        // The index follows the order of the string array above: 0 unspecified, 1
                        // male, 2 female. Reordering the array means changing these cases too. Any
                        // other index is ignored.
                        switch (which) {
                            case 1:
                                viewModel.onGenderUpdate(UserGender.Male);
                                break;
                            case 2:
                                viewModel.onGenderUpdate(UserGender.Female);
                                break;
                            case 0:
                                viewModel.onGenderUpdate(UserGender.Unspecified);
                                break;
                        }
                    });
        });
        // Refills the whole form from the model. A null model leaves the current contents in
        // place.
        viewModel.getEditProfileLiveData().observe(this, new Observer<UserProfileModel>() {
            @Override
            public void onChanged(UserProfileModel model) {
                if (model != null) {
                    binding.ivEditProfileAvatar.setImageUrl(model.getAvatarUrl(),
                            considerAppendCacheKey(model.getAvatarUrl()));
                    binding.tvEditProfileSelectGender.setText(ProfileMapperUtils.getGenderName(model));
                    binding.tvEditProfileSelectGender
                            .setTextColor(model.getGender() == UserGender.Unspecified ?
                                    0xFF999999 : 0xFF2C8CD6);
                    binding.tvEditProfileFirstName.setText(model.getFirstName());
                    binding.tvEditProfileLastName.setText(model.getLastName());
                    binding.tvEditProfileDesc.setText(model.getUserDescription());
                    binding.tvEditProfileDescCountLeft.setText(String.valueOf(descCountLeft(model.getUserDescription())));
                }
            }
        });
        viewModel.getSaveEnableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                // A null value counts as disabled. This flag is also what checkModifyQuit reads as
                // "modified".
                binding.tvEditProfileSave.setEnabled(enable == null ? false : enable);
            }
        });
        viewModel.getEditProfileResultEvent().observe(this, new EventObserver<Boolean>() {
            @Override
            public void onEvent(Boolean event) {
                // Only a true result is handled here. A false result leaves the user on the screen
                // with the current input.
                if (event) {
                    CommonWidgetManager.defaultToastKit()
                            .showShort(AppGlobals.getApplication().getString(R.string.profile_edit_save_success));
                    finish();
                }
            }
        });
        viewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // Anything other than Boolean.TRUE, including null, shows the content.
                binding.loadingEditProfile.setLoadType(
                        loading == Boolean.TRUE ? HSLoadingView.LOADING : HSLoadingView.SHOW_CONTENT);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the close button instead of closing
        // at once.
        checkModifyQuit();
    }

    /**
     * Checks the form and commits only if it passes. The delayed transition animates the border
     * change. The first name is the only required field: an empty first name gets the error border
     * and blocks the save, and a non-empty one restores the normal border.
     */
    public final void checkSave() {
        TransitionManager.beginDelayedTransition(binding.llEditProfileForm);
        boolean inputPass = true;
        if (TextUtils.isEmpty(binding.tvEditProfileFirstName.getText())) {
            binding.tvEditProfileFirstName.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border_error);
            inputPass = false;
        } else {
            binding.tvEditProfileFirstName.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border);
        }
        if (inputPass) {
            viewModel.commitSave();
        }
    }

    /**
     * Returns 140 minus the text length, with null or empty counting as 0. For example, "hello"
     * gives 140 - 5 = 135. The result is not clamped, so text longer than 140 gives a negative
     * number.
     */
    public final int descCountLeft(CharSequence desc) {
        int inputCount;
        if (TextUtils.isEmpty(desc)) {
            inputCount = 0;
        } else {
            inputCount = desc.length();
        }
        return 140 - inputCount;
    }

    public final void checkModifyQuit() {
        // Uses the save-enabled flag as the dirty marker; a null value counts as unmodified.
        boolean modified = viewModel.getSaveEnableLiveData().getValue() == Boolean.TRUE;
        if (modified) {
            // Only the confirm action finishes the screen; cancelling keeps the edits.
            new HSDialogKit().alertConfirm(this, null,
                    getString(R.string.profile_edit_quit_confirm), this::finish, null);
        } else {
            finish();
        }
    }

    /**
     * Reads "avatarCacheUrl" from the launching intent's extras and data. It returns that value
     * only if both strings are non-empty and it contains the avatar URL; otherwise it returns
     * null. For example, url "a/b.jpg" with a cache value "a/b.jpg?v=2" returns "a/b.jpg?v=2".
     */
    public final String considerAppendCacheKey(String url) {
        String cacheKey = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(getIntent()), "avatarCacheUrl");
        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(url)) {
            return null;
        }
        if (cacheKey.contains(url)) {
            return cacheKey;
        } else {
            return null;
        }
    }

    /**
     * A semi-transparent dark oval (alpha 0x80) behind the close and camera icons. Each call
     * returns a new drawable, so the two buttons do not share one instance.
     */
    public static Drawable actionButtonBg() {
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(0x80171C21);
        return normal;
    }
}
