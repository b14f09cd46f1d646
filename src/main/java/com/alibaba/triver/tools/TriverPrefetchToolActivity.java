/*
 * Shows a PrefetchResult's static and dynamic result strings, one TextView per string, in two
 * LinearLayouts. start packs the result into the Intent as the "prefetchResult" extra, and
 * initData reads it back. onCreate must call bindViews before initData, because initData adds rows
 * to the containers that bindViews looks up.
 */
package com.alibaba.triver.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.triver.tools.prefetch.PrefetchResult;

import java.io.Serializable;
import java.util.List;

public class TriverPrefetchToolActivity extends AppCompatActivity {

    private LinearLayout staticContent;
    private LinearLayout dynamicContent;

    private List<String> staticResults;
    private List<String> dynamicResults;

    private TextView createTextView(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        return textView;
    }

    private void bindViews() {
        staticContent = findViewById(R.id.prefetch_static_content);
        dynamicContent = findViewById(R.id.prefetch_dynamic_content);
    }

    /**
     * A null context is ignored. A null result still opens the screen, which then stays empty. Any
     * exception thrown while starting the activity is caught and printed, not passed to the
     * caller.
     */
    public static void start(Context context, PrefetchResult result) {
        if (context == null) {
            return;
        }
        try {
            Intent starter = new Intent(context, TriverPrefetchToolActivity.class);
            if (result != null) {
                starter.putExtra("prefetchResult", result);
            }
            context.startActivity(starter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        try {
            Serializable object = getIntent().getSerializableExtra("prefetchResult");
            PrefetchResult result = null;
            // instanceof also rejects a missing extra, so a null or differently typed extra leaves
            // result null and nothing is shown.
            if (object instanceof PrefetchResult) {
                result = (PrefetchResult) object;
            }
            if (result == null) {
                return;
            }
            staticResults = result.getStaticResult();
            dynamicResults = result.getDynamicResult();

            // Each list is checked for null on its own, so one section can be filled while the
            // other stays empty.
            if (staticResults != null) {
                for (String text : staticResults) {
                    TextView textView = createTextView(text);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The top margin from DPUtil.a(8) adds a gap above each entry.
                    params.topMargin = DPUtil.a(8);
                    staticContent.addView(textView, params);
                }
            }
            if (dynamicResults != null) {
                for (String text : dynamicResults) {
                    TextView textView = createTextView(text);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DPUtil.a(8);
                    dynamicContent.addView(textView, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triver_prefetch_tool_activity);
        // If the containers were null, addView would throw inside initData, and its catch would
        // only print the error.
        bindViews();
        initData();
    }
}
