/*
 * Collects a feedback report from two text fields and up to three pictures, then sends it as one
 * request. Each picked picture is added to the images list and uploaded at once. Its upload
 * callback stores the returned file URL or an error flag on the shared Pic and redraws its grid
 * row. The grid adapter reads those same Pic objects to choose between the spinner, retry and
 * delete controls. On submit, check gates the send, and only pictures that already have a URL go
 * into the request, so uploads still running or failed are left out.
 */
package com.valrinor.hscommunity.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allemex.businessimpl.common.HSGallery;
import com.allemex.businessimpl.common.HSRemoteExceptionHandler;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.databinding.LayoutPicChooseBinding;
import com.allemex.businessimpl.widget.BindingAdapter;
import com.allemex.businessimpl.widget.HSToast;
import com.valrinor.common.data.AppAPI;
import com.valrinor.hscommunity.databinding.ActivityFeedbackBinding;
import com.valrinor.hscommunity.request.FeedbackRequest;
import com.valrinor.hsdesigncore.utils.ScreenUtils;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.pick.GridRecyclerViewGapHelper;
import com.talvario.base.components.BaseActivity;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadResult;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.utils.NavUtils;
import com.taobao.hsresource.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈
 */
public class FeedbackActivity extends BaseActivity {

    public ActivityFeedbackBinding binding;
    /**
     * Ordered like the adapter rows and never holds more than 3 entries. Each upload callback
     * refreshes the row where its picture currently sits, if it is still listed.
     */
    public final List<Pic> images = new ArrayList<>();
    /**
     * Set when a submit is refused for an empty description, which also paints the red border. The
     * first edit afterwards swaps back the normal border and clears the flag, so the background is
     * reset once rather than on every keystroke.
     */
    public boolean presentShowRedProblemBg = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView reads binding, so the inflate and setContentView must run before it.
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    public final void initData() {
        NavUtils.mergeExtrasAndData(getIntent());
    }

    public void submit() {
        // Nothing is sent unless check passes. The request takes the description as typed and
        // untrimmed, even though check trims it for the emptiness test.
        if (!check()) {
            return;
        }
        FeedbackRequest request = new FeedbackRequest();
        request.content = binding.etIssue.getText().toString();
        final FeedbackRequest.FeedbackRequestExtraData extraData = new FeedbackRequest.FeedbackRequestExtraData();
        // The expected-results text is optional and is sent even when empty.
        extraData.expectedResult = binding.etIssueExpectedResults.getText().toString();
        // Pictures whose url is still null, because the upload is running or failed, are skipped.
        // For example, two listed pictures with only one uploaded give a one-entry image list.
        for (final Pic image : images) {
            final String url = image.url;
            if (url != null) {
                extraData.image.add(url);
            }
        }
        request.extraData = extraData;
        // The spinner stays up until one of the two callbacks below hides it.
        showLoading();
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse response) {
                hideLoading();
                // A response that arrives but reports API failure only shows a failure toast and
                // keeps the form open, so it can be submitted again. Success closes the screen.
                if (response.isApiSuccess()) {
                    HSToast.showShort(getString(R.string.common_global_success));
                    finish();
                } else {
                    HSToast.showShort(getString(com.taobao.hsresource.R.string.common_global_failure));
                }
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
                // Transport errors go to the shared exception handler, with null passed as its
                // second argument.
                HSRemoteExceptionHandler.getInstance().handleException(error, null);
            }
        });
    }

    /**
     * showLoading and hideLoading are used as a pair around the request. Each sets both the
     * visibility and the load type of the same loading view.
     */
    public final void showLoading(){
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setLoadType(HSLoadingView.LOADING);
    }

    public final void hideLoading(){
        binding.loadingView.setVisibility(View.GONE);
        binding.loadingView.setLoadType(HSLoadingView.SHOW_CONTENT);
    }


    /**
     * The checks run in order. An empty or whitespace-only description, for example "   ", fails
     * first and marks the box red. Only a non-empty description reaches the connectivity check,
     * which fails with a toast alone.
     */
    public final boolean check() {
        if (TextUtils.isEmpty(binding.etIssue.getText().toString().trim())) {
            HSToast.showShort(getString(com.valrinor.hscommunity.R.string.hs_please_enter_a_problem_description));
            binding.flEdit.setBackgroundResource(com.valrinor.hscommunity.R.drawable.hs_problem_text_input_bg_border_no_content);
            presentShowRedProblemBg = true;
            return false;
        }
        if (!AppAPI.isConnected(getApplicationContext())) {
            HSToast.showShort(getString(com.valrinor.hscommunity.R.string.common_error_no_connection));
            return false;
        }
        return true;
    }

    public final void initView() {
        binding.flUploadPicture.setOnClickListener(v -> chooseImage());
        final ViewGroup.LayoutParams layoutParams = binding.flUploadPicture.getLayoutParams();
        // Takes the screen width minus 20dp margins on both sides and three 10dp gaps, then splits
        // it four ways with integer division. On a 1080px screen where 20dp is 60px and 10dp is
        // 30px, (1080 - 120 - 90) / 4 gives 217px.
        final int itemWidth  = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 20) * 2 - ScreenUtils.dip2px(this, 10) * 3) / 4;
        // The upload button is made square, and onBind gives each row the same size.
        layoutParams.height = layoutParams.width = itemWidth;
        binding.flUploadPicture.setLayoutParams(layoutParams);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.btnSubmit.setOnClickListener(v -> submit());
        binding.etIssue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (presentShowRedProblemBg) {
                    binding.flEdit.setBackgroundResource(com.valrinor.hscommunity.R.drawable.hs_problem_text_input_bg_border);
                    presentShowRedProblemBg = false;
                }
                // The counter shows the current length, so 42 characters give "(42/300)".
                binding.tvCount.setText("(" + s.length() + "/300)");
            }
        });
        binding.etIssueExpectedResults.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCountExpectedResults.setText("(" + s.length() + "/300)");
            }
        });
        binding.llReason.setOnClickListener(this::chooseReason);
        // Three columns with a 12dp gap between cells.
        binding.ryPics.setLayoutManager(new GridLayoutManager(this, 3));
        binding.ryPics.addItemDecoration(new GridRecyclerViewGapHelper.CommonGridGapDecoration(3, DPUtil.dip2px(12f)));
        binding.ryPics.setAdapter(new BindingAdapter<LayoutPicChooseBinding, Pic>(images) {

            @Override
            public int getItemCount() {
                // Caps the row count at three whatever the base adapter reports, so 2 stays 2 and
                // 4 becomes 3.
                final int count = super.getItemCount();
                if (count < 3) return count;
                return 3;
            }

            @Override
            public LayoutPicChooseBinding onCreateBinding(ViewGroup parent) {
                return LayoutPicChooseBinding.inflate(getLayoutInflater(), parent, false);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(LayoutPicChooseBinding binding, Pic item, GetPosition position) {
                final ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
                layoutParams.height = layoutParams.width = itemWidth;
                binding.getRoot().setLayoutParams(layoutParams);
                // A null item is drawn as the upload placeholder, with the picture, spinner and
                // delete hidden.
                if (item == null){
                    binding.upload.setVisibility(View.VISIBLE);
                    binding.imgPic.setVisibility(View.GONE);
                    binding.loading.setVisibility(View.GONE);
                    binding.delete.setVisibility(View.GONE);
                } else {
                    binding.imgPic.setImageUrl(item.path);
                    binding.imgPic.setVisibility(View.VISIBLE);
                    // For a real picture the state comes from the Pic fields: error shows retry,
                    // no URL yet shows the spinner, and a URL shows delete. Error is checked
                    // first, so a failed picture never shows the spinner.
                    if (item.error){
                        binding.reUpload.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE);
                        binding.delete.setVisibility(View.GONE);
                    }else {
                        if(item.url == null){
                            // 加载中
                            binding.reUpload.setVisibility(View.GONE);
                            binding.loading.setVisibility(View.VISIBLE);
                            binding.delete.setVisibility(View.GONE);
                        } else {
                            binding.reUpload.setVisibility(View.GONE);
                            binding.delete.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.GONE);
                        }
                    }
                }

                // Clears the error first so the rebind shows the loading state. Then it restarts
                // the upload.
                binding.reUpload.setOnClickListener(v -> {
                    item.error = false;
                    notifyItemChanged(position.get());
                    uploadImage(item);
                });

                binding.delete.setOnClickListener(v -> {
                    // Removes by the row's current adapter position, which already reflects
                    // earlier deletes. The upload button reappears once the count drops below
                    // three: going from 3 to 2 shows it again, and the label becomes "(2/3)".
                    images.remove(position.get());
                    notifyItemRemoved(position.get());
                    if (images.size() >= 3) {
                        FeedbackActivity.this.binding.flUploadPicture.setVisibility(View.GONE);
                    } else {
                        FeedbackActivity.this.binding.flUploadPicture.setVisibility(View.VISIBLE);
                    }
                    FeedbackActivity.this.binding.tvCountUploadPicture.setText("(" + images.size() + "/3)");
                });
            }
        });
    }

    public final void chooseImage() {
        // With three pictures already listed, the picker is not opened at all.
        if (images.size() >= 3) return;
        HSGallery
                .imageSinglePick(this, false, 1024 * 1024 * 50)
                .subscribe(new SingleObserver<ImageModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(ImageModel imageModel) {
                        // Read before the add, so it is the new row's index. With two pictures
                        // listed it is 2, the list grows to three, the label reads "(3/3)" and the
                        // upload button is hidden.
                        final int position = images.size();
                        final Pic pic = new Pic();
                        pic.path = imageModel.path;
                        images.add(pic);
                        // The new picture always adds a row, so position is reported as inserted.
                        binding.ryPics.getAdapter().notifyItemInserted(position);
                        binding.tvCountUploadPicture.setText("(" + images.size() + "/3)");

                        if (images.size() >= 3) {
                            binding.flUploadPicture.setVisibility(View.GONE);
                        } else {
                            binding.flUploadPicture.setVisibility(View.VISIBLE);
                        }

                        // The upload starts after the row is drawn, so the new row first shows the
                        // spinner while url is still null.
                        uploadImage(pic);
                    }

                    // A failed or cancelled pick leaves images and the grid unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Serves both first uploads and retries. The listener ignores unfinished statuses and acts
     * only on a finished one.
     */
    public final void uploadImage(Pic item) {
        final UploadRequest request = new UploadRequest.Builder().setFilePath(item.path).build();
        TalvarioUploadManager.getInstance().startUpload(request, new UploadStatus.OnStatusChangeListener() {
            @Override
            public void onStatusChanged(UploadStatus status) {
                if (status.isFinished()) {
                    if (status.getStatus() == UploadStatus.Status.Complete) {
                        final UploadResult result = status.getResult();
                        // A Complete status without a result leaves url null, so the row keeps
                        // showing the spinner.
                        if (result != null) {
                            final String originUrl = result.getFileUrl();
                            item.url = originUrl;
                            refreshPic(item);
                        }
                    }
                    // A failure sets error, which makes the row show retry. Tapping retry clears
                    // the flag and calls this method again with the same Pic.
                    if (status.getStatus() == UploadStatus.Status.Error) {
                        item.error = true;
                        refreshPic(item);
                    }
                }
            }
        });
    }

    /**
     * indexOf uses the equals that Pic inherits from Object, which compares identity. Two picks of
     * the same file are therefore distinct rows, and each callback finds only its own.
     */
    private void refreshPic(Pic item) {
        final int current = images.indexOf(item);
        if (current >= 0) {
            binding.ryPics.getAdapter().notifyItemChanged(current);
        }
    }

    public final void chooseReason(View view) {

    }

    /**
     * Holds one picked picture. path is the local file used for display and upload, url is filled
     * when its upload completes, and error is set when the upload fails. url and error both stay
     * unset while the upload runs.
     */
    public static class Pic {
        public String path;
        public String url;
        public boolean error;
    }
}
