/*
 * Composites each upstream video frame with the project's filter, effect track, scene and text
 * lines through LegacyCompositorImpl, and renders the result to a window surface made from the
 * configured output Surface. Call the chainable setters before start. doStart creates the render
 * output, makes it current, sizes and realizes the compositor, applies the video transform and
 * text, and then requests progress. Each doProgress renders frames in a loop while downstream is
 * ready and upstream has an image. Each frame is bracketed by the statistics collector and the
 * downstream begin and end calls. doStop unrealizes the compositor before closing the surface.
 */
package com.taobao.taopai.mediafw.plugin;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.view.Surface;

import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.SurfaceImageConsumerPort;
import com.taobao.taopai.mediafw.SurfaceImageProducerPort;
import com.taobao.taopai.mediafw.SurfaceTextureSourcePort;
import com.taobao.taopai.mediafw.impl.AbstractGraphicsNode;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.opengl.RenderOutput;
import com.taobao.taopai.scene.Scene;
import com.taobao.taopai.stage.LegacyCompositorImpl;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;

import java.util.concurrent.TimeUnit;

/**
 * [input]
 *
 *   - 视频贴图输入 {@link #setVideoSize}
 *
 * [output]
 *
 *   - 最终视图输出 {@link #setOutputSurface(Surface)}
 *
 */
public class VideoCompositor extends AbstractGraphicsNode
    implements SimplePullPort, SurfaceImageProducerPort
{
    private SurfaceImageConsumerPort sourcePortLink;
    /**
     * Upstream texture source for video frames, with their matrices and microsecond timestamps.
     */
    private SurfaceTextureSourcePort sinkPortLink;

    private final FontModel[] textLines;
    /**
     * Receives a begin and end call around every rendered frame.
     */
    private final VideoExportStatisticsCollector stats;

    // 2D 渲染引擎
    private final LegacyCompositorImpl compositor;

    // 这里用它来渲染视频
    private Surface outputSurface;
    /**
     * Created in doStart from outputSurface and closed and cleared in doStop.
     */
    private RenderOutput inputWindowSurface;

    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Passed as the rotation to setVideoTransform at start; it holds 0 unless assigned.
     */
    private int mRotation;

    /**
     * Passed unchanged to setCanvasPixelFormat, including the default -1.
     */
    private int outputPixelFormat=-1;

    private final Project project;

    public VideoCompositor(
        MediaNodeHost host,
        GraphicsDevice device,
        Context context,
        Project project,
        Scene currentScene,
        VideoExportStatisticsCollector stats)
    {
        super(host,device);

        this.stats=stats;
        this.project=project;

        // Read once at construction and handed to the compositor at each start.
        textLines=project.getFontModelArray();

        // The compositor gets this node's command queue, so its GL work runs on the same thread as
        // doProgress.
        compositor=new LegacyCompositorImpl(context,commandQueue);
        compositor.setFilterRes(project.getFilterRes());
        compositor.updateScene(currentScene);

        compositor.setRenderType(3);
        compositor.setEffectTrack(project.getEffectTrack());
    }

    /**
     * Takes effect only at the next doStart, where it sets the canvas size and video transform.
     */
    public VideoCompositor setVideoSize(int width,int height){
        mVideoWidth =width;
        mVideoHeight=height;
        return this;
    }

    public VideoCompositor setOutputSurface(Surface surface){
        outputSurface=surface;
        return this;
    }

    public VideoCompositor setOutputPixelFormat(int pixFormat){
        outputPixelFormat=pixFormat;
        return this;
    }

    @Override
    public SimplePullPort getSinkPort(int index){
        if(0==index){
            return this;
        }
        return null;
    }

    public void setSinkPortLink(SurfaceTextureSourcePort simpleSource){
        sinkPortLink=simpleSource;
    }

    @Override
    public void setSinkPortLink(int index,MediaPort simpleSource){
        if(0==index){
            setSinkPortLink((SurfaceTextureSourcePort)simpleSource);
        }else{
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public SurfaceImageProducerPort getSourcePort(int index){
        if (0 == index) {
            return this;
        }
        return null;
    }

    @Override
    public void setSourcePortLink(int index, MediaPort pullSource) {
        if(0==index){
            // A port of another type fails here with a ClassCastException.
            sourcePortLink=(SurfaceImageConsumerPort)pullSource;
        }else{
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    protected int onBeforeStart(){
        // Logs the node's id and name and refuses to start with -1 until both links are set.
        if(null==sourcePortLink
                ||null==sinkPortLink)
        {
            Log.fd("VideoCompositor","Node(%d, %s): not connected",host.getID(),host.getName());
            return -1;
        }

        return 0;
    }

    @Override
    protected void doStart(){
        // outputSurface must already be set. The surface is made current before realize so the
        // compositor's setup targets it.
        inputWindowSurface=device.createWindowSurfaceRenderOutput(outputSurface);
        commandQueue.setCurrentSurface(inputWindowSurface);

        // Canvas size and pixel format are set before realize, which may depend on them.
        compositor.setCanvasSize(mVideoWidth,mVideoHeight);
        compositor.setCanvasPixelFormat(outputPixelFormat);

        compositor.realize();

        final int videoWidth =mVideoWidth;
        final int videoHeight=mVideoHeight;
        final int rotation=mRotation;
        final FontModel[] textList=textLines;

        compositor.setVideoTransform(videoWidth,videoHeight,rotation,false,null);
        compositor.setTextList(textList);

        // Kicks the first pass so frames already queued upstream are drawn without waiting for a
        // callback.
        requestProgress();
    }

    @Override
    public void close(){

    }

    @Override
    protected void doStop() {
        // The compositor is released while the window surface still exists; then the surface is
        // closed and cleared.
        compositor.unrealize();

        if(null!=inputWindowSurface){
            inputWindowSurface.close();
            inputWindowSurface=null;
        }
    }

    @Override
    protected void doProgress(int what,int params,Object attribute){
        // Short-circuit order means acquireNextImage runs only when downstream is ready. When
        // either check fails the loop ends without rescheduling; onSampleAvailable or
        // notifyImageConsumed start it again.
        while(sourcePortLink.onBeforeBeginRender()
                &&sinkPortLink.acquireNextImage())
        {
            sourcePortLink.onBeginRender();

            stats.onVideoRenderFrameBegin();

            // setup the source
            final int textureId=sinkPortLink.getTexture();
            final float[] matrix=sinkPortLink.getTransformMatrix();

            final long pts=sinkPortLink.getTimestamp();
            final long timestampNs=TimeUnit.MICROSECONDS.toNanos(pts);

            // setup the sink
            commandQueue.setCurrentSurface(inputWindowSurface);

            // pts is in microseconds, so 2,500,000 becomes 2.5 seconds.
            compositor.updateStartRecordTime(pts/1000000.0f);

            compositor.setVideoTexture(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                textureId,
                matrix);

            // Runs queued compositor tasks before the render pass that draws into the bound
            // surface.
            compositor.executeTasks();
            compositor.renderPhase2();

            // The timestamp must be set before commit so the presented frame carries it.
            inputWindowSurface.setTimestamp(timestampNs);
            commandQueue.commit(inputWindowSurface);

            stats.onVideoRenderFrameEnd();

            // Downstream is told the frame is done only after commit and the end of the statistics
            // bracket.
            sourcePortLink.onEndRender();
        }
    }

    @Override
    protected void doSinkPortLinkEndOfStream(int index){
        // End of stream on the input is forwarded as end of stream on output port 0.
        host.notifySourcePortEndOfStream(0);
    }

    @Override
    public void onSampleAvailable(MediaPort simpleSource) {
        requestProgress();
    }

    @Override
    public void notifyImageConsumed(){
        requestProgress();
    }
}
