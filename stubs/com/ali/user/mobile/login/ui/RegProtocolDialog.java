package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ali.user.mobile.register.ProtocolModel;

import java.util.Map;

/**
 * Stand-in for the sign-in SDK's agreement dialog: shows the layout the app names (or a plain
 * one) with the title and one link line per agreement of getExtraProtocals; a link opens its url.
 */
public class RegProtocolDialog extends DialogFragment {

    protected int getLayoutContent() {
        return 0;
    }

    protected ProtocolModel getExtraProtocals() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutContent();
        View root = layout != 0 ? inflater.inflate(layout, container, false) : new LinearLayout(requireContext());
        ProtocolModel model = getExtraProtocals();
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (model != null) {
            TextView title = new TextView(requireContext());
            title.setText(model.protocolTitle);
            list.addView(title);
            if (model.protocolItems != null) {
                for (Map.Entry<String, String> item : model.protocolItems.entrySet()) {
                    TextView link = new TextView(requireContext());
                    link.setText(item.getKey());
                    final String url = item.getValue();
                    link.setOnClickListener(v -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception ignored) {
                            // no browser: nothing to open
                        }
                    });
                    list.addView(link);
                }
            }
        }
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(list);
        }
        return root;
    }
}
