/*
 * Bottom operation bar for a list of selected designer items. The caller sets the mode flags
 * (manager, noTag, editScene) and a callback, then calls bindSelectedData to subscribe to
 * selection events. Each event replaces selectedItems and calls updateInfo, which either shows the
 * manager actions or adds up price and commission totals for the recommend panel. Button taps go
 * to OnOperaCallback, and the select-all toggle keeps its own flag that setAllSelected can
 * overwrite.
 */
package com.talvario.designercollection.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.usergrade.CommissionUtil;
import com.talvario.base.arch.Event;
import com.talvario.base.arch.EventObserver;
import com.talvario.designercollection.R;
import com.talvario.designercollection.databinding.LayoutCollectionOpBinding;
import com.talvario.utils.ItemUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionOpView extends RelativeLayout {

    /**
     * Receives the button taps; until setOperateCallback is called, taps only flip the select-all
     * flag and nothing else happens.
     */
    private OnOperaCallback callback;
    /**
     * Starts empty in initView and is replaced as a whole by each selection event; null entries
     * are skipped in the totals.
     */
    private List<DesignerItemEntry> selectedItems;
    private boolean isAllSelected;
    LayoutCollectionOpBinding binding;
    private Context context;
    private boolean noTag;
    private boolean isManager;
    private boolean editScene;

    public CollectionOpView(@NonNull Context context) {
        this(context, null);
    }

    public CollectionOpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionOpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Redraws from the current flags and selectedItems; it runs only when a selection event
     * arrives, so a flag set afterwards shows up on the next event.
     */
    private void updateInfo() {
        if (isManager) {
            // With noTag the copy button is hidden and the delete button gets a different label.
            if (noTag) {
                binding.tvCopy.setVisibility(GONE);
                binding.tvDelete.setText("删除");
            }
            binding.rlOp.setVisibility(VISIBLE);
            binding.rlRecommend.setVisibility(GONE);
            binding.tvSelectedOpCount.setText(context.getString(R.string.item_selected_count, selectedItems.size()));
        } else {
            binding.rlOp.setVisibility(GONE);
            binding.rlRecommend.setVisibility(VISIBLE);
            binding.tvSelectedCount.setText(context.getString(R.string.item_selected_count, selectedItems.size()));

            long sum = 0;
            long sumRecommend = 0;
            long sumNextGradeCommission = 0;
            long sumNextGradeProtectionFee = 0;
            long sumGradeProtectionDiff = 0;

            for (DesignerItemEntry selectedItem : selectedItems) {
                if (selectedItem == null)
                    continue;
                // Outside editScene the item's actualPrice counts once. In editScene the SKU price
                // is multiplied by skuCount when that is positive and otherwise counted once:
                // skuCount 3 at SKU price 100 adds 300, while skuCount 0 adds 100.
                if (!editScene) {
                    sum += selectedItem.actualPrice;
                } else if (selectedItem.skuCount > 0) {
                    sum += selectedItem.getSkuPrice() * selectedItem.skuCount;
                } else {
                    sum += selectedItem.getSkuPrice();
                }
                // Commission totals follow the same skuCount rule and are summed only in
                // editScene, so outside it they stay 0 and no tip appears. The protection
                // difference is the protection fee minus the grade commission per unit: (50 - 20)
                // with skuCount 2 adds 60.
                if (editScene) {
                    sumRecommend += (selectedItem.skuCount > 0 ? selectedItem.getSkuCommissionFee() * selectedItem.skuCount : selectedItem.getSkuCommissionFee());
                    sumNextGradeCommission += (selectedItem.skuCount > 0 ? selectedItem.getSkuNextCommissionFee() * selectedItem.skuCount : selectedItem.getSkuNextCommissionFee());
                    sumNextGradeProtectionFee += (selectedItem.skuCount > 0 ? selectedItem.getSkuNextGradeProtectionFee() * selectedItem.skuCount : selectedItem.getSkuNextGradeProtectionFee());
                    sumGradeProtectionDiff += (selectedItem.skuCount > 0 ?
                            (selectedItem.getSkuProtectionFee() - selectedItem.getSkuGradeCommissionFee()) * selectedItem.skuCount :
                            (selectedItem.getSkuProtectionFee() - selectedItem.getSkuGradeCommissionFee()));
                }
            }
            binding.tvPriceCount.setText(context.getString(R.string.item_selected_price_count, ItemUtils.formatPriceWan(sum)));
            // Outside editScene the button keeps a fixed label; in editScene it shows the
            // recommend commission total, formatted by ItemUtils.formatPriceWan.
            String recommendText = "去推荐";
            if (editScene) {
                recommendText = context.getString(R.string.item_recommend_price, ItemUtils.formatPriceWan(sumRecommend));
            }
            binding.recommendPrice.setText(recommendText);

            String showTip = null;
            // A zero next-grade commission total gives no tip. Otherwise the three sums are passed
            // as decimal strings to CommissionUtil.getCommissionTip, and the tip button appears
            // only for a non-empty result.
            String finalCmsFee = sumNextGradeCommission != 0 ? String.valueOf(sumNextGradeCommission) : null;
            if (finalCmsFee != null) {
                showTip = CommissionUtil.getCommissionTip(finalCmsFee, String.valueOf(sumNextGradeProtectionFee), String.valueOf(sumGradeProtectionDiff));
            }
            if (!TextUtils.isEmpty(showTip)) {
                binding.btnTip.setVisibility(View.VISIBLE);
                binding.btnTip.setText(showTip);
            } else {
                binding.btnTip.setVisibility(View.GONE);
            }
        }
        // Runs in both modes, so the select-all icon matches isAllSelected after every event.
        if (isAllSelected) {
            binding.ivAllSelect.setImageResource(R.drawable.icon_item_selected);
        } else {
            binding.ivAllSelect.setImageResource(R.drawable.icon_item_default);
        }
    }

    /**
     * Observes with the fragment's view lifecycle owner, so updates stop when that view is
     * destroyed; getViewLifecycleOwner needs the view to exist, so call this from onViewCreated or
     * later. A null LiveData leaves the bar unbound.
     */
    public void bindSelectedData(Fragment fragment, MutableLiveData<Event<List<DesignerItemEntry>>> selectedLiveData) {
        if (selectedLiveData != null) {
            selectedLiveData.observe(fragment.getViewLifecycleOwner(), new EventObserver<List<DesignerItemEntry>>() {
                @Override
                public void onEvent(List<DesignerItemEntry> data) {
                    selectedItems = data;
                    updateInfo();
                }
            });
        }
    }

    /**
     * Runs from the constructor, so binding exists before any setter or bindSelectedData call.
     */
    public void initView(Context context) {
        this.context = context;
        binding = LayoutCollectionOpBinding.inflate(LayoutInflater.from(context), this, true);
        selectedItems = new ArrayList<>();
        // Taps reach the callback as follows: tvCopy calls onDelete, tvCut calls onGroupOp and
        // tvDelete calls onTagOp.
        binding.tvCopy.setOnClickListener(view -> {
            if (callback != null) {
                callback.onDelete();
            }
        });
        binding.tvCut.setOnClickListener(view -> {
            if (callback != null) {
                callback.onGroupOp();
            }
        });
        binding.tvDelete.setOnClickListener(view -> {
            if (callback != null) {
                callback.onTagOp();
            }
        });
        binding.recommendPrice.setOnClickListener(view -> {
            if (callback != null) {
                callback.onRecommend();
            }
        });
        // Flips the local flag before reporting it, so the callback gets the new state; the icon
        // itself is set in updateInfo.
        binding.ivAllSelect.setOnClickListener(view -> {
            isAllSelected = !isAllSelected;
            if (callback != null) {
                callback.onAllSelectChanged(isAllSelected);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Shows or hides the select-all icon and its label together.
     */
    public void setAllSelectEnable(boolean enable) {
        if (enable) {
            binding.ivAllSelect.setVisibility(VISIBLE);
            binding.tvAllSelect.setVisibility(VISIBLE);
        } else {
            binding.ivAllSelect.setVisibility(GONE);
            binding.tvAllSelect.setVisibility(GONE);
        }

    }

    public void setAllSelected(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
    }

    /**
     * Chooses which totals updateInfo computes: SKU prices and commissions when true, actualPrice
     * only when false.
     */
    public void setEditScene(boolean editScene) {
        this.editScene = editScene;
    }

    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public void setNoTag(boolean noTag) {
        this.noTag = noTag;
    }

    public void setOperateCallback(OnOperaCallback callback) {
        this.callback = callback;
    }

    public interface OnOperaCallback {
        void onTagOp();

        void onGroupOp();

        void onDelete();

        void onAllSelectChanged(boolean selected);

        void onRecommend();

    }

    /**
     * No-op implementation, so a caller can override only the callbacks it needs.
     */
    public static class SimpleOnOperaCallback implements OnOperaCallback {


        @Override
        public void onTagOp() {

        }

        @Override
        public void onGroupOp() {

        }

        @Override
        public void onDelete() {

        }

        @Override
        public void onAllSelectChanged(boolean selected) {

        }

        @Override
        public void onRecommend() {

        }
    }
}
