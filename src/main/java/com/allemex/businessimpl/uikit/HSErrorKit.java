/*
 * Builds an error-state view whose tip text and retry button depend on the last error code.
 * createView inflates the layout once, wires the retry click, applies the background and
 * alignment, then refreshes the hint so a code set earlier is shown. Codes in ERROR_MAP_NO_RETRY
 * show their own message with the retry button hidden. No-network codes show a connection message,
 * and any other code shows a generic server error, both with retry visible.
 */
package com.allemex.businessimpl.uikit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.allemex.businessimpl.databinding.HsLayoutErrorBinding;
import com.talvario.commonview.interf.IErrorUIKit;
import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.util.ErrorConstant;

public class HSErrorKit implements IErrorUIKit {
    public HsLayoutErrorBinding binding;
    public OnErrorActionListener actionListener;
    public String errorCode;
    // 背景顏色
    public int bgColor;
    /**
     * Static, so it is shared by every instance. It maps error codes to string resource ids filled
     * in the static block below.
     */
    public static Map<String, Integer> ERROR_MAP_NO_RETRY = new HashMap<>();

    /**
     * Stays Top with the no-argument and color-only constructors.
     */
    public ContentAlign align = ContentAlign.Top;
    public HSErrorKit() {
    }

    public HSErrorKit(int bgColor) {
        this.bgColor = bgColor;
    }

    public HSErrorKit(int bgColor, ContentAlign align) {
        this.bgColor = bgColor;
        this.align = align;
    }

    @Override
    public View createView(Context context) {
        if (binding == null) {
            binding = HsLayoutErrorBinding.inflate(LayoutInflater.from(context), null, false);
            binding.tvRetry.setOnClickListener(view -> {
                if (actionListener != null)
                    actionListener.onErrorAction();
            });
            // With the no-argument constructor bgColor stays 0, which setBackgroundColor applies
            // as fully transparent.
            binding.getRoot().setBackgroundColor(bgColor);
            configureAlign();
            updateErrorCodeHint();
        }
        return binding.getRoot();
    }

    @Override
    public void setOnErrorActionListener(OnErrorActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setErrorCode(String code) {
        errorCode = code;
        updateErrorCodeHint();
    }

    public final void updateErrorCodeHint() {
        // Before inflation there is nothing to update. The stored code is applied later by
        // createView.
        if (binding != null) {
            if (ERROR_MAP_NO_RETRY.get(errorCode) != null) {
                binding.tvTip.setText(ERROR_MAP_NO_RETRY.get(errorCode));
                binding.tvRetry.setVisibility(View.GONE);
            } else if (ErrorConstant.isNoNetwork(errorCode)) {
                binding.tvRetry.setVisibility(View.VISIBLE);
                binding.tvTip.setText(R.string.common_error_no_connection);
            } else {
                binding.tvRetry.setVisibility(View.VISIBLE);
                binding.tvTip.setText(R.string.common_error_server_wrong_try_again);
            }
        }
    }

    /**
     * This reads binding, so it must run only after inflation, as createView does. Top adds 40 dp
     * of top padding and centres horizontally, while Center removes the padding and centres both
     * ways.
     */
    public final void configureAlign() {
        if (align == ContentAlign.Top) {
            binding.getRoot().setPadding(0, DimensionUtil.dip2px(40), 0, 0);
            binding.getRoot().setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (align == ContentAlign.Center) {
            binding.getRoot().setPadding(0, 0, 0, 0);
            binding.getRoot().setGravity(Gravity.CENTER);
        }
    }

    public enum ContentAlign {
        Top, Center;
    }

    static {
        ERROR_MAP_NO_RETRY.put("FAIL_BIZ_USER_NOT_EXIST", com.allemex.businessimpl.R.string.no_user_data);
        ERROR_MAP_NO_RETRY.put("FAIL_BIZ_CONTEST_CAN_NOT_FOUND", com.allemex.businessimpl.R.string.no_contest_data);
        ERROR_MAP_NO_RETRY.put("FAIL_BIZ_DESIGN_NOT_EXIST_ERROR", com.allemex.businessimpl.R.string.no_design_data);
    }
}
