/*
 * Inflates several generated view binding classes and checks three things. The views each binding
 * holds must be non-null. Inflating with attach set to true must put the root under the given
 * parent. Binding a root that comes from a different layout must throw.
 */
package com.valrinor.hsdesigncore.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valrinor.hsmodel.databinding.DialogCreateBoardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share, survey, feed and board layouts carry every view their binding classes look up. */
@RunWith(RobolectricTestRunner.class)
public class HsDesignCoreLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void shareCollectionLayoutBinds() {
        // Inflating without a parent is enough for the binding to fill its fields, which are then
        // checked to be non-null.
        HsFragmentShareCollectionBinding binding = HsFragmentShareCollectionBinding.inflate(inflater);
        assertNotNull(binding.rvShare01);
        assertNotNull(binding.rvShare02);
    }

    @Test
    public void surveyDialogLayoutBinds() {
        HsLayoutSurveyFilterDialogBinding binding = HsLayoutSurveyFilterDialogBinding.inflate(inflater);
        assertNotNull(binding.rvFilter);
        assertNotNull(binding.tvSubmit);
    }

    @Test
    public void feedHeaderAttachesToItsParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent set to true, the inflated root is added to parent, so its parent is
        // that same FrameLayout.
        ItemFeedListTopBinding binding = ItemFeedListTopBinding.inflate(inflater, parent, true);
        assertSame(parent, binding.getRoot().getParent());
        assertNotNull(binding.flFeed);
    }

    @Test
    public void createBoardDialogLayoutBinds() {
        // This binding comes from another module, and only its root is checked.
        assertNotNull(DialogCreateBoardBinding.inflate(inflater).getRoot());
    }

    @Test(expected = NullPointerException.class)
    public void bindingAnotherLayoutNamesTheMissingView() {
        // The share item's root lacks the views the drop-down tag binding looks up, so bind throws
        // a NullPointerException.
        LayoutDropDownTagViewBinding.bind(ItemShareCollectionBinding.inflate(inflater).getRoot());
    }
}
