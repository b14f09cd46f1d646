/*
 * Checks that TaopaiParams.clone returns a separate object that still carries the bizScene set on
 * the original.
 */
package com.taobao.taopai.business.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaopaiParamsTest {

    @Test
    public void cloneCopiesTheParams() throws Exception {
        TaopaiParams params = new TaopaiParams();
        params.bizScene = "tbonion";

        TaopaiParams copy = (TaopaiParams) params.clone();

        assertNotSame(params, copy);
        assertEquals("tbonion", copy.bizScene);
    }
}
