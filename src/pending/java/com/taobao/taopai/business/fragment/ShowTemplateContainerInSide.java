/*
 * Overlays a guide border image on the recording view and lets other parts of the recorder toggle
 * it through a registered function. The function callback, registered once the image view is
 * found, either shows the border with an image loaded from a path or hides it. A ratio-change
 * state resizes the border to a 3:4 area between the given top and bottom insets.
 */
package com.taobao.taopai.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.container.base.function.FunctionCallback;
import com.taobao.taopai.container.base.function.FunctionManager;
import com.taobao.taopai.container.record.container.IRecordBaseContainer;

import java.util.Map;

import tb.ImageLoaderProvider;

public class ShowTemplateContainerInSide extends IRecordBaseContainer {
    private ImageView mRecorderGuideBorder;

    //functions
    public static String FUNCTION_SHOWTEMPLATE_SETGUIDE = "function_showTemplate_setguide";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return inflater.inflate(ResourceIds.layout.fragment_showtemplate_container_inside,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecorderGuideBorder = (ImageView)view.findViewById(ResourceIds.id.iv_guide_border);

        // Registration comes after the findViewById above because the callback uses
        // mRecorderGuideBorder.
        initFunction();

    }

    private void initFunction(){

        FunctionManager.getInstance().register(this,new FunctionCallback(FUNCTION_SHOWTEMPLATE_SETGUIDE){
            @Override
            public void onCall(Object data) {
                // data must be a Map holding a Boolean under visiable and, when that is true, a
                // String path under guideImage. A missing visiable value fails on unboxing.
                Map dataMap = (Map)data;
                boolean visiable = (boolean) dataMap.get("visiable");
                if(visiable){
                    mRecorderGuideBorder.setVisibility(View.VISIBLE);

                    String guidePath =  (String) dataMap.get("guideImage");
                    ImageLoaderProvider.imageLoader.load(guidePath,mRecorderGuideBorder);
                }
                else{
                    mRecorderGuideBorder.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void updateState(String stateKey, Object data) {
        super.updateState(stateKey, data);
        switch (stateKey){
            case "record_state_ratio_change":
                Map map = (Map)data;
                View host = (View)map.get("view");
                int top = (int)map.get("top");
                int bottom = (int)map.get("bottom");
                // The video area is the host height minus both insets, with width set to three
                // quarters of that height. For example, height 1600, top 200 and bottom 400 give
                // 1000x750, and integer division rounds down, so a height of 1001 also gives 750.
                int videoHeight = host.getHeight() - top - bottom;
                int videoWidth = videoHeight * 3 / 4;


                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecorderGuideBorder.getLayoutParams();
                layoutParams.topMargin = top;
                layoutParams.width = videoWidth;
                layoutParams.height = videoHeight;
                mRecorderGuideBorder.setLayoutParams(layoutParams);

                break;
        }

    }
}
