/*
 * Drives the environment analyzer screen with Detector.Result lists passed in its start intent.
 * The result helper builds entries that differ only in type and code, and start() builds, themes
 * and fully sets up the activity. One test checks that a failing code changes the text of its own
 * group row only; the other checks that a missing results extra closes the screen at once.
 */
package com.alibaba.triver.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.triver.tools.detector.Detector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TriverEnvAnalyzerActivityTest {

    /**
     * Tag and message are fixed for every entry; type and code are the only values the tests vary.
     */
    private static Detector.Result result(Detector.Type type, String code) {
        Detector.Result result = new Detector.Result();
        result.tag = "sdk";
        result.code = code;
        result.message = "checked";
        result.type = type;
        return result;
    }

    /** Opens the screen with the action-bar theme its manifest entry gives it. */
    private static ActivityController<TriverEnvAnalyzerActivity> start(Intent intent) {
        ActivityController<TriverEnvAnalyzerActivity> controller = Robolectric.buildActivity(TriverEnvAnalyzerActivity.class, intent);
        // The theme must be applied before setup() drives onCreate, so it is set on the uncreated
        // instance.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        return controller.setup();
    }

    @Test
    public void failedCheckMarksOnlyItsGroup() {
        ArrayList<Detector.Result> results = new ArrayList<>();
        results.add(result(Detector.Type.CORESDK, "SUCCESS"));
        results.add(result(Detector.Type.COREENV, "NOT_INIT"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TriverEnvAnalyzerActivity.class)
                .putParcelableArrayListExtra("results", results);
        ActivityController<TriverEnvAnalyzerActivity> controller = start(intent);

        ExpandableListView list = controller.get().findViewById(R.id.expand_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The count is three though only two results are passed, so the groups are not made one
        // per result.
        assertEquals(3, adapter.getGroupCount());
        // Group views are built straight from the adapter with no view to reuse; position 0
        // carries the CORESDK entry and position 1 the COREENV entry.
        TextView sdk = adapter.getGroupView(0, false, null, list).findViewById(R.id.content);
        TextView env = adapter.getGroupView(1, false, null, list).findViewById(R.id.content);
        // SUCCESS yields the completed-integration suffix, while NOT_INIT on the other group
        // yields the not-initialized, tap-to-view suffix.
        assertTrue(sdk.getText().toString().endsWith("接入完成"));
        assertTrue(env.getText().toString().endsWith("未正常初始化，点击查看"));
    }

    @Test
    public void withoutResultsTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TriverEnvAnalyzerActivity.class);
        TriverEnvAnalyzerActivity activity = start(intent).get();
        // With no results extra the activity finishes during setup instead of showing an empty
        // list.
        assertTrue(activity.isFinishing());
    }
}
