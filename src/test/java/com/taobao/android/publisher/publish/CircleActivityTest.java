/*
 * Checks the circle picker. With no server reachable, the first load shows the network error
 * toast. After a list is pushed in with updatData, the adapter holds one extra row ahead of the
 * circles. The 360 by 640 dp qualifiers match the measure and layout done by hand, so the
 * RecyclerView creates its rows.
 */
package com.taobao.android.publisher.publish;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.ihomed.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CircleActivityTest {

    @Test
    public void theCirclePickerShowsTheErrorWithoutAServerAndListsNoCircleFirst() {
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class).create().start().resume().visible().get();
        // Runs the work queued on the main looper, so the failed load has shown its toast before
        // the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.net_error_tips), ShadowToast.getTextOfLatestToast());

        Circle circle = new Circle();
        circle.groupId = "g1";
        circle.groupName = "Nordic homes";
        circle.totalArticlNum = "12";
        List<Circle> list = new ArrayList<>();
        list.add(circle);
        activity.updatData(list);

        RecyclerView rv = activity.findViewById(R.id.circle_list_rv);
        // Two items: the one circle given plus the no-circle row.
        assertEquals(2, rv.getAdapter().getItemCount());
        // RecyclerView binds its rows only after a measure and layout pass; without it
        // getChildAt(0) would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 360, 640);
        TextView first = rv.getChildAt(0).findViewById(R.id.circle_title);
        // The first row is the entry for choosing no circle, placed ahead of the circle from the
        // list.
        assertEquals("不选择圈子", first.getText().toString());
    }
}
