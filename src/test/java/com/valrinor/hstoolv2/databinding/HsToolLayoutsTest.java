/*
 * Inflates several tool and publish layouts through their generated view binding classes under
 * Robolectric and asserts that each binding field the tests use is filled. One inflater, built
 * from the Robolectric application context, is shared by all four tests. The last test hands one
 * layout's root to a different layout's bind method, so the lookup of a required view fails.
 */
package com.valrinor.hstoolv2.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The publish and tool layouts carry every view their binding classes look up. */
@RunWith(RobolectricTestRunner.class)
public class HsToolLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void addTagScreenBindsWithItsRootAsVRoot() {
        HsActivityAddTagBinding binding = HsActivityAddTagBinding.inflate(inflater);
        // The root view of this layout carries the id that generates vRoot, so the binding's root
        // and that field must be the same object.
        assertSame(binding.getRoot(), binding.vRoot);
        assertNotNull(binding.etTag);
        assertNotNull(binding.listContainer);
        assertNotNull(binding.tvAdd);
    }

    @Test
    public void publishSuccessAndChooseMediaScreensBind() {
        HsActivityPublishSuccessBinding success = HsActivityPublishSuccessBinding.inflate(inflater);
        assertNotNull(success.tvCheckContest);
        assertNotNull(success.tvGoHome);
        ActivityChooseMediaBinding choose = ActivityChooseMediaBinding.inflate(inflater);
        assertNotNull(choose.container);
        assertNotNull(choose.tvSubmit);
    }

    @Test
    public void quitDialogAttachesToItsParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent set to true, the dialog layout is added to parent, so the root's
        // parent is that FrameLayout; with false it would stay unattached.
        LayoutToolQuitDialogBinding binding = LayoutToolQuitDialogBinding.inflate(inflater, parent, true);
        assertSame(parent, binding.getRoot().getParent());
        assertNotNull(binding.tvToolQuitSave);
        assertNotNull(binding.tvToolQuitDiscard);
    }

    /**
     * A generated bind method checks each required id on the given root and throws
     * NullPointerException for the first one it cannot find.
     */
    @Test(expected = NullPointerException.class)
    public void bindingAnotherLayoutNamesTheMissingView() {
        // The quit dialog's root does not hold the views the publish tag binding requires.
        HsPublishTagBinding.bind(LayoutToolQuitDialogBinding.inflate(inflater).getRoot());
    }
}
