package com.alibaba.triver.kit.alibaba.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local ids a mini app is given for its files, kept with their paths in the offline store. */
@RunWith(RobolectricTestRunner.class)
public class RVFileAbilityProviderImplTest {

    @Test
    public void aSavedFileIsFoundByItsIdAndByItsPath() {
        RVFileAbilityProviderImpl files = new RVFileAbilityProviderImpl();

        assertTrue(files.saveIdWithPath("ariver://apFilePath-1", "/data/tmp/photo.jpg"));

        assertEquals("/data/tmp/photo.jpg", new RVFileAbilityProviderImpl().queryPathByLocalId("ariver://apFilePath-1"));
        assertEquals("ariver://apFilePath-1", files.queryLocalIdByPath("/data/tmp/photo.jpg"));
    }

    @Test
    public void anUnknownIdHasNoPath() {
        assertEquals("", new RVFileAbilityProviderImpl().queryPathByLocalId("ariver://apFilePath-unknown"));
    }
}
