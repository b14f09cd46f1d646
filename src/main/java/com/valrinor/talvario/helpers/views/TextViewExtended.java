/*
 * Text view that reads its custom XML attributes once, at construction: a typeface, dimming
 * effects on press, and up to four compound drawables. The end drawable is kept in the field end.
 * setChangeDrawable relies on that field to swap in a new start drawable. Detaching from the
 * window parks end in detachedEnd, and attaching puts it back, so the field is only live while the
 * view is attached.
 */
package com.valrinor.talvario.helpers.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrinex.valrinor.util.FontHelper;
import com.evrinex.valrinor.util.UITools;
import com.valrinor.talvario.helpers.platform.IPlatform;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;

public class TextViewExtended extends AppCompatTextView {
    public Drawable end;
    private Drawable detachedEnd;

    public TextViewExtended(final Context context) {
        this(context, null, 0);
    }

    public TextViewExtended(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewExtended(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // The layout editor preview skips this, so the preview shows no custom font, touch effects
        // or drawables.
        if (!isInEditMode()) {
            parseAttributes(context, attrs);
        }
    }

    public final void parseAttributes(final Context context, final AttributeSet attrs) {
        if (null == attrs) {
            return;
        }

        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.TextViewExtended, 0, 0);


        // Checked with hasValue so the default typeface stays when the attribute is absent; the 0
        // fallback is never used here.
        if (a.hasValue(R.styleable.TextViewExtended_typefaceCustom)) {
            final FontHelper.Font fontId =
                    FontHelper.Font.mapIntToValue(a.getInteger(R.styleable.TextViewExtended_typefaceCustom, 0));

            final Typeface font = FontHelper.getInstance().getFont(fontId);
            setTypeface(font);
        }

        if (a.getBoolean(R.styleable.TextViewExtended_dim_on_press, false)) {
            UITools.addTouchAlphaEffect(this, getAlpha());
        }

        if (a.getBoolean(R.styleable.TextViewExtended_dim_bg_on_press, false)) {
            UITools.addDarkenBgOnTouch(this);
        }

        final IPlatform platform = PlatformCompat.current();

        // The platform helper resolves each drawable attribute; the four results are applied
        // together below.
        final Drawable start = platform.getCompoundDrawable(context, a, R.styleable.TextViewExtended_drawableStartCompat);
        end = platform.getCompoundDrawable(context, a, R.styleable.TextViewExtended_drawableEndCompat);
        final Drawable bottom = platform.getCompoundDrawable(context, a, R.styleable.TextViewExtended_drawableBottomCompat);
        final Drawable top = platform.getCompoundDrawable(context, a, R.styleable.TextViewExtended_drawableTopCompat);
        // Arguments go in start, top, end, bottom order, so end is the third argument, not the
        // second.
        setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        // Recycled only after every attribute has been read; the array must not be used past this
        // point.
        a.recycle();
    }

    /**
     * 更改图片
     */
    public void setChangeDrawable(int res) {
        // With no end drawable, either none was declared or the view is detached, so the call is
        // ignored.
        if (end == null) {
            return;
        }
        Drawable start = getContext().getResources().getDrawable(res);
        // Any top or bottom drawable set from attributes is cleared by this call.
        setCompoundDrawablesWithIntrinsicBounds(start, null, end, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A value written to the public field end during detachment takes priority over the parked
        // one.
        if (end == null) {
            end = detachedEnd;
        }
        // The parked copy is dropped so it is not restored again on a later attach.
        detachedEnd = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, setChangeDrawable does nothing because end is null.
        detachedEnd = end;
        recoveryAll();
    }

    public final void recoveryAll() {
        end = null;
    }
}
