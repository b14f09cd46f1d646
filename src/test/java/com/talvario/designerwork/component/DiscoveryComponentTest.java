/*
 * Reaches the "discovery" component only through CCManager and CCBusinessHelper, never through its
 * own classes, so each call answers only if the component is registered. Each test binds the
 * Robolectric application as the global one before making its call.
 */
package com.talvario.designerwork.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.appinfo.AppGlobals;
import com.talvario.cc.CCManager;
import com.talvario.designerwork.DesignerWorkFragment;
import com.talvario.interfaces.IFragmentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "discovery" component, as the program reaches it: the home page's good-work list and the tab's fragment provider. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryComponentTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theHomePageGetsTheGoodWorkListThroughDiscovery() {
        // 2 is passed straight through as the helper's argument; the test asks only for a non-null
        // result.
        assertNotNull(CCBusinessHelper.getGoodWork(2));
    }

    @Test
    public void theDiscoveryTabGetsItsFragmentFromTheProvider() {
        IFragmentProvider provider = (IFragmentProvider) CCManager.callForValue("discovery",
                "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
        // The class the provider reports and the instance it creates must agree.
        assertEquals(DesignerWorkFragment.class, provider.getFragmentClass());
        assertTrue(provider.createFragment() instanceof DesignerWorkFragment);
    }
}
