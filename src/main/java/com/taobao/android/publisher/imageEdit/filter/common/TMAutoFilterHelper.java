/*
 * Works out automatic photo adjustments (colour temperature, brightness, saturation, contrast and
 * sharpness) for a bitmap. The constructor parses rule sets once from the JSON string that
 * TMImlabSwitchHelper supplies. getAutoFilterParams shrinks the image and builds saturation and
 * brightness histograms through calHSV. It reduces those to mean levels and a red/blue ratio, then
 * maps them through the parsed rules, or through a built-in table when any rule part is missing.
 * Results go into the caller's array as 0 temperature, 1 brightness, 2 saturation, 3 contrast, 4
 * sharpness.
 */
package com.taobao.android.publisher.imageEdit.filter.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TMAutoFilterHelper {

    /**
     * Filled only by the constructor, in JSON order; order matters because matching takes the
     * first rule whose ranges hold.
     */
    private List<BSCRules> mBSCRulesList = new ArrayList<>();
    private List<TemperatureRules> mTemperatureRulesList =  new ArrayList<>();
    /**
     * -9999 means not configured; it stays when the JSON is absent, fails to parse or has no
     * sharpness key, and getAutoFilterParams then falls back to its built-in table.
     */
    private float mSharpness = -9999;   //清晰度

    public TMAutoFilterHelper(){
        TMImlabSwitchHelper switchHelper = TMImlabSwitchHelper.getInstance();
        String params = switchHelper.getAutoFilterParams();
        if (!TextUtils.isEmpty(params)) {
            JSONObject json = null;
            try{
                // A parse failure leaves json null, so both lists stay empty and the fallback
                // table is used.
                json = new JSONObject(params);
            }catch (JSONException e){
                e.printStackTrace();
            }
            if(json !=null){
                JSONArray array = json.optJSONArray("BSCRules");
                if(array !=null){
                    int length = array.length();
                    for(int i=0; i<length; i++){
                        JSONObject jsonObject = array.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        BSCRules rule = new BSCRules();
                        // optInt gives 0 for a missing bound; with maxBrightness 0 the exclusive
                        // upper test brightness < 0 can never hold, so such a rule never matches.
                        rule.maxBrightness = jsonObject.optInt("maxBrightness");
                        rule.minBrightness = jsonObject.optInt("minBrightness");
                        rule.maxSaturation = jsonObject.optInt("maxSaturation");
                        rule.minSaturation = jsonObject.optInt("minSaturation");
                        JSONObject config = jsonObject.optJSONObject("configuration");
                        // Entries without a configuration object are dropped rather than added
                        // with empty values.
                        if (config == null) {
                            continue;
                        }
                        // optDouble gives NaN for a missing key, and that value is copied to the
                        // output as is when the rule matches.
                        rule.brightness = (float)config.optDouble("brightness");
                        rule.saturation = (float)config.optDouble("saturation");
                        rule.contrast = (float)config.optDouble("contrast");
                        mBSCRulesList.add(rule);
                    }
                }
                JSONArray array1 = json.optJSONArray("TemperatureRule");
                if (array1 != null) {
                    int length = array1.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = array1.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        TemperatureRules rule = new TemperatureRules();
                        rule.maxTemperature = jsonObject.optInt("maxTemperature");
                        rule.minTemperature = jsonObject.optInt("minTemperature");
                        JSONObject jsonObject1 = jsonObject.optJSONObject("configuration");
                        if (jsonObject1 == null) {
                            continue;
                        }
                        rule.temperature = (float)jsonObject1.optDouble("temperature");
                        mTemperatureRulesList.add(rule);
                    }
                }

                mSharpness = (float)json.optDouble("sharpness", -9999);
            }
        }
    }


    /**
     * 自动滤镜参数描述：
     *     0:色温  1:亮度  2:饱和度  3:对比度  4:清晰度
     * @param bmp
     * @param filterParams
     */
    public void getAutoFilterParams(Bitmap bmp, float[] filterParams) {

        //图片缩放
        Bitmap scaledBmp = ThumbnailUtils.extractThumbnail(bmp,300,300);

        float sumR = 0;
        float sumB = 0;
        float r = 0;
        float g = 0;
        float b = 0;
        float[] hsv = new float[3];
        // 101 bins because saturation in 0..1 times 100 gives indices 0..100; 52 bins because
        // value in 0..255 divided by 5 gives 0..51.
        int[] staticSat = new int[101];
        int[] staticBright = new int[52];   //用于计算亮度
         if(scaledBmp != null){
             for (int i = 0; i < scaledBmp.getWidth(); i++) {
                 for (int j = 0; j < scaledBmp.getHeight(); j++) {
                     int pix = scaledBmp.getPixel(i, j);
                     r = Color.red(pix);
                     g = Color.green(pix);
                     b = Color.blue(pix);
                     // Only red and blue are summed; their ratio becomes the temperature estimate.
                     sumR += r;
                     sumB += b;

                     //轮询具体的像素点取hsv，对s和v进行统计分级
                     calHSV(r,g,b,hsv);
                     // Example pixel (200,100,50): s = 150/200 = 0.75, which goes to bin 75; v =
                     // 200, which goes to bin 200/5 = 40.
                     int index = (int) (hsv[1] * 100);
                     staticSat[index]++;
                     index = (int)(hsv[2]/5);
                     staticBright[index]++;
                 }
             }
             // The thumbnail is created here, so it is recycled as soon as the pixels are counted.
             scaledBmp.recycle();
         }

        //算色温
        filterParams[0] = sumR == sumB ? 10000 : sumR / sumB * 10000;

        //算整体饱和度
        float allsat = 0;
        // filterParams[0] now holds sumR/sumB scaled by 10000; equal sums, including an all-black
        // image, give exactly 10000, and a uniform image of the example pixel gives 200/50*10000 =
        // 40000.
        for (int i = 0; i < 101; i++) {
            allsat += staticSat[i];
        }
        float saturation = 0;
        // Weighted mean of the bin indices, so saturation is on a 0..100 scale; the uniform
        // example image gives 75.
        for(int i=0; i<101; i++){
            float base = (float)staticSat[i]/allsat;
            saturation += i*base;
        }


        //算亮度
        float bright = 0;
        for(int i=0; i<52; i++){
            bright += staticBright[i];
        }
        float brightness = 0;
        // Bins are 5 wide, so i*5 maps back to the 0..255 value scale, rounded down per pixel to a
        // multiple of 5; the example image gives 40*5 = 200.
        for(int i=0; i<52; i++){
            float base = (float)staticBright[i]/bright;
            brightness += i * 5 * base;
        }

        //如果有下发的规则参数，则使用下发的参数
        if(mTemperatureRulesList.size() >0 && mBSCRulesList.size()>0 && mSharpness !=-9999) {
            // Reached only when rule lists and sharpness are all configured; these neutral values
            // stay when no BSC rule matches.
            filterParams[1] = 0;
            filterParams[2] = 1;
            filterParams[3] = 1;

            int length = mBSCRulesList.size();
            for(int i=0; i<length; i++){
                BSCRules rules = mBSCRulesList.get(i);
                // Lower bounds inclusive, upper bounds exclusive; the first matching rule wins.
                if(brightness >= rules.minBrightness && brightness < rules.maxBrightness &&
                        saturation >= rules.minSaturation && saturation < rules.maxSaturation){
                    filterParams[1] = rules.brightness;
                    filterParams[2] = rules.saturation;
                    filterParams[3] = rules.contrast;
                    break;
                }
            }

            int tempLength = mTemperatureRulesList.size();
            for (int i = 0; i < tempLength; i++) {
                TemperatureRules rules = mTemperatureRulesList.get(i);
                // Here the lower bound is exclusive and the upper inclusive; if no rule matches,
                // filterParams[0] keeps the raw ratio, for example 40000, rather than a
                // temperature.
                if (filterParams[0] > rules.minTemperature && filterParams[0] <= rules.maxTemperature) {
                    filterParams[0] = rules.temperature;
                    break;
                }
            }
            // The configured sharpness is used as is, whatever the image.
            filterParams[4] = mSharpness;

        }else{
            //按整体亮度和饱和度分类别处理

            if (brightness >= 40 && brightness < 100 && saturation >= 0 && saturation <= 29) {
                // 亮度(40<=x<100) 饱和度(0<=x<=29)
                filterParams[1] = 0.084190625f;
                filterParams[2] = 1.2863549f;
                filterParams[3] = 1.2f;
            } else if (brightness >= 40 && brightness < 100 && saturation > 29 && saturation <= 69) {
                // 亮度(40<=x<100) 饱和度(29<x<=69)
                filterParams[1] = 0.08f;
                filterParams[2] = 1.0f;
                filterParams[3] = 1.2f;
            } else if (brightness >= 40 && brightness < 100 && saturation > 69 && saturation <= 100) {
                // 亮度(40<=x<100) 饱和度(69<x<=100)
                filterParams[1] = 0.084190f;
                filterParams[2] = 1.0f;
                filterParams[3] = 1.1f;
            } else if (brightness >= 100 && brightness <= 179 && saturation >= 0 && saturation <= 29) {
                // 亮度(100<=x<=179) 饱和度(0<=x<=29)
                filterParams[1] = 0.09678525f;
                filterParams[2] = 1.0f;
                filterParams[3] = 1.1f;
            } else if (brightness >= 100 && brightness <= 179 && saturation > 29 && saturation <= 69) {
                // 亮度(100<=x<=179) 饱和度(29<x<=69)
                filterParams[1] = 0.012097f;
                filterParams[2] = 0.8f;
                filterParams[3] = 1.2f;
            } else if (brightness >= 100 && brightness <= 179 && saturation > 69 && saturation <= 100) {
                // 亮度(100<=x<=179) 饱和度(69<x<=100)
                filterParams[1] = 0.08f;
                filterParams[2] = 1.0f;
                filterParams[3] = 1.1f;
            } else if (brightness > 179 && brightness <= 240 && saturation >= 0 && saturation <= 29) {
                // 亮度(179<x<=240) 饱和度(0<=x<=29)
                filterParams[1] = -0.0274915f;
                filterParams[2] = 1.3410088f;
                filterParams[3] = 1.0f;
            } else if (brightness > 179 && brightness <= 240 && saturation > 70 && saturation <= 100) {
                // 亮度(179<x<=240) 饱和度(70<x<=100)
                filterParams[1] = -0.24214625f;
                filterParams[2] = 1.2803707f;
                filterParams[3] = 1.0f;
            } else {
                // Reached for brightness below 40 or above 240, or for brightness above 179 with
                // saturation over 29 up to 70; the example image (brightness 200, saturation 75)
                // instead takes the 179..240 / 70..100 row.
                filterParams[1] = 0.0f;
                filterParams[2] = 1.f;
                filterParams[3] = 1.f;
            }


            // 算色温
            if (filterParams[0] <= 10000) {
                // Maps the red/blue ratio to a fixed temperature, with higher ratios giving lower
                // values; 11000 gives 5994.1997 and the example's 40000 gives 4350.
                filterParams[0] = 6394.9526f;
            } else if (filterParams[0] > 10000 && filterParams[0] <= 12000) {
                filterParams[0] = 5994.1997f;
            } else if (filterParams[0] > 12000 && filterParams[0] <= 15000) {
                filterParams[0] = 5694.0f;
            } else if (filterParams[0] > 15000 && filterParams[0] <= 18000) {
                filterParams[0] = 4650.0f;
            } else if (filterParams[0] > 18000) {
                filterParams[0] = 4350.0f;
            }

            // 算清晰度
            filterParams[4] = 0.3f;
        }
    }

    /**
     * Max/min RGB-to-HSV on 0..255 channels: h[0] is hue in degrees, h[1] is saturation in 0..1,
     * and h[2] is the largest channel, left on the 0..255 scale that the brightness bins expect.
     * For the example pixel, red is largest, so hue = (100-50)/150*60 = 20.
     */
    private  void calHSV(float r,  float g, float b, float[] h){
        float min = Math.min(Math.min(r, g), b);
        float max = Math.max(Math.max(r, g), b);
        float v = max;              //h=2, v
        float delta = max-min;
        float s = 0.0f;
        // Dividing by max needs max above 0; an all-zero pixel returns early with saturation 0 and
        // value 0.
        if(max !=0){
            s = (delta)/max;
        }else{
            s = 0;
            h[0] = -1;//无法计算色度
            h[1] = s;
            h[2] = v;
            return;
        }
        if(r == max){
            h[0] = (g-b)/delta;
        }else if(g == max){
            h[0] = 2+(b-r)/delta;
        }else{
            h[0] = 4+(r-g)/delta;
        }
        h[0] *= 60;
        // With red largest and blue above green the hue comes out negative; adding 360 brings it
        // into 0..360.
        if(h[0]<0){
            h[0] += 360;
        }
        h[1] = s;
        h[2] = v;
    }

    /**
     * One parsed brightness/saturation/contrast rule: brightness range on the 0..255 mean scale
     * and saturation range on the 0..100 mean scale, each min inclusive and max exclusive, plus
     * the values written to indices 1 to 3 on a match.
     */
    class BSCRules {
        int minBrightness;
        int maxBrightness;
        int minSaturation;
        int maxSaturation;
        float brightness;
        float saturation;
        float contrast;

        /**
         * Lists every field by name for logging.
         */
        @Override
        public String toString() {
            return " minBrightness : " + minBrightness + " maxBrightness : " + maxBrightness + " minSaturation : " + minSaturation + " maxSaturation : " + maxSaturation +" brightness : " + brightness + " saturation : " + saturation + " contrast : " + contrast;
        }
    }

    /**
     * One parsed temperature rule: a red/blue-ratio range (min exclusive, max inclusive) on the
     * same 10000-scaled ratio, and the temperature that replaces index 0 on a match.
     */
    class TemperatureRules {
        int minTemperature;
        int maxTemperature;
        float temperature;

        @Override
        public String toString() {
            return "   minTemperature is: " + minTemperature +
                    " maxTemperature is : " + maxTemperature
                    + " temperature is: " + temperature ;
        }
    }
}
