/*
 * Runs the login entry screen: it inflates a view-binding layout, puts a social-login child
 * fragment into the SNS container and lets a presenter drive the screen through the UI interface
 * methods. The fragment also listens for login state changes. It registers before the presenter is
 * initialised and unregisters in onDestroy, where it reports a cancel unless a success was seen
 * first. The background is one of eight bundled scroll images, picked at random each time the view
 * is created. Banner data can arrive on any thread and is applied on the main thread.
 */
package com.talvario.valrinor.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.components.BaseMVPFragment;
import com.talvario.valrinor.HSLogin;
import com.talvario.valrinor.R;
import com.talvario.valrinor.activities.HSAccountLoginActivity;
import com.talvario.valrinor.activities.HSLoginPortalActivity;
import com.talvario.valrinor.activities.HSRegisterActivity;
import com.talvario.valrinor.activities.QuestionnaireActivity;
import com.talvario.valrinor.beans.HSResAppLoginBannerItem;
import com.talvario.valrinor.databinding.LayoutLoginPortalBinding;
import com.talvario.valrinor.presenters.HSLoginPortalPresenter;
import com.talvario.valrinor.ui.HSLoginPortalUI;
import com.talvario.hsloginapi.ILoginStateChangeListener;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.ImageUtils;
import com.taobao.phenix.compat.effects.BlurBitmapProcessor;
import com.taobao.uikit.extend.feature.features.PhenixOptions;

import java.util.Random;

public class HSLoginPortalFragment extends BaseMVPFragment<HSLoginPortalPresenter, HSLoginPortalUI> implements HSLoginPortalUI, ILoginStateChangeListener {

    /**
     * Set in onCreateView; every UI method below goes through it, so presenter callbacks must not
     * arrive before the view exists.
     */
    public LayoutLoginPortalBinding binding;
    /**
     * Created together with the fragment, so loginBySNS and onActivityResult always reach the same
     * instance that onViewCreated places into the SNS container.
     */
    public HSSnsLoginFragment hsSnsLoginFragment=new HSSnsLoginFragment();
    /**
     * Set only by onLoginSucceed; onDestroy reads it to decide whether the login counts as
     * cancelled.
     */
    public boolean loginSucceed;
    @NonNull
    public static HSLoginPortalFragment newInstance() {
        return new HSLoginPortalFragment();
    }

    @NonNull
    @Override
    public HSLoginPortalPresenter createPresenter() {
        return new HSLoginPortalPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HSLogin.getInstance().unregisterLoginListener(this);
        if (!loginSucceed) {
            HSLogin.getInstance().onLoginCancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=LayoutLoginPortalBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction().replace(R.id.snsContainer,hsSnsLoginFragment).commit();
        // Registered before the presenter's init, so a state change caused during init still
        // reaches this fragment; it is balanced by the unregister in onDestroy.
        HSLogin.getInstance().registerLoginListener(this);
        getPresenter().init();
        // Each tap asks the presenter for the background banner again; the answer comes back
        // through setBannerData.
        binding.tvTest.setOnClickListener(v->{
            getPresenter().resBgImageRequest();
        });
        initView();
    }

    /**
     * nextInt(8) yields 0 to 7, which matches the eight entries, so 3 shows scroll_4. If decoding
     * or setting throws, the first image is used instead.
     */
    public final void initView() {
        int[] indexArr = {
                R.drawable.hs_login_scroll_1,
                R.drawable.hs_login_scroll_2,
                R.drawable.hs_login_scroll_3,
                R.drawable.hs_login_scroll_4,
                R.drawable.hs_login_scroll_5,
                R.drawable.hs_login_scroll_6,
                R.drawable.hs_login_scroll_7,
                R.drawable.hs_login_scroll_8};
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), indexArr[new Random().nextInt(8)]);
            binding.ivBg.setBitmap(bitmap);
        } catch (Exception exception) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hs_login_scroll_1);
            binding.ivBg.setBitmap(bitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to this fragment, so they are passed on to the SNS child, which
        // needs them to finish its login flow.
        if(null!=hsSnsLoginFragment){
            hsSnsLoginFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public HSLoginPortalUI getUi() {
        return this;
    }

    @Override
    public void showHistoryLoginView(String account,String phone,String avatar) {
        // The SNS buttons and the history view are mutually exclusive; the history fragment
        // replaces whatever is in the login container.
        hideSns();
        getChildFragmentManager().beginTransaction().replace(R.id.loginContainer, HSHistoryLoginFragment.newInstance(account,phone,avatar)).commit();
    }

    @Override
    public void hideHistoryLogin() {
        binding.loginContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLoginView(String loginName) {
        startActivity(new Intent(getActivity(), HSAccountLoginActivity.class));
    }

    @Override
    public void showSignUpView() {
        startActivity(new Intent(getActivity(), HSRegisterActivity.class));
    }

    @Override
    public void showSns() {
        binding.snsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSns() {
        binding.snsContainer.setVisibility(View.GONE);
    }

    @Override
    public void loginBySNS(String snsType) {
        hsSnsLoginFragment.doLogin(snsType);
    }

    @Override
    public void setBannerData(HSResAppLoginBannerItem data) {
        // runOnUiThread runs the block at once on the main thread and posts it from any other
        // thread, so the presenter may call from either. A null item leaves the views unchanged.
        requireActivity().runOnUiThread(() -> {
            if (data != null) {
                ImageUtils.setImageRoundFeature(binding.ivAvatar, DimensionUtil.dip2px(26.0F));
                ImageUtils.setImageRoundFeature(binding.ivUserShadow, DimensionUtil.dip2px(16.0F));
                // Without a phone image the whole user block is hidden; the avatar and name are
                // filled only when it is shown.
                if (TextUtils.isEmpty(data.getImagePhone())) {
                    binding.llUser.setVisibility(View.GONE);
                } else {
                    binding.llUser.setVisibility(View.VISIBLE);
                    binding.ivAvatar.setImageUrl(data.getAvatar());
                    binding.tvName.setText(data.getName());
                    // The shadow loads a 200×100 variant of the phone image and is blurred by the
                    // Phenix processor.
                    binding.ivUserShadow.setImageUrl(ImageStrategyUtil.getFinalUrl(data.getImagePhone(), 200, 100));
                    binding.ivUserShadow.setPhenixOptions(
                            new PhenixOptions()
                                    .bitmapProcessors(new BlurBitmapProcessor(getContext(), 25, 4)));
                }

            }
        });
    }


    @Override
    public void onLoginSucceed() {
        // The flag is set before finishing the activity, so the onDestroy that follows does not
        // also report a cancel.
        loginSucceed = true;
        if (getActivity() != null && !getActivity().isFinishing()
                && getActivity() instanceof HSAccountLoginActivity
                || getActivity() instanceof HSLoginPortalActivity
                || getActivity() instanceof HSRegisterActivity
                || getActivity() instanceof QuestionnaireActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void onLogout() {

    }
}
