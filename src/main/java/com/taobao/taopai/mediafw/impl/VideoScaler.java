/*
 * Runs a media-graph node that takes each frame from an upstream external texture, draws a chosen
 * source rectangle of it into a destination rectangle with the native Draw2DContext, and presents
 * it on a window surface with the frame's timestamp. Configure the node before it starts:
 * configure() supplies the output surface, and the rect and pixel-format setters feed doStart().
 * doStart() turns that setup into the output layout and writes both rects into the shared
 * parameter buffer. Doing work is demand driven: onSampleAvailable and notifyImageConsumed request
 * progress, and each doProgress renders at most one frame, when downstream is ready and upstream
 * has an image, and then reschedules itself.
 */
package com.taobao.taopai.mediafw.impl;

import android.content.res.AssetManager;
import android.graphics.Rect;
import android.opengl.GLES11Ext;
import android.view.Surface;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.SurfaceImageConsumerPort;
import com.taobao.taopai.mediafw.SurfaceImageProducerPort;
import com.taobao.taopai.mediafw.SurfaceTextureSourcePort;
import com.taobao.taopai.opengl.Draw2DContext;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.opengl.OutputSpec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 *
 * [input]
 *
 *   - image flow
 *
 * [output]
 *
 *   - image flow
 */
public class VideoScaler extends AbstractGraphicsNode
    implements SimplePullPort,SurfaceImageProducerPort
{
    private final AssetManager assets;
    /**
     * Downstream consumer. It decides whether a frame may be rendered and brackets each draw with
     * begin and end calls.
     */
    private SurfaceImageConsumerPort sourcePortLink;
    /**
     * Upstream provider of the texture name, transform matrix and microsecond timestamp for each
     * acquired image.
     */
    private SurfaceTextureSourcePort sinkPortLink;

    /**
     * Source rectangle in texture coordinates, set by setInputRect and copied into the parameter
     * set only in doStart.
     */
    private final Rect srcRect=new Rect();
    private final Rect dstRect=new Rect();
    private int srcWidth;
    private int srcHeight;
    private int dstWidth;
    private int dstHeight;
    /**
     * Default -1 falls to the RGBA case in doStart.
     */
    private int dstPixelFormat=-1;

    /**
     * Shared by doStart, which writes the rects at bytes 0 to 31, and doDraw, which writes the
     * image fields from byte 32 on, so per-frame writes leave the rects intact.
     */
    private final ByteBuffer drawParameterSet;

    private final OutputSpec outputSpec=new OutputSpec();

    private Draw2DContext draw2D;

    @Override
    public void close()
        throws IOException
    {
        super.close();

        // The null check and reset make a repeated close a no-op.
        if(null!=outputSpec.output){
            outputSpec.output.close();
            outputSpec.output=null;
        }
    }

    public VideoScaler(
        MediaNodeHost host,
        GraphicsDevice device,
        AssetManager assets)
    {
        super(host,device);
        this.assets=assets;

        // Allocated once and reused for every frame.
        drawParameterSet=Draw2DContext.createParameterSet();
    }

    @Override
    protected int onBeforeStart(){
        // Start is refused with -1 until both the upstream and downstream links are set.
        if(null==sourcePortLink
                ||null==sinkPortLink)
        {
            return -1;
        }

        return 0;
    }

    @Override
    public SurfaceImageProducerPort getSourcePort(int index){
        if(0==index){
            return this;
        }
        return null;
    }

    private void setSourcePortLink(SurfaceImageConsumerPort simpleSink){
        sourcePortLink=simpleSink;
    }

    @Override
    public void setSourcePortLink(int index,MediaPort pullSource){
        if(0==index){
            // A port of another type fails here with a ClassCastException.
            setSourcePortLink((SurfaceImageConsumerPort)pullSource);
        }else{
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public SimplePullPort getSinkPort(int index){
        if(0==index){
            return this;
        }
        return null;
    }

    public void setSinkPortLink(SurfaceTextureSourcePort simpleSource) {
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

    public void configure(Surface surface)
        throws Throwable
    {
        // Must run before the first frame, because doDraw binds and commits outputSpec.output.
        outputSpec.output=device.createWindowSurfaceRenderOutput(surface);
    }

    /**
     * width and height give the full texture size passed to setImage each frame; l, t, r and b
     * give the sampled region.
     */
    public void setInputRect(int width,int height,int l,int t,int r,int b){
        srcWidth=width;
        srcHeight=height;
        srcRect.set(l,t,r,b);
    }

    public void setOutputRect(int width,int height,int l,int t,int r,int b){
        dstWidth=width;
        dstHeight=height;
        dstRect.set(l,t,r,b);
    }

    public void setOutputPixelFormat(int pixfmt){
        dstPixelFormat=pixfmt;
    }

    @Override
    protected void doRealize()
        throws Throwable
    {
        draw2D=new Draw2DContext(assets);
    }

    @Override
    protected void doStart()
    {
        int outputFormat;
        // Only 25 selects the YCbCr420SP-in-RGBA layout; any other value, including the default
        // -1, gives RGBA.
        switch(dstPixelFormat){
        case 25:
            outputFormat=Draw2DContext.IMAGE_FORMAT_YCbCr420SP_IN_RGBA;
            break;
        default:
            outputFormat=Draw2DContext.IMAGE_FORMAT_RGBA;
            break;
        }

        // Uses dstWidth and dstHeight, so setOutputRect must come before start. Changes made later
        // apply only at the next start.
        draw2D.doSetOutputLayout(outputFormat,dstWidth,dstHeight);

        ByteBuffer parameterSet=drawParameterSet;

        Draw2DContext.setSrcRect(
            parameterSet,
            srcRect.left,
            srcRect.top,
            srcRect.right,
            srcRect.bottom);

        Draw2DContext.setDstRect(
            parameterSet,
            dstRect.left,
            dstRect.top,
            dstRect.right,
            dstRect.bottom);
    }

    @Override
    protected void doStop() {
        // noop
    }

    @Override
    protected void doUnrealize()
        throws Throwable
    {
        draw2D.close();
        draw2D=null;
    }

    @Override
    protected void doSinkPortLinkEndOfStream(int index){
        // End of stream on the input is forwarded as end of stream on output port 0.
        host.notifySourcePortEndOfStream(0);
    }

    @Override
    public void onSampleAvailable(MediaPort simpleSource) {
        Log.v("VideoScaler","onSampleAvailable");
        requestProgress();
    }

    @Override
    protected void doProgress(int what,int params,Object attribute){
        // Downstream readiness is checked first, so no upstream image is acquired when it could
        // not be rendered.
        final boolean ready=sourcePortLink.onBeforeBeginRender();

        if(ready){
            // When no image is available, no progress is requested; the next onSampleAvailable
            // restarts the cycle.
            boolean active=sinkPortLink.acquireNextImage();
            if(active){
                sourcePortLink.onBeginRender();

                doDraw();

                sourcePortLink.onEndRender();

                // Only one frame is drawn per call; rescheduling drains the rest one event at a
                // time.
                requestProgress();
            }else{
                Log.v("VideoScaler","no active image");
            }
        }
    }

    private void doDraw(){
        Log.fv("VideoScaler","Node(%d, %s) doDraw +",host.getID(),host.getName());

        ByteBuffer parameterSet=drawParameterSet;

        final long pts=sinkPortLink.getTimestamp();
        final float[] matrix=sinkPortLink.getTransformMatrix();

        final int texture=sinkPortLink.getTexture();

        // The target is the external OES type because the upstream texture is external. Texture
        // slot 0 gets the name and matrix.
        Draw2DContext.setImage(parameterSet,GLES11Ext.GL_TEXTURE_EXTERNAL_OES,srcWidth,srcHeight);
        Draw2DContext.setImageTexture(parameterSet,0,texture,matrix);

        // Binds the output before drawing; this call throws if it is not made on the queue's
        // thread.
        commandQueue.setCurrentSurface(outputSpec.output);
        // pts is in microseconds. For example, 33,333 µs becomes 33,333,000 ns on the surface.
        outputSpec.output.setTimestamp(TimeUnit.MICROSECONDS.toNanos(pts));

        draw2D.doDrawImage(parameterSet);

        commandQueue.commit(outputSpec.output);

        Log.fv("VideoScaler","Node(%d, %s) doDraw -: pts=%d",host.getID(),host.getName(),pts);
    }

    @Override
    public void notifyImageConsumed(){
        requestProgress();
    }
}
