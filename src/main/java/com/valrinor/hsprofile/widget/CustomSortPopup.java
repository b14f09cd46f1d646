/*
 * A bubble popup that offers three sort orders (alphabetic, custom and latest update) and stores
 * the choice under "TOOL_SORT_TYPE" in the default key-value store. onCreate binds the rows and
 * highlights the saved choice, or alphabetic when nothing is saved. Each row saves its type,
 * re-highlights, dismisses and then notifies the listener, while tapping the root only dismisses.
 * Finally the three labels are padded with trailing spaces to the length of the longest.
 */
package com.valrinor.hsprofile.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrinor.hsprofile.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.talvario.base.KV;

import java.util.Arrays;
import java.util.Collections;

public class CustomSortPopup extends BubbleAttachPopupView {
    public TextView tvSelect01;
    public ImageView ivSelect01;
    public TextView tvSelect02;
    public ImageView ivSelect02;
    public TextView tvSelect03;
    public ImageView ivSelect03;

    /**
     * Optional; when it is null, clicks still save the choice and dismiss the popup.
     */
    public OnCustomSortClickListener listener;
    public CustomSortPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_sort_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        View rlSelect01 = findViewById(R.id.rlSelect01);
        View rlSelect02 = findViewById(R.id.rlSelect02);
        View rlSelect03 = findViewById(R.id.rlSelect03);
        ivSelect01 = findViewById(R.id.ivSelect01);
        ivSelect02 = findViewById(R.id.ivSelect02);
        ivSelect03 = findViewById(R.id.ivSelect03);
        tvSelect01 = findViewById(R.id.tvSelect01);
        tvSelect02 = findViewById(R.id.tvSelect02);
        tvSelect03 = findViewById(R.id.tvSelect03);
        // Selection must come after all six views are looked up, because selectType touches every
        // one of them.
        String type = KV.getDefault().getString("TOOL_SORT_TYPE", "ALPHABETIC");
        selectType(type);

        // Each handler persists first, so the next popup opens on the new choice, then updates the
        // marks, dismisses, and calls the listener last.
        rlSelect01.setOnClickListener(v -> {
            KV.getDefault().putString("TOOL_SORT_TYPE", "ALPHABETIC");
            selectType("ALPHABETIC");
            dismiss();
            if (listener != null) {
                listener.onClick("ALPHABETIC");
            }
        });

        rlSelect02.setOnClickListener(v -> {
            KV.getDefault().putString("TOOL_SORT_TYPE", "CUSTOM");
            selectType("CUSTOM");
            dismiss();
            if (listener != null) {
                listener.onClick("CUSTOM");
            }
        });

        rlSelect03.setOnClickListener(v -> {
            KV.getDefault().putString("TOOL_SORT_TYPE", "LATEST_UPDATE");
            selectType("LATEST_UPDATE");
            dismiss();
            if (listener != null) {
                listener.onClick("LATEST_UPDATE");
            }
        });

        View root = findViewById(R.id.root);
        root.setOnClickListener(v -> dismiss());
        // Padding is computed from the label texts as inflated, so it has to run after the views
        // are bound.
        getMaxAndSet();
    }

    private void getMaxAndSet() {
        String str1 = tvSelect01.getText().toString();
        String str2 = tvSelect02.getText().toString();
        String str3 = tvSelect03.getText().toString();

        // 取最长的文本，其余文本补空格对齐
        String max = Collections.max(Arrays.asList(str1, str2, str3), (a, b) -> a.length() - b.length());

        tvSelect01.setText(addToMax(max, str1));
        tvSelect02.setText(addToMax(max, str2));
        tvSelect03.setText(addToMax(max, str3));
    }

    public final String addToMax(String maxStr, String str) {
        StringBuilder sb = new StringBuilder(str);
        // For example, a maxStr of "Latest update" (13 chars) and a str of "Custom" (6) appends 7
        // spaces; a str as long as maxStr gets none.
        for (int i = 0; i < maxStr.length() - str.length(); i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    public final void selectType(String type) {
        // Every row is reset to unselected first, so exactly one row ends up marked.
        ivSelect01.setVisibility(GONE);
        ivSelect02.setVisibility(GONE);
        ivSelect03.setVisibility(GONE);

        tvSelect01.setTextColor(Color.BLACK);
        tvSelect02.setTextColor(Color.BLACK);
        tvSelect03.setTextColor(Color.BLACK);

        // Any unrecognized type falls to the default and marks the alphabetic row.
        switch (type) {
            case "LATEST_UPDATE":
                ivSelect03.setVisibility(VISIBLE);
                tvSelect03.setTextColor(0xFF57C0ED);
                break;
            case "CUSTOM":
                ivSelect02.setVisibility(VISIBLE);
                tvSelect02.setTextColor(0xFF57C0ED);
                break;
            case "ALPHABETIC":
            default:
                ivSelect01.setVisibility(VISIBLE);
                tvSelect01.setTextColor(0xFF57C0ED);
                break;
        }
    }

    public interface OnCustomSortClickListener {
        void onClick(String type);
    }

}
