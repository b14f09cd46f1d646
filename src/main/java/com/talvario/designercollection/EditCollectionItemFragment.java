/*
 * Screen for editing the items of a collection before recommending it, with an optional cover
 * image. The items arrive once through the default cache under "recommendList" and are held in the
 * shared items list. That list is shown in a vertical list whose rows can open a SKU picker, and
 * it is republished to the fragment-scoped view model after each SKU result so the operation bar
 * bound to it stays current. The cover URL and its source tag change on three paths: clearing from
 * the cover dialog, an album pick that is loaded, saved and uploaded, or a StateHub
 * "image_selected" update; each path ends in changeCover to redraw. Recommending needs a SKU on
 * every item and then runs behind a UserOpManager check, passing the fixed-up items, cover URL and
 * source to a component call.
 */
package com.talvario.designercollection;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.android.designerbusiness.sku.SkuResultCallback;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.browse.PhotoBrowse;
import com.talvario.android.gallery.crop.task.BitmapSaveTask;
import com.talvario.android.gallery.pick.PhotoPicker;
import com.talvario.android.gallery.pick.PhotoPickerEventCenter;
import com.talvario.android.gallery.preview.BitMapPreviewLoadTask;
import com.talvario.base.arch.Event;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.cache.CacheManager;
import com.talvario.cc.CCManager;
import com.talvario.designercollection.adapter.EditCollectionItemAdapter;
import com.talvario.designercollection.customeview.CollectionOpView;
import com.talvario.designercollection.databinding.FragmentEditCollectionItemBinding;
import com.talvario.designercollection.dialog.CollectionDialogManager;
import com.talvario.designercollection.dialog.interf.CollectionAddCoverCallback;
import com.talvario.designercollection.viewmodel.CollectionItemViewModel;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合集编辑 recommend选中
 */
public class EditCollectionItemFragment extends BaseFragment implements StateListener, IVisibilityTrack {

    public static final String TAG = EditCollectionItemFragment.class.getSimpleName();

    /**
     * Obtained in onAttach with this fragment as owner, so it lives as long as the fragment;
     * onViewCreated and the SKU callback publish items through it.
     */
    private CollectionItemViewModel viewModel;

    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper;

    /**
     * Empty or null means no cover: changeCover then shows the add-cover placeholder, and the
     * click handlers treat the cover as absent.
     */
    private String imageCoverUrl;

    /**
     * Tag sent with the cover; the shown code sets it to "photoalbum" after an upload,
     * "designproject" from a StateHub update, or "" when the cover is cleared.
     */
    private String coverSource;

    /**
     * Row whose SKU picker was opened last; the SKU callback reads this field when the result
     * arrives and may move it to the row whose itemId matches the result.
     */
    private int currentSkuPosition;

    FragmentEditCollectionItemBinding binding;

    private EditCollectionItemAdapter adapter;

    /**
     * Created by initRecyclerView and filled in place afterwards, so the adapter and the published
     * events keep working on the same list object.
     */
    private List<DesignerItemEntry> items;

    /**
     * With null args the fragment is returned with no arguments set.
     */
    public static EditCollectionItemFragment newInstance(Bundle args) {
        EditCollectionItemFragment fragment = new EditCollectionItemFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * The tracking helper is built here, so observers can be added or removed as soon as the
     * fragment exists.
     */
    public EditCollectionItemFragment() {
        fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    /**
     * Redraws the cover area from imageCoverUrl, so call it after every change to the URL; it
     * needs the binding, so only between onCreateView and the view's destruction.
     */
    public void changeCover() {
        if (TextUtils.isEmpty(imageCoverUrl)) {
            binding.llAddCover.setVisibility(View.VISIBLE);
            binding.imageCover.setImageBitmap(null);
            binding.imageCover.setBackgroundColor(Color.parseColor("#F2F3F5"));
        } else {
            binding.llAddCover.setVisibility(View.GONE);
            binding.imageCover.setBackgroundColor(Color.WHITE);
            // The image is loaded by URL and the listener puts its bitmap into the cover view when
            // the drawable from the event is non-null; the listener returns true in every case.
            PhenixCreator creator = Phenix.v().y(imageCoverUrl);
            creator.P(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent event) {
                    if (event.f() != null && !event.h()) {
                        BitmapDrawable drawable = event.f();
                        if (drawable != null) {
                            binding.imageCover.setImageBitmap(drawable.getBitmap());
                        }
                    }
                    return true;
                }
            });
            creator.m();
        }
    }

    /**
     * True when any non-null entry has commissionSource 3; the first match ends the loop, null
     * entries are skipped, and an empty list gives false. onRecommend uses the result to pick the
     * stricter runAfterAllAuth check.
     */
    public boolean checkHasMamaItem() {
        boolean hasMamaItem = false;
        for (int i = 0; i < items.size(); i++) {
            DesignerItemEntry entry = items.get(i);
            if (entry != null) {
                if (entry.commissionSource == 3) {
                    hasMamaItem = true;
                    break;
                }
            }
        }
        return hasMamaItem;
    }
    /**
     * True unless some non-null entry has an empty selectedSkuId; an empty list or one holding
     * only nulls passes. The value "none" counts as chosen here and is blanked later by fixSku.
     */
    public boolean checkSkuFinished() {
        boolean checkSkuSumAllCount = true;
        for (int i = 0; i < items.size(); i++) {
            DesignerItemEntry entry = items.get(i);
            if (entry != null) {
                if (TextUtils.isEmpty(entry.selectedSkuId)) {
                    checkSkuSumAllCount = false;
                    break;
                }
            }
        }
        return checkSkuSumAllCount;
    }

    /**
     * Builds the list sent on recommend without touching items: null entries are dropped, entries
     * whose SKU is "none" in any case are replaced by copies with an empty SKU, and the rest are
     * passed as the same objects. Example: [A sku "123", B sku "NONE", null] gives [A, copy of B
     * with ""], two entries.
     */
    public List<DesignerItemEntry> fixSku() {
        List<DesignerItemEntry> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DesignerItemEntry entry = items.get(i);
            if (entry != null) {
                if (!TextUtils.isEmpty(entry.selectedSkuId) && entry.selectedSkuId.equalsIgnoreCase("none")) {
                    // The JSON round trip yields a separate DesignerItemEntry, so blanking its SKU
                    // leaves the row shown in the list still set to "none".
                    String jsonData = JSON.toJSONString(entry);
                    DesignerItemEntry newEntry = JSON.parseObject(jsonData, DesignerItemEntry.class);
                    newEntry.selectedSkuId = "";
                    list.add(newEntry);
                } else {
                    list.add(entry);
                }
            }
        }
        return list;
    }

    /**
     * Hands the fixed-up items, cover URL and cover source to the "panel" component's
     * "showImageList" action through CCManager; the debug log is written after the call returns.
     */
    public void handleRecommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("items", fixSku());
        map.put("imageCover", imageCoverUrl);
        map.put("coverSource", coverSource);
        CCManager.callComponentWithContext(getContext(), "panel", "showImageList", map);
        DesignerLog.debugWithTag("recommend", TAG, "onRecommend  start");
    }

    /**
     * The click is tracked only when no cover exists yet. Each dialog callback below changes the
     * cover or leaves the page in its own way.
     */
    public void handlerAddCover(boolean hasCover) {
        if (!hasCover) {
            UTUtil.clickEventTrack("Page_recommendCreate", "coverphotoClick", null);
        }
        CollectionDialogManager.getInstance().showAddCoverDialog(getContext(), hasCover, new CollectionAddCoverCallback() {
            @Override
            public void onCancel() {

            }

            // Clears both cover fields and redraws, which brings back the placeholder.
            @Override
            public void onAlbumSelected() {
                imageCoverUrl = "";
                coverSource = "";
                changeCover();
            }

            // Leaves for the work list route; a cover picked there comes back through
            // onStateUpdate while the listener is registered.
            @Override
            public void onCameraSelected() {
                NavUtils.navigate(getContext(), "talvario://m.talvario.com/workList");
            }

            // Reopens this dialog in its no-cover form, which also sends the coverphotoClick
            // track.
            @Override
            public void onDeleteCover() {
                handlerAddCover(false);
            }

            // Opens the photo picker without a camera entry; a finished pick starts the load, save
            // and upload chain in loadImageFromAblum.
            @Override
            public void onCoverCleared() {
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setShowCamera(false);
                builder.setPickMode(1);
                builder.setPickEventListener(new PhotoPickerEventCenter.PickEventListener() {

                    @Override
                    public void onPickStart(Activity activity) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onPickFinish(Activity activity, ArrayList<ImageModel> images) {
                        // The loading view changes again when an upload completes or when the
                        // image load, save or upload fails.
                        binding.loadingView.setLoadType(0);
                        if (images != null && !images.isEmpty()) {
                            // Only the first picked image is used; with no images the loading view
                            // is still changed and the picker activity is still finished.
                            loadImageFromAblum(images.get(0).path);
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                        UTUtil.clickEventTrack("Page_cameraroll", "selectphotoClick", null);
                    }
                });
                PhotoPicker pickerGallery = builder.build();
                pickerGallery.start(getContext());
            }


            // Opens the current cover URL alone in the photo browser at index 0.
            @Override
            public void onCoverRefreshed() {
                List<String> source = new ArrayList<>();
                source.add(imageCoverUrl);
                PhotoBrowse.start(getContext(), source, 0);
            }
        });
    }

    /**
     * Wires both cover views to the dialog and then draws the current state once.
     */
    public void initImageCover() {

        binding.llAddCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder opens the dialog in either form, depending on whether a cover
                // URL is set.
                handlerAddCover(!TextUtils.isEmpty(imageCoverUrl));
            }
        });

        binding.imageCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the image itself does nothing while no cover is set.
                if (!TextUtils.isEmpty(imageCoverUrl)) {
                    handlerAddCover(true);
                }
            }
        });

        changeCover();
    }

    /**
     * Creates items and the adapter only when absent, so repeated calls keep the same list and
     * adapter, but the SKU listener and layout manager are set again each time. onViewCreated
     * relies on items being non-null afterwards.
     */
    public void initRecyclerView() {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new EditCollectionItemAdapter(getContext(), items);
        }
        adapter.setOnSkuDataClickListener(new EditCollectionItemAdapter.OnSkuDataClickListener() {
            @Override
            public void onSkuDataClick(int position) {
                // Stored in the field rather than captured, because the result callback resolves
                // its row through currentSkuPosition.
                currentSkuPosition = position;
                DesignerItemEntry entry = items.get(position);
                if (entry != null) {
                    DesignerLog.debugWithTag("recommend", TAG, "showSku");
                    SkuHelper.getInstance().requestSku(getContext(), "collection_recommend", entry.itemId, entry.selectedSkuId, new SkuResultCallback() {
                        @Override
                        public void onSkuResult(JSONObject result) {
                            DesignerLog.debugWithTag("recommend", TAG, "sku selected success");
                            // The result may name a different itemId than the row that was
                            // clicked, so the row to update is chosen from skuItemId below.
                            String skuItemId = result.getString("itemId");
                            String skuId = result.getString("skuId");
                            String skuCount = result.getString("skuCount");
                            DesignerItemEntry entry = items.get(currentSkuPosition);
                            // When the clicked row's itemId differs from the result, the first
                            // non-null entry with a matching itemId (case-insensitive) gets the
                            // update and becomes currentSkuPosition; if none matches, no entry
                            // changes and the clicked row is only redrawn.
                            if (!entry.itemId.equalsIgnoreCase(skuItemId)) {
                                for (int i = 0; i < items.size(); i++) {
                                    DesignerItemEntry entry1 = items.get(i);
                                    if (entry1 != null) {
                                        if (skuItemId.equalsIgnoreCase(entry1.itemId)) {
                                            currentSkuPosition = i;
                                            try {
                                                // Integer.valueOf throws for null or non-numeric
                                                // text, so a missing or bad count becomes 0; "3"
                                                // gives 3, "abc" gives 0.
                                                entry1.skuCount = Integer.valueOf(skuCount);
                                            } catch (Exception e) {
                                                entry1.skuCount = 0;
                                            }
                                            // A skuId of "0" or empty never overwrites the chosen
                                            // SKU; only an empty one falls back to
                                            // mergeDefaultSku, so "0" leaves the entry's SKU as it
                                            // was.
                                            if (!TextUtils.isEmpty(skuId) && !skuId.equalsIgnoreCase("0")) {
                                                entry1.selectedSkuId = skuId;
                                            }
                                            if (TextUtils.isEmpty(skuId)) {
                                                entry1.mergeDefaultSku();
                                            }
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(skuId) && !skuId.equalsIgnoreCase("0")) {
                                    entry.selectedSkuId = skuId;
                                }
                                try {
                                    entry.skuCount = Integer.valueOf(skuCount);
                                } catch (Exception e) {
                                    entry.skuCount = 0;
                                }
                                if (TextUtils.isEmpty(skuId)) {
                                    entry.mergeDefaultSku();
                                }
                            }
                            // Only the row at currentSkuPosition is redrawn, after it may have
                            // moved to the matching entry.
                            if (adapter != null) {
                                adapter.notifyItemChanged(currentSkuPosition);
                            }
                            // Republishes the same items list wrapped in a new Event so observers
                            // of the view model, such as the operation bar, see the change.
                            viewModel.getDesignerItems().setValue(new Event<List<DesignerItemEntry>>(items));
                        }
                    });
                }
            }
        });
        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * Runs three asynchronous steps in order: decode the picked file into a bitmap, save it to a
     * file, and upload that file; any failed step ends in onCoverLoadFailed, and only a completed
     * upload sets the cover.
     */
    public void loadImageFromAblum(String imagePath) {
        Uri uri = Uri.fromFile(new File(imagePath));
        // Screen width and Integer.MAX_VALUE are the two size values passed to the load task.
        BitMapPreviewLoadTask task = new BitMapPreviewLoadTask(uri, DimensionUtil.getScreenSize().x, Integer.MAX_VALUE, new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
            @Override
            public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                if (bitmap != null) {
                    // The save writes the bitmap to a file path passed to onSaveSuccess, which
                    // becomes the upload's input.
                    BitmapSaveTask mSaveTask = new BitmapSaveTask(bitmap, new BitmapSaveTask.IBitmapSaveCallback() {
                        @Override
                        public void onSaveFailed() {
                            onCoverLoadFailed();
                        }

                        @Override
                        public void onSaveSuccess(String imagePath) {
                            TalvarioUploadManager manager = TalvarioUploadManager.getInstance();
                            UploadRequest.Builder builder = new UploadRequest.Builder();
                            builder.setFilePath(imagePath);
                            manager.startUpload(builder.build(), new UploadStatus.OnStatusChangeListener() {
                                @Override
                                public void onStatusChanged(UploadStatus status) {
                                    // Statuses other than Complete with a result or Error are
                                    // ignored, so intermediate progress changes nothing on screen.
                                    if (status.getStatus() == UploadStatus.Status.Complete && status.getResult() != null) {
                                        binding.loadingView.setLoadType(3);
                                        imageCoverUrl = status.getResult().getFileUrl();
                                        coverSource = "photoalbum";
                                        changeCover();
                                    } else if (status.getStatus() == UploadStatus.Status.Error) {
                                        onCoverLoadFailed();
                                    }
                                }
                            });
                        }
                    });
                    // requireContext throws if the fragment is detached by the time the bitmap is
                    // loaded, while the load step above used getContext.
                    mSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireContext());
                }
            }

            @Override
            public void onBitmapLoadFailed(@NonNull Exception e) {
                onCoverLoadFailed();
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment rather than its activity, so the items published here are not
        // shared with sibling fragments through this provider.
        viewModel = new ViewModelProvider(this).get(CollectionItemViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers page visibility tracking for the recommend-create page when the fragment is
        // created.
        PageTrackHelper.trackVisibilityPage(this, "Page_recommendCreate", "a2157c.26380208");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditCollectionItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /** A failed load, save or upload of the picked cover hides the loading view and says so. */
    private void onCoverLoadFailed() {
        binding.loadingView.setLoadType(3);
        // The toast text reads "image load failed".
        ToastUtils.showToast(getContext(), "图片加载失败");
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made at the end of onViewCreated, so cover updates stop once the
        // view they would redraw is gone.
        StateHub.getInstance().removeStateListener("work", "image_selected", this);
        super.onDestroyView();
    }

    @Override
    public void onStateUpdate(String state, Object data) {
        // Only String data for "image_selected" is taken; it replaces the cover with source
        // "designproject" and redraws.
        if ("image_selected".equalsIgnoreCase(state)) {
            if (data instanceof String) {
                imageCoverUrl = (String) data;
                coverSource = "designproject";
                changeCover();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // initRecyclerView must run before the cache is read, since it creates items and the
        // adapter used below.
        initImageCover();
        initRecyclerView();
        // The cached list is taken and removed at once, so it is used by a single view creation;
        // if absent, items keeps what it already held.
        List<DesignerItemEntry> list = (ArrayList<DesignerItemEntry>) (CacheManager.getDefaultCache().get("recommendList"));
        CacheManager.getDefaultCache().remove("recommendList");
        if (list != null) {
            // Filled in place rather than reassigned, so items stays the same object the adapter
            // was built with.
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Always true after initRecyclerView, so the current items, possibly empty, are published
        // for the operation bar to bind to next.
        if (items != null) {
            viewModel.getDesignerItems().setValue(new Event<List<DesignerItemEntry>>(items));
        }
        binding.oprView.setEditScene(true);
        binding.oprView.setAllSelectEnable(false);
        binding.oprView.bindSelectedData(this, viewModel.getDesignerItems());
        binding.oprView.setOperateCallback(new CollectionOpView.SimpleOnOperaCallback() {
            @Override
            public void onRecommend() {
                // Without a SKU on every item a toast asks the user to choose product
                // specifications and nothing is sent; otherwise any commissionSource 3 item
                // selects runAfterAllAuth over runAfterAuth, and handleRecommend runs from
                // onSuccess.
                if (checkSkuFinished()) {
                    if (checkHasMamaItem()) {
                        UserOpManager.getInstance().runAfterAllAuth(new UserCallback() {
                            @Override
                            public void onSuccess() {
                                handleRecommend();
                            }
                        });
                    } else {
                        UserOpManager.getInstance().runAfterAuth(new UserCallback() {
                            @Override
                            public void onSuccess() {
                                handleRecommend();
                            }
                        });
                    }
                } else {
                    ToastUtils.showToast(getContext(), "请选择商品规格");
                }
            }
        });
        // Registered last, after the binding and cover views are ready, because updates call
        // changeCover; onDestroyView removes it.
        StateHub.getInstance().addStateListener("work", "image_selected", this);
    }

    @Override
    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
