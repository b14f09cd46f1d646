/*
 * A bottom bar view that inflates its layout when constructed and wires two buttons to the shared
 * ItemListManager singleton: the share button logs a click with the case id and then shares the
 * work, and the item button logs a click and opens the item list dialog. updateBtn reads that same
 * singleton to set the bar's visibility, button layout, share label and tip. Nothing in this view
 * calls updateBtn, so its owner must call it whenever the manager's data changes.
 */
package com.talvario.designerwork.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvario.android.usergrade.CommissionUtil;
import com.talvario.designerwork.ItemListManager;
import com.talvario.designerwork.R;
import com.talvario.designerwork.databinding.LayoutBottomOperationBarBinding;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.UTUtil;

import java.util.HashMap;

public class BottomOperationBar extends RelativeLayout {

    LayoutBottomOperationBarBinding binding;
    private Context context;
    /**
     * The layout's original share background, kept so it can be put back after the full-width
     * shape has replaced it.
     */
    private Drawable shareBg;


    public BottomOperationBar(Context context) {
        this(context, null);
    }

    public BottomOperationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BottomOperationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the layout is inflated once per instance.
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the bound views become children of this RelativeLayout.
        binding = LayoutBottomOperationBarBinding.inflate(inflater, this, true);
        // Captured before updateBtn can change the background, so it holds the layout's own
        // drawable.
        shareBg = binding.btnShare.getBackground();
        binding.btnShare.setOnClickListener(v -> {
            handleShare();
        });
        binding.btnShareItem.setOnClickListener(v -> {
            handleItem();
        });
    }

    private void handleItem() {
        UTUtil.clickEventTrack("Page_myCaseDedail", "itemlist", null);
        ItemListManager.getInstance().showItemListDialog(getContext(), 0);
    }


    private void handleShare() {
        HashMap<String, String> args = new HashMap<>();
        args.put("caseId", ItemListManager.getInstance().getCaseId());
        UTUtil.clickEventTrack("Page_myCaseDedail", "share", args);
        ItemListManager.getInstance().shareWork(context);
    }


    public void updateBtn() {
        // With no work detail loaded, the whole bar is hidden and none of the buttons are touched.
        if (ItemListManager.getInstance().getWorkDetail() == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // With one or more items, the item button shows the count and the share button gets its
        // original background back; with zero items, the item button is gone and the share button
        // uses the full-width shape.
        if (ItemListManager.getInstance().getItemCount() > 0) {
            binding.btnShareItem.setVisibility(View.VISIBLE);
            binding.btnShare.setBackground(shareBg);
            binding.btnShareItem.setText(context.getString(R.string.work_detail_more_item_list, ItemListManager.getInstance().getItemCount()));
        } else {
            binding.btnShareItem.setVisibility(View.GONE);
            binding.btnShare.setBackgroundResource(R.drawable.shape_work_detail_share_btn_full_bg);
        }

        long commissionFee = ItemListManager.getInstance().getCommissionFee();
        // Only a positive fee adds the earning suffix to the label; a zero or negative fee shows
        // the plain label.
        if (commissionFee > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("分享方案");
            builder.append(String.format("赚￥%s", ItemUtils.formatPriceWan(ItemListManager.getInstance().getCommissionFee())));
            binding.btnShare.setText(builder);
        } else {
            binding.btnShare.setText("分享方案");
        }
        String tipText = CommissionUtil.getCommissionTip(String.valueOf(ItemListManager.getInstance().getNextCommissionFee()),
                String.valueOf(ItemListManager.getInstance().getNextProtectionFee()),
                String.valueOf(ItemListManager.getInstance().getProtectionFee()));
        // TextUtils.isEmpty is true for both null and an empty string, so either result hides the
        // tip.
        if (TextUtils.isEmpty(tipText)) {
            binding.btnTip1.setVisibility(View.GONE);
        } else {
            binding.btnTip1.setVisibility(View.VISIBLE);
            binding.btnTip1.setText(tipText);
        }
    }
}
