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
     * The two-argument constructor supplies an info with every count at 0.
     */
    private final UnitTypeSelectInfo initSelectInfo;

    private LayoutUnitTypeSelectBinding binding;

    private final OnUnitTypeConfirmListener onUnitTypeConfirmListener;

    private NumericWheelAdapter bedroomWheelAdapter;
    private NumericWheelAdapter livingRoomWheelAdapter;
    private NumericWheelAdapter bathroomWheelAdapter;

    public UnitTypeSelectPop(@NonNull Context context, OnUnitTypeConfirmListener confirmListener) {
        // 0 lies outside the bedroom wheel's 1–9 range, so the starting bedroom position rests on
        // what indexOf gives for a value the adapter lacks.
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
        // The adapters are created only here, so the confirm handler depends on onCreate having
        // run first.
        binding = LayoutUnitTypeSelectBinding.bind(getPopupImplView());
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUnitTypeConfirmListener != null) {
                    // A new info object is built from each wheel's current item, and
                    // initSelectInfo is never modified. The Integer casts unbox into the int
                    // constructor.
                    onUnitTypeConfirmListener.onConfirm(new UnitTypeSelectInfo((Integer) bedroomWheelAdapter.getItem(
                            binding.bedRoomWheel.getCurrentItem()), (Integer) livingRoomWheelAdapter.getItem(
                            binding.livingRoomWheel.getCurrentItem()), (Integer) bathroomWheelAdapter.getItem(
                            binding.bathRoomWheel.getCurrentItem())));
                }
                // Dismisses after the callback, and also when no listener was given.
                dismiss();
            }
        });

        // ---- 配置卧房选择轮盘 ---
        binding.bedRoomWheel.setCyclic(false);
        binding.bedRoomWheel.setLabel("室");
        binding.bedRoomWheel.setItemsVisibleCount(7);
        // Bedrooms range 1–9, while living rooms and bathrooms below start at 0, so "0室" cannot be
        // chosen.
        bedroomWheelAdapter = new NumericWheelAdapter(1, 9);
        binding.bedRoomWheel.setAdapter(bedroomWheelAdapter);
        binding.bedRoomWheel.setCurrentItem(bedroomWheelAdapter.indexOf(initSelectInfo.bedroomCount));
        // ---- 客厅选择轮盘 ----
        binding.livingRoomWheel.setCyclic(false);
        binding.livingRoomWheel.setLabel("厅");
        binding.livingRoomWheel.setItemsVisibleCount(7);
        livingRoomWheelAdapter = new NumericWheelAdapter(0, 9);
        binding.livingRoomWheel.setAdapter(livingRoomWheelAdapter);
        binding.livingRoomWheel.setCurrentItem(livingRoomWheelAdapter.indexOf(initSelectInfo.livingRoomCount));
        // ---- 卫生间选择轮盘---
        binding.bathRoomWheel.setCyclic(false);
        binding.bathRoomWheel.setLabel("卫");
        binding.bathRoomWheel.setItemsVisibleCount(7);
        bathroomWheelAdapter = new NumericWheelAdapter(0, 9);
        binding.bathRoomWheel.setAdapter(bathroomWheelAdapter);
        binding.bathRoomWheel.setCurrentItem(bathroomWheelAdapter.indexOf(initSelectInfo.bathroomCount));
    }

    /**
     * 确认回调接口
     */
    public interface OnUnitTypeConfirmListener {
        void onConfirm(UnitTypeSelectInfo unitTypeSelectInfo);
    }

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
