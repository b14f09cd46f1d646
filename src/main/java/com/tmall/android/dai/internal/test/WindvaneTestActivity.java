/*
 * Test screen with one button that drives WVDaiApiPlugin directly, as a web page would, asking it
 * to run the sf_rerank_v1 model on a fixed input payload.
 */
package com.tmall.android.dai.internal.test;

import android.os.Bundle;
import android.view.View;

import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.windvane.WVDaiApiPlugin;

public class WindvaneTestActivity extends BaseTestActivity {
    /**
     * One plugin instance is created for each activity and reused by every button press.
     */
    public WVDaiApiPlugin wvDaiApiPlugin = new WVDaiApiPlugin();

    @Override
    public int getLayoutResID() {
        return R.layout.dai_activity_test_windvane;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.runCompute_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payload is a JSON object holding an inputData map and a model name; because
                // a null callback context is passed, there is nothing to receive a result on this
                // screen.
                wvDaiApiPlugin.execute("runCompute", "{\"inputData\":{\"daiFeatures\":\"549918009901,567816483629,564208581972,544901339790,566220478361,527730109431,550122484885,558913412088,566362265343,562568351386;1623,50000436,50010850,50000671,50008898,1623,1623,50000671,50010850,1623;0.08310176773057493,0.03275833692255829,0.04735304945488564,0.045515616036779956,0.013511504744309432,0.030958707691665314,0.025132406769357223,0.032724781405677146,0.02951316827968574,0.02495773693894974;5,5,8,8,8,5,5,8,8,5\", \"intValue\": 10, \"doubleValues\": 1.5},\"name\":\"sf_rerank_v1\"}", null);
            }
        });
    }
}
