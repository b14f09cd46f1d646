/*
 * Shows the photo just taken, read from Runtime's second bitmap, and decides what happens next.
 * Retake simply finishes. Apply either returns the current image (when editing is enabled) or
 * follows the configured flow: crop screen, draw/edit screen, or saving the bitmap straight away.
 * Results leave through Utils.sendImagePath plus RESULT_OK, or by forwarding RESULT_OK from a
 * child screen. The optional Edit button opens ImageMultipleEditActivity and, on return, swaps the
 * preview to the edited file, whose path then becomes the result.
 */
package com.taobao.android.pissarro.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.ImageClipActivity;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.album.Runtime;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.task.SaveImageTask;
import com.taobao.android.pissarro.util.FlowUtils;
import com.taobao.taopai.business.image.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 相机拍照预览界面
 */
public class CameraPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Empty until an edit returns with code 133; once set, Apply and Edit work from this file
     * instead of the in-memory bitmap.
     */
    private String imagePath;
    private ImageView preview;

    /**
     * Read once when the activity is created; isEditEnabled picks between applyEdit and the
     * flow-based paths.
     */
    private Config config = Pissarro.instance().getConfig();

    /**
     * Shared exit for every path that yields a file: the path is sent out first, then RESULT_OK is
     * set before finishing.
     */
    private void finishWithPath(String path) {
        Utils.sendImagePath(this, path);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 相机拍照编辑完成
     */
    private void applyEdit() {
        // An edited file already exists, so it is returned as is; otherwise the untouched capture
        // must first be written out.
        if (!TextUtils.isEmpty(imagePath)) {
            finishWithPath(imagePath);
        } else {
            saveImageAndFinish();
        }
    }

    private void saveImageAndFinish() {
        // 保存拍照生成的图片
        SaveImageTask task = new SaveImageTask(this) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Finishing waits here until the save has produced its path.
                finishWithPath(result);
            }
        };
        // The task is given the capture held in Runtime's second slot.
        task.execute(Runtime.getSecondBitmap());
    }

    /**
     * 打开图片裁剪界面
     */
    private void openImageClip() {
        Intent intent = new Intent(this, ImageClipActivity.class);
        intent.putExtra("RUNTIME_BITMAP", true);
        // RUNTIME_BITMAP true makes the crop screen take its image from Runtime; an OK result for
        // 136 closes this screen.
        startActivityForResult(intent, 136);
    }

    /**
     * 打开图片编辑界面
     */
    private void openMultipleEdit() {
        Intent intent = new Intent(this, ImageMultipleEditActivity.class);
        // Before any edit the capture is copied into Runtime's first slot for the editor; after an
        // edit the saved file is reopened through IMAGE_PATH, so repeated edits build on the last
        // result.
        if (TextUtils.isEmpty(imagePath)) {
            intent.putExtra("RUNTIME_BITMAP", true);
            Runtime.setFirstBitmap(Runtime.getSecondBitmap());
        } else {
            intent.putExtra("RUNTIME_BITMAP", false);
            intent.putExtra("IMAGE_PATH", imagePath);
        }
        intent.putExtra("FROM_CAMERA_PREVIEW", true);
        // Code 133 brings back a new IMAGE_PATH rather than closing this screen.
        startActivityForResult(intent, 133);
    }

    /**
     * 打开图片编辑界面
     */
    private void openMultipleEditWithBitmap() {
        Intent intent = new Intent(this, ImageMultipleEditActivity.class);
        intent.putExtra("RUNTIME_BITMAP", true);
        Runtime.setFirstBitmap(Runtime.getSecondBitmap());
        // Unlike openMultipleEdit, code 135 treats a successful edit as final and closes this
        // screen.
        startActivityForResult(intent, 135);
    }

    /**
     * 根据流程配置执行相应操作
     */
    private void handleApplyByFlow() {
        // Checked in order: the main flow wins over the draw flow, and with neither enabled the
        // photo is saved and returned directly.
        if (FlowUtils.isMainFlowEnabled()) {
            /**
             * 完整流程：跳转裁剪界面
             */
            openImageClip();
        } else if (FlowUtils.isDrawFlowEnabled()) {
            /**
             * 跳过裁剪：跳转编辑界面
             */
            openMultipleEditWithBitmap();
        } else {
            /**
             * 仅拍照：完成选择返回结果
             */
            saveImageAndFinish();
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView edit = findViewById(R.id.edit);
        edit.setOnClickListener(this);
        // Edit appears only when editing is enabled and every flow is on; otherwise the user can
        // only retake or apply.
        if (config.isEditEnabled() && FlowUtils.isAllFlowEnabled()) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
        preview = findViewById(R.id.preview);
        // Expects the capture to be in Runtime's second slot before this activity starts.
        preview.setImageBitmap(Runtime.getSecondBitmap());

        findViewById(R.id.anew).setOnClickListener(this);
        findViewById(R.id.apply).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 133:
                    // The preview is redrawn from the edited file, and imagePath now steers later
                    // Apply and Edit taps.
                    imagePath = data.getStringExtra("IMAGE_PATH");
                    Pissarro.getImageLoader().display(imagePath, null, preview);
                    break;
                case 136:
                case 135:
                    // Crop or draw results are final, so OK is forwarded and this screen closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.anew) {
            /**
             * 重拍
             */
            finish();
        } else if (id == R.id.apply) {
            /**
             * 完成编辑
             */
            if (config.isEditEnabled()) {
                // With editing on, Apply returns the current image; the crop and draw flows are
                // used only when editing is off.
                applyEdit();
            } else {
                handleApplyByFlow();
            }
        } else if (id == R.id.edit) {
            /**
             * 跳转编辑界面
             */
            openMultipleEdit();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pissarro_camera_preview_activity);
        initViews();
        // 埋点
        Map<String, String> pageProperties = new HashMap<>();
        // Page properties and name go to the statistic service for this page; bizid comes from the
        // current config.
        pageProperties.put("spm-cnt", "a2116i.11566225");
        pageProperties.put("bizid", Pissarro.instance().getConfig().getBizId());
        Pissarro.instance().getStatistic().updatePageProperties(this, pageProperties);
        Pissarro.instance().getStatistic().updatePageName(this, "Page_TaoAlbumPreview");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // pageAppear in onResume and pageDisAppear in onPause bracket each visible period for the
        // statistic service.
        Pissarro.instance().getStatistic().pageDisAppear(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Pissarro.instance().getStatistic().pageAppear(this);
    }
}
