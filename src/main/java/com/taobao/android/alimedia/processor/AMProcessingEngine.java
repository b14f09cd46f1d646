/*
 * Builds and drives the camera-frame pipeline. The constructor wires processors into a linear
 * AMImageProcessorChain: an optional OES capture stage, skin beauty, face-shape beauty, 2D
 * stickers, an optional 3D engine, face dance, then the colour filter. For each frame,
 * renderTexture fills one reused AMProcessImageData with the texture, size, matrix and latest
 * faces, resizes processors when needed, runs the chain, and copies the result through
 * AMOutputFilter into the caller's texture or framebuffer. Face landmarks arrive separately
 * through setFaceData, which converts them to AMFaceImp objects tagged with action flags.
 * renderTexture then uses whatever list was stored last.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.taobao.android.alimedia.AliMediaSdkHandle;
import com.taobao.android.alimedia.alibeautyfilter.ALiBeautyGroupFilter;
import com.taobao.android.alimedia.alibeautyfilter.AliShapeBeautyGroupFilter;
import com.taobao.android.alimedia.face.AMFaceImp;
import com.taobao.android.alimedia.filter.CaptureOESFilter;
import com.taobao.android.alimedia.filter.ICaptureFilter;
import com.taobao.android.alimedia.item.AMBeautyData;
import com.taobao.android.alimedia.item.AMShapeData;
import com.taobao.android.alimedia.sticker.AMOutputFilter;
import com.taobao.android.alimedia.sticker.AMSticker;
import com.taobao.android.alimedia.sticker.AMStickerDrawer;
import com.taobao.android.alimedia.util.AMFaceActionUtils;
import com.taobao.android.alimedia.util.Accelerometer;
import com.taobao.android.alimedia.util.FaceDataUtil;
import com.taobao.android.face3d.FaceDataLayout;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class AMProcessingEngine {
    private static final String TAG = AMProcessingEngine.class.getName();

    private final AMProcessorChainContext mChainContext;

    private final AMOesProcessor mAMOESFilterProcessor;
    private final AMBeautyProcessor mAMAliBeautifyProcessor;
    private final AMBeautyProcessor mAMAliShapeBeautifyProcessor;
    private final AMSticker2DProcessor mAMSticker2DProcessor;
    private final AMFaceDanceProcessor mFaceDanceProcessor;
    private final AMFilterProcessor mAMFilterProcessor;
    private final AMSticker mAMSticker;
    private final AMStickerDrawer mAMStickerDrawer;
    private final AMImageProcessorChain<AMProcessImageData, AMProcessImageData> mAMProcessorChain;

    private final AMT3DEngineProcessor amt3DEngineProcessor;

    private int previewWidth;
    private int previewHeight;
    private final Accelerometer mAccelerometer;
    private final Context mContext;
    private GeometryData<FaceDataLayout> faceData;
    public int cameraId;
    private final AMOutputFilter outputFilter;
    private int actualW;
    private int actualH;
    private final AliShapeBeautyGroupFilter aliShapeBeautyGroupFilter;
    private final ALiBeautyGroupFilter aLiBeautyGroupFilter;
    private AMFaceActionUtils faceActionUtils;
    private ArrayList<Object> onFaceDetectedListeners = new ArrayList<>(8);
    /**
     * Defaults: no debug timing, OES capture stage on, 3D engine off.
     */
    public AMProcessingEngine(Context context){
        this(context , false ,true,false);
    }
    public AMProcessingEngine(Context context, boolean debugging ,boolean openOesTexture,boolean openT3d) {
        mContext = context;
        mChainContext = new AMProcessorChainContext(debugging);
        // This must be assigned before processor creation and the builder test it. The field
        // initializer at the declaration runs first in construction and is overwritten here.
        openT3D = openT3d;
        faceActionUtils = new AMFaceActionUtils();
        AliMediaSdkHandle.instance().prepare(mContext);
        mAccelerometer = new Accelerometer(mContext);
        mAMAliBeautifyProcessor = new AMBeautyProcessor(context);
        mAMAliShapeBeautifyProcessor = new AMBeautyProcessor(context);
        mAMFilterProcessor = new AMFilterProcessor(context);
        mAMOESFilterProcessor = new AMOesProcessor(context);
        mAMOESFilterProcessor.addFilter(new CaptureOESFilter());
        aLiBeautyGroupFilter = new ALiBeautyGroupFilter(context);
        mAMAliBeautifyProcessor.addFilter(aLiBeautyGroupFilter);
        aliShapeBeautyGroupFilter= new AliShapeBeautyGroupFilter(context);
        mAMAliShapeBeautifyProcessor.addFilter(aliShapeBeautyGroupFilter);
        mAMSticker = new AMSticker();
        mAMStickerDrawer = new AMStickerDrawer();
        mAMStickerDrawer.addSticker(mAMSticker);
        mAMSticker2DProcessor = new AMSticker2DProcessor(context);
        mFaceDanceProcessor = new AMFaceDanceProcessor(context);
        outputFilter = new AMOutputFilter();
        // With 3D off this processor stays null, and both init paths check for that.
        if(openT3D){
            amt3DEngineProcessor = new AMT3DEngineProcessor(context);
        }else{
            amt3DEngineProcessor = null;
        }
        AMImageProcessorChain.Builder builder;
        // With openOesTexture false the chain starts at skin beauty, which receives the input
        // texture directly.
        if(openOesTexture){
         builder= AMImageProcessorChain.head(mAMOESFilterProcessor)
                .next(mAMAliBeautifyProcessor)
                .next(mAMAliShapeBeautifyProcessor)
                .next(mAMSticker2DProcessor);
        }else {
           builder= AMImageProcessorChain.head(mAMAliBeautifyProcessor)
                    .next(mAMAliShapeBeautifyProcessor)
                    .next(mAMSticker2DProcessor);
        }

        if(openT3D){
            builder=builder.next(amt3DEngineProcessor);
        }
        // Face dance and the colour filter always come last, in that order, whatever the flags.
        mAMProcessorChain = builder.next(mFaceDanceProcessor)
                .next(mAMFilterProcessor)
                .build();
    }

    /**
     * Written by from() and read on every renderTexture call. The same list reference is placed
     * into processData.
     */
    ArrayList<AMFaceImp> faces;
    /**
     * A single instance reused for every frame. Stages overwrite its textureId in place, and
     * renderTexture resets it at the start of each call.
     */
    AMProcessImageData processData = new AMProcessImageData();
private boolean openT3D=true;

    /**
     * The resize step uses the previewWidth/previewHeight fields set by initGLWithPreview(width,
     * height), not the same-named parameters here. Until that method has run, both fields are 0,
     * and the orientation-0 check returns without initialising anything.
     */
    public AMProcessImageData renderTexture(final int preTextureId,int inputTarget, final int glTextureId,int  outputTarget ,final FloatBuffer floatBuffer,
                                      int previewWidth, int previewHeight, final int cameraId, int cameraOrientation,float[] textrueMatrix) {

        this.cameraId=cameraId;


            // Width and height are stored swapped: a 720x1280 call gives previewImgW 1280 and
            // previewImgH 720.
            processData.previewImgW = previewHeight;
            processData.previewImgH = previewWidth;
            processData.floatBuffer = floatBuffer;
            processData.textureId = preTextureId;
            processData.cameraId = cameraId;
            processData.cameraOrientation= cameraOrientation;
            processData.cameraMatrix = textrueMatrix;
            processData.faces = faces;
            initGLWithPreview(cameraOrientation);

        // display follows the input target: false for an external OES texture, true for a 2D
        // texture. For any other target it keeps the previous frame's value, because processData
        // is reused.
        if(inputTarget== GLES11Ext.GL_TEXTURE_EXTERNAL_OES){
            processData.display=false;
        }
        if(inputTarget== GLES20.GL_TEXTURE_2D){
            processData.display=true;
        }
        AMProcessImageData outputData= mAMProcessorChain.process(mChainContext, processData);
        // Skipped when previewWidth is not positive, in which case the chain's own texture id is
        // returned.
        if (outputFilter != null  && previewWidth > 0){
            // For GL_TEXTURE_2D the result is drawn into glTextureId and the returned data points
            // at it. For GL_FRAMEBUFFER, glTextureId goes to activeFramebuffer and textureId stays
            // the chain's texture. Any other target skips the copy.
            if(outputTarget==GLES20.GL_TEXTURE_2D){
            outputFilter.setColorBuffer(previewWidth, previewHeight, glTextureId);
            outputFilter.onDraw(outputData.textureId, floatBuffer);
            outputData.textureId = glTextureId;
            }else if(outputTarget==GLES20.GL_FRAMEBUFFER){
            outputFilter.activeFramebuffer(previewWidth,previewHeight,glTextureId);
            outputFilter.onDraw(outputData.textureId, floatBuffer);
        }
        }
        return outputData;
    }


    /**
     * Mirroring comes from the cameraId of the latest renderTexture call. Before any frame,
     * cameraId is 0, which equals CAMERA_FACING_BACK, so the faces are treated as not mirrored.
     */
    public void setFaceData(GeometryData<FaceDataLayout> faceData) {
        this.faceData = faceData;
        updateFaces(faceData, isMirrored(cameraId));
    }


    /**
     * Normalises to portrait, so the shorter side becomes the width: 1280x720 becomes 720x1280 for
     * every processor and the output filter. The sticker drawer and the stored fields keep the raw
     * order, and every call re-initialises all processors.
     */
    public void initGLWithPreview(int previewWidth, int previewHeight) {
        // These locals shadow the actualW/actualH fields, so this overload leaves those fields
        // unchanged. The orientation overload will therefore still see a mismatch on its next
        // call.
        int actualW,actualH;
        if(previewWidth>previewHeight){
            actualW = previewHeight;
            actualH = previewWidth;
        }else{
            actualW = previewWidth;
            actualH = previewHeight;
        }
        mAMFilterProcessor.init();
        mAMFilterProcessor.onSizeChange(actualW, actualH);

        mAMOESFilterProcessor.init();
        mAMOESFilterProcessor.onSizeChange(actualW, actualH);

        mAMAliBeautifyProcessor.init();
        mAMAliBeautifyProcessor.onSizeChange(actualW, actualH);

        mAMAliShapeBeautifyProcessor.init();
        mAMAliShapeBeautifyProcessor.onSizeChange(actualW, actualH);

        if(amt3DEngineProcessor!=null){
            amt3DEngineProcessor.init();
            amt3DEngineProcessor.onSizeChange(actualW,actualH);
        }

        if (mAMSticker2DProcessor != null) {
            mAMSticker2DProcessor.init();
            mAMSticker2DProcessor.onSizeChange(actualW, actualH);
        }
        if (mFaceDanceProcessor != null) {
            mFaceDanceProcessor.init();
            mFaceDanceProcessor.onSizeChange(actualW, actualH);
        }
        if (mAMStickerDrawer != null) {
            mAMStickerDrawer.setScreenSize(previewWidth, previewHeight);
        }
        outputFilter.init();
        outputFilter.onSizeChange(actualW, actualH);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }
    /**
     * Only orientation 0 does anything, and only when the cached actualW/actualH differ from the
     * stored preview size. Unlike the other overload, it does not swap to portrait.
     */
    public void initGLWithPreview(int cameraOrientation){
        if(cameraOrientation==0){
            // Returning when the sizes are unchanged means that after the first resize, the
            // per-frame call from renderTexture does no work.
            if(actualW==previewWidth&&actualH==previewHeight){
                return;
            }
            actualW=previewWidth;
            actualH=previewHeight;
            mAMFilterProcessor.init();
            mAMFilterProcessor.onSizeChange(actualW, actualH);

            mAMOESFilterProcessor.init();
            mAMOESFilterProcessor.onSizeChange(actualW, actualH);

            mAMAliBeautifyProcessor.init();
            mAMAliBeautifyProcessor.onSizeChange(actualW, actualH);

            mAMAliShapeBeautifyProcessor.init();
            mAMAliShapeBeautifyProcessor.onSizeChange(actualW, actualH);

            if(amt3DEngineProcessor!=null){
                amt3DEngineProcessor.init();
                amt3DEngineProcessor.onSizeChange(actualW,actualH);
            }

            if (mAMSticker2DProcessor != null) {
                mAMSticker2DProcessor.init();
                mAMSticker2DProcessor.onSizeChange(actualW, actualH);
            }
            if (mFaceDanceProcessor != null) {
                mFaceDanceProcessor.init();
                mFaceDanceProcessor.onSizeChange(actualW, actualH);
            }
            if (mAMStickerDrawer != null) {
                mAMStickerDrawer.setScreenSize(previewWidth, previewHeight);
            }
            outputFilter.init();
            outputFilter.onSizeChange(actualW, actualH);
        }

    }

    public void addFilter(ICaptureFilter filter){
        mAMFilterProcessor.addFilter(filter);
    }
    public void enableFilter(boolean enable) {
        if(mAMFilterProcessor != null){
            mAMFilterProcessor.enableFilter(enable);
        }
    }
    public void enableBeauty(boolean enable) {
        if(mAMAliBeautifyProcessor != null){
            mAMAliBeautifyProcessor.enableBeauty(enable);
        }
    }

    public void enableShapeBeauty(boolean enable) {
        if(mAMAliShapeBeautifyProcessor != null){
            mAMAliShapeBeautifyProcessor.enable(enable);
        }
    }

    public void updateFaceShape(AMShapeData faceShapeData) {
        if (aliShapeBeautyGroupFilter != null) {
            aliShapeBeautyGroupFilter.updateFaceShape(faceShapeData);
        }
    }

    public void updateBeautyData(AMBeautyData amBeautyData) {
        if (aLiBeautyGroupFilter != null){
            aLiBeautyGroupFilter.updateBeautyData(amBeautyData);
        }
    }


    /**
     * The id is compared with the facing constants. Any id that is neither front nor back stays
     * false.
     */
    private boolean isMirrored(int cameraId) {
        boolean isMirrored = false;
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            isMirrored = true;
        } else if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            isMirrored = false;
        }
        return isMirrored;
    }

    /**
     * The output filter is not part of the chain, so it is destroyed separately after the chain is
     * released.
     */
    public void release() {
        mAMProcessorChain.release();
        outputFilter.destroy();
    }

    public void updateFaces(GeometryData faceData, boolean isMirrored) {
        from(faceData, previewWidth, previewHeight, isMirrored);
    }

    /**
     * Conversion receives height before width. Flags come from landmark points for mouth, eyes,
     * brows and blink, from pitch for nod and raised head, and from yaw for left and right turns.
     * A null or empty result is stored as is, with no flags computed.
     */
    public void from(GeometryData<FaceDataLayout> faceData, int width , int height , boolean isMirrored){
        // Replaces the whole list on every call, and the next renderTexture frame picks it up.
        faces = FaceDataUtil.fromFaceData(faceData, height, width, isMirrored);
        if (faces != null && faces.size() > 0 && faceActionUtils != null) {
            for (int faceIndex = 0; faceIndex < faces.size(); faceIndex++) {
                AMFaceImp faceImp = faces.get(faceIndex);

                //处理张嘴
                boolean isOpenMouth = faceActionUtils.isOpenMouth(faceImp.getPoints(), height, width);
                faceImp.faceActionInfo.setOpenMouth(isOpenMouth);

                //处理睁眼
                boolean isOpenEye = faceActionUtils.isOpenEye(faceImp.getPoints(), height, width);
                faceImp.faceActionInfo.setOpenEye(isOpenEye);

                //处理点头
                boolean isNodHead = faceActionUtils.isNodHead(faceImp.getPitch());
                faceImp.faceActionInfo.setNodHead(isNodHead);

                //处理抬头
                boolean isRaisedHead = faceActionUtils.isRaisedHead(faceImp.getPitch());
                faceImp.faceActionInfo.setRaisedHead(isRaisedHead);

                //处理挑眉动作
                boolean isTiaoMei = faceActionUtils.isTiaoMei(faceImp.getPoints(), height, width);
                faceImp.faceActionInfo.setTiaoMei(isTiaoMei);

                //处理眨眼动作
                boolean isZhayan = faceActionUtils.isZhayan(faceImp.getPoints(), height, width);
                faceImp.faceActionInfo.setZhaYan(isZhayan);

                //处理向左偏头
                boolean turnLeft = faceActionUtils.isTurnLeft(faceImp.getYaw());
                faceImp.faceActionInfo.setTurnLeft(turnLeft);

                //处理向右偏头
                boolean turnRight = faceActionUtils.isTurnRight(faceImp.getYaw());
                faceImp.faceActionInfo.setTurnRight(turnRight);

            }
        }

    }
}
