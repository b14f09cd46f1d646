/*
 * Edits text overlays on a video: the fragment inflates its layout, then hands its view and model
 * to a TPFontManager once the activity exists. When the manager asks for text, the fragment shows
 * a TextInputDialogFragment aimed back at itself. The dialog's result arrives through
 * onActivityResult and is unpacked for the manager. Playback time, cut changes and save requests
 * are also passed on to that manager.
 */
package com.taobao.taopai.business.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.edit.font.TPFontManager;
import com.taobao.taopai.business.edit.font.TextInputDialogFragment;
import com.taobao.taopai.business.util.TPUTUtil;

public class FontFeatureFragment extends TPEditFeatureBaseFragment implements TPFontManager.Client

{

    /**
     * Tags the dialog's result so onActivityResult sends it to onTextInputResult; any other code
     * goes to the superclass.
     */
    private static final int REQUEST_CODE_TEXT_INPUT = 0x100;

    private TPFontManager fontManager;

    private TextInputDialogFragment textInputDialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.tp_edit_font_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Built here, not in onCreateView, because the manager needs getView(); until this runs
        // the field is null, which save and onTimeChanged check for.
        fontManager = new TPFontManager(getActivity(), getView(), this, getModel());
    }

    @Override
    void utTabVisible()
    {
        TPUTUtil.fontEntryClick();
    }

    @Override
    public void onDestroy()
    {
        if (textInputDialogFragment != null) {
            // Drops the link from a dialog that may outlive this fragment.
            textInputDialogFragment.setTargetFragment(null, 0);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode) {
            case REQUEST_CODE_TEXT_INPUT:
                onTextInputResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    // region Client

    @Override
    public void onInputText(TPFontManager manager, int typeface)
    {
        // Detaches any earlier dialog before replacing it, so only the newest one reports back
        // here.
        if (textInputDialogFragment != null) {
            textInputDialogFragment.setTargetFragment(null, 0);
        }
        textInputDialogFragment = new TextInputDialogFragment.Builder()
                .setTypeface(typeface)
                .get(null, -1);
        // This target pairing is what brings the dialog's result back into onActivityResult.
        textInputDialogFragment.setTargetFragment(this, REQUEST_CODE_TEXT_INPUT);
        textInputDialogFragment.show(getActivity().getSupportFragmentManager(), "text-input");
    }

    private void onTextInputResult(int resultCode, Intent data)
    {
        // A cancelled dialog changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            final String text = TextInputDialogFragment.getText(data);
            final int typeface = TextInputDialogFragment.getTypeface(data);
            final int color = TextInputDialogFragment.getTextColor(data);
            final float size = TextInputDialogFragment.getTextSize(data);
            // The manager takes size before color and typeface, an order that differs from the
            // reads above.
            fontManager.onTextInputResult(text, size, color, typeface);
        }
    }

    // endregion

    // region Listeners

    @Override
    public void videoCut(TPEditVideoInfo info)
    {
        fontManager.updateEffectPoint(info);
    }

    @Override
    public void save()
    {
        // Guarded because save can come before onActivityCreated has built the manager.
        if (fontManager != null) {
            fontManager.saveFonts();
        }
    }

    @Override
    public void onTimeChanged(long timeMillis)
    {
        if (fontManager != null) {
            fontManager.onTimeChanged(timeMillis);
        }
    }

    // endregion

}
