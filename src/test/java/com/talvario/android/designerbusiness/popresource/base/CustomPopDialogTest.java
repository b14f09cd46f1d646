/*
 * Runs the pop flow twice on one activity. A dialog whose entry has no data is expected never to
 * reach the fragment manager. A dialog whose entry carries a title, a message and button text is
 * shown with those texts in its views. After each showPop call the main looper is idled, so the
 * fragment transaction has run before the assertions look for it.
 */
package com.talvario.android.designerbusiness.popresource.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.SimplePopDialogCallback;
import com.talvario.android.designerbusiness.popresource.util.UserPopUtil;
import com.talvario.appinfo.AppGlobals;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomPopDialogTest {

    @Test
    public void aPopWithContentShowsItsTextsAndOneWithoutStaysAway() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        CustomPopDialog empty = new CustomPopDialog();
        // A new entry with no data assigned is expected to leave nothing under the "pop_dialog"
        // tag.
        UserPopUtil.showPop(activity, empty, new CustomPopEntry(), new SimplePopDialogCallback());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pop_dialog"));

        CustomPopEntry entry = new CustomPopEntry();
        // Title and positive button text are checked below; the message is only supplied.
        entry.data = new JSONObject();
        entry.data.put("title", "Grade up");
        entry.data.put("message", "Recommend more items");
        entry.data.put("positiveBtnStr", "Go");
        CustomPopDialog dialog = new CustomPopDialog();
        UserPopUtil.showPop(activity, dialog, entry, new SimplePopDialogCallback());
        shadowOf(Looper.getMainLooper()).idle();

        // getDialog and requireView have something to return only once the idle above has let the
        // fragment build its view.
        assertTrue(dialog.getDialog().isShowing());
        TextView title = dialog.requireView().findViewById(R.id.pop_dialog_title);
        TextView button = dialog.requireView().findViewById(R.id.pop_dialog_btn_positive);
        assertEquals("Grade up", title.getText().toString());
        assertEquals("Go", button.getText().toString());
    }
}
