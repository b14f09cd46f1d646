/*
 * Builds a screen for reporting a user, design or comment. The target ids come from the launching
 * intent, the reason comes from a selection dialog, the description is typed in, and up to five
 * images are uploaded as soon as each is picked. The images list is shared by the grid adapter,
 * the upload callbacks, check and submit. A Pic gets its remote url once its upload completes, and
 * submit sends a ReportRequest only after a reason is chosen and every image has a url.
 */
package com.valrinor.hscommunity.activity;

import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allemex.businessimpl.common.HSGallery;
import com.allemex.businessimpl.common.HSRemoteExceptionHandler;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.databinding.LayoutPicChooseBinding;
import com.allemex.businessimpl.globalization.GlobalTextUtils;
import com.allemex.businessimpl.widget.BindingAdapter;
import com.allemex.businessimpl.widget.HSToast;
import com.valrinor.hscommunity.databinding.ActivityCommunityReportBinding;
import com.valrinor.hscommunity.request.ReportRequest;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.pick.GridRecyclerViewGapHelper;
import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.interf.IDialogKit;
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

public class CommunityReportActivity extends BaseActivity {

    public ActivityCommunityReportBinding binding;
    public String uid;
    public String itemId;
    public String reportType;
    /**
     * Stays -1 until a reason is picked in chooseReason, which stores 1 to 3; check refuses to
     * submit while it is -1.
     */
    public int reason = -1;
    /**
     * Backs the image grid adapter in pick order, so adapter positions 0..size-1 are these Pics
     * and any later position is the add tile.
     */
    public List<Pic> images = new ArrayList<>();
    /**
     * Filled lazily on the first chooseReason call and reused afterwards, so the dialog index maps
     * onto the same array that is read back in onSelect.
     */
    public String[] reasons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCommunityReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run after the binding is inflated, because initView attaches listeners and the
        // adapter to its views.
        initView();

        initData();
    }

    public final void initData() {
        NavUtils.mergeExtrasAndData(getIntent());
        reportType = getIntent().getStringExtra("reportType");
        itemId = getIntent().getStringExtra("reportId");
        uid = getIntent().getStringExtra("uid");
        // When no reportType extra is present, falls back to the merged bundle under other keys.
        // This overwrites uid and itemId even if extras set them, and an unrecognised or missing
        // contentType leaves reportType as it was.
        if (TextUtils.isEmpty(reportType)) {
            Bundle bundle = NavUtils.mergeExtrasAndData(getIntent());
            String contentType = NavUtils.getKeyValueCompatData(bundle, "contentType", null);
            uid = NavUtils.getKeyValueCompatData(bundle, "uid", null);
            itemId = NavUtils.getKeyValueCompatData(bundle, "reportedId", null);
            // map the content type to the report object code
            switch (contentType == null ? "" : contentType) {
                case "user":
                    reportType = "1";
                    break;
                case "design":
                    reportType = "4";
                    break;
                case "comment":
                    reportType = "3";
                    break;
            }
        }
    }

    public void submit() {
        if (check()) {
            final ReportRequest request = new ReportRequest();
            request.description = binding.etIssue.getText().toString();
            request.type = reason;
            request.reportedId = uid;
            request.reportedObjectId = itemId;
            request.reportedObjectCode = reportType;
            // check has already required a url on every Pic, so this list holds one url per picked
            // image, in pick order.
            request.attachList = new ArrayList<>();
            for (Pic image : images) {
                if (image.url != null) {
                    request.attachList.add(image.url);
                }
            }
            // Both callbacks hide the overlay again, so it stays up only while the request is in
            // flight.
            showLoading();
            TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
                @Override
                public void onSuccess(IMtopResponse result) {
                    hideLoading();
                    // A delivered response can still carry an API failure; only API success shows
                    // the success toast and closes the screen, and a failure keeps the input for
                    // another try.
                    if (result.isApiSuccess()) {
                        HSToast.showShort(getString(R.string.common_global_success));
                        finish();
                    } else {
                        HSToast.showShort(getString(R.string.common_global_failure));
                    }

                }

                @Override
                public void onError(Throwable error) {
                    hideLoading();
                    // Network or remote errors go to the shared handler, and the screen stays open
                    // for a retry.
                    HSRemoteExceptionHandler.getInstance().handleException(error, null);
                }
            });
        }
    }

    public final void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setLoadType(HSLoadingView.LOADING);
    }

    public final void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        binding.loadingView.setLoadType(HSLoadingView.SHOW_CONTENT);
    }


    /**
     * The reason is checked first, then the images in order; the first Pic without a url stops the
     * loop. A failed upload also has no url, so it blocks submission the same way as one still in
     * progress.
     */
    public final boolean check() {
        if (reason == -1) {
            HSToast.showShort(getString(R.string.report_input_title));
            return false;
        }

        for (Pic image : images) {
            if (image.url == null) {
                HSToast.showShort(GlobalTextUtils.get("report_pic_uploading"));
                return false;
            }
        }
        return true;
    }

    public final void initView() {

        binding.imgBack.setOnClickListener(v -> finish());

        binding.btnSubmit.setOnClickListener(v -> submit());

        binding.etIssue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the current character count after each edit.
                binding.tvCount.setText(s.length() + "");
            }
        });

        binding.llReason.setOnClickListener(this::chooseReason);
        binding.ryPics.setLayoutManager(new GridLayoutManager(this, 3));
        binding.ryPics.addItemDecoration(new GridRecyclerViewGapHelper.CommonGridGapDecoration(3, DPUtil.dip2px(12)));

        binding.ryPics.setAdapter(new BindingAdapter<LayoutPicChooseBinding, Pic>(images) {

            @Override
            public int getItemCount() {
                // Adds one slot after the images while there are fewer than five; onBind draws
                // that slot as the upload tile through its null-item branch. For example, 2 images
                // give 3 items, and 5 images give 5 items with no add tile.
                return super.getItemCount() < 5 ? super.getItemCount() + 1 : 5;
            }

            @Override
            public LayoutPicChooseBinding onCreateBinding(ViewGroup parent) {
                LayoutPicChooseBinding binding = LayoutPicChooseBinding.inflate(getLayoutInflater(), parent, false);
                binding.imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return binding;
            }

            @Override
            public void onBind(LayoutPicChooseBinding binding, Pic item, GetPosition position) {

                // An image tile shows exactly one of three overlays: re-upload after a failure, a
                // spinner while url is null, or delete once uploaded.
                if (item == null) {
                    binding.upload.setVisibility(View.VISIBLE);
                    binding.reUpload.setVisibility(View.GONE);
                    binding.imgPic.setVisibility(View.GONE);
                    binding.loading.setVisibility(View.GONE);
                    binding.delete.setVisibility(View.GONE);
                } else {
                    binding.imgPic.setImageUrl(item.path);
                    binding.upload.setVisibility(View.GONE);
                    binding.imgPic.setVisibility(View.VISIBLE);
                    if (item.error) {
                        binding.reUpload.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE);
                        binding.delete.setVisibility(View.GONE);
                    } else if (item.url == null) {
                        binding.reUpload.setVisibility(View.GONE);
                        binding.loading.setVisibility(View.VISIBLE);
                        binding.delete.setVisibility(View.GONE);
                    } else {
                        binding.reUpload.setVisibility(View.GONE);
                        binding.delete.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE);
                    }
                }

                // Listeners are set on every bind, including the add tile, but re-upload and
                // delete are visible only on image tiles.
                binding.reUpload.setOnClickListener(v -> {
                    // The error flag is cleared before the rebind so the tile switches to the
                    // spinner, then the same Pic is uploaded again and refreshPic updates it on
                    // completion.
                    item.error = false;
                    notifyItemChanged(position.get());
                    uploadImage(item);
                });

                binding.delete.setOnClickListener(v -> {
                    int removed = position.get();
                    // Captured before removal, because a full list has no add tile. For example,
                    // with 5 images (5 items), deleting index 2 leaves 4 images and 5 items, so
                    // the removal at 2 is followed by an insertion at 4 for the add tile that
                    // reappears.
                    boolean wasFull = images.size() >= 5;
                    images.remove(removed);
                    notifyItemRemoved(removed);
                    if (wasFull) {
                        notifyItemInserted(images.size());
                    }
                });

                binding.upload.setOnClickListener(v -> chooseImage());
            }
        });
    }

    public final void chooseImage() {
        HSGallery
                .imageSinglePick(this, false, 10 * 1024 * 1024 * 5)
                .subscribe(new SingleObserver<ImageModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ImageModel model) {
                        // The new image takes the add tile's old position. At 4 images the add
                        // tile sits at 4; after the add, 5 images still give 5 items, so position
                        // 4 only changes. At 2 images the Pic is inserted at 2, the add tile moves
                        // to 3, and the count grows from 3 to 4.
                        int index = images.size();
                        Pic pic = new Pic();
                        pic.path = model.path;
                        images.add(pic);
                        if (images.size() >= 5) {
                            binding.ryPics.getAdapter().notifyItemChanged(index);
                        } else {
                            binding.ryPics.getAdapter().notifyItemInserted(index);
                        }
                        // The upload starts after the Pic is in the list, so refreshPic can find
                        // its position when the status arrives.
                        uploadImage(pic);
                    }

                    // A failed or cancelled pick adds nothing and shows no message.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public final void uploadImage(final Pic pic) {
        UploadRequest request = new UploadRequest.Builder().setFilePath(pic.path).build();
        TalvarioUploadManager.getInstance().startUpload(request, new UploadStatus.OnStatusChangeListener() {
            @Override
            public void onStatusChanged(UploadStatus uploadStatus) {
                // Only finished statuses are handled. A Complete status with a null result leaves
                // url null, so the tile keeps its spinner and check keeps blocking submission.
                if (uploadStatus.isFinished()) {
                    if (uploadStatus.getStatus() == UploadStatus.Status.Complete) {
                        UploadResult result = uploadStatus.getResult();
                        if (result != null) {
                            String url = result.getFileUrl();
                            pic.url = url;
                            refreshPic(pic);
                        }
                    }
                    if (uploadStatus.getStatus() == UploadStatus.Status.Error) {
                        pic.error = true;
                        refreshPic(pic);
                    }
                }
            }
        });
    }

    /**
     * Looks the Pic up again instead of keeping a position, because deletions shift positions
     * while an upload runs. A Pic deleted in the meantime gives -1 and nothing is refreshed. Pic
     * has no equals override, so the lookup is by identity.
     */
    private void refreshPic(Pic pic) {
        int current = images.indexOf(pic);
        if (current >= 0) {
            binding.ryPics.getAdapter().notifyItemChanged(current);
        }
    }

    public final void chooseReason(View view) {

        if (reasons == null) {
            reasons = new String[]{
                    getString(R.string.report_copyright),
                    getString(R.string.report_Inappropriate_content),
                    getString(R.string.report_spam_scam)
            };
        }

        CommonWidgetManager.defaultDialogKit().alertSelection(this, reasons, getString(R.string.report_input_title), new IDialogKit.OnDialogSelectListener() {
            @Override
            public void onSelect(int position) {
                binding.tvReason.setText(reasons[position]);
                reason = position + 1;
            }
        });
    }

    /**
     * path is the local file from the gallery, url is set only by a completed upload, and error is
     * set by a failed upload and cleared on re-upload.
     */
    public static class Pic {
        public String path;
        public String url;
        public boolean error;
    }
}
