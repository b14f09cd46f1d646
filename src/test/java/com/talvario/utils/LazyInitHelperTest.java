package com.talvario.utils;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.talvario.base.features.ILazyInit;
import com.talvario.base.features.LazyInitType;

import org.junit.Test;

/**
 * A lazily built page initializes once, on its trigger, and not before its view exists.
 */
public class LazyInitHelperTest {

    static class Page implements ILazyInit {
        int inits = 0;

        @NonNull
        @Override
        public LazyInitType lazyInitType() {
            return LazyInitType.onResume;
        }

        @Override
        public void onLazyInit() {
            inits++;
        }
    }

    @Test
    public void triggerBeforeViewRunsOnceViewIsReady() {
        Page page = new Page();
        LazyInitHelper helper = new LazyInitHelper(page);

        helper.onResume();
        assertEquals(0, page.inits);

        helper.onViewCreated();
        assertEquals(1, page.inits);

        helper.onResume();
        assertEquals(1, page.inits);

        // A new view initializes again on the next trigger.
        helper.onDestroyView();
        helper.onViewCreated();
        helper.onResume();
        assertEquals(2, page.inits);
    }
}
