/*
 * Wraps each added view in a fresh instance of every registered effect group before it joins this
 * layout. registerEffect fills a map of effect type to group class, and addView builds those
 * groups by reflection and nests them, so registration must come first. The latest instance of
 * each type is kept so the blur setters can reach it.
 */
package com.taobao.ugcvision.liteeffect.widget;

import android.util.ArrayMap;

import com.taobao.gpuviewx.support.gaussian.GaussianBlurViewGroup;
import com.taobao.gpuviewx.support.radial.RadialBlurViewGroup;
import com.taobao.gpuviewx.view.GPUFrameLayout;
import com.taobao.gpuviewx.view.GPUView;
import com.taobao.gpuviewx.view.GPUViewGroup;
import com.taobao.ugcvision.liteeffect.script.ae.effect.Effect$EffectType;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 如果要使用这个效果，首先应该调用registerEffect方法注册您需要使用的效果，然后再添加View
 */
public class EffectViewGroup extends GPUFrameLayout {

    /**
     * Effect type to group class. put replaces the class for a type already registered. The order
     * of iteration in addView is the map's own order, not the order of registration.
     */
    private final ArrayMap<Effect$EffectType, Class<? extends GPUViewGroup>> mEffectRegister = new ArrayMap<>();
    /**
     * Holds only the group created for each type by the most recent addView. Groups from earlier
     * views are no longer reachable here.
     */
    private final ArrayMap<Effect$EffectType, GPUViewGroup> mEffectViewGroup = new ArrayMap<>();

    public EffectViewGroup() {
        super();
    }

    public EffectViewGroup(boolean hwaccelerated) {
        super(hwaccelerated);
    }

    /**
     * Registration affects only views added afterwards; views already added keep their wrapping.
     */
    public void registerEffect(Effect$EffectType type, Class<? extends GPUViewGroup> viewGroupClazz){
        if(viewGroupClazz == EffectViewGroup.class){
            throw new IllegalStateException("You can not register EffectViewGroup as an effect ViewGroup");
        }
        mEffectRegister.put(type, viewGroupClazz);
    }

    public void setGaussianBlurLevel(float level){
        // instanceof is false for null, so this does nothing until a view has been added with
        // GaussianBlur2 registered as a GaussianBlurViewGroup.
        if(mEffectViewGroup.get(Effect$EffectType.GaussianBlur2) instanceof GaussianBlurViewGroup){
            ((GaussianBlurViewGroup) mEffectViewGroup.get(Effect$EffectType.GaussianBlur2)).setGaussianBlurLevel(level);
        }
    }

    public void setRadialBlurLevel(int level){
        // Same guard as the Gaussian setter, keyed on RadialBlur.
        if(mEffectViewGroup.get(Effect$EffectType.RadialBlur) instanceof RadialBlurViewGroup){
            ((RadialBlurViewGroup) mEffectViewGroup.get(Effect$EffectType.RadialBlur)).setRadialBlurLevel(level);
        }
    }

    @Override
    public void addView(GPUView view, GPUViewGroup.LayoutParameter layoutParameter, int positionInZ) {
        // wrap the view in one instance of every registered effect group
        for(Map.Entry<Effect$EffectType, Class<? extends GPUViewGroup>> effect : mEffectRegister.entrySet()){
            try {
                // The class must declare a public constructor taking a boolean. Hardware
                // acceleration is always requested.
                GPUViewGroup viewGroup = effect.getValue().getConstructor(boolean.class).newInstance(true);
                viewGroup.addView(view, new GPUFrameLayout.LayoutParameter(GPUFrameLayout.LayoutParameter.MATCH_PARENT, GPUFrameLayout.LayoutParameter.MATCH_PARENT));
                // Each later group wraps the previous one. With two effects A then B, the result
                // is B containing A containing the view.
                view = viewGroup;
                mEffectViewGroup.put(effect.getKey(), viewGroup);
            } catch (InstantiationException e) {
                // A failed effect is skipped and the view keeps its previous wrapping. With no
                // effects registered, the view is added unwrapped.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        super.addView(view, layoutParameter, positionInZ);
    }

    @Override
    public void addView(GPUView view, GPUViewGroup.LayoutParameter layoutParameter) {
        // Delegates with positionInZ -1, so both overloads take the wrapping path.
        this.addView(view, layoutParameter, -1);
    }
}
