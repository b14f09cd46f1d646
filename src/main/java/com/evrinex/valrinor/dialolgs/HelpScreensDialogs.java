/*
 * Shows one of three full-screen help overlays, chosen by the type given to the constructor, and
 * closes it when the container view is tapped. The layout is inflated in onCreate, so the note and
 * container fields stay null until the dialog is first created. show and dismiss each call the
 * framework first and then notify the context if it implements IHelpDialogEventListener, so a
 * listener hears of the change only after it has taken effect.
 */
package com.evrinex.valrinor.dialolgs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrinex.valrinor.interfaces.IHelpDialogEventListener;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public class HelpScreensDialogs extends Dialog {

	public final Context context;

	public final int type;

	public TextViewExtended helpScreenNote;

	public RelativeLayout helpScreenRelativeLayout;

	public HelpScreensDialogs( Context context, int type) {
    	super(context, R.style.custom_dialog_fullscreen);
    	 this.context = context;
    	 this.type =type;
    }

    @Override
	public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

		// Types 1, 2 and 3 select the 3D item, camera and paint help layouts, and each of those
		// layouts must contain a dialog_container view.
		switch (type) {
		case 1:
			setContentView(R.layout.help_screen_3d_item);
			helpScreenRelativeLayout = (RelativeLayout) findViewById(R.id.dialog_container);
			helpScreenNote = (TextViewExtended) findViewById(R.id.helpScreen3dItemNote);
			break;

		case 2:
			setContentView(R.layout.help_screen_camera);
			helpScreenRelativeLayout = (RelativeLayout) findViewById(R.id.dialog_container);
			helpScreenNote = (TextViewExtended) findViewById(R.id.helpScreenCameraNote);
			break;

		case 3:
			setContentView(R.layout.help_screen_paint);
			helpScreenRelativeLayout = (RelativeLayout) findViewById(R.id.dialog_container);
			helpScreenNote = (TextViewExtended) findViewById(R.id.helpScreenPaintNote);
			break;

		}

		helpScreenNote.setText(R.string.help_screen_3d_item_note);

		helpScreenRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();	}});

    }

    @Override
	public void show() {
		super.show();
		if (context instanceof IHelpDialogEventListener) {
			((IHelpDialogEventListener) context).helpDialogShowing();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (context instanceof IHelpDialogEventListener) {
			((IHelpDialogEventListener) context).helpDialogDismissed();
		}
	}
}
