/*
 * Shows the product found by a scan in a full-screen dialog: its name, price and an image loaded
 * asynchronously through Phenix. The image is drawn with its top two corners rounded. The caller
 * sets the public fields and the confirm listener before the dialog is first shown, because
 * onCreate reads them only once. The close icon dismisses the dialog, while the confirm button
 * runs the caller's listener.
 */
package com.taobao.taopai.business.pose.barcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class ScanResultWindow extends Dialog {

    /**
     * Read only in onCreate, so a change made after the dialog is first shown does not update the
     * text.
     */
    public String itemName = "";

    public String itemPrice = "";

    public String itemImg = "";

    /**
     * Passed straight to the confirm button, so if it is left null the button does nothing when
     * tapped.
     */
    public View.OnClickListener mOnItemSelectedListener;

    public ScanResultWindow(@NonNull Context context) {
        super(context);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_scan_result);

        ((TextView)findViewById(R.id.tv_itemname)).setText(itemName);
        ((TextView)findViewById(R.id.tv_itemprice)).setText(itemPrice);

        findViewById(R.id.btn_confirm).setOnClickListener(mOnItemSelectedListener);
        // The image URL comes from itemImg. The success callback touches the ImageView found in
        // this dialog's content, so it depends on the content having been set just above.
        Phenix.instance().load(itemImg).succListener(new IPhenixListener<SuccPhenixEvent>() {
            @Override public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                BitmapDrawable bitmapDrawable = succPhenixEvent.getDrawable();
                // A missing drawable or bitmap leaves the image view unchanged and reports the
                // event as not handled.
                if(bitmapDrawable==null || bitmapDrawable.getBitmap()==null) {
                    return false;
                }

                Bitmap bitmap = getRoundedCornerBitmap(bitmapDrawable.getBitmap());
                ((ImageView)findViewById(R.id.iv_itempic)).setImageBitmap(bitmap);
                return true;
            }
        }).failListener(new IPhenixListener<FailPhenixEvent>() {
            // A failed load is ignored, so the image view keeps whatever its layout shows.
            @Override public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                return false;
            }
        }).fetch();

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Copies the bitmap with only its top-left and top-right corners rounded, using a radius of
     * one fifteenth of the width; the bottom corners stay square. For example, a 300×200 image
     * gives a radius of 20, with arcs drawn inside the boxes (0,0)–(40,40) and (260,0)–(300,40).
     */
    private Bitmap getRoundedCornerBitmap(final Bitmap bitmap) {
        final int W = bitmap.getWidth();
        final int H = bitmap.getHeight();
        final int A = W / 15;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(outBitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        paint.setStyle(Paint.Style.FILL);
        final Path path = new Path();
        path.moveTo(0, A);
        path.arcTo(new RectF(0, 0, 2 * A, 2 * A), 180, 90);
        path.lineTo(W - A, 0);
        path.arcTo(new RectF(W - 2 * A, 0, W, 2 * A), -90, 90);
        path.lineTo(W, H);
        path.lineTo(0, H);
        path.lineTo(0, A);
        canvas.drawPath(path, paint);
        // SRC_IN keeps the source bitmap's pixels only where the path was filled, so the grey fill
        // acts purely as a mask and its colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return outBitmap;
    }
}
