/*
 * Shows the items of one collection in a paged list and lets the user select items to remove,
 * copy, move or share them. onAttach reads the collection arguments, sets the collection id on the
 * view model and starts the first page load. onViewCreated observes the view model's remove, bind,
 * unbind and collection events and sends each to a handler that updates the list, the selection
 * and the header count. dataList backs the adapter and selectedList holds the chosen entries.
 * After a change, most handlers wrap that same selectedList in a new Event on the view model's
 * designer items, which the operation bar is bound to.
 */
package com.talvario.designercollection;

import android.content.Context;
import android.content.DialogInterface;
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
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.toast.DesignerToast;
import com.talvario.base.arch.Event;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.ILoadMoreList;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.cache.CacheManager;
import com.talvario.designercollection.adapter.CollectionItemAdapter;
import com.talvario.designercollection.customeview.CollectionOpView;
import com.talvario.designercollection.databinding.FragmentCollectionItemBinding;
import com.talvario.designercollection.dialog.CollectionDialogManager;
import com.talvario.designercollection.dialog.interf.CollectionListDialogCallback;
import com.talvario.designercollection.dialog.view.CollectionManagerDialog;
import com.talvario.designercollection.entry.CollectionListEntry;
import com.talvario.designercollection.viewmodel.CollectionItemViewModel;
import com.talvario.log.DesignerLog;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionItemFragment extends BaseFragment implements IVisibilityTrack {
    public static final String TAG = CollectionItemFragment.class.getSimpleName();

    /**
     * Created in onAttach, so it exists before any view or observer is set up.
     */
    CollectionItemViewModel viewModel;
    String collectionId;
    private String collectionName;
    /**
     * Kept as the raw argument string and parsed only when it is decremented or checked, so a
     * non-numeric value only disables those steps.
     */
    private String collectionCount;
    FragmentCollectionItemBinding binding;
    /**
     * Forwards hidden changes and observer registration so visibility tracking follows show/hide
     * as well as the lifecycle.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver iVisibilityTrackObserver) {
        fragmentVisibilityTrackHelper.addObserver2(iVisibilityTrackObserver);
    }

    /**
     * The bundle becomes the fragment arguments, which onAttach reads under the keys "id", "name"
     * and "count".
     */
    public static CollectionItemFragment newInstance(Bundle bundle) {
        CollectionItemFragment def = new CollectionItemFragment();
        def.setArguments(bundle);
        return def;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackVisibilityPage(this, "Page_collectDetail", "a2157c.24136086");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the loaded pages and the bind and unbind results belong to
        // this screen.
        viewModel = new ViewModelProvider(this).get(CollectionItemViewModel.class);
        if (getArguments() != null) {
            collectionId = NavUtils.getParam(getArguments(), "id");
            collectionName = NavUtils.getParamOrDefault(getArguments(), "name", "");
            collectionCount = NavUtils.getParam(getArguments(), "count");
            // The tag id must be set before loadMore below, so that the first request targets this
            // collection.
            viewModel.setTagId(collectionId);
        }
        // Starts loading before any view exists; the result is handled only once onViewCreated
        // observes getCollection.
        viewModel.loadMore();
        // Created only once, so a later re-attach keeps the same instance that the operation bar
        // and the item listeners already hold.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCollectionItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentVisibilityTrackHelper.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        binding.rlCollection.setVisibility(View.VISIBLE);
        binding.collectionName.setText(collectionName);
        binding.collectionCount.setText(collectionCount);
        initRecyclerView();
        viewModel.getRemoveResult().observe(getViewLifecycleOwner(), new EventObserver<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                // A collection id of "-1" selects the delete wording; any other id selects the
                // remove wording, here and in the other result toasts.
                DesignerToast.showToast(getContext(), TextUtils.equals("-1", collectionId) ? "删除成功" : "移除成功");
                getActivity().finish();
            }
        });

        viewModel.getBindResult().observe(getViewLifecycleOwner(), new EventObserver<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                handelCopyAndCutUiChange(aBoolean);
            }
        });
        viewModel.getUnbindResult().observe(getViewLifecycleOwner(), new EventObserver<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                handleDeleteUiChange();
            }
        });

        viewModel.getCollection().observe(getViewLifecycleOwner(), new EventObserver<CollectionItemViewModel.CollectionItemData>() {
            @Override
            public void onEvent(CollectionItemViewModel.CollectionItemData collectionItemData) {
                handleDataChange(collectionItemData);
            }
        });
        binding.loading.setLoadType(0);
        // A tap on the error state retries by requesting the next page again.
        binding.loading.setErrorListener(view1 -> viewModel.loadMore());
        // The operation bar follows selectedList through every Event posted to getDesignerItems.
        binding.oprView.bindSelectedData(this, viewModel.getDesignerItems());
        binding.oprView.setOperateCallback(new CollectionOpView.OnOperaCallback() {
            @Override
            public void onDelete() {
                // Every bar action except select-all first checks for an empty selection and stops
                // with a toast.
                if (selectedList.size() == 0) {
                    ToastUtils.showToast(getContext(), "请先选择商品");
                    return;
                }
                // The confirmation text is built in pieces; for example, with 3 selected items the
                // count piece is "这3个", and with one item it is "此".
                StringBuilder builder = new StringBuilder("确定将");
                if (selectedList.size() > 1) {
                    builder.append("这" + selectedList.size() + "个");
                } else {
                    builder.append("此");
                }
                if (TextUtils.equals("-1", collectionId)) {
                    builder.append("商品删除？未分类列表删除商品后需重新收藏，");
                } else {
                    builder.append("商品移除？移除后不影响商品在其他专辑下的状态，");
                }
                builder.append("操作不可恢复。");
                DialogUtils.showConfirmDialog(getContext(), builder.toString(), TextUtils.equals("-1", collectionId) ? "删除" : "移除", "我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outcome arrives through getUnbindResult, which calls
                        // handleDeleteUiChange.
                        viewModel.unbindItems(selectedList);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onGroupOp() {
                if (selectedList.size() == 0) {
                    ToastUtils.showToast(getContext(), "请先选择商品");
                    return;
                }
                // The current collection id is passed along with the callback; the chosen target
                // collections come back in onConfirm.
                CollectionDialogManager.getInstance().showCollectionListDialog(getContext(), new CollectionListDialogCallback() {
                    @Override
                    public void onConfirm(List<CollectionListEntry.CollectionListItemEntry> data) {
                        // The group action passes false as the third argument and the tag action
                        // passes true; the Boolean bind result is handled in
                        // handelCopyAndCutUiChange.
                        viewModel.bindItems(selectedList, data, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, collectionId);
            }

            @Override
            public void onTagOp() {
                if (selectedList.size() == 0) {
                    ToastUtils.showToast(getContext(), "请先选择商品");
                    return;
                }
                CollectionDialogManager.getInstance().showCollectionListDialog(getContext(), new CollectionListDialogCallback() {
                    @Override
                    public void onConfirm(List<CollectionListEntry.CollectionListItemEntry> data) {
                        viewModel.bindItems(selectedList, data, true);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, collectionId);
            }

            @Override
            public void onAllSelectChanged(boolean isAllSelect) {
                handleAllSelected(isAllSelect);
            }

            @Override
            public void onRecommend() {
                if (selectedList.size() == 0) {
                    ToastUtils.showToast(getContext(), "请先选择商品");
                    return;
                }
                // The selected entry list itself is stored under "recommendList" in the default
                // cache before navigating to the edit screen.
                CacheManager.getDefaultCache().put("recommendList", selectedList);
                NavUtils.navigate(getContext(), "talvario://m.talvario.com/editCollectionItem");
                /**
                 *
                 * 组装分享列表
                 */
                Map<String, String> map = new HashMap<>();
                List<String> itemlistId = new ArrayList<>();
                // Only the item ids are tracked, serialized as one JSON array string.
                for (int i = 0; i < selectedList.size(); i++) {
                    itemlistId.add(selectedList.get(i).itemId);
                }
                map.put("itemlistId", JSON.toJSONString(itemlistId));
                UTUtil.clickEventTrack("Page_collectDetail", "sharelistClick", map);
                DesignerLog.errorWithTag("recommend", TAG, "onRecommend : " + selectedList.size());
            }
        });
        binding.manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleManager();
            }
        });
        // Posts the current selection once so the operation bar starts in step with selectedList.
        viewModel.getDesignerItems().setValue(new Event<>(selectedList));
    }


    /**
     * Mirrors the bar's select-all toggle; handleDataChange also uses it to select items from
     * pages that load later.
     */
    boolean allSelected;
    List<DesignerItemEntry> selectedList;

    private boolean isManager;

    /**
     * Recomputed by updateCanSelectedCount from dataList and the current mode.
     */
    int canSelectedCount;

    /**
     * Toggles manage mode and reconciles the selection with the selection rule of the new mode.
     */
    public void handleManager() {
        if (isManager) {
            isManager = false;
            binding.oprView.setManager(isManager);
            adapter.setEditMode(isManager);
            updateCanSelectedCount();
            binding.manager.setText("管理");
            // On leaving manage mode with all selected, the selection is rebuilt from only the
            // entries whose isCanSelected is true.
            if (allSelected) {
                selectedList.clear();
                for (DesignerItemEntry i : dataList) {
                    if (i != null && i.isCanSelected()) {
                        i.selected = true;
                        selectedList.add(i);
                    }
                }
            } else {
                // j-- after a removal keeps the index on the element that shifted into the freed
                // slot; for [A, B, C] with B not selectable, j=1 removes B, and after j-- and j++
                // the loop checks C at index 1.
                for (int j = 0; j < selectedList.size(); j++) {
                    DesignerItemEntry entry = selectedList.get(j);
                    if (entry != null && !entry.isCanSelected()) {
                        entry.selected = false;
                        selectedList.remove(entry);
                        j--;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, dataList.size());
            }
            viewModel.getDesignerItems().setValue(new Event<>(selectedList));
        } else {
            // Manage mode opens directly only for the "-1" collection or when something is already
            // selected; otherwise the collection manager dialog is shown first.
            if ((TextUtils.equals(collectionId, "-1") || selectedList.size() > 0)) {
                if (dataList.size() == 0) {
                    ToastUtils.showToast(getContext(), "暂无商品");
                    return;
                }
                isManager = true;
                binding.oprView.setManager(isManager);
                adapter.setEditMode(isManager);
                updateCanSelectedCount();
                if (TextUtils.equals(collectionId, "-1")) {
                    binding.oprView.setNoTag(true);
                }
                binding.manager.setText("完成");
                // In manage mode every non-null entry counts as selectable, so select-all here
                // ignores isCanSelected, as handleAllSelected does when isManager is set.
                if (allSelected) {
                    selectedList.clear();
                    for (DesignerItemEntry i : dataList) {
                        if (i == null) {
                            continue;
                        }
                        i.selected = true;
                        selectedList.add(i);
                    }
                }
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(0, dataList.size());
                }
                viewModel.getDesignerItems().setValue(new Event<>(selectedList));
            } else {
                // The dialog gets an entry built from the current name and id.
                CollectionListEntry.CollectionListItemEntry entry = new CollectionListEntry.CollectionListItemEntry();
                entry.name = collectionName;
                entry.id = collectionId;
                CollectionDialogManager.getInstance().showManagerCollectionDialog(getContext(), entry, new CollectionManagerDialog.CollectionManagerDialogCallback() {
                    @Override
                    public void onEditClick() {
                        DialogUtils.showConfirmDialog(getContext(), "确定将此专辑删除？删除后不影响商品在其他专辑下的状态，操作不可恢复。"
                                , "删除专辑", "我再想想", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The result arrives through getRemoveResult, which shows
                                        // a toast and finishes the activity.
                                        viewModel.removeCollection();
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onDeleteClick() {
                        if (dataList.size() == 0) {
                            ToastUtils.showToast(getContext(), "暂无商品");
                            return;
                        }
                        isManager = true;
                        binding.oprView.setManager(isManager);
                        adapter.setEditMode(isManager);
                        updateCanSelectedCount();
                        binding.manager.setText("完成");
                        if (adapter != null) {
                            adapter.notifyItemRangeChanged(0, dataList.size());
                        }
                        viewModel.getDesignerItems().setValue(new Event<>(selectedList));
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onItemUpdated(CollectionListEntry.CollectionListItemEntry entry) {
                        binding.collectionName.setText(entry.name);
                        // Keeps the field in step so a later dialog shows the new name.
                        collectionName = entry.name;
                        DesignerToast.showToast(getContext(), "编辑成功");
                    }
                });
            }
        }


    }

    /**
     * Shared by reference with the adapter and changed in place, so each change must be followed
     * by an adapter notify call.
     */
    List<DesignerItemEntry> dataList;
    CollectionItemAdapter adapter;

    /**
     * The list and adapter are created only when missing, so a recreated view reuses the already
     * loaded pages.
     */
    public void initRecyclerView() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CollectionItemAdapter(getContext(), dataList);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(mLayoutManager);
        // With no item animator, the frequent range-change notifications redraw rows without
        // animation.
        binding.recyclerview.setItemAnimator(null);
        binding.recyclerview.setAdapter(adapter);
        // The click listener gets this fragment, which DeleteConfirmListener later reaches through
        // its callback.
        adapter.setOnItemClickListener(new ItemClickListener(this));
        binding.recyclerview.setOnLoadMoreListener(new ILoadMoreList.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                viewModel.loadMore();
            }
        });
    }


    /**
     * The header count and the selection update at once, and the list reloads 500 ms later; the
     * count must be taken from selectedList before it is cleared.
     */
    public void handleDeleteUiChange() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.refresh();
                DesignerToast.showToast(getContext(), TextUtils.equals("-1", collectionId) ? "删除成功" : "移除成功");
            }
        }, 500l);
        updateTopItemCount(selectedList.size());
        selectedList.clear();
        viewModel.getDesignerItems().setValue(new Event<>(selectedList));
    }

    /**
     * Subtracts from the header count; for "10" and cnt 3 it shows "7", and a null or non-numeric
     * count leaves the header unchanged.
     */
    public void updateTopItemCount(int cnt) {
        try {
            collectionCount = String.valueOf(Integer.valueOf(collectionCount) - cnt);
            binding.collectionCount.setText(collectionCount);
        } catch (Exception e) {

        }
    }

    /**
     * true means the items stay in this collection and are only deselected; false means they left
     * it, so the list reloads after 500 ms.
     */
    public void handelCopyAndCutUiChange(boolean b) {
        if (b) {
            for (DesignerItemEntry i : dataList) {
                if (i == null) {
                    continue;
                }
                i.selected = false;
            }
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, dataList.size());
            }
            DesignerToast.showToast(getContext(), "复制成功");
        } else {
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.refresh();
                    DesignerToast.showToast(getContext(), "移动成功");
                }
            }, 500l);
        }
        // A move lowers the header count by the selection size, which must be read before the
        // clear below.
        if (!b) {
            updateTopItemCount(selectedList.size());
        }
        selectedList.clear();
        viewModel.getDesignerItems().setValue(new Event<>(selectedList));
    }

    /**
     * Outside manage mode only entries whose isCanSelected is true take part; in manage mode every
     * non-null entry does.
     */
    public void handleAllSelected(boolean isAllSelected) {
        allSelected = isAllSelected;
        if (isAllSelected) {
            selectedList.clear();
            for (DesignerItemEntry i : dataList) {
                if (i != null && (i.isCanSelected() || isManager)) {
                    i.selected = true;
                    selectedList.add(i);
                }
            }
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, dataList.size());
            }
        } else {
            for (DesignerItemEntry i : dataList) {
                if (i != null && (i.isCanSelected() || isManager)) {
                    i.selected = false;
                }
            }
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, dataList.size());
            }
            // Clearing the whole list also drops any entry the loop above did not deselect.
            selectedList.clear();
        }
        viewModel.getDesignerItems().setValue(new Event<>(selectedList));
    }

    /**
     * 统计可选商品数量
     */
    public void updateCanSelectedCount() {
        // For 5 entries with 2 selectable, this gives 2 outside manage mode and 5 inside it.
        int cnt = 0;
        for (DesignerItemEntry i : dataList) {
            if (i != null && (i.isCanSelected() || isManager)) {
                cnt++;
            }
        }
        canSelectedCount = cnt;
        DesignerLog.errorWithTag("recommend", TAG, "collection canSelectedCount :" + canSelectedCount);
    }

    /**
     * A null argument means the load failed; the error state is shown only when nothing was
     * loaded, so earlier pages stay visible.
     */
    public void handleDataChange(CollectionItemViewModel.CollectionItemData collectionItemData) {
        if (collectionItemData != null) {
            binding.recyclerview.finishLoadData();

            // Page 1 replaces the list, as on a refresh; later pages are appended.
            if (collectionItemData.page == 1) {
                dataList.clear();
            }
            // While select-all is on, entries of the new page are selected as they arrive, by the
            // same rule handleAllSelected uses.
            if (allSelected) {
                if (collectionItemData.items != null && !collectionItemData.items.isEmpty()) {
                    for (DesignerItemEntry i : collectionItemData.items) {
                        if (i != null && (i.isCanSelected() || isManager)) {
                            i.selected = true;
                            selectedList.add(i);
                        }
                    }
                }
                viewModel.getDesignerItems().setValue(new Event<>(selectedList));
            }
            dataList.addAll(collectionItemData.items);
            if (dataList.size() == 0) {
                DesignerLog.errorWithTag("recommend", TAG, "collection is empty");
                binding.loading.setLoadType(1);
                try {
                    // An empty list is reported as a failure only when the header count says the
                    // collection is not empty; a count that does not parse skips the report.
                    if (Integer.valueOf(collectionCount).intValue() != 0) {
                        AppMonitor.Alarm.commitFail("Page_Recommend", "recommend_list_data", "0", "collection recommend data  is empty");
                    }
                } catch (Exception e) {
                }
                // Returning here skips the end-of-list handling and the selectable count update.
                return;
            } else {
                DesignerLog.errorWithTag("recommend", TAG, "collection is success");
                binding.loading.setLoadType(3);
                if (collectionItemData.page == 1) {
                    adapter.notifyDataSetChanged();
                    AppMonitor.Alarm.commitSuccess("Page_Recommend", "recommend_list_data");
                } else {
                    // The insert starts at the old size; with 20 loaded and a page of 10, the list
                    // grows to 30 and rows 20 to 29 are inserted.
                    adapter.notifyItemRangeInserted(dataList.size() - collectionItemData.items.size(), collectionItemData.items.size());
                }
            }
            if (!collectionItemData.hasMore) {
                // The end-of-list footer is shown only when at least 8 items are loaded; shorter
                // lists end without it.
                if (dataList.size() >= 8) {
                    binding.recyclerview.setNoMoreData();
                } else {
                    binding.recyclerview.setNorMoreDataNoView();
                }
            }
            // Keeps canSelectedCount in step with the grown list and the current mode.
            updateCanSelectedCount();
        } else {
            if (dataList.size() == 0) {
                binding.loading.setLoadType(2);
            }
        }

    }


    @Override
    public void removeVisibilityTrackObserver(IVisibilityTrackObserver iVisibilityTrackObserver) {
        // Delegates to the same helper used for adding observers.
        fragmentVisibilityTrackHelper.removeObserver2(iVisibilityTrackObserver);
    }
}
