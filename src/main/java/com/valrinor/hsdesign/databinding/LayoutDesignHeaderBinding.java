/*
 * Holds typed references to the nine views that layout_design_header merges into a caller-supplied
 * parent, including a StackCarousel and several FrameLayout containers. inflate insists on a
 * parent, attaches the layout's views to it and binds on that parent, so getRoot hands back the
 * parent. bind resolves the nine ids in declaration order. The first id that finds no view ends
 * the block and is named in a NullPointerException, so callers get either a holder with every
 * field non-null or no holder at all.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.commonview.carousel.StackCarousel;
import com.valrinor.hsdesign.R;

/**
 * Binding for layout_design_header (a <merge> layout: the views go into the given parent).
 */
public final class LayoutDesignHeaderBinding implements ViewBinding {
    /**
     * The view the ids were resolved under; after inflate this is the parent, not a view of this
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout oldFunc;

    @NonNull
    public final FrameLayout flQuickStart;

    @NonNull
    public final AppCompatTextView tvQuickStart;

    @NonNull
    public final FrameLayout flToolV1;

    @NonNull
    public final AppCompatTextView tvToolV1Title;

    @NonNull
    public final AppCompatTextView tvNew;

    @NonNull
    public final FrameLayout flToolV1AR;

    @NonNull
    public final FrameLayout flAiDesigner;

    @NonNull
    public final StackCarousel stackCarousel;

    /**
     * Private, so holders come only from bind, which calls this only after all nine lookups have
     * succeeded.
     */
    private LayoutDesignHeaderBinding(@NonNull View rootView, @NonNull LinearLayout oldFunc, @NonNull FrameLayout flQuickStart, @NonNull AppCompatTextView tvQuickStart, @NonNull FrameLayout flToolV1, @NonNull AppCompatTextView tvToolV1Title, @NonNull AppCompatTextView tvNew, @NonNull FrameLayout flToolV1AR, @NonNull FrameLayout flAiDesigner, @NonNull StackCarousel stackCarousel) {
        this.rootView = rootView;
        this.oldFunc = oldFunc;
        this.flQuickStart = flQuickStart;
        this.tvQuickStart = tvQuickStart;
        this.flToolV1 = flToolV1;
        this.tvToolV1Title = tvToolV1Title;
        this.tvNew = tvNew;
        this.flToolV1AR = flToolV1AR;
        this.flAiDesigner = flAiDesigner;
        this.stackCarousel = stackCarousel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDesignHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Enforces the @NonNull contract at runtime: null throws NullPointerException("parent")
        // before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the merged views to parent; inflating a <merge> layout without an attached root
        // throws InflateException, so there is no overload without a parent.
        inflater.inflate(R.layout.layout_design_header, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutDesignHeaderBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it names the view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.oldFunc;
            LinearLayout oldFunc = ViewBindings.findChildViewById(rootView, id);
            if (oldFunc == null) {
                break missingId;
            }

            id = R.id.flQuickStart;
            FrameLayout flQuickStart = ViewBindings.findChildViewById(rootView, id);
            if (flQuickStart == null) {
                break missingId;
            }

            id = R.id.tvQuickStart;
            AppCompatTextView tvQuickStart = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickStart == null) {
                break missingId;
            }

            id = R.id.flToolV1;
            FrameLayout flToolV1 = ViewBindings.findChildViewById(rootView, id);
            if (flToolV1 == null) {
                break missingId;
            }

            id = R.id.tvToolV1Title;
            AppCompatTextView tvToolV1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvToolV1Title == null) {
                break missingId;
            }

            id = R.id.tvNew;
            AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.flToolV1AR;
            FrameLayout flToolV1AR = ViewBindings.findChildViewById(rootView, id);
            if (flToolV1AR == null) {
                break missingId;
            }

            id = R.id.flAiDesigner;
            FrameLayout flAiDesigner = ViewBindings.findChildViewById(rootView, id);
            if (flAiDesigner == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means all nine views were found.
            id = R.id.stackCarousel;
            StackCarousel stackCarousel = ViewBindings.findChildViewById(rootView, id);
            if (stackCarousel == null) {
                break missingId;
            }

            return new LayoutDesignHeaderBinding(rootView, oldFunc, flQuickStart, tvQuickStart, flToolV1, tvToolV1Title, tvNew, flToolV1AR, flAiDesigner, stackCarousel);
        }
        // Example: a parent that lacks flAiDesigner passes the first seven lookups and fails with
        // flAiDesigner's resource name; stackCarousel is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
