package com.taobao.gcanvas.view;

import android.text.TextUtils;

import java.util.List;

/**
 * Context class for canvas2d
 */
public class GCanvas2DContext {

    private StringBuilder mCommand;
    private long mNativeHandle;
    private GCanvasNativeProxy nativeViewProxy;
    private String bangEscape;
    private String commaEscape;
    private String semicolonEscape;

    public GCanvas2DContext(GCanvasNativeProxy nativeViewProxy) {
        mCommand = new StringBuilder();
        bangEscape = "!!";
        commaEscape = "!,";
        semicolonEscape = "!;";
        this.nativeViewProxy = nativeViewProxy;
        // The handle is read once here. Afterwards only detach() changes it.
        mNativeHandle = nativeViewProxy.getNativeHandle();
    }

    /**
     * The '!' escape must run first. Otherwise the '!' added by the comma and semicolon escapes
     * would be doubled. Example: "a,b!" becomes "a!,b!!". If the order were reversed, it would
     * become "a!!,b!!", which reads as a literal '!' followed by a real separator. A null text
     * throws NullPointerException here.
     */
    private String replaceText(String text){
        return text.replace("!", bangEscape)
                .replace(",",commaEscape)
                .replace(";",semicolonEscape);
    }

    /**
     * clear rectangle of the canvas.
     *
     * @param x      The x-axis coordinate of the rectangle's starting point.
     * @param y      The y-axis coordinate of the rectangle's starting point.
     * @param width  The rectangle's width.
     * @param height The rectangle's height.
     */
    public void clearRect(int x, int y, int width, int height) {
        mCommand.append('c').append(x).append(',').append(y).append(',').append(width).append(',').append(height).append(';');
    }

    /**
     * Draws (fills) a rectangle on the canvas, using the current fill style.
     *
     * @param x      The x-axis coordinate of the rectangle's starting point.
     * @param y      The y-axis coordinate of the rectangle's starting point.
     * @param width  The rectangle's width.
     * @param height The rectangle's height.
     */
    public void fillRect(int x, int y, int width, int height) {
        mCommand.append('n').append(x).append(',').append(y).append(',').append(width).append(',').append(height).append(';');
    }

    /**
     * Draws (outlines) a rectangle on the canvas, using the current stroke style.
     *
     * @param x      The x-axis coordinate of the rectangle's starting point.
     * @param y      The y-axis coordinate of the rectangle's starting point.
     * @param width  The rectangle's width.
     * @param height The rectangle's height.
     */
    public void strokeRect(int x, int y, int width, int height) {
        mCommand.append('s').append(x).append(',').append(y).append(',').append(width).append(',').append(height).append(';');
    }

    /**
     * Draws (fills) the source image onto the destination canvas.
     *
     * @param image The image source.
     * @param dx    The x-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dy    The y-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     */
    public void drawImage(GImage image, float dx, float dy) {
        // Draws at the bitmap's own size, so there is no scaling.
        int width = image.mBitmap.getWidth();
        int height = image.mBitmap.getHeight();

        drawImage(image, dx, dy, width, height);
    }

    /**
     * Draws (fills) the source image onto the destination canvas.
     *
     * @param image  The image source.
     * @param dx     The x-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dy     The y-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dWidth The width to draw the image in the destination canvas. This allows scaling of the drawn image.
     * @param dHeight The height to draw the image in the destination canvas. This allows scaling of the drawn image.
     */
    public void drawImage(GImage image, float dx, float dy, float dWidth, float dHeight) {
        // Uses the whole bitmap as the source rectangle.
        drawImage(image, 0.0f, 0.0f, image.mBitmap.getWidth(), image.mBitmap.getHeight(),
                dx, dy, dWidth, dHeight);
    }


    /**
     * Draws a part of the source image onto the destination canvas.
     *
     * @param image  The image source.
     * @param sx     The x-axis coordinate of the top left corner of the image source.
     * @param sy     The y-axis coordinate of the top left corner of the image source.
     * @param sWidth The width of the image source.
     * @param sHeight The height of the image source.
     * @param dx     The x-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dy     The y-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dWidth The width to draw the image in the destination canvas. This allows scaling of the drawn image.
     * @param dHeight The height to draw the image in the destination canvas. This allows scaling of the drawn image.
     */
    public void drawImage(GImage image, float sx, float sy, float sWidth, float sHeight,
                          float dx, float dy, float dWidth, float dHeight) {

        // Binding happens before the command is queued. If the bind fails, the command still goes
        // out with texture id 0.
        int textureId = this.bindImage(image);
        int width = image.mBitmap.getWidth();
        int height = image.mBitmap.getHeight();

        drawImage(textureId, width, height, sx, sy, sWidth, sHeight, dx, dy, dWidth, dHeight);
    }

    /**
     * Draws a part of a bound texture onto the destination canvas.
     *
     * @param textureId  The image source, bindImage生成的textureId.
     * @param imageWidth image的宽度
     * @param imageHeight image的高度
     * @param sx     The x-axis coordinate of the top left corner of the image source.
     * @param sy     The y-axis coordinate of the top left corner of the image source.
     * @param sWidth The width of the image source.
     * @param sHeight The height of the image source.
     * @param dx     The x-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dy     The y-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dWidth The width to draw the image in the destination canvas. This allows scaling of the drawn image.
     * @param dHeight The height to draw the image in the destination canvas. This allows scaling of the drawn image.
     */
    public void drawImage(int textureId, float imageWidth, float imageHeight, float sx, float sy, float sWidth, float sHeight,
                          float dx, float dy, float dWidth, float dHeight) {
        drawImage(String.valueOf(textureId), imageWidth, imageHeight, sx, sy, sWidth, sHeight, dx, dy, dWidth, dHeight);
    }

    /**
     * Draws a part of a bound texture onto the destination canvas.
     *
     * @param textureId  The image source, bindImage生成的textureId.
     * @param imageWidth image的宽度
     * @param imageHeight image的高度
     * @param sx     The x-axis coordinate of the top left corner of the image source.
     * @param sy     The y-axis coordinate of the top left corner of the image source.
     * @param sWidth The width of the image source.
     * @param sHeight The height of the image source.
     * @param dx     The x-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dy     The y-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dWidth The width to draw the image in the destination canvas. This allows scaling of the drawn image.
     * @param dHeight The height to draw the image in the destination canvas. This allows scaling of the drawn image.
     */
    public void drawImage(String textureId, float imageWidth, float imageHeight, float sx, float sy, float sWidth, float sHeight,
                          float dx, float dy, float dWidth, float dHeight) {
        mCommand.append('d').append(textureId).append(',').append(imageWidth).append(',').append(imageHeight).append(',')
                .append(sx).append(',').append(sy).append(',').append(sWidth).append(',').append(sHeight).append(',')
                .append(dx).append(',').append(dy).append(',').append(dWidth).append(',').append(dHeight).append(';');
    }

    /**
     * Draws text (fills) a given text at the given (x, y) position.
     *
     * @param text       The text to render using the current font and fill style.
     * @param x          The x axis of the coordinate for the text starting point.
     * @param y          The y axis of the coordinate for the text starting point.
     * @param maxWidth   The maximum width of the rendered text.
     */
    public void fillText(String text, float x, float y, float maxWidth) {
        // Text is escaped because it may contain the ',' and ';' separators.
        String escapedText = replaceText(text);
        mCommand.append('T').append(escapedText).append(',').append(x).append(',').append(y).append(',').append(maxWidth).append(';');
    }

    /**
     * Draws text (outlines) an outlined text at the given (x, y) position.
     *
     * @param text       The text to render using the current font and stroke style.
     * @param x          The x axis of the coordinate for the text starting point.
     * @param y          The y axis of the coordinate for the text starting point.
     * @param maxWidth   The maximum width of the rendered text.
     */
    public void strokeText(String text, float x, float y, float maxWidth) {
        String escapedText = replaceText(text);
        mCommand.append('U').append(escapedText).append(',').append(x).append(',').append(y).append(',').append(maxWidth).append(';');
    }

    /**
     * Draws text (fills) a given text at the given (x, y) position.
     *
     * @param text       The text to render using the current font and fill style.
     * @param x          The x axis of the coordinate for the text starting point.
     * @param y          The y axis of the coordinate for the text starting point.
     */
    public void fillText(String text, float x, float y) {
        // Float.MAX_VALUE stands for no width limit and is written as "3.4028235E38".
        String escapedText = replaceText(text);
        mCommand.append('T').append(escapedText).append(',').append(x).append(',').append(y).append(',').append(Float.MAX_VALUE).append(';');
    }

    /**
     * Draws text (outlines) an outlined text at the given (x, y) position.
     *
     * @param text       The text to render using the current font and stroke style.
     * @param x          The x axis of the coordinate for the text starting point.
     * @param y          The y axis of the coordinate for the text starting point.
     */
    public void strokeText(String text, float x, float y) {
        String escapedText = replaceText(text);
        mCommand.append('U').append(escapedText).append(',').append(x).append(',').append(y).append(',').append(Float.MAX_VALUE).append(';');
    }

    /**
     * Erases the pixels of the whole canvas.
     */
    public void clear() {
        // Uses the proxy's canvas size at the moment of the call.
        clearRect(0, 0, nativeViewProxy.getCanvasWidth(), nativeViewProxy.getCanvasHeight());
    }

    /**
     * Detaches from the native canvas by clearing the native handle.
     */
    void detach() {
        // After this, getImageData returns null, putImageData does nothing, measureText returns 0,
        // hasClip returns false and getCanvasStateString returns "". Drawing calls keep appending
        // to the buffer.
        mNativeHandle = 0;
    }

    /**
     * Draws another canvas identified by its id.
     */
    public void drawCanvas(String glCanvasID, float... arc) {

        mCommand.append('R').append(glCanvasID);
        for (float f : arc) {
            mCommand.append(',').append(f);
        }
        mCommand.append(';');
    }

    /**
     * 填充
     */
    public void fill() {
        mCommand.append('L').append(';');
    }

    /**
     * 移动到指定点
     *
     * @param x
     * @param y
     */
    public void moveTo(float x, float y) {
        mCommand.append('g').append(x).append(',').append(y).append(';');
    }

    /**
     * 创建起始点
     */
    public void beginPath() {
        mCommand.append('b').append(';');
    }

    /**
     * 创建闭合点
     */
    public void closePath() {
        mCommand.append('o').append(';');
    }

    /**
     * stroke
     */
    public void stroke() {
        mCommand.append('x').append(';');
    }

    /**
     * lineTo
     *
     * @param x
     * @param y
     */
    public void lineTo(float x, float y) {
        mCommand.append('i').append(x).append(',').append(y).append(';');
    }

    /**
     * arc
     *
     * @param x
     * @param y
     * @param radius
     * @param sAngle
     * @param eAngle
     * @param counterclockwise
     */
    public void arc(float x, float y,
                    float radius,
                    float sAngle, float eAngle,
                    boolean counterclockwise) {
        // The boolean is encoded as 1 for counterclockwise and 0 otherwise.
        mCommand.append('y').append(x).append(',').append(y).append(',').append(radius).append(',').append(sAngle).append(',')
                .append(eAngle).append(',').append(counterclockwise ? 1 : 0).append(';');
    }

    /**
     * arcTo
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param radius
     */
    public void arcTo(float x1, float y1,
                      float x2, float y2,
                      float radius) {
        mCommand.append('h').append(x1).append(',').append(y1).append(',').append(x2).append(',').append(y2).append(',').append(radius).append(';');
    }

    /**
     * quadraticCurveTo
     *
     * @param cpx
     * @param cpy
     * @param x
     * @param y
     */
    public void quadraticCurveTo(float cpx, float cpy,
                                 float x, float y) {
        mCommand.append('u').append(cpx).append(',').append(cpy).append(',').append(x).append(',').append(y).append(';');
    }

    /**
     * bezierCurveTo
     *
     * @param cp1x
     * @param cp1y
     * @param cp2x
     * @param cp2y
     * @param x
     * @param y
     */
    public void bezierCurveTo(float cp1x, float cp1y,
                              float cp2x, float cp2y,
                              float x, float y) {
        mCommand.append('z').append(cp1x).append(',').append(cp1y).append(',').append(cp2x).append(',').append(cp2y).append(',').append(x).append(',').append(y).append(';');
    }

    /**
     * rect
     *
     * @param x
     * @param y
     * @param w
     * @param h
     */
    public void rect(int x, int y,
                     int w, int h) {
        mCommand.append('w').append(x).append(',').append(y).append(',').append(w).append(',').append(h).append(';');
    }

    /**
     * setLineWidth
     *
     * @param lineWidth
     */
    public void setLineWidth(float lineWidth) {
        mCommand.append('W').append(lineWidth).append(';');
    }

    /**
     * setShadowColor
     *
     * @param color
     */
    public void setShadowColor(String color) {
        // The color string is appended as given, without the escaping used for text and font.
        mCommand.append('K').append(color).append(';');
    }

    /**
     * setMiterLimit
     *
     * @param limit
     */
    public void setMiterLimit(float limit) {
        mCommand.append('M').append(limit).append(';');
    }

    /**
     * setStrokeStyle
     *
     * @param color
     */
    public void setStrokeStyle(String color) {
        mCommand.append('S').append(color).append(';');
    }

    /**
     * setFillStyle
     *
     * @param color
     */
    public void setFillStyle(String color) {
        mCommand.append('F').append(color).append(';');
    }

    /**
     * setFillStyle
     *
     * @param gradient
     */
    public void setFillStyle(GLinearGradient gradient) {
        setShaderLineGradient(gradient, false);
    }

    /**
     * setStrokeStyle
     *
     * @param gradient
     */
    public void setStrokeStyle(GLinearGradient gradient) {
        setShaderLineGradient(gradient, true);
    }

    /**
     * setFillStyle
     *
     * @param gradient
     */
    public void setFillStyle(GRadialGradient gradient) {
        setShaderRadialStyle(gradient, false);
    }

    /**
     * setStrokeStyle
     *
     * @param gradient
     */
    public void setStrokeStyle(GRadialGradient gradient) {
        setShaderRadialStyle(gradient, true);
    }

    /**
     * setFillStyle
     * @param pattern
     */
    public void setFillStyle(GPattern pattern) {
        setShaderPattern(pattern, false);
    }

    /**
     * setStrokeStyle
     *
     * @param pattern
     */
    public void setStrokeStyle(GPattern pattern) {
        setShaderPattern(pattern, true);
    }

    /**
     * setTransform
     *
     * @param scaleX
     * @param skewX
     * @param skewY
     * @param scaleY
     * @param dx
     * @param dy
     */
    public void setTransform(float scaleX, float skewX,
                             float skewY, float scaleY,
                             float dx, float dy) {
        mCommand.append('t').append(scaleX).append(',').append(skewX).append(',').append(skewY).append(',').append(scaleY).append(',').append(dx).append(',').append(dy).append(';');
    }

    /**
     * transform
     *
     * @param scaleX
     * @param skewX
     * @param skewY
     * @param scaleY
     * @param dx
     * @param dy
     */
    public void transform(float scaleX, float skewX,
                             float skewY, float scaleY,
                             float dx, float dy) {
        mCommand.append('f').append(scaleX).append(',').append(skewX).append(',').append(skewY).append(',').append(scaleY).append(',').append(dx).append(',').append(dy).append(';');
    }


    /**
     * setGlobalAlpha
     *
     * @param globalAlpha
     */
    public void setGlobalAlpha(float globalAlpha) {
        mCommand.append('a').append(globalAlpha).append(';');
    }

    /**
     * save
     */
    public void save() {
        mCommand.append('v').append(';');
    }

    /**
     * clip
     */
    public void clip() {
        mCommand.append('p').append(';');
    }

    /**
     * restore
     */
    public void restore() {
        mCommand.append('e').append(';');
    }

    /**
     * scale
     *
     * @param scaleX
     * @param scaleY
     */
    public void scale(float scaleX, float scaleY) {
        mCommand.append('k').append(scaleX).append(',').append(scaleY).append(';');
    }

    /**
     * rotate
     *
     * @param radian
     */
    public void rotate(float radian) {
        mCommand.append('r').append(radian).append(';');
    }

    /**
     * translate
     *
     * @param x
     * @param y
     */
    public void translate(float x, float y) {
        mCommand.append('l').append(x).append(',').append(y).append(';');
    }

    /**
     * 线帽样式
     *
     * @param capStyleStr "round", "square", "butt"
     */
    public void setLineCap(final String capStyleStr) {
        mCommand.append('C').append(capStyleStr).append(';');
    }

    /**
     * 连接样式
     *
     * @param joinStyleStr "round", "bevel", "miter"
     */
    public void setLineJoin(final String joinStyleStr) {
        mCommand.append('J').append(joinStyleStr).append(';');
    }

    /**
     * 阴影X方向偏移
     *
     * @param offsetX
     */
    public void setShadowOffsetX(final float offsetX) {
        mCommand.append('X').append(offsetX).append(';');
    }

    /**
     * 阴影Y方向偏移
     *
     * @param offsetY
     */
    public void setShadowOffsetY(final float offsetY) {
        mCommand.append('Y').append(offsetY).append(';');
    }

    public void setShadowBlur(final int blur) {
        mCommand.append('Z').append(blur).append(';');
    }

    /**
     * set font
     *
     * @param font font parameter for text， including bold, italic, small-capas, size and font-family.
     */
    public void setFont(String font) {
        // The font is escaped like text, since font strings may contain commas.
        String escapedFont = replaceText(font);
        mCommand.append('j').append(escapedFont).append(';');
    }

    /**
     * 设置合成方式
     * @param type
     */
    public void setGlobalCompositeOperation(String type){
        mCommand.append('V').append(type).append(';');
    }

    /**
     * 设置文本水平方向对其方式
     * @param textAlign
     */
    public void setTextAlign(String textAlign) {
        // Unknown values fall back to 0, the same as "start". A null value throws
        // NullPointerException in the switch.
        int type;
        switch (textAlign) {
            case "start":
                type = 0;
                break;
            case "end":
                type = 1;
                break;
            case "left":
                type = 2;
                break;
            case "center":
                type = 3;
                break;
            case "right":
                type = 4;
                break;
            default:
                type = 0;
                break;
        }
        mCommand.append('A').append(type).append(';');
    }

    /**
     * 设置文本基线
     * @param textBaseline
     */
    public void setTextBaseline(String textBaseline) {
        // Unknown values fall back to 0, the same as "alphabetic". A null value throws
        // NullPointerException.
        int type;
        switch (textBaseline) {
            case "alphabetic":
                type = 0;
                break;
            case "middle":
                type = 1;
                break;
            case "top":
                type = 2;
                break;
            case "hanging":
                type = 3;
                break;
            case "bottom":
                type = 4;
                break;
            case "ideographic":
                type = 5;
                break;
            default:
                type = 0;
                break;
        }
        mCommand.append('E').append(type).append(';');
    }

    /**
     * 获取command
     * @return 执行命令队列字符串
     */
    public String getCommand() {
        // Leaves the buffer intact, so repeated calls return the same growing command string.
        return mCommand.toString();
    }

    /**
     * get command and clear command buffer at same time.
     * @return 执行命令队列字符串
     */
    public String getAndFlushCommand() {
        // Returns the pending commands and empties the buffer, so each command is returned once.
        String result = mCommand.toString();
        mCommand.setLength(0);
        return result;
    }

    /**
     * 让native端执行缓存的命令
     */
    public void flushCommand() {
        // Only hands off through the proxy. The local buffer is not cleared here.
        nativeViewProxy.flushCommands();
    }

    /**
     * Replaces everything pending, rather than appending to it.
     */
    public void setCommand(String command) {
        mCommand.setLength(0);
        mCommand.append(command);
    }

    /**
     * The count comes before the values. Example: {5,3} gives "I2,5.0,3.0;", and an empty array
     * gives "I0;". A null array throws NullPointerException.
     */
    public void setLineDash(float[] dashes) {
        mCommand.append('I').append(dashes.length);
        for(float dash : dashes) {
            mCommand.append(',').append(dash);
        }
        mCommand.append(';');
    }

    public void setLineDashOffset(float offset) {
        mCommand.append('N').append(offset).append(';');
    }

    /**
     * 返回当前canvasState的字符串表示
     * @return 当前canvasState的字符串表示
     */
    public String getCanvasStateString() {
        if (mNativeHandle == 0) {
            return "";
        }
        return nGetCanvasStateString(mNativeHandle);
    }

    private static native String nGetCanvasStateString(long nativeCanvas);

    /**
     * 获取图片像素数据
     * @param sx
     * @param sy
     * @param sw
     * @param sh
     * @return
     */
    public GImageData getImageData(int sx, int sy, int sw, int sh) {
        // Pending commands are flushed first so the pixels read back include them. This flush runs
        // even when detached.
        flushCommand();
        if (mNativeHandle == 0) {
            return null;
        }
        GImageData data = new GImageData();
        // Width and height are taken from the request, not from the returned pixel array.
        data.width = sw;
        data.height = sh;
        data.pixels = getImageData(mNativeHandle, sx, sy, sw, sh);
        return data;
    }

    private static native byte[] getImageData(long nativeCanvas, int sx, int sy, int sw, int sh);

    /**
     * 在画布上绘制由图像数据描述的像素点数组
     * @param data
     * @param dx
     * @param dy
     */
    public void putImageData(GImageData data, int dx, int dy) {
        flushCommand();
        if (mNativeHandle == 0) {
            return;
        }
        // With no dirty rectangle given, the whole data area is written, from 0,0 to width,height.
        putImageData(mNativeHandle, data.pixels, data.width, data.height, dx, dy, 0, 0, data.width, data.height);
    }

    /**
     * 在画布上绘制由图像数据描述的像素点数组
     * @param data
     * @param dx
     * @param dy
     * @param dirtyX
     * @param dirtyY
     * @param dirtyWidth
     * @param dirtyHeight
     */
    public void putImageData(GImageData data, int dx, int dy, int dirtyX, int dirtyY, int dirtyWidth, int dirtyHeight) {
        flushCommand();
        if (mNativeHandle == 0) {
            return;
        }
        putImageData(mNativeHandle, data.pixels, data.width, data.height, dx, dy, dirtyX, dirtyY, dirtyWidth, dirtyHeight);
    }

    private static native void putImageData(long nativeCanvas, byte[] image, int width, int height, int dx, int dy, int dirtyX, int dirtyY, int dirtyWidth, int dirtyHeight);

    /**
     * 绑定GCanvasImage到OpenGL
     * @param image GCanvasImage
     * @return
     */
    public int bindImage(GImage image) {
        if (mNativeHandle == 0) {
            return 0;
        }
        if (image.mTextureIdMap.containsKey(mNativeHandle)) {
            return image.mTextureIdMap.get(mNativeHandle);
        }
        int textureId = 0;
        // Commands queued so far are handed off before the bind request, so they are not held
        // behind it.
        flushCommand();
        try {
            String tex = nativeViewProxy.bindImage(image.mBitmap);
            // An empty or non-numeric result leaves textureId at 0 and caches nothing, so the next
            // call tries to bind again. NumberFormatException from Integer.valueOf lands in the
            // catch below.
            if(!TextUtils.isEmpty(tex)) {
                textureId = Integer.valueOf(tex);
                image.mTextureIdMap.put(mNativeHandle, textureId);
            }
        } catch (Exception e) {
            // Might be a bad value from native.
            // discard this.
        }
        return textureId;
    }

    private static native int bindImage(long nativeCanvas, int[] imageData, int width, int height);

    /**
     * This only looks up the cache and never binds. It returns 0 for a null image, an unbound
     * image or a detached context.
     */
    public int getImageTextureId(GImage image) {
        if (mNativeHandle == 0) {
            return 0;
        }
        if (image != null && image.mTextureIdMap.containsKey(mNativeHandle)) {
            return image.mTextureIdMap.get(mNativeHandle);
        }
        return 0;
    }

    /**
     * 测量文本所占宽度
     * @param text
     * @return
     */
    public float measureText(String text) {
        // Pending commands are flushed first so any queued font change applies to the measurement.
        flushCommand();
        if (mNativeHandle == 0) {
            return 0.0f;
        }
        return measureText(mNativeHandle, text);
    }
    private static native float measureText(long nativeCanvas, String text);

    private static native boolean nHasClip(long nativeCanvas);

    public boolean hasClip() {
        if (mNativeHandle == 0) {
            return false;
        }
        return nHasClip(mNativeHandle);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Linear gradient layout: 'D', then x0,y0,x1,y1, then the position count, each position, each
     * color, and a trailing ",1" only for stroke. Fill and stroke share the opcode, so only that
     * flag tells them apart. Example for two stops, fill: "Dx0,y0,x1,y1,2,0.0,1.0,red,blue;".
     */
    private void setShaderLineGradient(GLinearGradient gradient, boolean isStroke) {
        mCommand.append(isStroke ?  'D' : 'D');
        mCommand.append(gradient.mX0)
                .append(',')
                .append(gradient.mY0)
                .append(',')
                .append(gradient.mX1)
                .append(',')
                .append(gradient.mY1)
                .append(',');
        // Only the position count is written. The colors follow with no count of their own.
        List<Float> positionList = gradient.mPositions;
        mCommand.append(positionList.size());
        for (Float position : positionList) {
            mCommand.append(',').append(position);
        }
        for (String color : gradient.mColors) {
            mCommand.append(',').append(color);
        }
        if (isStroke) {
            mCommand.append(",1");
        }
        mCommand.append(';');
    }

    /**
     * Radial gradient layout: 'H', then x0,y0,r0,x1,y1,r1, then the position count, positions,
     * colors, and ",1" only for stroke.
     */
    private void setShaderRadialStyle(GRadialGradient gradient, boolean isStroke) {
        mCommand.append('H');
        mCommand.append(gradient.mX0)
                .append(',')
                .append(gradient.mY0)
                .append(',')
                .append(gradient.mR0)
                .append(',')
                .append(gradient.mX1)
                .append(',')
                .append(gradient.mY1)
                .append(',')
                .append(gradient.mR1)
                .append(',');
        List<Float> positionList = gradient.mPositions;
        mCommand.append(positionList.size());
        for (Float position : positionList) {
            mCommand.append(',').append(position);
        }
        for (String color : gradient.mColors) {
            mCommand.append(',').append(color);
        }
        if (isStroke) {
            mCommand.append(",1");
        }
        mCommand.append(';');
    }

    /**
     * A logicTextureId of 0 or below means the pattern image is bound now. Width and height are
     * written as 0 when there is no image. The mode is appended as given.
     */
    private void setShaderPattern(GPattern pattern, boolean isStroke) {
        int textureId = pattern.logicTextureId;
        if (textureId <= 0 && pattern.mImage != null) {
            textureId = this.bindImage(pattern.mImage);
        }
        mCommand.append("G").append(textureId).append(',');
        mCommand.append(pattern.mImage != null ? pattern.mImage.mBitmap.getWidth() : 0).append(',');
        mCommand.append(pattern.mImage != null ? pattern.mImage.mBitmap.getHeight(): 0).append(',');
        mCommand.append(pattern.mMode);

        if (isStroke) {
            mCommand.append(",1");
        }
        mCommand.append(';');
    }


}
