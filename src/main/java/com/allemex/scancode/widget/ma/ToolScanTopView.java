package com.allemex.scancode.widget.ma;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.allemex.scancode.ScancodeActivity;

/**
 * The scan screen's overlay: a square scan frame in the middle, and buttons to toggle the torch
 * and to pick a picture to decode. It maps the frame into the camera preview's coordinates, and
 * asks the screen to zoom in when a code looks small.
 */
public class ToolScanTopView extends BaseScanTopView {

    /**
     * What the overlay reports to the scan screen.
     */
    public interface TopViewCallback {
        void onScanResult(MaScanResult[] sourceArray);

        /** Returns whether the torch is on afterwards. */
        boolean onToggleTorch();

        void onSelectPicture();
    }

    /** Below this average gray level the scene counts as dark and the torch button is shown. */
    static final int DARK_GRAY = 50;
    /** A code filling less than this share of the frame is zoomed in on, once. */
    static final float SMALL_CODE = 0.1f;
    static final int AUTO_ZOOM_PERCENT = 30;

    private final View scanFrame;
    private final TextView torchButton;
    private final TextView albumButton;

    public ToolScanTopView(Context context) {
        this(context, null);
    }

    public ToolScanTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolScanTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int frameSize = (int) (getResources().getDisplayMetrics().widthPixels * 0.7f);
        scanFrame = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(4, Color.parseColor("#FF6A00"));
        scanFrame.setBackground(frame);
        LayoutParams frameParams = new LayoutParams(frameSize, frameSize);
        frameParams.addRule(CENTER_IN_PARENT);
        addView(scanFrame, frameParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        torchButton = makeButton(context, "Torch");
        albumButton = makeButton(context, "Album");
        buttons.addView(torchButton);
        buttons.addView(albumButton);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonParams.bottomMargin = (int) (48 * getResources().getDisplayMetrics().density);
        addView(buttons, buttonParams);

        torchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopViewCallback != null) {
                    torchButton.setSelected(mTopViewCallback.onToggleTorch());
                }
            }
        });
        albumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopViewCallback != null) {
                    mTopViewCallback.onSelectPicture();
                }
            }
        });
    }

    private static TextView makeButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    public View getTorchButton() {
        return torchButton;
    }

    public View getAlbumButton() {
        return albumButton;
    }

    @Override
    public void attachActivity(ScancodeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void detachActivity() {
        mActivity = null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStartScan() {
        scanFrame.setVisibility(VISIBLE);
    }

    /**
     * Scales the frame from this view to the preview, both in the same orientation.
     */
    @Override
    public Rect getScanRect(Camera camera, int displayWidth, int displayHeight) {
        if (camera == null) {
            return null;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        return getScanRect(size.width, size.height, displayWidth, displayHeight, 0, 0);
    }

    /**
     * The frame in the camera's sensor coordinates: scaled from this view (displayWidth x
     * displayHeight) to the preview as shown, then turned back by the camera's rotation (0, 90,
     * 180 or 270). Example: preview 1280x720 turned 90 and shown on 720x1280 maps a frame at
     * (110, 300, 610, 800) to (300, 110, 800, 610).
     */
    @Override
    public Rect getScanRect(int previewWidth, int previewHeight, int displayWidth, int displayHeight,
                            int statusBarHeight, int rotation) {
        if (previewWidth <= 0 || previewHeight <= 0 || displayWidth <= 0 || displayHeight <= 0) {
            return null;
        }
        boolean turned = rotation % 180 != 0;
        int shownWidth = turned ? previewHeight : previewWidth;
        int shownHeight = turned ? previewWidth : previewHeight;
        Rect region = getScanRegion();
        float scaleX = shownWidth / (float) displayWidth;
        float scaleY = shownHeight / (float) displayHeight;
        int left = Math.round(region.left * scaleX);
        int top = Math.round(region.top * scaleY);
        int right = Math.round(region.right * scaleX);
        int bottom = Math.round(region.bottom * scaleY);
        switch ((rotation % 360 + 360) % 360) {
            case 90:
                return new Rect(top, previewHeight - right, bottom, previewHeight - left);
            case 180:
                return new Rect(previewWidth - right, previewHeight - bottom, previewWidth - left, previewHeight - top);
            case 270:
                return new Rect(previewWidth - bottom, left, previewWidth - top, right);
            default:
                return new Rect(left, top, right, bottom);
        }
    }

    /** The frame in this view's coordinates. */
    @Override
    public Rect getScanRegion() {
        return new Rect(scanFrame.getLeft(), scanFrame.getTop(), scanFrame.getRight(), scanFrame.getBottom());
    }

    @Override
    public void onGetAvgGray(int avgGray) {
        final boolean dark = avgGray < DARK_GRAY;
        post(new Runnable() {
            @Override
            public void run() {
                torchButton.setVisibility(dark || torchButton.isSelected() ? VISIBLE : INVISIBLE);
            }
        });
    }

    @Override
    public void onGetMaProportion(float maProportion) {
        if (maProportion > 0 && maProportion < SMALL_CODE && autoZoomState == 0 && mActivity != null) {
            autoZoomState = 1;
            mActivity.setAutoZoom(AUTO_ZOOM_PERCENT);
        }
    }

    @Override
    public void setTopViewCallback(TopViewCallback topViewCallback) {
        mTopViewCallback = topViewCallback;
    }
}
