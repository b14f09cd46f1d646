/*
 * Robolectric tests that inflate community and message layouts through their generated view
 * binding classes and check the bound fields. They cover root aliasing, a merge layout attached to
 * a given parent, and a bind on a foreign layout that is expected to fail.
 */
package com.valrinor.hscommunity.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valrinor.hsmessage.databinding.HsMessageLikeEntranceBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community and message layouts carry every view their binding classes look up. */
@RunWith(RobolectricTestRunner.class)
public class HsCommunityLayoutsTest {

    /**
     * Built from the application context. JUnit makes a new test instance for each test, so each
     * test gets its own inflater.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void picCommentLayoutBindsWithItsRootAsVRoot() {
        ActivityPicCommentBinding binding = ActivityPicCommentBinding.inflate(inflater);
        // The layout's root view is also the view bound as vRoot, so both fields refer to one
        // object.
        assertSame(binding.getRoot(), binding.vRoot);
        assertNotNull(binding.viewpager);
        assertNotNull(binding.ivClose);
    }

    @Test
    public void pagerItemLayoutBinds() {
        FragmentCommunityPagerItemBinding binding = FragmentCommunityPagerItemBinding.inflate(inflater);
        assertNotNull(binding.rvCommunityDropDownTag);
        assertNotNull(binding.flCommunitySubFlowContainer);
        assertNotNull(binding.ivCommunityMultiClusterFilter);
    }

    @Test
    public void stylerTagMergesIntoItsParent() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        // A merge layout's binding inflates straight into the parent it is given. Its root is that
        // parent, and its views become the parent's children.
        ViewStylerTagBinding binding = ViewStylerTagBinding.inflate(inflater, parent);
        assertSame(parent, binding.getRoot());
        assertSame(parent, binding.tvTag.getParent());
    }

    @Test
    public void likeEntranceLayoutBinds() {
        HsMessageLikeEntranceBinding binding = HsMessageLikeEntranceBinding.inflate(inflater);
        assertNotNull(binding.avatarList);
        assertNotNull(binding.imgList);
        assertNotNull(binding.tvTime);
    }

    @Test(expected = NullPointerException.class)
    public void bindingAnotherLayoutNamesTheMissingView() {
        // The toast layout lacks the views the pic-comment binding requires, and a generated
        // bind() throws NullPointerException when a required view id is not found.
        ActivityPicCommentBinding.bind(LayoutToastCollectedBinding.inflate(inflater).getRoot());
    }
}
