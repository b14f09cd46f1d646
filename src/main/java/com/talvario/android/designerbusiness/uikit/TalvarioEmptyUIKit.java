/*
 * Supplies an empty-state view whose text is chosen in the create factory. createView inflates the
 * layout on its first call and returns the same view afterwards. Tapping anywhere on the view
 * triggers the empty action. setOnEmptyActionListener does nothing until createView has run, so
 * the listener must be set after the view exists.
 */
package com.talvario.android.designerbusiness.uikit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.talvario.commonview.interf.IEmptyUIKit;

public class TalvarioEmptyUIKit implements IEmptyUIKit {

    private View emptyView;
    private String emptyText;

    public static IEmptyUIKit create(String emptyText) {
        TalvarioEmptyUIKit uiKit = new TalvarioEmptyUIKit();
        uiKit.emptyText = emptyText;
        return uiKit;
    }

    @Override
    public View createView(Context context) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.layout_talvario_empty, null);
            // A null or empty text leaves the text view with whatever the layout provides.
            if (!TextUtils.isEmpty(emptyText)) {
                TextView emptyTextView = emptyView.findViewById(R.id.cartoon_empty_tv);
                emptyTextView.setText(emptyText);
            }
        }
        return emptyView;
    }

    @Override
    public void setOnEmptyActionListener(final OnEmptyActionListener actionListener) {
        // Before createView this is a no-op, and the listener is not kept for later.
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the click then does nothing.
                    if (actionListener != null) {
                        actionListener.onEmptyAction();
                    }
                }
            });
        }
    }
}
