/*
 * Builds a TemplateManager over a FrameLayout that is set as the activity's content. Each pose
 * template is given to it twice: added to its getPoseInfo() list and passed to addTemplate. The
 * manager is then driven by id with onActivate and onDeactivate. The test checks that a second
 * list holding the same id and a new one does not leave the pose preview visible after
 * deactivation.
 */
package com.taobao.taopai.business.edit.template;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The template manager shows and hides the pose preview of the template the panel activates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {

    /**
     * Makes a template whose cover and overlay image URLs are built from its id, so each id gets
     * its own pair.
     */
    private static TemplateInfo pose(String id) {
        TemplateInfo info = new TemplateInfo(id);
        info.mTemplateRes.mCoverImg = "https://cdn.example/" + id + ".png";
        info.mTemplateRes.mOverlayImg = "https://cdn.example/" + id + "-overlay.png";
        return info;
    }

    @Test
    public void aShownPoseStillHidesAfterTheListIsFetchedAgain() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        try {
            FrameLayout container = new FrameLayout(page.get());
            page.get().setContentView(container);
            TemplateManager manager = new TemplateManager(page.get(), container, "scene", null);
            TemplateInfo first = pose("pose-1");
            // Each fetched template goes both into the pose list and through addTemplate, in that
            // order.
            manager.getPoseInfo().add(first);
            manager.addTemplate(first);
            manager.onActivate("pose-1");
            // The preview view is found inside the container after onActivate, and the same view
            // object is checked after deactivation.
            View show = container.findViewById(R.id.pose_show_container);
            assertEquals(View.VISIBLE, show.getVisibility());

            // The list arrives again: the same id and a new one are added.
            TemplateInfo again = pose("pose-1");
            manager.getPoseInfo().add(again);
            manager.addTemplate(again);
            TemplateInfo second = pose("pose-2");
            manager.getPoseInfo().add(second);
            manager.addTemplate(second);

            // Deactivating by id must hide the preview even though two template objects now share
            // that id.
            manager.onDeactivate("pose-1");
            assertEquals(View.GONE, show.getVisibility());
        } finally {
            page.pause().stop().destroy();
        }
    }
}
