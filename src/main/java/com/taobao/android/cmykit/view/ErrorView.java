/*
 * Inflates R.layout.layout_error into itself and exposes the image, message and button found by id
 * through one-line setters for content, background and clicks, plus hide methods that set each
 * part to GONE.
 */
package com.taobao.android.cmykit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class ErrorView extends LinearLayout {

    private TUrlImageView errorImg;
    private TextView errorTv;
    private Button errorBtn;

    /**
     * Only the XML constructor exists; the layout must contain err_img, err_tv and err_btn of the
     * cast types, or the casts or later setter calls throw.
     */
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_error, this);

        errorImg = (TUrlImageView)findViewById(R.id.err_img);
        errorTv = (TextView) findViewById(R.id.err_tv);
        errorBtn = (Button) findViewById(R.id.err_btn);
    }

    public void setErrorImg(int resId){errorImg.setImageResource(resId);}

    public void setErrorTv(String text){errorTv.setText(text);}

    public void setErrorBtnBg(int resId){errorBtn.setBackgroundResource(resId);}

    public void setErrorBtnTv(String text){errorBtn.setText(text);}

    public void setErrorBtnClickListener(View.OnClickListener listener){errorBtn.setOnClickListener(listener);}

    public void hideErrorImg(){errorImg.setVisibility(GONE);}

    public void hideErrorTv(){errorTv.setVisibility(GONE);}

    public void hideErrorBtn(){errorBtn.setVisibility(GONE);}

}
