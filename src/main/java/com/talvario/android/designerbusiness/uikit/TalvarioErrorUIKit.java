/*
 * Supplies an error-state view that is inflated once and reused. Only its action child is
 * clickable. setOnErrorActionListener works only after createView, because actionView is null
 * before that.
 */
package com.talvario.android.designerbusiness.uikit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.ihomed.R;
import com.talvario.commonview.interf.IErrorUIKit;

public class TalvarioErrorUIKit implements IErrorUIKit {
    private View errorView;
    private View actionView;

    @Override
    public View createView(Context context) {
        if (errorView == null) {
            errorView = LayoutInflater.from(context).inflate(R.layout.layout_talvario_error, null);
            // Looked up once at inflation time, so that the listener method can attach to it.
            actionView = errorView.findViewById(R.id.tv_action_error);
        }
        return errorView;
    }

    @Override
    public void setOnErrorActionListener(final OnErrorActionListener actionListener) {
        // Before createView this is a no-op, and the listener is dropped.
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onErrorAction();
                    }
                }
            });
        }
    }
}
