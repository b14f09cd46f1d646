/*
 * Side drawer for filtering contributions by status, an invalid-item flag and a date range.
 * initView binds the layout, lays statuses out in a three-column grid and styles the date fields
 * and checkbox. The date row starts a two-step DateRangePicker on the host fragment and stores the
 * result via applyTimeParam. applyParam loads a filter into the views, reset loads a fresh param,
 * and confirm gathers the views back into a MyContributionFilterParam for the listener.
 */
package com.talvario.android.contribution.mine.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.LayoutMyContributionFilterPopBinding;
import com.talvario.android.contribution.mine.adapter.MyContributionFilterStatusAdapter;
import com.talvario.android.contribution.mine.model.MyContributionFilterParam;
import com.talvario.commonview.xpopup.core.DrawerPopupView;
import com.talvario.utils.DateUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.TimeUtil;

public class MyContributionFilterPop extends DrawerPopupView {

    private LayoutMyContributionFilterPopBinding binding;

    private MyContributionFilterStatusAdapter statusAdapter;

    /**
     * Null until the first applyParam or date pick; once set it holds the raw range, possibly with
     * null or zero ends.
     */
    private TimeParam timeParam;

    /**
     * Needed for its child fragment manager; until setHost is called the date row ignores clicks.
     */
    private Fragment host;

    private OnApplyFilterParamListener onApplyFilterParamListener;

    private static class TimeParam {
        /**
         * 开始日期
         */
        Long startTime;
        /**
         * 结束日期
         */
        Long endTime;

        public TimeParam(Long startTime, Long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public MyContributionFilterPop(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Dark text for a chosen date; the unset variant below uses the light gray also used for the
     * checkbox ring, marking a placeholder.
     */
    private static CharSequence applySetTextStyle(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text, new ForegroundColorSpan(0xFF33353B), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private static CharSequence applyUnsetTextStyle(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text, new ForegroundColorSpan(0xFFD4D7E1), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void applyTimeParam(Long startTime, Long endTime) {
        timeParam = new TimeParam(startTime, endTime);
        // Null or non-positive values count as unset and show the gray placeholder, though
        // timeParam still keeps them as given.
        if (startTime != null && startTime > 0) {
            binding.tvMyContributionFilterStartTime.setText(applySetTextStyle(DateUtil.formatDate("yyyy-MM-dd", startTime)));
        } else {
            binding.tvMyContributionFilterStartTime.setText(applyUnsetTextStyle("开始时间"));
        }
        if (endTime != null && endTime > 0) {
            binding.tvMyContributionFilterEndTime.setText(applySetTextStyle(DateUtil.formatDate("yyyy-MM-dd", endTime)));
        } else {
            binding.tvMyContributionFilterEndTime.setText(applyUnsetTextStyle("结束时间"));
        }
    }

    /**
     * Reads the current view state rather than a stored copy, so it reflects any unconfirmed
     * edits; with timeParam still null the new param's dates are left untouched.
     */
    private MyContributionFilterParam grabFilterParam() {
        MyContributionFilterParam contributionFilterParam = new MyContributionFilterParam();
        contributionFilterParam.setStatus(statusAdapter.getSelectedValue());
        contributionFilterParam.setInvalidItem(binding.cbMyContributionFilterInvalidGoods.isChecked());
        if (timeParam != null) {
            contributionFilterParam.setStartTime(timeParam.startTime);
            contributionFilterParam.setEndTime(timeParam.endTime);
        }
        return contributionFilterParam;
    }

    private void initView() {
        binding = LayoutMyContributionFilterPopBinding.bind(this);
        //状态设置
        statusAdapter = new MyContributionFilterStatusAdapter();
        binding.rvMyContributionFilterStatus.setAdapter(statusAdapter);
        //布局器 三列
        binding.rvMyContributionFilterStatus.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        //列间距与行间距
        binding.rvMyContributionFilterStatus.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                //获取当前条目位置
                int position = parent.getChildAdapterPosition(view);
                // Each cell loses 8 dp in total, keeping widths equal, and neighbours are 12 dp
                // apart: column 0 right 8 plus column 1 left 4, column 1 right 4 plus column 2
                // left 8. For position 4, 4 % 3 = 1 gives 4 dp each side and, since 4 >= 3, 12 dp
                // on top. A position of -1 matches no case and gets no offsets.
                switch (position % 3) {
                    case 0://第一列
                        outRect.right = DimensionUtil.dpToPx(8.0F);
                        break;
                    case 1://第二列
                        outRect.left = outRect.right = DimensionUtil.dpToPx(4.0F);
                        break;
                    case 2://第三列
                        outRect.left = DimensionUtil.dpToPx(8.0F);
                        break;
                }
                if (position >= 3) {
                    outRect.top = DimensionUtil.dpToPx(12.0F);
                }
            }
        });

        //时间范围选项
        binding.llMyContributionFilterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a host no picker can be shown, so the click does nothing.
                if (host != null) {
                    new DateRangePicker(host).pickDateRange(new DateRangePicker.DateRangeListener() {
                        @Override
                        public void onDateRangePicked(long startTime, long endTime) {
                            applyTimeParam(startTime, endTime);
                        }
                    });
                }
            }
        });

        // One drawable instance backs both date fields, so changing its colour or radius affects
        // both.
        GradientDrawable drawable = new GradientDrawable();
        //填充背景
        drawable.setColor(0xFFF6F8FC);
        //圆角 18 dp
        drawable.setCornerRadius(DimensionUtil.dpToPx(18.0F));
        //设置选择日期背景
        binding.tvMyContributionFilterStartTime.setBackground(drawable);
        binding.tvMyContributionFilterEndTime.setBackground(drawable);

        //无效商品按钮设置
        GradientDrawable grayDrawable = new GradientDrawable();
        //圆形
        grayDrawable.setShape(GradientDrawable.OVAL);
        //线
        grayDrawable.setStroke(DimensionUtil.dpToPx(0.5f), 0xFFD4D7E1);
        //尺寸
        grayDrawable.setSize(DimensionUtil.dpToPx(18f), DimensionUtil.dpToPx(18f));
        // setSize gives the intrinsic 18 dp size the checkbox uses to measure its button;
        // setBounds fixes the drawing area to match.
        grayDrawable.setBounds(0, 0, DimensionUtil.dpToPx(18f), DimensionUtil.dpToPx(18f));

        // A StateListDrawable picks the first matching entry, so the checked icon must come first;
        // the empty state set matches everything and serves as the unchecked fallback.
        StateListDrawable checkDrawable = new StateListDrawable();
        checkDrawable.addState(new int[]{android.R.attr.state_checked}
                , ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_my_contribution_option_checked, null));
        checkDrawable.addState(new int[]{}, grayDrawable);

        binding.cbMyContributionFilterInvalidGoods.setButtonDrawable(checkDrawable);
        //确定
        binding.tvMyContributionFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onApplyFilterParamListener != null) {
                    onApplyFilterParamListener.onApplyFilterParam(grabFilterParam());
                }
                // Closes the drawer whether or not a listener was set.
                dismiss();
            }
        });
        //重置
        binding.tvMyContributionFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only resets the views; nothing reaches the listener until confirm is pressed.
                applyParam(new MyContributionFilterParam());
            }
        });
    }

    /**
     * Loads status, checkbox and dates from the param; dates go through applyTimeParam so the
     * placeholder rules apply.
     */
    public void applyParam(@NonNull MyContributionFilterParam param) {
        statusAdapter.selectByValue(param.getStatus());
        binding.cbMyContributionFilterInvalidGoods.setChecked(param.isInvalidItem());
        applyTimeParam(param.getStartTime(), param.getEndTime());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_my_contribution_filter_pop;
    }

    public void setHost(Fragment host) {
        this.host = host;
    }

    public void setOnApplyFilterParamListener(OnApplyFilterParamListener onApplyFilterParamListener) {
        this.onApplyFilterParamListener = onApplyFilterParamListener;
    }

    public interface OnApplyFilterParamListener {

        void onApplyFilterParam(@NonNull MyContributionFilterParam filter);

    }

    /**
     * Chains two date dialogs on the fragment's child fragment manager; the listener fires only if
     * both are confirmed, and cancelling either leaves the drawer's range unchanged.
     */
    static class DateRangePicker {

        private final Fragment fragment;

        public DateRangePicker(Fragment fragment) {
            this.fragment = fragment;
        }

        private void showDatePicker(String title, long minDate, MyContributionFilterDataPicker.OnDatePickListener listener) {
            MyContributionFilterDataPicker dataPicker = MyContributionFilterDataPicker.newInstance(title, minDate);
            dataPicker.setOnDatePickListener(listener);
            // Both dialogs share this tag; the second is shown from the first's confirm callback,
            // just before the first dismisses.
            dataPicker.show(fragment.getChildFragmentManager(), "MyContributionFilterDataPicker");
        }

        void pickDateRange(DateRangeListener listener) {
            // Minimum 0 puts no lower limit on the start date; the dialog itself caps both choices
            // at today.
            showDatePicker("请选择开始日期", 0L, new MyContributionFilterDataPicker.OnDatePickListener() {
                @Override
                public void onDatePicked(long timestamp) {
                    //选择完开始的时间之后，将当前天的开始决算作为结束时间的开始范围；减少时间判断的逻辑
                    long rangeStart = TimeUtil.startOfDay(timestamp);
                    //选择结束时间
                    showDatePicker("请选择结束日期", rangeStart, new MyContributionFilterDataPicker.OnDatePickListener() {
                        @Override
                        public void onDatePicked(long timestamp) {
                            //结束时间取当天的结束
                            long rangeEnd = TimeUtil.endOfDay(timestamp);
                            // A null listener makes the whole two-step pick have no effect.
                            if (listener != null) {
                                listener.onDateRangePicked(rangeStart, rangeEnd);
                            }
                        }
                    });
                }
            });
        }

        interface DateRangeListener {

            void onDateRangePicked(long startTime, long endTime);

        }
    }
}
