package com.talvario.designersearch.interfaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.talvario.designersearch.customview.SearchHistoryViewV2;
import com.talvario.utils.DimensionUtil;

public class SearchHistroyLabelNewProvider implements SearchHistoryViewV2.LabelTextViewProvider {
    @Override
    public TextView createLabelView(Context context, String s) {

        TextView labelTextView = new TextView(context);
        // Width is capped at 19 ems and height at one line, so longer text ends in an ellipsis
        // rather than wrapping.
        labelTextView.setMaxEms(19);
        labelTextView.setLines(1);
        labelTextView.setText(s);
        labelTextView.setEllipsize(TextUtils.TruncateAt.END);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        labelTextView.setTextColor(Color.parseColor("#33353b"));
        int margin = DimensionUtil.dpToPx(15.0F);
        int verticalMargin = DimensionUtil.dpToPx(8.0F);
        labelTextView.setPadding(margin, verticalMargin, margin, verticalMargin);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.parseColor("#F6F8FC"));
        bgDrawable.setCornerRadius(DimensionUtil.dpToPx(16.0F));
        // The rounded GradientDrawable is created for each label, so the chips share no drawable
        // state.
        labelTextView.setBackgroundDrawable(bgDrawable);
        return labelTextView;
    }
}
