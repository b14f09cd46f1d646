/*
 * Builds an empty-state view with a title and an action button, inflating it only on the first
 * createView call and returning that same root afterwards. Button clicks go to the listener stored
 * by setOnBtnClickListener, which may be set before or after inflation.
 */
package com.allemex.businessimpl.uikit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.allemex.businessimpl.databinding.HsLayoutEmtpyBinding;
import com.talvario.commonview.interf.IEmptyUIKit;

public class HSEmptyActionKit implements IEmptyUIKit {

    /**
     * Stays null until the first createView; once set, later calls reuse it instead of inflating
     * again.
     */
    public HsLayoutEmtpyBinding binding;
    public OnEmptyActionListener emptyActionListener;
    public int color;
    public String title;
    public String btnTxt;
    public View.OnClickListener btnOnClickListener = null;

    /**
     * color 0 keeps the layout's own background; title and btnTxt are applied when the
     * view is first built.
     */
    public HSEmptyActionKit(int color, String title, String btnTxt) {

        this.color = color;
        this.title = title;
        this.btnTxt = btnTxt;
    }

    public void setOnBtnClickListener(View.OnClickListener onClickListener){
        this.btnOnClickListener = onClickListener;
    }

    @Override
    public View createView(Context context) {
        if (binding == null) {
            binding = HsLayoutEmtpyBinding.inflate(LayoutInflater.from(context), null, false);
            binding.btnAction.setVisibility(View.VISIBLE);
            // The field is read at click time, so a null listener makes the click a no-op.
            binding.btnAction.setOnClickListener(view -> {
                if(btnOnClickListener != null){
                    btnOnClickListener.onClick(view);
                }
            });
            if (color != 0) {
                binding.getRoot().setBackgroundColor(color);
            }
            // Texts are set only here, so changing title or btnTxt after the first createView does
            // not update the view.
            binding.btnAction.setText(btnTxt);
            binding.text.setText(title);
        }
        return binding.getRoot();
    }

    @Override
    public void setOnEmptyActionListener(IEmptyUIKit.OnEmptyActionListener emptyActionListener) {
        this.emptyActionListener = emptyActionListener;
    }
}
