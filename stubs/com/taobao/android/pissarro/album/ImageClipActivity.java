/**
 * Stand-in for the pissarro image SDK's clip screen.
 */
package com.taobao.android.pissarro.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.task.SaveImageTask;
import com.taobao.taopai.business.image.util.Utils;

/**
 * The clip screen for a taken picture ("RUNTIME_BITMAP": the camera's picture in Runtime): done
 * saves the picture (clipped to the chosen frame, here the whole picture) and hands its path to
 * the caller; cancel leaves.
 */
public class ImageClipActivity extends AppCompatActivity implements View.OnClickListener {

    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppBase_Dracula);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pissarro_crop_fragment);
        if (getIntent().getBooleanExtra("RUNTIME_BITMAP", false)) {
            bitmap = Runtime.getSecondBitmap() != null ? Runtime.getSecondBitmap() : Runtime.getFirstBitmap();
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.confirm || bitmap == null) {
            finish();
            return;
        }
        new SaveImageTask(this) {
            @Override
            protected void onPostExecute(String path) {
                if (path != null) {
                    Utils.sendImagePath(ImageClipActivity.this, path);
                    setResult(RESULT_OK);
                }
                finish();
            }
        }.execute(bitmap);
    }
}
