/*
 * Inflates every listed view binding against the test application and checks that the generated
 * inflate and bind methods both succeed. A binding fails here when its layout lacks a view id or
 * type that the binding expects. Both methods are static and are looked up reflectively, so one
 * loop covers all the classes.
 */
package com.allemex.businessimpl.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class DialogBindingsTest {

    /** The part's dialogs, toasts and list items that hold only platform and AndroidX views. */
    private static final Class<?>[] BINDINGS = {
            HsDialogConfirmBinding.class, HsDialogPrivateConfirmBinding.class, HsDialogSelectionBinding.class,
            HsDialogSelectorBinding.class, HsDialogShareSelectorBinding.class, HsDialogRoundSelectorBinding.class,
            HsDialogForceUpdateBinding.class, HsLayoutEmtpyBinding.class, HsLayoutErrorBinding.class,
            HsLayoutToastBinding.class, HsXpopupCenterImplLoadingBinding.class, ItemHsSelectionDialogBinding.class,
            ItemPagingFooterBinding.class, CustomBubbleAttachPopupBinding.class, CustomCenterPopupBinding.class,
            CustomPublishPopupBinding.class, LayoutPopupTranslateBinding.class,
    };

    @Test
    public void eachLayoutHoldsEveryViewItsBindingNeeds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Class<?> binding : BINDINGS) {
            // Generated bindings expose a static inflate(LayoutInflater), and invoking it with a
            // null receiver relies on that method being static.
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            ViewBinding bound = (ViewBinding) inflate.invoke(null, inflater);
            // The binding's simple name is the assertion message, so a failure names the broken
            // layout.
            assertNotNull(binding.getSimpleName(), bound.getRoot());
            // bind finds the same views again on an inflated root.
            Method bind = binding.getMethod("bind", android.view.View.class);
            // Binding the already inflated root must return a binding whose root is that same
            // view, not a fresh inflation.
            assertSame(binding.getSimpleName(), bound.getRoot(), ((ViewBinding) bind.invoke(null, bound.getRoot())).getRoot());
        }
    }
}
