/*
 * Opens TriverEnvAnalyzerActivity with the detection results when the floating ball is tapped.
 */
package com.alibaba.triver.tools.extension;

import android.content.Intent;
import android.view.View;

import com.alibaba.triver.tools.TriverEnvAnalyzerActivity;

class EnvAnalyzerClickListener implements View.OnClickListener {

    final FloatBallTask floatBallTask;

    EnvAnalyzerClickListener(FloatBallTask floatBallTask) {
        this.floatBallTask = floatBallTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(floatBallTask.detectionTask.context, TriverEnvAnalyzerActivity.class);
        // A raw ArrayList binds to the Serializable overload of putExtra, so every result it holds
        // must be serializable for the intent to be delivered.
        intent.putExtra("results", floatBallTask.results);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        floatBallTask.detectionTask.context.startActivity(intent);
    }
}
