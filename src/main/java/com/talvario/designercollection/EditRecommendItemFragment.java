/*
 * Lets the user edit a saved recommendation: it shows its title and count, its cover, and a paged
 * list of items that can be selected and given a sku, then sends the selection to a share panel.
 * onAttach reads the arguments, creates RecommendItemViewModel and starts the first fetch before
 * any view exists, and each loaded page arrives through the observer set in onViewCreated and is
 * merged by handleDataChange. dataList holds every loaded entry and selectedList holds the chosen
 * ones as the same instances; after each change to the selection or a sku, selectedList is
 * published again through getRecommendItems so the bottom op view follows it. The cover comes from
 * coverUrl, which changes after an album upload completes, when a StateHub image_selected update
 * arrives, or when the add-cover dialog clears it.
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
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.android.designerbusiness.sku.SkuResultCallback;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.browse.PhotoBrowse;
import com.talvario.android.gallery.crop.task.BitmapSaveTask;
import com.talvario.android.gallery.pick.PhotoPicker;
import com.talvario.android.gallery.pick.PhotoPickerEventCenter;
import com.talvario.android.gallery.preview.BitMapPreviewLoadTask;
import com.talvario.base.arch.Event;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.features.ILoadMoreList;
import com.talvario.cc.CCManager;
import com.talvario.designercollection.adapter.RecommendItemAdapter;
import com.talvario.designercollection.customeview.CollectionOpView;
import com.talvario.designercollection.databinding.FragmentEditRecommendItemBinding;
import com.talvario.designercollection.dialog.CollectionDialogManager;
import com.talvario.designercollection.dialog.interf.CollectionAddCoverCallback;
import com.talvario.designercollection.viewmodel.RecommendItemViewModel;
import com.talvario.log.DesignerLog;
import com.talvario.popresource.pop.base.BasePopResourceFragment;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.utils.DimensionUtil;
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
 * Registered as a StateHub listener only between onViewCreated and onDestroyView, because
 * onStateUpdate redraws the cover through binding.
 */
public class EditRecommendItemFragment extends BasePopResourceFragment implements StateListener {
    public static final String TAG = EditRecommendItemFragment.class.getSimpleName();

    FragmentEditRecommendItemBinding binding;

    RecommendItemViewModel viewModel;

    private RecommendItemAdapter adapter;
    /**
     * All loaded pages in display order; the adapter is built over this list and notified of each
     * change made to it here, so it is cleared and appended in place rather than reassigned.
     */
    private List<DesignerItemEntry> dataList;
    /**
     * Entries with selected set to true, in the order they were chosen; they are the same objects
     * held in dataList, so a sku change made through dataList is also seen here.
     */
    private List<DesignerItemEntry> selectedList;

    /**
     * All are read from the arguments in onAttach and may be null; an empty coverUrl is treated as
     * having no cover.
     */
    String recommendId, recommendName, recommendCount, recommendDesc, coverUrl;

    private int canSelectedCount;//可选中的个数
    private boolean allSelected;//全选按钮状态

    /**
     * Position of the item whose sku panel was last opened; the sku callback reads it later and
     * moves it if that item is no longer at this index.
     */
    private int currentSkuPosition;



    /**
     * With a null bundle no arguments are set, so onAttach leaves every recommend field null and
     * the view model gets a null id.
     */
    public static EditRecommendItemFragment newInstance(Bundle bundle) {
        EditRecommendItemFragment fragment = new EditRecommendItemFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            recommendId = NavUtils.getParam(getArguments(), "id");
            coverUrl = NavUtils.getParam(getArguments(), "coverUrl");
            recommendName = NavUtils.getParam(getArguments(), "title");
            recommendCount = NavUtils.getParam(getArguments(), "count");
            recommendDesc = NavUtils.getParam(getArguments(), "desc");
        }
        // This runs before onCreateView, so the view model and the first fetch exist before
        // onViewCreated observes them; true is passed here and on retry, and false for load-more.
        viewModel = new ViewModelProvider(this).get(RecommendItemViewModel.class);
        viewModel.setRecId(recommendId);
        viewModel.fetchRecommend(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page name and spm value are passed as given; getSpmB returns the same page name.
        PageTrackHelper.trackVisibilityPage(this, "Page_recommendHistoryEdit", "a2157c.26307514");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditRecommendItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initRecyclerView must run before the setValue below and before any data is delivered,
        // because it creates dataList and selectedList.
        initTopData();
        initCoverUrl();
        initRecyclerView();
        initOpView();

        viewModel.getRecommendData().observe(getViewLifecycleOwner(), new EventObserver<RecommendItemViewModel.RecommendItemData>() {
            @Override
            public void onEvent(RecommendItemViewModel.RecommendItemData recommendData) {
                handleDataChange(recommendData);
            }
        });
        // Publishes the current selection at once so the op view starts from the same list the
        // fragment changes later.
        viewModel.getRecommendItems().setValue(new Event<>(selectedList));
        // Load type 0 is set before each fetch, 1 when the loaded list is empty, 2 on an error
        // with nothing loaded, and 3 once items are shown.
        binding.loadingView.setLoadType(0);
        binding.loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loadingView.setLoadType(0);
                viewModel.fetchRecommend(true);
            }
        });
        StateHub.getInstance().addStateListener("work", "image_selected", this);
    }

    /** A failed load, save or upload of the picked cover hides the loading view and says so. */
    private void onCoverLoadFailed() {
        binding.loading.setLoadType(3);
        ToastUtils.showToast(getContext(), "图片加载失败");
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, matching the registration in onViewCreated.
        StateHub.getInstance().removeStateListener("work", "image_selected", this);
        super.onDestroyView();
    }

    /**
     * With no cover it shows the add prompt over a grey background and clears the image; otherwise
     * it hides the prompt and loads coverUrl through Phenix, and the success listener puts the
     * event's bitmap into imageCover when it carries one, returning true in every case.
     */
    public void changeCover(){
        if(TextUtils.isEmpty(coverUrl)){
            binding.llAddCover.setVisibility(View.VISIBLE);
            binding.imageCover.setImageBitmap(null);
            binding.imageCover.setBackgroundColor(Color.parseColor("#F2F3F5"));
        }else{
            binding.llAddCover.setVisibility(View.GONE);
            binding.imageCover.setBackgroundColor(Color.WHITE);
            PhenixCreator creator = Phenix.v().y(coverUrl);
            creator.P(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                    if(succPhenixEvent.f() == null || succPhenixEvent.h()){

                    }else{
                        BitmapDrawable drawable = succPhenixEvent.f();
                        if(drawable != null){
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
     * Stops at the first selected entry with no sku id or with a disabled sku; null entries are
     * skipped, so an empty selection counts as finished.
     */
    public boolean checkSkuFinished(){
        boolean finished = true;
        for(int i =0; i< selectedList.size(); i++){
            DesignerItemEntry itemEntry = selectedList.get(i);
            if(itemEntry != null){
                //every selected item needs a chosen and enabled sku
                if(TextUtils.isEmpty(itemEntry.selectedSkuId) || !itemEntry.isSelectedSkuEnable()){
                    finished = false;
                    break;
                }
            }
        }
        return finished;
    }

    /**
     * Builds the list sent by onRecommend: null entries are dropped, and other entries go in as
     * the same instances except those whose sku is none.
     */
    public List<DesignerItemEntry> fixSku(){
        List<DesignerItemEntry> newList = new ArrayList<>();
        for(int i =0; i< selectedList.size(); i++){
            DesignerItemEntry itemEntry = selectedList.get(i);
            if(itemEntry != null){
                //a "none" sku is sent as a copy with an empty sku id
               if(!TextUtils.isEmpty(itemEntry.selectedSkuId) && itemEntry.selectedSkuId.equalsIgnoreCase("none")){
                   // The JSON round trip gives a separate copy, so clearing its sku id leaves the
                   // shown entry with none still selected.
                   DesignerItemEntry itemEntry1 = JSON.parseObject(JSON.toJSONString(itemEntry),DesignerItemEntry.class);
                   itemEntry1.selectedSkuId = "";
                   newList.add(itemEntry1);
               }else{
                   newList.add(itemEntry);
               }
            }
        }
        return newList;
    }

    /**
     * Selecting all rebuilds selectedList from scratch with every selectable entry, so none is
     * added twice; clearing touches only selectable entries, and both branches refresh the whole
     * list.
     */
    public void handleAllSelected(boolean allselected) {
        allSelected = allselected;
        if (allselected) {
            selectedList.clear();
            for (DesignerItemEntry entry : dataList) {
                if (entry != null && entry.isCanSelected()) {
                    entry.selected = true;
                    selectedList.add(entry);
                }
            }
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, dataList.size());
            }
        } else {
            for (DesignerItemEntry entry : dataList) {
                if (entry != null && entry.isCanSelected()) {
                    entry.selected = false;
                }
            }
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, dataList.size());
            }
            selectedList.clear();
        }
        viewModel.getRecommendItems().setValue(new Event<>(selectedList));
    }

    public void handleDataChange(RecommendItemViewModel.RecommendItemData recommendData) {
        if (recommendData != null) {
            binding.recyclerview.finishLoadData();
            // Page 1 comes from the first fetch or a retry and replaces everything loaded so far.
            if (recommendData.page == 1) {
                dataList.clear();
            }
            // While select-all is on, selectable entries from each new page are selected as they
            // arrive, so select-all also covers later pages.
            if (allSelected) {
                if (recommendData.items != null && !recommendData.items.isEmpty()) {
                    for (DesignerItemEntry entry : recommendData.items) {
                        if (entry != null && entry.isCanSelected()) {
                            entry.selected = true;
                            selectedList.add(entry);
                        }
                    }
                }
                viewModel.getRecommendItems().setValue(new Event<>(selectedList));
            }
            dataList.addAll(recommendData.items);
            //处理为空
            if (dataList.size() == 0) {
                // If the count from the arguments is nonzero, an empty list is reported as a
                // failure; a null or non-numeric count throws inside the try and nothing is
                // reported.
                binding.loadingView.setLoadType(1);
                try {
                    if (Integer.valueOf(recommendCount) != 0) {
                        AppMonitor.Alarm.commitFail("Page_Recommend", "recommend_list_data", "0", "recommend recommend data  is empty");
                    }
                }catch (Exception e){
                }
                return;
            }
            //不为空
            binding.loadingView.setLoadType(3);
            if (recommendData.page == 1) {
                adapter.notifyDataSetChanged();
                AppMonitor.Alarm.commitSuccess("Page_Recommend", "recommend_list_data");
            } else {
                // The new items sit at the end, so the range starts at the old size: with 20
                // entries after adding a page of 10, it inserts 10 items at position 10.
                adapter.notifyItemRangeInserted(dataList.size() - recommendData.items.size(), recommendData.items.size());
            }
            if (!recommendData.hasMore) {
                // With 8 or more entries the no-more footer is shown; a shorter list ends without
                // it.
                if (dataList.size() >= 8) {
                    binding.recyclerview.setNoMoreData();
                } else {
                    binding.recyclerview.setNorMoreDataNoView();
                }
            }
            // Recounted after each page so onItemSelected can tell when every selectable entry has
            // been picked.
            updateCanSelectedCount();
        } else {//有错误情况
            // A null result is treated as an error; the error view appears only if nothing has
            // been loaded, otherwise the current list stays.
            if (dataList.size() == 0) {
                binding.loadingView.setLoadType(2);
            }
        }
    }

    /**
     * cancelShow is true when a cover already exists, as initCoverUrl passes it; the click is
     * tracked only when it is false.
     */
    public void handlerAddCover(final boolean cancelShow) {

        //数据采集
        if (!cancelShow) {
            UTUtil.clickEventTrack("Page_recommendCreate","coverphotoClick", null);
        }
        CollectionDialogManager.getInstance().showAddCoverDialog(getContext(), cancelShow, new CollectionAddCoverCallback() {
            @Override
            public void onAlbumSelected() {
                // Only clears coverUrl locally and redraws the placeholder; nothing is uploaded or
                // sent.
                coverUrl = "";
                changeCover();
            }

            @Override
            public void onCameraSelected() {
                NavUtils.navigate(getContext(), "designer://m.app.example/workList");
            }

            @Override
            public void onDeleteCover() {
                // Reopens the dialog as if there were no cover, which also tracks the click again.
                handlerAddCover(false);
            }

            @Override
            public void onCoverCleared() {
                // Opens the photo picker in pick mode 1 without a camera; a picked image goes
                // through loadImageFromAblum.
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setShowCamera(false);
                builder.setPickMode(1);
                builder.setPickEventListener(new PhotoPickerEventCenter.PickEventListener() {
                    @Override
                    public void onPickStart(Activity activity) {
                        if(activity != null){
                            activity.finish();
                        }
                    }

                    @Override
                    public void onPickFinish(Activity activity, ArrayList<ImageModel> selectedList) {
                        // Only the first picked image is used. The cover loading view stays at
                        // type 0 until an upload completes or the load, save or upload fails.
                        binding.loading.setLoadType(0);
                        if (selectedList != null && !selectedList.isEmpty()) {
                            loadImageFromAblum(selectedList.get(0).path);
                        }
                        if(activity != null){
                            activity.finish();
                        }
                        //select photo
                        UTUtil.clickEventTrack("Page_cameraroll","selectphotoClick", null);
                    }
                });
                builder.build().start(getContext());
            }

            @Override
            public void onCoverRefreshed() {
                List<String> imageList = new ArrayList<>();
                // Shows the current cover on its own in the photo browser, starting at index 0.
                imageList.add(coverUrl);
                PhotoBrowse.start(getContext(), imageList, 0);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void initCoverUrl() {
        // The prompt passes whether a cover exists, while a tap on the image opens the dialog only
        // when there is one.
        binding.llAddCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerAddCover(!(TextUtils.isEmpty(coverUrl)));
            }
        });
        binding.imageCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(coverUrl)){
                    handlerAddCover(true);
                }
            }
        });
        //刷新封面
        changeCover();
    }

    /**
     * The op view reads the selection from the same LiveData that every selection change
     * republishes.
     */
    public void initOpView() {
        binding.oprView.bindSelectedData(this, viewModel.getRecommendItems());
        binding.oprView.setEditScene(true);
        binding.oprView.setOperateCallback(new CollectionOpView.SimpleOnOperaCallback() {
            @Override
            public void onAllSelectChanged(boolean allSelected) {
                handleAllSelected(allSelected);
            }

            @Override
            public void onRecommend() {
                // Checks run in order: an empty selection first, then a missing or disabled sku,
                // and only then are the share parameters built.
                if (selectedList.size() == 0) {
                    ToastUtils.showToast(EditRecommendItemFragment.this.getContext(), "请先选择商品");
                    return;
                }
                if(!checkSkuFinished()){
                    ToastUtils.showToast(EditRecommendItemFragment.this.getContext(), "请选择商品规格");
                    return;
                }
                // Items come from fixSku, so none skus go out as empty ids; title, description and
                // cover are the current field values.
                Map<String,Object> params = new HashMap<>();
                params.put("items",fixSku());
                params.put("shareTitle",recommendName);
                params.put("shareDesc",recommendDesc);
                params.put("imageCover",coverUrl);
                CCManager.callComponentWithContext(getContext(), "panel", "showImageList",params );
                DesignerLog.errorWithTag("recommend", TAG, "onRecommend again start");
                Map<String, String> map = new HashMap<>();
                // Item ids are tracked in selection order as a JSON array, for example two
                // selected items give ["a","b"].
                List<String> itemIdList = new ArrayList<>();
                for(int i=0; i< selectedList.size(); i++){
                    itemIdList.add(selectedList.get(i).itemId);
                }
                String selectStr = JSON.toJSONString(itemIdList);
                map.put("itemlistId", selectStr);
                UTUtil.clickEventTrack("Page_recommendHistoryEdit","sharelistClick",map);
            }
        });
    }

    public void initRecyclerView() {
        // Lists and adapter are created only once per fragment instance, so a recreated view
        // reuses the loaded items, the selection and the same adapter.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if(selectedList == null){
            selectedList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new RecommendItemAdapter(dataList, getContext());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setItemAnimator(null);
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecommendItemAdapter.OnItemClick() {
        @Override
        public void onSkuClick(int position) {
            // Saved so the asynchronous sku callback knows which row it belongs to.
            currentSkuPosition = position;
            DesignerItemEntry itemEntry = dataList.get(position);
            if(itemEntry != null) {
                DesignerLog.errorWithTag("recommend", TAG, "show sku");
                SkuHelper.getInstance().requestSku(
                        EditRecommendItemFragment.this.getContext(),
                        "collection_recommend",
                        itemEntry.itemId,
                        itemEntry.selectedSkuId, new SkuResultCallback() {
                            @Override
                            public void onSkuResult(JSONObject result) {
                                DesignerLog.errorWithTag("recommend", TAG, "sku selected successed");
                                String itemId = result.getString("itemId");
                                String skuId = result.getString("skuId");
                                String skuCount = result.getString("skuCount");
                                // The result may arrive after the list has changed, so the entry
                                // at the saved position is checked against the returned item id
                                // before it is updated.
                                DesignerItemEntry firstEntry = dataList.get(currentSkuPosition);
                                if(!firstEntry.itemId.equalsIgnoreCase(itemId)) {
                                    //the item moved in the list, find it by its id
                                    for (int i = 0; i < dataList.size(); i++) {
                                        DesignerItemEntry tmpEntry = dataList.get(i);
                                        if (tmpEntry != null && itemId.equalsIgnoreCase(tmpEntry.itemId)) {
                                            currentSkuPosition = i;
                                            try{
                                                // A non-numeric or null count becomes 0: "3" gives
                                                // 3, null gives 0.
                                                tmpEntry.skuCount = Integer.valueOf(skuCount);
                                            }catch (Exception e){
                                                tmpEntry.skuCount = 0;
                                            }
                                            //a returned sku id of 0 keeps the current selectedSkuId
                                            if(!TextUtils.isEmpty(skuId) && !skuId.equalsIgnoreCase("0")) {
                                                tmpEntry.selectedSkuId = skuId;
                                            }
                                            // An empty sku id leaves selectedSkuId unchanged and
                                            // lets the entry merge its default sku.
                                            if(TextUtils.isEmpty(skuId)) {
                                                tmpEntry.mergeDefaultSku();
                                            }
                                            break;
                                        }
                                    }

                                }else {
                                    //a returned sku id of 0 keeps the current selectedSkuId
                                    if(!TextUtils.isEmpty(skuId) && !skuId.equalsIgnoreCase("0")) {
                                        firstEntry.selectedSkuId = skuId;
                                    }
                                    try {
                                        firstEntry.skuCount = Integer.valueOf(skuCount);
                                    } catch (Exception e) {
                                        firstEntry.skuCount = 0;
                                    }
                                    if(TextUtils.isEmpty(skuId)) {
                                        firstEntry.mergeDefaultSku();
                                    }
                                }
                                if(adapter != null){
                                    // Refreshes the resolved row and republishes the selection
                                    // even though its membership did not change, so the op view
                                    // sees the new sku.
                                    adapter.notifyItemChanged(currentSkuPosition);
                                }
                                viewModel.getRecommendItems().setValue(new Event<>(selectedList));
                            }
                        });
            }
        }

        @Override
        public void onItemSelected(int position, DesignerItemEntry entry) {

            // Deselecting always clears select-all; selecting turns it on once the selection
            // reaches canSelectedCount, for example the fifth pick when 5 entries are selectable.
            if (entry.selected) {//已经选定-》非选定
                entry.selected = false;
                selectedList.remove(entry);
                if (allSelected) {
                    allSelected = false;
                    binding.oprView.setAllSelected(false);
                }
            } else {
                entry.selected = true;
                selectedList.add(entry);
                if (selectedList.size() == canSelectedCount) {
                    binding.oprView.setAllSelected(true);
                    allSelected = true;
                }
            }
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            viewModel.getRecommendItems().setValue(new Event<>(selectedList));
        }
    });
        binding.recyclerview.setOnLoadMoreListener(new ILoadMoreList.OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // false asks the view model for the next page rather than the first.
            viewModel.fetchRecommend(false);
        }
    });
}

    public void initTopData() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity rather than popping the fragment.
                getActivity().finish();
            }
        });
        // The title and count come straight from the arguments and may be null.
        binding.recommendName.setText(recommendName);
        binding.recommendCount.setText(recommendCount);
    }

    /**
     * The image is decoded at screen width with unlimited height, saved, and then uploaded. The
     * cover changes only when the upload completes with a result, whose url becomes coverUrl. A
     * load, save or upload failure hides the loading view and shows a toast.
     */
    public void loadImageFromAblum(String path) {
        new BitMapPreviewLoadTask(Uri.fromFile(new File(path)), DimensionUtil.getScreenSize().x, Integer.MAX_VALUE,
                new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap) {

                        // The save task runs on the shared thread pool, and its success path
                        // uploads the saved file.
                        if (bitmap != null) {
                            new BitmapSaveTask(bitmap, new BitmapSaveTask.IBitmapSaveCallback() {
                                @Override
                                public void onSaveSuccess(String filePath) {
                                    //saved, now upload
                                    TalvarioUploadManager.getInstance().startUpload(new UploadRequest.Builder().setFilePath(filePath).build(), new UploadStatus.OnStatusChangeListener() {
                                        @Override
                                        public void onStatusChanged(UploadStatus status) {
                                            // Only Complete with a result and Error are acted on;
                                            // other statuses, and Complete without a result, leave
                                            // the loading view as it is.
                                            if (status.getStatus() == UploadStatus.Status.Complete) {
                                                if(status.getResult() != null) {
                                                    binding.loading.setLoadType(3);
                                                    coverUrl = status.getResult().getFileUrl();
                                                    changeCover();
                                                }
                                            } else if (status.getStatus() == UploadStatus.Status.Error) {
                                                onCoverLoadFailed();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onSaveFailed() {
                                    onCoverLoadFailed();
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireContext());
                        }
                    }

                    @Override
                    public void onBitmapLoadFailed(@NonNull Exception e) {
                        onCoverLoadFailed();
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext());

    }

    /**
     * Counts non-null selectable entries over all loaded pages; onItemSelected compares the
     * selection size with this count.
     */
    public void updateCanSelectedCount() {
        int count = 0;
        for (DesignerItemEntry entry : dataList) {
            if (entry != null && entry.isCanSelected()) {
                count++;
            }
        }
        canSelectedCount = count;
    }


    @Override
    public String getSpmB() {
        return "Page_recommendHistoryEdit";
    }

    @Override
    public void onStateUpdate(String group, Object data) {
        if("image_selected".equalsIgnoreCase(group)){
            if(data instanceof String){
                coverUrl = (String)data;
                changeCover();
            }
        }
    }
}
