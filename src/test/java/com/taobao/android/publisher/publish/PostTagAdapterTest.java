/*
 * Builds PostTagAdapter inside a bare Activity with a horizontal RecyclerView laid out at 2000 by
 * 200 px, so all three chips are bound. It then checks the view types, the hot chip's text, colour
 * and delete icon, and the add chip's icons. Clicks on both chips are recorded in heard, and the
 * final order shows each click reached the matching listener method.
 */
package com.taobao.android.publisher.publish;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The post screen's tag chips: tags with a delete mark, hot tags in their colour, and a last empty tag as the add chip. */
@RunWith(RobolectricTestRunner.class)
public class PostTagAdapterTest {

    private static TagModel tag(String name, boolean hot) {
        TagModel tag = new TagModel();
        tag.displayName = name;
        tag.hot = hot;
        return tag;
    }

    @Test
    public void tagsShowADeleteMarkAndTheLastEmptyTagIsTheAddChip() {
        // A plain Activity gives the adapter a themed context, and the RecyclerView becomes its
        // whole content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TagModel> tags = new ArrayList<>();
        tags.add(tag("Sofa", true));
        tags.add(tag("", false));
        tags.add(tag("", false));
        // Declared final so the anonymous listener can add to it.
        final List<String> heard = new ArrayList<>();
        PostTagAdapter adapter = new PostTagAdapter(activity, tags);
        adapter.setOnItemClickListener(new PostTagAdapter.onItemClickListener() {
            @Override
            public void onItemAddClick() {
                heard.add("add");
            }

            @Override
            public void onItemDelClick(TagModel tagModel) {
                heard.add("delete " + tagModel.displayName);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // At 2000 px wide all three chips fit in one row, so getChildAt(2) exists after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);

        // Only the last empty tag is the add chip; an empty tag elsewhere is an ordinary tag.
        assertEquals(PostTagAdapter.POST_TAG_DIAPLAY, adapter.getItemViewType(1));
        // Index 2 is both empty and last in the list of three, so it gets the add type, while
        // index 1 is empty but not last.
        assertEquals(PostTagAdapter.POST_TAG_ADD, adapter.getItemViewType(2));

        View hot = list.getChildAt(0);
        assertEquals("Sofa", ((TextView) hot.findViewById(R.id.tag_tv)).getText().toString());
        // The hot tag's text must use the tag_hot_text_color resource, compared here as a resolved
        // colour value.
        assertEquals(activity.getResources().getColor(R.color.tag_hot_text_color),
                ((TextView) hot.findViewById(R.id.tag_tv)).getCurrentTextColor());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.tag_del_icon).getVisibility());
        // A click on the chip's tag_container should call onItemDelClick with that chip's
        // TagModel, recorded as "delete Sofa".
        hot.findViewById(R.id.tag_container).performClick();

        View add = list.getChildAt(2);
        assertEquals(View.VISIBLE, add.findViewById(R.id.tag_add_icon).getVisibility());
        // The add chip shows the add icon and hides the delete icon.
        assertEquals(View.GONE, add.findViewById(R.id.tag_del_icon).getVisibility());
        add.performClick();
        // The order shows the delete click was delivered before the add click, and each only once.
        assertEquals("[delete Sofa, add]", heard.toString());
    }
}
