/*
 * In the cases asserted, a feature is on only with a non-null DWContext and a switch text of
 * exactly "true" (case counts, null is off), and isEnabledForScreen then follows its first
 * boolean, not its second.
 */
package com.taobao.avplayer.playercontrol.hiv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taobao.avplayer.DWContext;

import org.junit.Test;

public class HivCommonUtilsTest {

    @Test
    public void aFeatureFollowsTheScreenConfigOnlyWhenItsSwitchIsExactlyTrue() {
        DWContext inPage = new DWContext();

        assertTrue(HivCommonUtils.isEnabledForScreen(inPage, true, false, "true"));
        assertFalse(HivCommonUtils.isEnabledForScreen(inPage, false, true, "true"));
        assertFalse(HivCommonUtils.isEnabledForScreen(inPage, true, true, "TRUE"));
        assertFalse(HivCommonUtils.isEnabledForScreen(null, true, true, "true"));
        assertTrue(HivCommonUtils.isFlagEnabled(inPage, true, "true"));
        assertFalse(HivCommonUtils.isFlagEnabled(inPage, true, null));
    }
}
