package com.talvario.designergallery;

import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gallery opens from the links that the cover form and the browser's image preview follow, with their picture list. */
@RunWith(RobolectricTestRunner.class)
public class DesignerGalleryScreensTest {

    @Test
    public void theCoverFormsGalleryLinkOpensThePictures() {
        ScreenLinks.close(ScreenLinks.open(DesignerGalleryActivity.class, ScreenLinks.follow(DesignerGalleryActivity.class,
                "talvario://m.talvario.com/gallery?urlList=https%3A%2F%2Fimg.example%2Fa.png&index=0")));
    }

    @Test
    public void theBrowsersImagePreviewOpensAtItsPicture() {
        ScreenLinks.close(ScreenLinks.open(DesignerGalleryActivity.class, ScreenLinks.follow(DesignerGalleryActivity.class,
                "designer://m.designer.example/gallery?urlList=https%3A%2F%2Fimg.example%2Fa.png%2Chttps%3A%2F%2Fimg.example%2Fb.png"
                        + "&titles=a%2Cb&index=1&extParams=%7B%7D")));
    }
}
