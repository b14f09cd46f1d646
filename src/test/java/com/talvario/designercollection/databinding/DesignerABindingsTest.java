/*
 * Robolectric tests that generated view binding classes from the collection, group share and mine
 * modules inflate and bind against their layouts. The first test calls each listed binding's
 * static inflate and bind methods by reflection. That lets the list mix classes from several
 * packages, which share no common type with those methods. The second test inflates the mine entry
 * area layout by resource id and binds the result.
 */
package com.talvario.designercollection.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talvario.designergroupshare.databinding.LayoutDesignworkCoverBinding;
import com.talvario.designergroupshare.databinding.LayoutMiniListCoverBinding;
import com.talvario.designergroupshare.databinding.LayoutMiniSingleCoverBinding;
import com.talvario.designermine.R;
import com.talvario.designermine.databinding.LayoutDialogDeleteOptionsBinding;
import com.talvario.designermine.databinding.LayoutDialogFollowOptionBinding;
import com.talvario.designermine.databinding.LayoutMineEntryAreaBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class DesignerABindingsTest {

    /** The collection, share-cover and mine dialogs and panels whose layouts hold platform and AndroidX views only. */
    private static final Class<?>[] BINDINGS = {
            DialogfragmentAddcoverBinding.class, DialogfragmentCreateCollectionBinding.class,
            DialogfragmentEditCollectionBinding.class, DialogfragmentManagerCollectionBinding.class,
            LayoutCollectionOpBinding.class, LayoutDesignworkCoverBinding.class, LayoutMiniListCoverBinding.class,
            LayoutMiniSingleCoverBinding.class, LayoutDialogDeleteOptionsBinding.class,
            LayoutDialogFollowOptionBinding.class,
    };

    @Test
    public void eachLayoutHoldsEveryViewItsBindingNeeds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Class<?> binding : BINDINGS) {
            // Each generated binding is expected to have a static inflate taking an inflater, a
            // parent and an attach flag. getMethod throws NoSuchMethodException if one lacks it,
            // which fails the test.
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The null receiver works because inflate is static. A null parent with attach false
            // gives a detached root. Generated inflate binds the views, so a missing required view
            // surfaces here as an exception from invoke.
            ViewBinding bound = (ViewBinding) inflate.invoke(null, inflater, null, false);
            // The binding's simple name is the assert message, so a failure names the class.
            assertNotNull(binding.getSimpleName(), bound.getRoot());
            // bind finds the same views again on an inflated root.
            Method bind = binding.getMethod("bind", View.class);
            // assertSame checks identity: binding the same root again must yield a binding whose
            // root is that very view.
            assertSame(binding.getSimpleName(), bound.getRoot(), ((ViewBinding) bind.invoke(null, bound.getRoot())).getRoot());
        }
    }

    @Test
    public void mineEntryAreaBindsItsIncludedLayout() {
        // Inflated with no parent, so the returned view is the layout's own root and can be bound
        // directly.
        View area = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_mine_entry_area, null, false);
        LayoutMineEntryAreaBinding bound = LayoutMineEntryAreaBinding.bind(area);
        assertSame(area, bound.getRoot());
        // A non-null pullNewRedDot field shows that bind found that view in the inflated tree.
        assertNotNull(bound.pullNewRedDot);
    }
}
