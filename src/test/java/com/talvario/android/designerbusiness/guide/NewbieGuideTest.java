/*
 * Drives NewbieGuide's builder over a FragmentActivity's content view to check how often a
 * labelled guide may show and how its pages advance. show builds a guide from a label, a limit of
 * one showing and the given pages, and counts shown and hidden events in shownHidden. overlay
 * finds the GuideLayout at the top of the content view, and a click on it stands for a touch on
 * the guide.
 */
package com.talvario.android.designerbusiness.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.talvario.android.designerbusiness.guide.core.Controller;
import com.talvario.android.designerbusiness.guide.core.GuideLayout;
import com.talvario.android.designerbusiness.guide.listener.OnGuideChangedListener;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewbieGuideTest {

    private FragmentActivity activity;
    private ViewGroup content;
    /**
     * Slot 0 counts onGuideShown and slot 1 onGuideHidden; the second test expects one hidden
     * event for a whole two-page guide.
     */
    private final int[] shownHidden = new int[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private GuidePage page() {
        // Each call makes a new page highlighting one rounded rectangle, 100 by 50, at (10, 10),
        // so pages are never shared between guides.
        return GuidePage.create().addRectHighlight(new RectF(10, 10, 110, 60), HighLight.Shape.ROUND_RECTANGLE);
    }

    private Controller show(String label, GuidePage... pages) {
        com.talvario.android.designerbusiness.guide.core.Builder builder = NewbieGuide.with(activity);
        builder.setLabel(label);
        // A limit of 1 lets a label's guide show once; a later show with the same label is
        // expected to stay hidden.
        builder.setShowCounts(1);
        for (GuidePage page : pages) {
            builder.addGuidePage(page);
        }
        builder.setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onGuideShown(Controller controller) {
                shownHidden[0]++;
            }

            @Override
            public void onGuideHidden(Controller controller) {
                shownHidden[1]++;
            }
        });
        return builder.show();
    }

    private GuideLayout overlay() {
        // The search runs from the last child, so the topmost GuideLayout wins if more than one is
        // attached.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof GuideLayout) {
                return (GuideLayout) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aGuideShowsOverTheContentOnlyAsOftenAsAllowed() {
        Controller first = show("once", page());
        assertTrue(first.isShowing());
        assertTrue(overlay() != null);
        assertEquals(1, shownHidden[0]);

        // A page dismisses on touch by default; with only one page, the touch ends the whole guide
        // and removes the overlay.
        overlay().performClick();
        assertFalse(first.isShowing());
        assertEquals(null, overlay());
        assertEquals(1, shownHidden[1]);

        // Label "once" has used up its single showing, so this controller stays hidden and
        // onGuideShown is not called again.
        Controller second = show("once", page());
        assertFalse(second.isShowing());
        assertEquals(1, shownHidden[0]);
    }

    @Test
    public void touchesPassThePagesInTurnUnlessThePageKeepsItself() {
        // The second page turns off dismiss on touch, so only the first page advances when
        // touched.
        Controller controller = show("pages", page(), page().setDismissOnTouch(false));
        GuideLayout firstPage = overlay();
        // Touching the first page replaces its overlay with a new GuideLayout for the second page.
        firstPage.performClick();
        GuideLayout secondPage = overlay();
        assertTrue(secondPage != null && secondPage != firstPage);

        // The second page ignores the touch, so the guide stays up until dismiss is called.
        secondPage.performClick();
        assertTrue(controller.isShowing());
        controller.dismiss();
        assertFalse(controller.isShowing());
        assertEquals(null, overlay());
        // Two pages still give one hidden event, raised when the guide as a whole goes away.
        assertEquals(1, shownHidden[1]);
    }
}
