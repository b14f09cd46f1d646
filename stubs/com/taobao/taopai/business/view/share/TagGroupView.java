/*
 * setData rebuilds the view with one check box per tag, and checks a box when an earlier pick
 * matches both group id and tag id, telling the listener at once; a click unchecks every other
 * box, reports the previous pick as unchecked, then reports the clicked tag as checked if its box
 * stays checked. GroupTags equality and hash use only groupId.
 */
package com.taobao.taopai.business.view.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.taopai.business.bean.share.TagResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's TagGroupView: one group of video tags, its name over a box per tag,
 * one tag checked at most; the listener hears the group's tag being unchecked and checked.
 */
public class TagGroupView extends LinearLayout {
    /** The tag picked in a group; two picks of the same group are equal. */
    public static class GroupTags implements Parcelable {
        public String groupId;
        public String tagId;
        public String tagName;

        public GroupTags(String groupId, String tagId, String tagName) {
            this.groupId = groupId;
            this.tagId = tagId;
            this.tagName = tagName;
        }

        protected GroupTags(Parcel in) {
            groupId = in.readString();
            tagId = in.readString();
            tagName = in.readString();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GroupTags && groupId != null && groupId.equals(((GroupTags) o).groupId);
        }

        @Override
        public int hashCode() {
            return groupId == null ? 0 : groupId.hashCode();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupId);
            dest.writeString(tagId);
            dest.writeString(tagName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupTags> CREATOR = new Creator<GroupTags>() {
            @Override
            public GroupTags createFromParcel(Parcel in) {
                return new GroupTags(in);
            }

            @Override
            public GroupTags[] newArray(int size) {
                return new GroupTags[size];
            }
        };
    }

    /** Hears a group's tag being checked or unchecked. */
    public interface OnGroupTagChangeListener {
        void onTagChange(GroupTags group, boolean checked);
    }

    private OnGroupTagChangeListener listener;
    private final List<CheckBox> boxes = new ArrayList<>();
    private GroupTags checkedTag;

    public TagGroupView(Context context) {
        this(context, null);
    }

    public TagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnGroupTagChangeListener(OnGroupTagChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the group; a tag of the group among the earlier picks starts checked. */
    public void setData(TagResultModel.GroupBean group, List<GroupTags> picked) {
        removeAllViews();
        boxes.clear();
        checkedTag = null;
        TextView title = new TextView(getContext());
        title.setText(group.name);
        addView(title);
        if (group.tags == null) {
            return;
        }
        for (TagResultModel.GroupBean.TagsBean tag : group.tags) {
            final GroupTags value = new GroupTags(group.id, tag.id, tag.name);
            final CheckBox box = new CheckBox(getContext());
            box.setText(tag.name);
            boolean wasPicked = false;
            if (picked != null) {
                for (GroupTags p : picked) {
                    if (value.equals(p) && tag.id != null && tag.id.equals(p.tagId)) {
                        wasPicked = true;
                    }
                }
            }
            box.setChecked(wasPicked);
            if (wasPicked) {
                checkedTag = value;
                if (listener != null) {
                    listener.onTagChange(value, true);
                }
            }
            box.setOnClickListener(v -> onBoxClicked(box, value));
            boxes.add(box);
            addView(box);
        }
    }

    private void onBoxClicked(CheckBox box, GroupTags value) {
        GroupTags previous = checkedTag;
        for (CheckBox other : boxes) {
            if (other != box) {
                other.setChecked(false);
            }
        }
        if (previous != null && listener != null) {
            listener.onTagChange(previous, false);
        }
        checkedTag = box.isChecked() ? value : null;
        if (checkedTag != null && listener != null) {
            listener.onTagChange(checkedTag, true);
        }
    }
}
