/*
 * Debug screen with seven buttons. Each click fetches one feature value from the FeatureHub
 * instance for this activity and writes its string form into a single result text view, replacing
 * the previous text.
 */
package com.taobao.taopai.mafia;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;

public class MafiaMainActivity extends Activity implements View.OnClickListener {

    private TextView resultView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all seven button ids and the result id. Otherwise findViewById
        // returns null and the calls below throw.
        setContentView(R.layout.taopai_mafia_main_activity);
        findViewById(R.id.taopai_audio).setOnClickListener(this);
        findViewById(R.id.taopai_beauty).setOnClickListener(this);
        findViewById(R.id.taopai_filter).setOnClickListener(this);
        findViewById(R.id.taopai_sticker).setOnClickListener(this);
        findViewById(R.id.taopai_shape).setOnClickListener(this);
        findViewById(R.id.taopai_subtitles).setOnClickListener(this);
        findViewById(R.id.taopai_effect).setOnClickListener(this);
        resultView = (TextView) findViewById(R.id.taopai_result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taopai_audio) {
            // Each branch calls toString on the getter's result, so a null value from FeatureHub
            // throws NullPointerException instead of printing.
            resultView.setText("audio = " + FeatureHub.getInstance(this).getAudio().toString());
        } else if (id == R.id.taopai_beauty) {
            resultView.setText("beauty = " + FeatureHub.getInstance(this).getBeauty().toString());
        } else if (id == R.id.taopai_filter) {
            resultView.setText("filter = " + FeatureHub.getInstance(this).getFilter().toString());
        } else if (id == R.id.taopai_sticker) {
            resultView.setText("sticker = " + FeatureHub.getInstance(this).getSticker().toString());
        } else if (id == R.id.taopai_shape) {
            resultView.setText("shape = " + FeatureHub.getInstance(this).getShape().toString());
        } else if (id == R.id.taopai_subtitles) {
            resultView.setText("subtitles = " + FeatureHub.getInstance(this).getSubtitles().toString());
        } else if (id == R.id.taopai_effect) {
            resultView.setText("effect = " + FeatureHub.getInstance(this).getEffect().toString());
        }
    }

}
