/*
 * Full-screen popup that collects an email address for a password reset. It makes no request
 * itself: on confirm it wraps the typed email in a value object and passes it to the caller's
 * listener. The confirm button tracks whether the field is empty, and cancel only dismisses the
 * popup.
 */
package com.talvario.valrinor.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.impl.FullScreenPopupView;
import com.talvario.valrinor.beans.HSForgetPasswordVO;
import com.talvario.valrinor.databinding.LayoutForgetPwdBinding;

public class ForgetPwdDialog extends FullScreenPopupView {

    public CustomDialogClickListener mConfirmListener;
    public LayoutForgetPwdBinding binding;

    /**
     * autoFocusEditText gives the email field focus as soon as the popup shows.
     */
    public static BasePopupView show(Context context, CustomDialogClickListener confirmListener) {
        final BasePopupView basePopupView = new XPopup.Builder(context)
                .autoFocusEditText(true)
                .asCustom(new ForgetPwdDialog(context, confirmListener)).show();
        return basePopupView;
    }

    public ForgetPwdDialog(@NonNull Context context, CustomDialogClickListener mConfirmListener) {
        super(context);
        this.mConfirmListener = mConfirmListener;
    }

    @Override
    public void addInnerContent() {
        binding = LayoutForgetPwdBinding.inflate(LayoutInflater.from(getContext()), fullPopupContainer, false);
        contentView = binding.getRoot();
        fullPopupContainer.addView(contentView);
    }

    @Override
    public void init() {
        super.init();

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm; closing it is left to the listener, and
                // with a null listener the tap does nothing.
                if(ForgetPwdDialog.this.mConfirmListener != null){
                    final HSForgetPasswordVO vo = new HSForgetPasswordVO();
                    // The email is passed untrimmed, so whitespace-only input also enables the
                    // button and is sent as is.
                    vo.email = binding.editTextEmail.getText().toString();
                    ForgetPwdDialog.this.mConfirmListener.onClick(vo);
                }
            }
        });
        binding.editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on each edit; the button's state before the first edit comes from
                // the layout, not from this code.
                binding.btnPositive.setEnabled(!TextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Receives the entered email when the positive button is tapped.
     */
    public interface CustomDialogClickListener {
        void onClick(HSForgetPasswordVO vo);
    }

}
