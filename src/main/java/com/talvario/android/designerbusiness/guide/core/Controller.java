/*
 * Shows a guide's pages in order as full-size layers on the activity's content FrameLayout, and
 * counts each showing in private SharedPreferences under the guide's label. show checks the page
 * list, the stored count and the content view, stores the new count, then adds page 0. Each page
 * layout's dismiss callback moves to the next page or, after the last, calls dismiss, which
 * removes the current layer and reports onGuideHidden. The showing flag keeps show and dismiss
 * from acting twice.
 */
package com.talvario.android.designerbusiness.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvario.android.designerbusiness.guide.listener.OnGuideChangedListener;
import com.talvario.android.designerbusiness.guide.model.GuidePage;

import java.util.List;

/**
 * Shows the pages of one guide, one after the other, over the activity's content, and counts
 * each showing under the guide's label.
 */
public class Controller {

    static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final int showCounts;
    private final List<GuidePage> guidePages;
    private final OnGuideChangedListener onGuideChangedListener;
    private final SharedPreferences sp;
    private FrameLayout mParentView;
    private GuideLayout currentLayout;
    private int current;
    private boolean showing;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.showCounts = builder.showCounts;
        this.guidePages = builder.guidePages;
        this.onGuideChangedListener = builder.onGuideChangedListener;
        this.sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Shows the first page, unless the guide has no page or was shown showCounts times already.
     */
    public void show() {
        if (showing || guidePages.isEmpty()) {
            return;
        }
        final int shown = sp.getInt(label, 0);
        if (shown >= showCounts) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Pages are layered over android.R.id.content, so a content view that is not a FrameLayout
        // shows nothing and counts nothing.
        if (!(content instanceof FrameLayout)) {
            return;
        }
        mParentView = (FrameLayout) content;
        showing = true;
        current = 0;
        // The count rises before any page is added, so a guide closed at once still counts; with
        // showCounts 1, the first show stores 1 and every later show stops at the check above.
        sp.edit().putInt(label, shown + 1).apply();
        showGuidePage();
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onGuideShown(this);
        }
    }

    private void showGuidePage() {
        GuidePage page = guidePages.get(current);
        currentLayout = new GuideLayout(activity, page, this);
        currentLayout.setOnGuideLayoutDismissListener(new GuideLayout.OnGuideLayoutDismissListener() {
            @Override
            public void onGuideLayoutDismiss(GuideLayout guideLayout) {
                showNextOrDismiss();
            }
        });
        mParentView.addView(currentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showNextOrDismiss() {
        // With 3 pages, current goes 0, 1, 2; a dismiss on page 2 ends the guide through
        // dismiss().
        if (current < guidePages.size() - 1) {
            current++;
            showGuidePage();
        } else {
            dismiss();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Removes the guide at once, whatever page it is on.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // Only the current page's layer is removed; the parent check skips a layout already
        // detached.
        if (currentLayout != null && currentLayout.getParent() != null) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onGuideHidden(this);
        }
    }
}
