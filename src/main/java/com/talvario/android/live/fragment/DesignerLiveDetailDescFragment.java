/*
 * The text shows an error message, a default text when the introduction is empty, or the
 * introduction itself. updateDesc and showError change the fields and write the same values into
 * the arguments, so a new view reads the latest state in onCreateView. Calls before the view
 * exists only store; show does nothing until descText is set.
 */
package com.talvario.android.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.live.R;

/**
 * The introduction tab of a live show. Its arguments give the introduction ("desc") and whether
 * loading it failed ("error"); the detail page updates it later through updateDesc and showError.
 */
public class DesignerLiveDetailDescFragment extends Fragment {

    private TextView descText;

    private String desc;

    private boolean error;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designer_live_detail_desc, container, false);
        descText = view.findViewById(R.id.tv_live_desc);
        Bundle args = getArguments();
        if (args != null) {
            // Overwrites the fields from the arguments; with no arguments the fields keep what
            // earlier calls set.
            desc = args.getString("desc");
            error = args.getBoolean("error", false);
        }
        show();
        return view;
    }

    public void updateDesc(String desc) {
        this.desc = desc;
        // A new introduction clears a previous error.
        this.error = false;
        Bundle args = getArguments();
        if (args != null) {
            args.putString("desc", desc);
            args.putBoolean("error", false);
        }
        show();
    }

    public void showError() {
        this.error = true;
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("error", true);
        }
        show();
    }

    private void show() {
        // Before onCreateView there is no text view; onCreateView calls show once it exists.
        if (descText == null) {
            return;
        }
        if (error) {
            // An error takes precedence over any stored introduction.
            descText.setText(R.string.live_desc_error);
        } else if (TextUtils.isEmpty(desc)) {
            descText.setText(R.string.live_desc_default);
        } else {
            descText.setText(desc);
        }
    }
}
