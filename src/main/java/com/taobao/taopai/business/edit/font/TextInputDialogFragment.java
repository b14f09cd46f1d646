/*
 * Shows a text-entry dialog with a typeface toggle (default or monospace) and a row of colour
 * swatches, all configured from the fragment arguments. The Builder packs the initial values and a
 * request code into those arguments, and onCreate/onCreateView read them back into the typeface
 * and textColor fields and the input view. Clicks on the buttons and swatches change those fields
 * and the input's look. Confirm or cancel goes through sendResult, which returns an Intent to the
 * target fragment or the host activity. The static getters read that Intent back.
 */
package com.taobao.taopai.business.edit.font;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.FontEditText;
import com.taobao.taopai.business.view.TPRoundClipView;
import com.taobao.taopai.stage.Typefaces;

public class TextInputDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These keys name both the argument entries and the result Intent extras, because sendResult
     * copies the whole argument bundle into the result.
     */
    private static final String KEY_TEXT = "text";
    private static final String KEY_TEXT_COLOR = "text-color";
    private static final String KEY_TYPEFACE = "typeface";
    private static final String KEY_TEXT_SIZE = "text-size";
    private static final String KEY_INDEX = "index";
    private static final String KEY_REQUEST_CODE = "request-code";
    private static final String KEY_RO_TEXT_COLOR = "ro-text-color";

    /**
     * Values are handed to Typefaces.getBuiltin: -1 is set by the default button and -2 by the
     * monospace button.
     */
    private int typeface = -1;
    private int textColor = -1;

    private Drawable mHintDrawable;
    private FontEditText etInput;
    private View vCancel;
    private View vConfirm;
    private ViewGroup llColorPicker;

    /**
     * 1-based tag of the colour item whose selector is currently selected; -1 means none yet.
     */
    private int lastChooseTag = -1;

    public static class Builder {

        private String text;
        private int index;
        private int typeface = -1;
        private int textColor = -1;
        private boolean roTextColor = false;

        public Builder setTypeface(int typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * The request code is not part of this bundle; get() adds it.
         */
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString(TextInputDialogFragment.KEY_TEXT, text);
            bundle.putInt(TextInputDialogFragment.KEY_INDEX, index);
            bundle.putInt(TextInputDialogFragment.KEY_TYPEFACE, typeface);
            bundle.putInt(TextInputDialogFragment.KEY_TEXT_COLOR, textColor);
            bundle.putBoolean(KEY_RO_TEXT_COLOR, roTextColor);
            return bundle;
        }

        public TextInputDialogFragment get(OnActivityResult onActivityResult, int requestCode) {
            Bundle args = getArguments();
            // sendResult reads this code and only uses it for the host-activity route, where it
            // must be greater than 0.
            args.putInt(TextInputDialogFragment.KEY_REQUEST_CODE, requestCode);
            TextInputDialogFragment fragment = new TextInputDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static String getText(Intent data) {
        return data.getStringExtra(KEY_TEXT);
    }

    public static int getTypeface(Intent data) {
        return data.getIntExtra(KEY_TYPEFACE, -1);
    }

    public static int getTextColor(Intent data) {
        return data.getIntExtra(KEY_TEXT_COLOR, -1);
    }

    /**
     * Defaults to 1 when the extra is missing; a cancel result carries 0.
     */
    public static float getTextSize(Intent data) {
        return data.getFloatExtra(KEY_TEXT_SIZE, 1);
    }

    /**
     * The index travels unchanged from the arguments into the result, because sendResult copies
     * the arguments.
     */
    public static int getIndex(Intent data) {
        return data.getIntExtra(KEY_INDEX, -1);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 关闭 DialogFragment 的默认前景，使文字输入区域能够占满输入法以上的部分
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Taopai_Dialog_TextInput);
        //从Argument中取得字体颜色类型
        Bundle args = getArguments();
        // -1 as an ARGB int is opaque white (0xFFFFFFFF).
        textColor = args.getInt(KEY_TEXT_COLOR, -1);
        typeface = args.getInt(KEY_TYPEFACE, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 需要加上 container 参数来产生 LayoutParams
        final View root = inflater.inflate(R.layout.tp_edit_font_input_panel, container, false);
        etInput = root.findViewById(R.id.et_font_input);
        // From API 21 the keyboard opens on focus; older versions are handled in onResume.
        if (21 <= Build.VERSION.SDK_INT) {
            etInput.setShowSoftInputOnFocus(true);
        }
        vCancel = root.findViewById(R.id.tv_font_input_cancel);
        vCancel.setOnClickListener(this);
        vConfirm=root.findViewById(R.id.tv_font_input_confirm);
        vConfirm.setOnClickListener(this);

        //默认字体，正常
        final View defaultFontBtn = root.findViewById(R.id.btn_edit_font_default);
        defaultFontBtn.setSelected(true);
        defaultFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                root.findViewById(R.id.btn_edit_font_monospace).setSelected(false);
                typeface = -1;
                // If getBuiltin returns null, the input keeps its current typeface.
                Typeface typeface1 = Typefaces.getBuiltin(typeface);
                if (typeface1 != null) {
                    etInput.setTypeface(typeface1);
                }
            }
        });
        //等宽字体
        root.findViewById(R.id.btn_edit_font_monospace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                root.findViewById(R.id.btn_edit_font_default).setSelected(false);
                typeface = -2;
                Typeface typeface1 = Typefaces.getBuiltin(typeface);
                if (typeface1 != null) {
                    etInput.setTypeface(typeface1);
                }
            }

        });

        Bundle bundle = getArguments();
        boolean roTextColor = bundle.getBoolean(TextInputDialogFragment.KEY_RO_TEXT_COLOR, false);
        String text = bundle.getString(TextInputDialogFragment.KEY_TEXT);
        Typeface typeface1 = Typefaces.getBuiltin(typeface);
        if(text !=null){
            // append rather than setText leaves the cursor after the preset text.
            etInput.append(text);
        }
        // This colour comes from the arguments, but the click on the first swatch below replaces
        // it.
        etInput.setTextColor(textColor);
        if (typeface1 != null) {
            etInput.setTypeface(typeface1);
        }
        View.OnClickListener colorPickerOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked view is child 1 of an item, and its sibling at index 0 is the
                // TPRoundClipView holding the colour.
                TextInputDialogFragment.this.onColorPickerColorClick(
                        ((ViewGroup) v.getParent()).getChildAt(0)
                );
                if(lastChooseTag!=-1) {
                    // Tags are 1-based, so tag minus 1 is the child index. For example, if the
                    // third item (tag 3) was chosen, child 2's selector is cleared before the new
                    // one is selected.
                    ViewGroup preFlag = (ViewGroup)llColorPicker.getChildAt(lastChooseTag - 1);
                    preFlag.getChildAt(1).setSelected(false);
                }
                v.setSelected(true);
                lastChooseTag = (Integer)((ViewGroup) v.getParent()).getTag();
            }
        };

        llColorPicker = root.findViewById(R.id.color_picker);
        TypedArray ta = getResources().obtainTypedArray(R.array.taopai_edit_color_picker);

        int count = ta.length();
        for (int i = 0; i < count; ++i) {
            ViewGroup viewGroup = (ViewGroup) inflater
                    .inflate(R.layout.taopai_item_color_picker_color, llColorPicker, false);
            // Falls back to opaque black if the array entry has no colour.
            int color = ta.getColor(i, 0xFF000000);
            ((TPRoundClipView) viewGroup.getChildAt(0)).setColor(color);
            viewGroup.getChildAt(1).setOnClickListener(colorPickerOnClick);
            // The tag is used by the click listener to find this item again via getChildAt(tag -
            // 1).
            viewGroup.setTag(i+1);
            llColorPicker.addView(viewGroup);
            if(i==0){
                // This runs the listener for the first item, so textColor and the input colour
                // become the first array colour, and lastChooseTag becomes 1.
                viewGroup.getChildAt(1).performClick();
            }
        }
        // The TypedArray is recycled only after the loop's last getColor call.
        ta.recycle();
        if(roTextColor){
            // Hiding both rows leaves the user unable to change colour or typeface; the values
            // already set above are returned as they are.
            llColorPicker.setVisibility(View.GONE);
            root.findViewById(R.id.ll_style_picker).setVisibility(View.GONE);
            //LINE：隐藏颜色布局，初始化字体颜色为布局传入值
        }
        // Selects the monospace button when the arguments asked for it; otherwise the default
        // button stays selected and the typeface from the arguments is kept.
        if (typeface == -2) {
            root.findViewById(R.id.btn_edit_font_monospace).performClick();
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        etInput.requestFocus();
        // 低版本手动弹出软键盘
        if (21 > Build.VERSION.SDK_INT) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onConfirm() {
        String text1 = etInput.getText().toString();
        // With empty text only a toast appears: the dialog stays open and no result is sent.
        if (TextUtils.isEmpty(text1)) {
            ToastUtil.toastShow(getContext(), R.string.taopai_text_empty_error_toast);
        } else {
            // The size is read before dismiss so it is taken while the view is still in place.
            float textSize = etInput.getTextSize();
            dismiss();
            sendResult(DialogInterface.BUTTON_POSITIVE, text1, textSize, textColor, typeface);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Also called on system cancellation such as back or an outside touch. Sends a negative
        // result with null text and zero size, colour and typeface.
        sendResult(DialogInterface.BUTTON_NEGATIVE, null, 0, 0, 0);
    }

    private void sendResult(int action, String text1, float textSize, int textColor, int typeface) {
        Bundle args = getArguments();
        Intent intent = new Intent();
        // Copying the arguments carries the index, request code and read-only flag; the puts below
        // then overwrite text, typeface, size and colour.
        intent.putExtras(args);
        intent.putExtra(KEY_TEXT, text1);
        intent.putExtra(KEY_TYPEFACE, typeface);
        intent.putExtra(KEY_TEXT_SIZE, textSize);
        intent.putExtra(KEY_TEXT_COLOR, textColor);
        androidx.fragment.app.Fragment target = getTargetFragment();
        int requestCode = args.getInt(KEY_REQUEST_CODE);
        // A target fragment wins and gets its own target request code. Otherwise the activity is
        // used only if it implements OnActivityResult and the stored code is above 0. If neither
        // holds, no result is delivered.
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), action, intent);
        } else if (this.getActivity() instanceof OnActivityResult && requestCode > 0) {
            OnActivityResult callback = (OnActivityResult) this.getActivity();
            callback.onActivityResult(requestCode, action, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHintDrawable != null) {
            mHintDrawable.setCallback(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_font_input_cancel == id) {
            // dismiss() does not trigger onCancel, so it is called directly to send the negative
            // result first.
            onCancel(getDialog());
            dismiss();
        } else if (R.id.tv_font_input_confirm == id) {
            onConfirm();
        }
    }

    //获取点击的颜色之后，这里改变了输入框的颜色
    private void onColorPickerColorClick(View view) {
        // The colour is read from the swatch view so the field and the input always match the
        // clicked item.
        int color = ((TPRoundClipView) view).getColor();
        textColor = color;
        etInput.setTextColor(color);
    }

}
