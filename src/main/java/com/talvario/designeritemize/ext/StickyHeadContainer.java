package com.talvario.designeritemize.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvario.designercategory.R;
import com.talvario.designeritemize.entry.CategoryItemEntry;

import java.util.List;

/**
 * The pinned copy of a section header laid over the top of a sectioned list. The header view is
 * the child given in the layout, or else a section title row. {@link StickyItemDecoration} reports
 * which header row is pinned (passed on through {@link DataCallback}) and how far the next header
 * pushes it up ({@link #scrollChild}); {@link #setItemData} shows the title of a section of the
 * list given to {@link #setData}.
 */
public class StickyHeadContainer extends FrameLayout {

    public interface DataCallback {
        /**
         * The header row at position (an adapter position) is now the pinned one.
         */
        void onDataChange(int position);
    }

    private DataCallback dataCallback;
    private List<CategoryItemEntry.ItemizeFirstItemEntry> data;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Taps on the pinned header must not fall through to the list row under it.
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_second_category_item_title, this, true);
        }
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * The sections whose titles the header shows; the list is kept, not copied.
     */
    public void setData(List<CategoryItemEntry.ItemizeFirstItemEntry> data) {
        this.data = data;
    }

    /**
     * Shows the title of section index of the data list. An index outside it changes nothing.
     */
    public void setItemData(int index) {
        if (data == null || index < 0 || index >= data.size() || data.get(index) == null) {
            return;
        }
        TextView title = findTitle(this);
        if (title != null) {
            title.setText(data.get(index).cateName);
        }
    }

    /**
     * Moves the header view up by -offset pixels (offset is 0 or negative).
     */
    public void scrollChild(int offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    void onDataChange(int position) {
        if (dataCallback != null) {
            dataCallback.onDataChange(position);
        }
    }

    private static TextView findTitle(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTitle(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
