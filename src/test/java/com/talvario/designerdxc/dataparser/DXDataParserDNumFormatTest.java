/*
 * Checks that both DXDataParserDNumFormat classes, the one in this package and the one in
 * core.dataparser, return null when their only argument is a Long instead of a text and the second
 * argument is null.
 */
package com.talvario.designerdxc.dataparser;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DXDataParserDNumFormatTest {

    @Test
    public void aNumberInsteadOfATextGivesNoFormattedCount() {
        Object[] args = {12345L};
        assertNull(new DXDataParserDNumFormat().evalWithArgs(args, null));
        assertNull(new com.talvario.designerdxc.core.dataparser.DXDataParserDNumFormat().a(args, null));
    }
}
