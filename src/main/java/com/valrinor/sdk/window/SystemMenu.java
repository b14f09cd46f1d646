/*
 * Opens a popup menu of design choices anchored to a view and, for the picked item, starts
 * ToolActivity for the given Design, either blank or from the original design.
 */
package com.valrinor.sdk.window;

import android.view.View;
import android.widget.PopupMenu;

import com.valrinor.common.base.Design;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.talvario.android.designer.R;

public class SystemMenu {
    public static class VH {
        public static SystemMenu instance = new SystemMenu();
    }

    public static SystemMenu Instance() {
        return VH.instance;
    }

    public void show(View parent, Design content) {
        PopupMenu popupMenu = new PopupMenu(parent.getContext(), parent);
        popupMenu.inflate(R.menu.document_design);
        // Returns true for every item, so each click counts as handled, even one whose id matches
        // neither branch.
        popupMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.document_design_empty) {
                goDesign(parent, true, content);
            } else if (itemId == R.id.document_design_origin) {
                goDesign(parent, false, content);
            }
            return true;
        });
        popupMenu.show();
    }


    /**
     * The blank path passes an empty type and fixed flags and gets its Context from
     * SimpleAPI.getActivity(view); the original path uses the view's own Context and passes the
     * design's type, its tags and the negation of isPrivate().
     */
    public final void goDesign(View view, boolean isEmpty, Design content) {
        if (isEmpty) {
            ToolActivity.startActivity(SimpleAPI.getActivity(view), content.getDesignId(), "", true, true, true, true, null, true);
        } else {
            ToolActivity.startActivity(view.getContext(), content.getDesignId(), content.getType(), !content.isPrivate(), true, false, false, content.getDesignTags());
        }
    }

    public interface OnSelectMenuListener {
        void select(int id);
    }
}
