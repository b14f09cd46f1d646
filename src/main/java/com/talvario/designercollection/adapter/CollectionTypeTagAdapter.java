/*
 * Binds collection category tags to clickable text chips and reports taps to a listener so the
 * host can change the selection. Each chip shows the tag id, plus its item count when the count is
 * positive and trust login is enabled. The highlight follows the tag's selected flag.
 */
package com.talvario.designercollection.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designercollection.R;
import com.talvario.designercollection.entry.CollectionTagsEntry;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;

import java.util.List;

public class CollectionTypeTagAdapter extends CommonRecyclerAdapter<CollectionTagsEntry> {

    private final Context context;
    private OnCollectionTagSelect onTagSelectListener;

    public CollectionTypeTagAdapter(Context context, List<CollectionTagsEntry> tagsEntries) {
        super(tagsEntries);
        this.context = context;
    }

    public void setOnTagSelectListener(OnCollectionTagSelect onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final CollectionTagsEntry tag, @NonNull List<Object> partiallyList) {
        if (tag == null) {
            return;
        }

        TextView textView = (TextView) holder.getView(R.id.tv_cate);
        // The chip's selected view state follows the tag, so the host must update the flags and
        // rebind to move the highlight.
        textView.setSelected(tag.selected);
        // Example: id Sofa with itemCount 12 and trust login enabled shows "Sofa · 12"; with a
        // count of 0, or trust login off, it shows just "Sofa". The id must not be null, because
        // the StringBuilder constructor rejects null.
        StringBuilder tagText = new StringBuilder(tag.id);
        if (tag.itemCount > 0 && DesignerLogin.getInstance().isTrustLoginEnabled()) {
            tagText.append(" · ").append(tag.itemCount);
        }
        textView.setText(tagText.toString());
        // Taps are dropped while no listener is set; the position passed is the one captured at
        // bind time.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagSelectListener != null) {
                    onTagSelectListener.onTagSelected(position, tag);
                }
            }
        });
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_collection_tags;
    }

    public interface OnCollectionTagSelect {
        void onTagSelected(int position, CollectionTagsEntry tag);
    }
}
