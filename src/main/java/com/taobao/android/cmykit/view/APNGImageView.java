/*
 * Image view that can round its corners by letting a CLipRadiusHandler wrap the normal draw.
 * setRadius turns a numeric string into pixels via ScreenTool and stores it in the handler; onDraw
 * draws plainly when the handler reports outline clipping, and otherwise brackets super.onDraw
 * with the handler's before and after calls.
 */
package com.taobao.android.cmykit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.taobao.android.cmykit.component.CLipRadiusHandler;
import com.taobao.android.dinamic.property.ScreenTool;
import com.taobao.uikit.feature.view.TImageView;

public class APNGImageView extends TImageView{

    private CLipRadiusHandler cLipRadiusHandler ;

    public APNGImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cLipRadiusHandler = new CLipRadiusHandler();
    }

    public APNGImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public APNGImageView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas){
       if(cLipRadiusHandler == null){
           super.onDraw(canvas);
           return;
       }
       if(cLipRadiusHandler.isUseClipOutLine()){
           super.onDraw(canvas);
       } else {
           cLipRadiusHandler.beforeDispatchDraw(this, canvas);
           super.onDraw(canvas);
           cLipRadiusHandler.afterDispatchDraw(this, canvas);
       }

    }

    /**
     * Non-numeric input throws inside the try and is swallowed, so the handler keeps its previous
     * radius.
     */
    public void setRadius(String rad){
        try {
            int r = Integer.parseInt(rad);
            r = ScreenTool.getPx(getContext(), r, 0);
            cLipRadiusHandler.setRadius(this, r);
        }catch (Exception e){

        }
    }
}
