package com.alibaba.triver.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.commonability.file.MD5Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.util.Map;

/**
 * Stand-in for the mini-app tools' analyzer pages (the trouble finder's tabs): each shows, as
 * text, what the analyzer session saved in the cache folder "MD5(currentApp)": the app's info map
 * ("info") or the lines of the captured log ("LOG") that carry its marker.
 */
abstract class AnalyzerTextFragment extends Fragment {

    /** The log marker whose lines this page shows; null shows the info map. */
    abstract String marker();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        TextView textView = new TextView(inflater.getContext());
        textView.setText(read());
        scrollView.addView(textView);
        return scrollView;
    }

    String read() {
        File dir = new File(requireContext().getCacheDir(), MD5Util.c("currentApp"));
        StringBuilder text = new StringBuilder();
        try {
            if (marker() == null) {
                File info = new File(dir, "info");
                if (info.exists()) {
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(info))) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) in.readObject()).entrySet()) {
                            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
                        }
                    }
                }
            } else {
                File log = new File(dir, "LOG");
                if (log.exists()) {
                    try (BufferedReader reader = new BufferedReader(new FileReader(log))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            if (line.contains(marker())) {
                                text.append(line).append('\n');
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            text.append(e);
        }
        return text.toString();
    }
}
