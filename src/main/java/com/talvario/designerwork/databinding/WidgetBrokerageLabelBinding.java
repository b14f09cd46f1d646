/*
 * View binding for the brokerage label layout: it holds the LinearLayout root and three child
 * views found by id. inflate builds the layout and passes it to bind, which looks up each child
 * once and fails with the resource name of the first view it cannot find.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerwork.R;

public final class WidgetBrokerageLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView brokerageIcon;

    @NonNull
    public final LinearLayout brokerageContent;

    @NonNull
    public final AppCompatTextView brokerageLabel;

    private WidgetBrokerageLabelBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatImageView brokerageIcon,
                                        @NonNull LinearLayout brokerageContent,
                                        @NonNull AppCompatTextView brokerageLabel) {
        this.rootView = rootView;
        this.brokerageIcon = brokerageIcon;
        this.brokerageContent = brokerageContent;
        this.brokerageLabel = brokerageLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so that parent only supplies layout params, then adds the
     * view itself. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static WidgetBrokerageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_brokerage_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetBrokerageLabelBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Each lookup breaks out of this block on null, so reaching the return means all three
        // views exist. Example: if llBrokerageContent is absent, id stays at
        // R.id.llBrokerageContent and the message ends with that resource name.
        missingId: {
            id = R.id.ivBrokerageLabelIcon;
            AppCompatImageView brokerageIcon = rootView.findViewById(id);
            if (brokerageIcon == null) {
                break missingId;
            }

            id = R.id.llBrokerageContent;
            LinearLayout brokerageContent = rootView.findViewById(id);
            if (brokerageContent == null) {
                break missingId;
            }

            id = R.id.tvBrokerageLabelContent;
            AppCompatTextView brokerageLabel = rootView.findViewById(id);
            if (brokerageLabel == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new WidgetBrokerageLabelBinding((LinearLayout) rootView, brokerageIcon,
                    brokerageContent, brokerageLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
