/*
 * A concrete effect renderer for bitmap textures that feeds auto-filter values into GLSLAutoFilter
 * instances. On GL attach it computes five values from the staged or the current bitmap texture
 * into mAutoParams. When the staged texture is a bitmap texture, it pushes those values into the
 * current filter, or into the staged one, if that filter is an auto filter. doSetFilter pushes the
 * stored values into each newly set auto filter. Indices 0 to 4 carry temperature, brightness,
 * saturation, contrast and sharpness, in that order.
 */
package com.taobao.android.publisher.imageEdit.filter.gl;

import com.taobao.android.publisher.imageEdit.filter.gl.filters.GLSLAutoFilter;
import com.taobao.android.publisher.imageEdit.filter.gl.filters.GLSLFilter;

public final class GLImageEffectRender extends GLEffectRenderer {

    /**
     * Shared by attach and doSetFilter; it stays all zero until a bitmap texture has supplied
     * values, and is left unchanged when the auto-filter switch is off.
     */
    public float[] mAutoParams = new float[5];

	@Override
	protected void doAttachToGL() {
        // 根据纹理计算自动滤镜参数
        if(_texTargetTemp != null ){
            // The staged texture is checked first because it is the one drawFrame binds next. The
            // values go to _filter when one is set, otherwise to the staged _filter_temp.
            if(_texTargetTemp instanceof GLBitmapTexture){
                ((GLBitmapTexture)_texTargetTemp).getAutoFilterParams(mAutoParams);

                if(_filter != null){
                    if(_filter instanceof GLSLAutoFilter){
                        ((GLSLAutoFilter)_filter).setTemperature(mAutoParams[0]);
                        ((GLSLAutoFilter)_filter).setBrightness(mAutoParams[1]);
                        ((GLSLAutoFilter)_filter).setSaturation(mAutoParams[2]);
                        ((GLSLAutoFilter)_filter).setContrast(mAutoParams[3]);
                        ((GLSLAutoFilter)_filter).setSharpness(mAutoParams[4]);
                    }
                }else {
                    if(_filter_temp != null){
                        if(_filter_temp instanceof GLSLAutoFilter){
                            ((GLSLAutoFilter)_filter_temp).setTemperature(mAutoParams[0]);
                            ((GLSLAutoFilter)_filter_temp).setBrightness(mAutoParams[1]);
                            ((GLSLAutoFilter)_filter_temp).setSaturation(mAutoParams[2]);
                            ((GLSLAutoFilter)_filter_temp).setContrast(mAutoParams[3]);
                            ((GLSLAutoFilter)_filter_temp).setSharpness(mAutoParams[4]);
                        }
                    }
                }
            }
        }else{
            // With nothing staged, the values are recomputed from the current texture but pushed
            // into no filter here; the next doSetFilter uses them.
            if(_texTarget != null){
                if(_texTarget instanceof GLBitmapTexture){
                    ((GLBitmapTexture)_texTarget).getAutoFilterParams(mAutoParams);
                }
            }
        }
		
	}

	@Override
	protected void doDetachFromGL() {
		
	}

	/**
	 * Only stages the texture for drawFrame; auto-filter values are computed from it only when
	 * attachToGL runs.
	 */
	public void setImage(GLBitmapTexture tex){
		setTargetTex(tex);
	}
    
    @Override
    protected void doSetFilter(GLSLFilter filter){
        // Filters of any other type, and null, are left untouched.
        if(filter instanceof GLSLAutoFilter){
            ((GLSLAutoFilter)filter).setTemperature(mAutoParams[0]);
            ((GLSLAutoFilter)filter).setBrightness(mAutoParams[1]);
            ((GLSLAutoFilter)filter).setSaturation(mAutoParams[2]);
            ((GLSLAutoFilter)filter).setContrast(mAutoParams[3]);
            ((GLSLAutoFilter)filter).setSharpness(mAutoParams[4]);
        }
    }
	

}
