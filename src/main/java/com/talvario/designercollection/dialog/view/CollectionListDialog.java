/*
 * Bottom-sheet picker of the user's collections, used to choose one or more targets. Once the view
 * exists it wires the list and buttons, then requests the collection list over the network.
 * Results refill dataList, skipping null entries and the id given to setCurrentCollectionId; a
 * failure or an empty result shows loadingView's error state, which retries on tap. Row taps flow
 * from CollectionListAdapter into selectList, which also decides whether done is enabled, and done
 * hands selectList to the callback.
 */
package com.talvario.designercollection.dialog.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.designercollection.R;
import com.talvario.designercollection.databinding.DialogfragmentCollectionListBinding;
import com.talvario.designercollection.dialog.CollectionDialogManager;
import com.talvario.designercollection.dialog.adapter.CollectionListAdapter;
import com.talvario.designercollection.dialog.interf.CollectionListDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry;
import com.talvario.designercollection.request.CollectionListRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

import java.util.ArrayList;
import java.util.List;

public class CollectionListDialog extends DialogFragment {

    private DialogfragmentCollectionListBinding binding;
    private CollectionListAdapter adapter;
    /**
     * Rows on screen; handed to the adapter's constructor and refilled in place by
     * requestCollectionList.
     */
    private List<CollectionListEntry.CollectionListItemEntry> dataList;
    /**
     * Entries the user has ticked, in tap order; passed as is to onConfirm.
     */
    List<CollectionListEntry.CollectionListItemEntry> selectList;
    CollectionListDialogCallback callback;
    private String currentCollectionId;

    /**
     * Uses binding, so it works only after onCreateView. The null guards keep the existing lists
     * and adapter when the view is recreated, while the selection callback and layout manager are
     * set again on each call.
     */
    public void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CollectionListAdapter(getContext(), dataList);
        }
        // Adds an entry on select and removes it on deselect; remove finds the element through the
        // entry's equals. Done is enabled and recolored only while selectList holds at least one
        // entry.
        adapter.setSelectedChangeCallback((item, selected) -> {
            if (selected) {
                selectList.add(item);
            } else {
                selectList.remove(item);
            }

            if (selectList.size() == 0) {
                binding.doneText.setEnabled(false);
                binding.doneText.setTextColor(Color.parseColor("#9E9E9E"));
            } else {
                binding.doneText.setEnabled(true);
                binding.doneText.setTextColor(Color.parseColor("#3C6EFF"));
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Pins the window to the bottom at full width, with a transparent background and the
     * dialogBottomAnim animation style.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the window holds only the inflated layout.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogfragmentCollectionListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the request callbacks rely on the dataList and adapter it
        // creates.
        initRecyclerView();
        binding.cancelText.setOnClickListener(view1 -> {
            if (callback != null) {
                callback.onCancel();
            }
            dismissAllowingStateLoss();
        });
        // Passes the live selectList rather than a copy, and dismisses even when no callback is
        // set.
        binding.doneText.setOnClickListener(view12 -> {
            if (callback != null) {
                callback.onConfirm(selectList);
            }
            dismissAllowingStateLoss();
        });
        // Opens the create dialog over this one without dismissing it, and passes this dialog to
        // CollectionListCreateCallback.
        binding.createCollectionLayout.setOnClickListener(view13 -> {
            CollectionDialogManager.getInstance().showCreateCollectionDialog(getContext(),
                    new CollectionListCreateCallback(CollectionListDialog.this));
        });
        requestCollectionList();
        binding.loadingView.setLoadType(0);
        binding.loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCollectionList();
            }
        });
        // Done starts disabled, and only the selection callback from initRecyclerView enables it.
        binding.doneText.setEnabled(false);
    }

    /**
     * Both outcomes write to binding and adapter, so the view must still exist when the response
     * arrives. On success, dataList is cleared and refilled, replacing any rows from earlier
     * calls.
     */
    public void requestCollectionList() {
        CollectionListRequest request = new CollectionListRequest();
        request.setTagItemCount(1);
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<CollectionListEntry>() {
            @Override
            public void onError(Throwable throwable) {
                binding.loadingView.setLoadType(1);
            }

            @Override
            public void onSuccess(CollectionListEntry listEntry) {
                // A null body, a null result or an empty result sets the same load type as onError
                // and leaves dataList unchanged.
                if (listEntry == null || listEntry.result == null || listEntry.result.isEmpty()) {
                    binding.loadingView.setLoadType(1);
                } else {
                    binding.loadingView.setLoadType(3);
                    dataList.clear();
                    for (CollectionListEntry.CollectionListItemEntry item : listEntry.result) {
                        if (item == null) {
                            continue;
                        }
                        // the collection currently shown is not offered as a target
                        if (TextUtils.equals(currentCollectionId, item.id)) {
                            continue;
                        }
                        dataList.add(item);
                    }
                }
                // Runs on every success path, including the empty case, so the list redraws with
                // whatever dataList now holds.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setCollectionListDialogCallback(CollectionListDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be set before a response arrives for the filter to apply. A null value also skips rows
     * whose id is null, because TextUtils.equals treats two nulls as equal.
     */
    public void setCurrentCollectionId(String currentCollectionId) {
        this.currentCollectionId = currentCollectionId;
    }
}
