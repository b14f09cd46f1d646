/*
 * Builds a TemplatePose over a plain FrameLayout in a bare activity, feeds it a TemplateInfo and
 * shows it. It then toggles the pose guide switch by clicks, checking both the views' visibility
 * and the click events reported to the track callback.
 */
package com.taobao.taopai.business.edit.template.templateshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.template.ITemplateTrackCallback;
import com.taobao.taopai.business.edit.template.TemplateInfo;
import com.taobao.taopai.business.edit.template.TemplatePose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A pose template shows in the record page's preview container as the pose preview, whose switch hides and shows its guide. */
@RunWith(RobolectricTestRunner.class)
public class PoseShowTest {

    @Test
    public void thePoseTemplateShowsItsGuideAndTheSwitchHidesIt() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        try {
            // The container is made the activity's whole content, so the pose views live in an
            // attached window.
            FrameLayout container = new FrameLayout(page.get());
            page.get().setContentView(container);
            List<String> events = new ArrayList<>();
            TemplatePose pose = new TemplatePose(container);
            pose.setTemplateTrackCallback(new ITemplateTrackCallback() {
                @Override
                public void onClickEvent(String controlName, HashMap<String, String> args) {
                    // Each click is logged as its control name followed by the text of its args
                    // map, which is how the string compared below is built.
                    events.add(controlName + args);
                }

                @Override
                public void onExposeEvent(String controlName, HashMap<String, String> args) {
                }
            });
            // Both a cover and an overlay image are given, so the show has a guide and an overlay
            // for the switch to hide.
            TemplateInfo info = new TemplateInfo("pose-1");
            info.mTemplateRes.mCoverImg = "https://cdn.example/guide.png";
            info.mTemplateRes.mOverlayImg = "https://cdn.example/overlay.png";
            pose.setTemplateInfo(info);
            pose.showTemplateShow();

            // The show is looked up by id inside the container, so this also checks that
            // showTemplateShow added it there.
            View show = container.findViewById(R.id.pose_show_container);
            assertTrue(show instanceof PoseShow);
            View guide = show.findViewById(R.id.pose_small_guide_container);
            assertEquals(View.VISIBLE, guide.getVisibility());

            // One click hides both the small guide and the overlay image.
            show.findViewById(R.id.pose_guide_switch).performClick();
            assertEquals(View.GONE, guide.getVisibility());
            assertEquals(View.GONE, show.findViewById(R.id.pose_overlay_img).getVisibility());
            // Worked example: control name PoseHide plus the one-entry map isHIde=1 prints as
            // PoseHide{isHIde=1}. It is the first event, so nothing was logged before this click.
            assertEquals("PoseHide{isHIde=1}", events.get(0));
            // A second click on the same switch brings the guide back.
            show.findViewById(R.id.pose_guide_switch).performClick();
            assertEquals(View.VISIBLE, guide.getVisibility());
        } finally {
            // The activity is taken down through its lifecycle even if an assertion fails.
            page.pause().stop().destroy();
        }
    }
}
