package com.taobao.taopai.business.image.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.taobao.homeai.homeai_taopai.Launcher_Init_Taopai;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.edit.view.GpuImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/** The record page's photo goes to the image editor through its imageedit.html link; an editor link's elements become the pictures to edit. */
@RunWith(RobolectricTestRunner.class)
public class ImageMultipleEditActivityTest {

    @Test
    public void theRecordPagesPhotoGoesToTheImageEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new Launcher_Init_Taopai().init(app, new HashMap<>());
        File photo = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TaopaiParams params = TaopaiParams.from(Uri.parse("http://h5.m.taobao.com/taopai/socialrecord.html?bizcode=home&biz_scene=photo"));

        ActivityController<Activity> record = Robolectric.buildActivity(Activity.class).setup();
        Intent started;
        try {
            // What the record page hands over after taking a photo.
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_record_page", true);
            bundle.putString("IMAGE_PATH", photo.getPath());
            bundle.putSerializable("pissaro_taopai_param", params);
            TPControllerManager.getInstance(record.get()).nextTo("http://h5.m.taobao.com/taopai/imageedit.html", bundle);
            started = shadowOf(record.get()).getNextStartedActivity();
        } finally {
            record.pause().stop().destroy();
        }
        assertNotNull(started);
        assertEquals(ImageMultipleEditActivity.class.getName(), started.getComponent().getClassName());

        assertEquals(photo.getPath(), started.getStringExtra("IMAGE_PATH"));
        // The editor's pages draw through EGL, which this host lacks, so it is only created here.
        // (Its fragment is destroyed only after its view was made, so the created editor is left as it is.)
        assertFalse(Robolectric.buildActivity(ImageMultipleEditActivity.class, started).create().get().isFinishing());
    }

    @Test
    public void anEditorLinkWithElementsHandsTheirFilesToTheEditorAndOneWithoutClosesIt() {
        String elements = Uri.encode("[{\"fileUrl\":\"/sdcard/a.jpg\"},{\"fileUrl\":\"/sdcard/b.jpg\"}]");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.m.taobao.com/taopai/imageedit.html?bizcode=home&elements=" + elements));
        ImageMultipleEditActivity editor = Robolectric.buildActivity(ImageMultipleEditActivity.class, link).create().get();
        assertFalse(editor.isFinishing());
        ArrayList<MediaImage> images = editor.getIntent().getParcelableArrayListExtra("PREVIEW_CHECKED");
        assertEquals(2, images.size());
        assertEquals("/sdcard/b.jpg", images.get(1).getPath());
        assertNotNull(editor.getIntent().getSerializableExtra("pissaro_taopai_param"));

        ActivityController<ImageMultipleEditActivity> empty = Robolectric.buildActivity(ImageMultipleEditActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.m.taobao.com/taopai/imageedit.html?bizcode=home"))).create();
        try {
            assertTrue(empty.get().isFinishing());
        } finally {
            empty.destroy();
        }
    }

    @Test
    public void aPreCutPictureOfARatioTheLinkDoesNotAllowIsCutToOneItAllows() throws Exception {
        // A 2:1 picture is nearest 16:9, which this link leaves out; it allows only the square.
        TaopaiParams params = new TaopaiParams();
        params.enablePreCut = true;
        params.aspectRatioBitmask = 2;
        GpuImageView view = new GpuImageView(RuntimeEnvironment.getApplication());
        view.setParams(params);
        view.setImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.setRatio(2f);

        // Measured on its own thread, so a measure that never ends fails the test instead of
        // stopping the run.
        Thread measure = new Thread(() -> view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)));
        measure.setDaemon(true);
        measure.start();
        measure.join(10000);
        assertFalse(measure.isAlive());
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
    }
}
