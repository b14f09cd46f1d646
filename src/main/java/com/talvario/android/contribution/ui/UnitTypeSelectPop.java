/*
 * Shows a bottom popup where the user picks a unit layout as bedroom, living-room and bathroom
 * counts on three non-cyclic number wheels. onCreate sets up the wheels, and each one starts at
 * the matching count from the info object given to the constructor. Confirm reads the three
 * current wheel items into a new info object and passes it to the listener if one was given, then
 * dismisses. The close icon only dismisses.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.LayoutUnitTypeSelectBinding;
import com.talvario.commonview.wheel.adapter.NumericWheelAdapter;
import com.talvario.commonview.xpopup.core.BottomPopupView;

/**
 * Description:户型选择的弹窗
 */
public class UnitTypeSelectPop extends BottomPopupView {

    /**
     * Starting counts for the wheels; they are read only in onCreate, so changing them afterwards
     * does not move wheels already set.
     */
    private final UnitTypeSelectInfo initSelectInfo;

    /**
     * Bound in onCreate from the popup's implementation view; it is null until then, so the click
     * handlers and wheel setup depend on onCreate having run.
     */
    private LayoutUnitTypeSelectBinding binding;

    private final OnUnitTypeConfirmListener onUnitTypeConfirmListener;

    /**
     * Kept as fields so the confirm handler can turn each wheel's current position back into its
     * count.
     */
    private NumericWheelAdapter bedroomWheelAdapter;
    private NumericWheelAdapter livingRoomWheelAdapter;
    private NumericWheelAdapter bathroomWheelAdapter;

    /**
     * Starts from a default info whose three counts are all 0.
     */
    public UnitTypeSelectPop(@NonNull Context context, OnUnitTypeConfirmListener confirmListener) {
        this(context, new UnitTypeSelectInfo(), confirmListener);
    }

    public UnitTypeSelectPop(@NonNull Context context, UnitTypeSelectInfo initSelectInfo, OnUnitTypeConfirmListener confirmListener) {
        super(context);
        this.initSelectInfo = initSelectInfo;
        onUnitTypeConfirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_unit_type_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The view bound here is the one inflated from the layout that getImplLayoutId returns.
        binding = LayoutUnitTypeSelectBinding.bind(getPopupImplView());
        binding.ivUnitSelectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvUnitSelectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; in that case confirm still dismisses the popup but
                // reports nothing.
                if (onUnitTypeConfirmListener != null) {
                    // A new info object is built from each wheel's current item, and
                    // initSelectInfo is never modified. The Integer items unbox into the int
                    // constructor.
                    onUnitTypeConfirmListener.onConfirm(new UnitTypeSelectInfo(bedroomWheelAdapter.getItem(
                            binding.wheelBedRoom.getCurrentItem()), livingRoomWheelAdapter.getItem(
                            binding.wheelLivingRoom.getCurrentItem()), bathroomWheelAdapter.getItem(
                            binding.wheelBathRoom.getCurrentItem())));
                }
                dismiss();
            }
        });

        // ---- 配置卧房选择轮盘 ---
        binding.wheelBedRoom.setCyclic(false);
        binding.wheelBedRoom.setLabel("室");
        binding.wheelBedRoom.setItemsVisibleCount(7);
        // Bedrooms range from 1, while living rooms and bathrooms range from 0; all three wheels
        // stop at 9.
        bedroomWheelAdapter = new NumericWheelAdapter(1, 9);
        binding.wheelBedRoom.setAdapter(bedroomWheelAdapter);
        // The start position comes from looking up the stored count in the adapter rather than
        // using the count as an index, because the bedroom range starts at 1, not 0.
        binding.wheelBedRoom.setCurrentItem(bedroomWheelAdapter.indexOf(initSelectInfo.bedroomCount));
        // ---- 客厅选择轮盘 ----
        binding.wheelLivingRoom.setCyclic(false);
        binding.wheelLivingRoom.setLabel("厅");
        binding.wheelLivingRoom.setItemsVisibleCount(7);
        livingRoomWheelAdapter = new NumericWheelAdapter(0, 9);
        binding.wheelLivingRoom.setAdapter(livingRoomWheelAdapter);
        binding.wheelLivingRoom.setCurrentItem(livingRoomWheelAdapter.indexOf(initSelectInfo.livingRoomCount));
        // ---- 卫生间选择轮盘---
        binding.wheelBathRoom.setCyclic(false);
        binding.wheelBathRoom.setLabel("卫");
        binding.wheelBathRoom.setItemsVisibleCount(7);
        bathroomWheelAdapter = new NumericWheelAdapter(0, 9);
        binding.wheelBathRoom.setAdapter(bathroomWheelAdapter);
        binding.wheelBathRoom.setCurrentItem(bathroomWheelAdapter.indexOf(initSelectInfo.bathroomCount));
    }

    /**
     * 确认回调接口
     */
    public interface OnUnitTypeConfirmListener {
        void onConfirm(UnitTypeSelectInfo unitTypeSelectInfo);
    }

    /**
     * Mutable holder for the three counts, used both as the starting selection and as the confirm
     * result.
     */
    public static class UnitTypeSelectInfo {
        public int bedroomCount;
        public int livingRoomCount;
        public int bathroomCount;

        public UnitTypeSelectInfo() {
        }

        public UnitTypeSelectInfo(int bedroomCount, int livingRoomCount, int bathroomCount) {
            this.bedroomCount = bedroomCount;
            this.livingRoomCount = livingRoomCount;
            this.bathroomCount = bathroomCount;
        }
    }
}
