/*
 * Shows a date picker dialog whose title and earliest selectable day come from its arguments and
 * whose latest selectable day is today. newInstance packs the title and minimum into a Bundle, and
 * onViewCreated reads them back once the binding is inflated. Confirming sends the picked day as
 * epoch milliseconds to the listener set with setOnDatePickListener and then dismisses the dialog.
 * Cancelling only dismisses it. The binding lives only between onCreateView and onDestroyView.
 */
package com.talvario.android.contribution.mine.widget;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvario.android.contribution.databinding.LayoutContributionDatePickerBinding;
import com.talvario.utils.DimensionUtil;

import java.util.Calendar;
import java.util.Locale;

public class MyContributionFilterDataPicker extends DialogFragment {

    /**
     * Keys shared by newInstance, which writes the arguments, and onViewCreated, which reads them.
     */
    private static final String KEY_DATE_PICKER_TITLE = "__KEY_DATE_PICKER_TITLE";

    private static final String KEY_DATE_PICKER_MIN_DATE = "__KEY_DATE_PICKER_MIN_DATE";

    /**
     * Set in onCreateView and cleared in onDestroyView, so click handlers and dispatchDateResult
     * only touch it while the view exists.
     */
    private LayoutContributionDatePickerBinding binding;

    /**
     * Held only in this field and not in the arguments, so if no listener has been set, confirming
     * just closes the dialog.
     */
    private OnDatePickListener onDatePickListener;

    /**
     * 分发本次确认操作的结果
     */
    private void dispatchDateResult() {
        if (onDatePickListener != null) {
            // Calendar.set(year, month, day) leaves the hour, minute, second and millisecond of
            // "now" untouched. Picking 5 March at 14:30 local time therefore yields 5 March 14:30
            // rather than midnight. The DatePicker month is 0-based, matching Calendar.
            Calendar calendar = Calendar.getInstance();
            calendar.set(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            onDatePickListener.onDatePicked(calendar.getTimeInMillis());
        }
    }

    /**
     * minDate is epoch milliseconds and is passed straight to DatePicker.setMinDate.
     */
    public static MyContributionFilterDataPicker newInstance(String title, long minDate) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATE_PICKER_TITLE, title);
        bundle.putLong(KEY_DATE_PICKER_MIN_DATE, minDate);
        MyContributionFilterDataPicker picker = new MyContributionFilterDataPicker();
        picker.setArguments(bundle);
        return picker;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                //清除圆角白色
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Wrap-content size keeps the dialog at the size of the inflated layout, centered
                // on screen.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutContributionDatePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forces Simplified Chinese on the context's shared Configuration and pushes it to the
        // view tree, so the picker's month and day labels follow it regardless of device locale.
        Configuration configuration = this.requireContext().getResources().getConfiguration();
        configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        binding.getRoot().dispatchConfigurationChanged(configuration);
        // With no arguments, the layout's own title stays and no lower bound is set.
        if (getArguments() != null) {
            //补充自定义标题
            binding.titleText.setText(getArguments().getString(KEY_DATE_PICKER_TITLE, "请选择日期"));
            //限制日期选择最小时间
            binding.datePicker.setMinDate(getArguments().getLong(KEY_DATE_PICKER_MIN_DATE));
        }
        //限制日期选择最大时间；总是使用当天为最大时间
        binding.datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        //为填充框添加RoundRect裁剪
        binding.getRoot().setClipToOutline(true);
        // Recomputed from the view's current size on each outline request, so the 12dp corners
        // track layout changes.
        binding.getRoot().setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12.0F));
            }
        });
        //"确定" 按钮
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送结果
                dispatchDateResult();
                //关闭弹窗
                dismissAllowingStateLoss();
            }
        });
        //"取消" 按钮
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接关闭弹窗
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * 日期选择结果监听器
     */
    public interface OnDatePickListener {

        /**
         * 点击选择日期结果
         *
         * @param timestamp 选择日期时间戳
         */
        void onDatePicked(long timestamp);
    }

    /**
     * 设置日期选择结果监听器
     *
     * @param onDatePickListener 日期选择结果监听器
     */
    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }
}
