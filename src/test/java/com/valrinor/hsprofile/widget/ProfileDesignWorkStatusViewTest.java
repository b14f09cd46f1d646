/*
 * Drives ProfileDesignWorkStatusView with pairs of status codes and checks the mask's visibility
 * and the label in its text view. A nonzero second code decides the text ahead of the first: 30
 * gives the video failure text, and 10 gives the wait text with the icon hidden. Design code 30
 * alone gives the drafts label, and 40 alone leaves the mask invisible. setDesignWorkRenderStatus
 * with a render code of 30 makes the mask show again, even for design code 40.
 */
package com.valrinor.hsprofile.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mask over a design of the profile's work list names the design's state. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDesignWorkStatusViewTest {

    private final ProfileDesignWorkStatusView view = new ProfileDesignWorkStatusView(RuntimeEnvironment.getApplication());

    /**
     * Reads the label from the view's textView field, so these tests rely on that field being
     * visible to this package.
     */
    private String text() {
        return view.textView.getText().toString();
    }

    @Test
    public void aDraftShowsTheDraftsLabel() {
        view.setDesignWorkStatus(30, 0);

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Drafts", text());
        // getStatus returns the design code that was passed in, here 30.
        assertEquals(30, view.getStatus());
    }

    @Test
    public void aFailedVideoOverridesTheDesignState() {
        view.setDesignWorkStatus(0, 30);

        assertEquals("Video render failed", text());
    }

    @Test
    public void aVideoStillRenderingShowsOnlyTheWaitText() {
        view.setDesignWorkStatus(0, 10);

        assertEquals("Waiting to render", text());
        assertEquals(View.GONE, view.imageView.getVisibility());
    }

    @Test
    public void aPublishedDesignHasNoMask() {
        view.setDesignWorkStatus(40, 0);

        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void aRenderFailureShowsTheImageFailureText() {
        view.setDesignWorkRenderStatus(40, 30, 0);

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Image render failed", text());
    }
}
