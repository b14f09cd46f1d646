/*
 * Overlays up to seven batches of textured quads onto the frame drawn by CaptureBaseFilter. Each
 * batch comes from its own list of FaceEmotionModel objects and uses its own texture. onInit
 * creates one VBO, one EBO and the direct buffers. On each onDrawColorImage call, every enabled
 * batch turns its models into interleaved vertices (2 position, 2 texcoord, 4 color floats),
 * copies them into its direct buffer, uploads that into the shared VBO, uploads a fixed quad index
 * list into the shared EBO and issues one glDrawElements. Face and face-back models carry pixel
 * rectangles, converted with the size from onSizeChange, plus a sprite-sheet cell chosen by
 * texIndex; the other lists carry ready GL rectangles. onDestroy deletes the textures and GL
 * buffers.
 */
package com.taobao.android.alimedia.chartletfilters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.taobao.android.alimedia.filter.CaptureBaseFilter;
import com.taobao.android.alimedia.opengl.TextureHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * Subclasses reach the sprite lists, texture ids and MAX_FACE_NUM through protected fields. Apart
 * from the constructor creating empty lists, this class only reads the lists and ids, so whatever
 * assigns them must do so before onDrawColorImage for a batch to appear. A texture id stays -1
 * until set, and every draw path tests id > 0, so an unset texture turns its batch off without any
 * error.
 */
public class FaceDanceCharltetFiter extends CaptureBaseFilter {

    /**
     * Only elements 4 to 7 are read: the color of the first row, opaque white (1, 1, 1, 1). The
     * number, good, perfect and great builders copy it into every vertex, so the shader's
     * color*texture product leaves their texels unchanged. Each row's layout (position, texcoord,
     * RGBA) matches the 8-float vertex the builders write.
     */
    static float vbo_with_color_local_noRotate_noFlip[] = {
            /*Vertex Position*/ -1.0f, -1.0f, /*Texture Coord*/ 0f, 0f, /*Color*/ 1.0f, 1.0f, 1.0f, 1.0f,
            /*Vertex Position*/ 1.0f, -1.0f, /*Texture Coord*/ 1f, 0f, /*Color*/ 1.0f, 1.0f, 1.0f, 1.0f,
            /*Vertex Position*/ -1.0f, 1.0f, /*Texture Coord*/ 0f, 1f, /*Color*/ 1.0f, 1.0f, 1.0f, 1.0f,
            /*Vertex Position*/ 1.0f, 1.0f, /*Texture Coord*/ 1f, 1f, /*Color*/ 1.0f, 1.0f, 1.0f, 1.0f,
    };

    /**
     * Sets the quad capacity used to size the face arrays below. Java runs field initializers in
     * textual order, so this field must stay above vboSize; if it were moved below, vboSize would
     * read 0. Changing it in a subclass constructor does not resize arrays that are already
     * allocated.
     */
    protected int MAX_FACE_NUM = 16;
    /**
     * Plays the same role for the number and number-back arrays: 3 gives numVboSize = 3 * 128 =
     * 384 floats.
     */
    private int MAX_NUMBER_COUNT = 3;
    /**
     * Each quad has four vertices stored in the order left-bottom, right-bottom, left-top,
     * right-top. The index lists depend on this order to form the quad's two triangles.
     */
    final int VERTEX_NUMBER = 4;
    final int VERTEX_POS_SIZE = 2;
    final int VERTEX_TEX_SIZE = 2;
    final int VERTEX_COLOR_SIZE = 4;
    /**
     * 8 floats * 4 bytes = 32. This is the byte stride that the glVertexAttribPointer calls pass
     * as the literal 32, so a change to the vertex layout has to update both.
     */
    final int VERTEX_STRIDE = (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) * 4;
    private Context context;
    /**
     * Sixteen ones: four vertices of opaque white RGBA, which onDrawArraysPre feeds to the
     * inputColor attribute.
     */
    private float[] colors = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};

    /**
     * Index list for up to 16 quads. Block k uses vertices 4k..4k+3 as (4k, 4k+1, 4k+2) and (4k+1,
     * 4k+3, 4k+2): left-bottom, right-bottom, left-top, then right-bottom, right-top, left-top.
     * Both triangles therefore share one winding. The 16 blocks of 6 give 96 indices over vertices
     * 0..63. The face, face-back, good, perfect and great passes draw the first size()*6 entries
     * of this list.
     */
    private final short[] backEboValue = new short[]{
            0, 1, 2, 1, 3, 2,
            4, 5, 6, 5, 7, 6,
            8, 9, 10, 9, 11, 10,
            12, 13, 14, 13, 15, 14,
            16, 17, 18, 17, 19, 18,
            20, 21, 22, 21, 23, 22,
            24, 25, 26, 25, 27, 26,
            28, 29, 30, 29, 31, 30,
            32, 33, 34, 33, 35, 34,
            36, 37, 38, 37, 39, 38,
            40, 41, 42, 41, 43, 42,
            44, 45, 46, 45, 47, 46,
            48, 49, 50, 49, 51, 50,
            52, 53, 54, 53, 55, 54,
            56, 57, 58, 57, 59, 58,
            60, 61, 62, 61, 63, 62,
    };
    /**
     * Same pattern for two quads: 12 indices over vertices 0..7, shared by the number and
     * number-back passes.
     */
    private final short[] numberEboValue = new short[]{
            0, 1, 2, 1, 3, 2,
            4, 5, 6, 5, 7, 6
    };

    /**
     * Lists for the face and face-back batches. They are not created in this class and start null,
     * which is why both of their draw paths test for null. Their builders read position, width,
     * height, texIndex, hitted and alpha from each model.
     */
    protected ArrayList<FaceEmotionModel> faceModelArray;
    protected ArrayList<FaceEmotionModel> faceBackModelArray;
    /**
     * The constructor creates these lists empty, so their passes iterate them without a null
     * check. Each model adds one quad, built from glPosRect for the corners and glTextRect for the
     * texture coordinates, copied as given.
     */
    protected ArrayList<FaceEmotionModel> goodArray;
    protected ArrayList<FaceEmotionModel> perfectArray;
    protected ArrayList<FaceEmotionModel> greatArray;
    protected ArrayList<FaceEmotionModel> numberArray;
    protected ArrayList<FaceEmotionModel> numberBackArray;

    /**
     * Location of the inputColor attribute in the program. onInit looks it up once the base
     * initialization has produced mGLProgId.
     */
    protected int mGLAttribInputColor;
    /**
     * MAX_FACE_NUM * 128 = 2048 floats. A quad takes 4 * 8 = 32 floats, so each of these arrays
     * has room for 64 quads, while the shared index list addresses 16.
     */
    int vboSize = MAX_FACE_NUM * (32 * 4);
    /**
     * 3 * 128 = 384 floats, which is room for 12 quads of 32 floats.
     */
    int numVboSize = MAX_NUMBER_COUNT * (32 * 4);
    /**
     * CPU-side staging arrays, one per batch, zero-filled on creation. A builder overwrites only
     * the slots of the models it finds, so slots past the current list size keep whatever an
     * earlier frame wrote. The draw count of size()*6 indices is what keeps those slots off
     * screen.
     */
    float faceVboValue[] = new float[vboSize];
    float faceBackVboValue[] = new float[vboSize];
    float goodVboValue[] = new float[vboSize];
    float perfectVboValue[] = new float[vboSize];
    float greatVboValue[] = new float[vboSize];
    float numberVboValue[] = new float[numVboSize];
    float numberBackVboValue[] = new float[numVboSize];
    /**
     * Direct, native-order copies of the staging arrays, created in onInit. GLES20.glBufferData
     * reads a java.nio Buffer from its current position, which is why the update*VertexBuffer
     * methods leave each one at position 0.
     */
    public FloatBuffer faceBufffer;
    public FloatBuffer facebackBuffer;
    public FloatBuffer goodBuffer;
    public FloatBuffer perfectBuffer;
    public FloatBuffer greatBuffer;
    public FloatBuffer numberBuffer;
    public FloatBuffer numberBackBuffer;
    public FloatBuffer colorBuffer;
    public ShortBuffer eboValueBuffer;
    public ShortBuffer numberEboBuffer;
    public ShortBuffer numberBackEboBuffer;
    /**
     * A single VBO and a single EBO serve every batch. Each pass replaces their contents with
     * glBufferData before drawing, so a pass can never rely on data left by another pass.
     */
    private int[] mVBOIds = new int[1];
    private int[] mEBOIds = new int[1];
    /**
     * GL texture names, -1 until assigned. The draw code treats any value <= 0 as missing and
     * skips that batch.
     */
    protected int faceTexure = -1;
    protected int faceBackTexture = -1;
    protected int goodTexture = -1;
    protected int perfectTexture = -1;
    protected int greatTexture = -1;
    protected int numberTexture = -1;
    protected int numberBackTexture = -1;
    /**
     * Together with their texture ids, these flags gate the number-back, good, perfect and great
     * passes in onDrawColorImage. They start false. Being volatile, a write made on any thread is
     * seen by the thread that draws.
     */
    private volatile boolean updateGoods = false;
    private volatile boolean updatePerfect = false;
    private volatile boolean updateGreat = false;
    private volatile boolean updateNumerBack = false;

    public FaceDanceCharltetFiter(Context context) {
        // The vertex shader passes texcoord and per-vertex color through and transforms position
        // by positionMatrix, which this class never sets; the positions it writes are already in
        // the -1..1 range. The fragment shader multiplies the sampled texel by that color. White
        // returns the texel unchanged, and a lower alpha lowers the texel's alpha.
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "uniform mat4 positionMatrix;\n" +
                        "attribute vec4 inputColor;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec4 color;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = positionMatrix * position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    color = inputColor;\n" +
                        "}",
                "precision highp float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec4 color;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = color*texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
        // Creates the five lists that the draw passes use without null checks. faceModelArray and
        // faceBackModelArray are left null, and no GL call happens in the constructor.
        this.context = context;
        goodArray = new ArrayList<>();
        perfectArray = new ArrayList<>();
        greatArray = new ArrayList<>();
        numberArray = new ArrayList<>();
        numberBackArray = new ArrayList<>();
    }

    @Override
    public void onInit() {
        // The attribute lookup below reads mGLProgId, so the base initialization has to run first.
        super.onInit();
        // glGetAttribLocation returns -1 when the linked program has no active attribute by that
        // name. The shaders above declare inputColor and use it.
        mGLAttribInputColor = GLES20.glGetAttribLocation(mGLProgId, "inputColor");
        // 创建VBO
        GLES20.glGenBuffers(1, mVBOIds, 0);
        // 创建EBO
        GLES20.glGenBuffers(1, mEBOIds, 0);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // bitmap not need scale by nativ code
        options.inScaled = false;


        // allocateDirect zero-fills these five vertex buffers, and the builders fill them on each
        // draw. Native byte order is needed because GL reads the bytes as platform floats.
        faceBufffer = ByteBuffer.allocateDirect(faceVboValue.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        facebackBuffer = ByteBuffer.allocateDirect(faceBackVboValue.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        goodBuffer = ByteBuffer.allocateDirect(goodVboValue.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        perfectBuffer = ByteBuffer.allocateDirect(perfectVboValue.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        greatBuffer = ByteBuffer.allocateDirect(greatVboValue.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        // 96 shorts * 2 bytes. put advances the position to the end, so position(0) rewinds it
        // before glBufferData reads it.
        eboValueBuffer = ByteBuffer.allocateDirect(backEboValue.length * 2).order(ByteOrder.nativeOrder())
                .asShortBuffer();
        eboValueBuffer.put(backEboValue).position(0);

        // 16 floats * 4 bytes, rewound to 0 so that onDrawArraysPre can pass it straight to
        // glVertexAttribPointer.
        colorBuffer = ByteBuffer.allocateDirect(colors.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        colorBuffer.put(colors).position(0);

        // Unlike the face and sprite buffers above, the number buffer is filled here with the
        // zero-initialized array. Its real contents arrive on each draw.
        numberBuffer = ByteBuffer.allocateDirect(numberVboValue.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        numberBuffer.put(numberVboValue).position(0);
        numberEboBuffer = ByteBuffer.allocateDirect(numberEboValue.length * 2).order(ByteOrder.nativeOrder())
                .asShortBuffer();
        numberEboBuffer.put(numberEboValue).position(0);


        numberBackBuffer = ByteBuffer.allocateDirect(numberBackVboValue.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        numberBackBuffer.put(numberBackVboValue).position(0);
        // Gets its own copy of numberEboValue. The number-back pass therefore rewinds and uploads
        // a buffer separate from the number pass's, though the indices are the same.
        numberBackEboBuffer = ByteBuffer.allocateDirect(numberEboValue.length * 2).order(ByteOrder.nativeOrder())
                .asShortBuffer();
        numberBackEboBuffer.put(numberEboValue).position(0);

    }

    /**
     * Copies vertexBuffer[offset, offset+length) into faceBufffer starting at element offset, then
     * rewinds to 0 for glBufferData. Callers pass offset 0 and the full array length (2048
     * floats), so the whole buffer is rewritten each frame. If length is greater than the space
     * left after offset, put throws BufferOverflowException.
     */
    public void updateFaceVertexBuffer(float[] vertexBuffer, int offset, int length) {
        faceBufffer.position(offset);
        faceBufffer.put(vertexBuffer, offset, length);
        faceBufffer.position(0);
    }

    /**
     * Same copy-and-rewind as updateFaceVertexBuffer. This method and the five below it differ
     * only in the target buffer.
     */
    public void updateFaceBackVertexBuffer(float[] vertexBuffer, int offset, int length) {
        facebackBuffer.position(offset);
        facebackBuffer.put(vertexBuffer, offset, length);
        facebackBuffer.position(0);
    }

    public void updateGoodVertexBuffer(float[] vertexBuffer, int offset, int length) {
        goodBuffer.position(offset);
        goodBuffer.put(vertexBuffer, offset, length);
        goodBuffer.position(0);
    }

    public void updatePerfectVertexBuffer(float[] vertexBuffer, int offset, int length) {
        perfectBuffer.position(offset);
        perfectBuffer.put(vertexBuffer, offset, length);
        perfectBuffer.position(0);
    }

    public void updateGreatVertexBuffer(float[] vertexBuffer, int offset, int length) {
        greatBuffer.position(offset);
        greatBuffer.put(vertexBuffer, offset, length);
        greatBuffer.position(0);
    }

    public void updateNumberVertexBuffer(float[] vertexBuffer, int offset, int length) {
        numberBuffer.position(offset);
        numberBuffer.put(vertexBuffer, offset, length);
        numberBuffer.position(0);
    }

    public void updateNumberBackVertexBuffer(float[] vertexBuffer, int offset, int length) {
        numberBackBuffer.position(offset);
        numberBackBuffer.put(vertexBuffer, offset, length);
        numberBackBuffer.position(0);
    }

    /**
     * Builds one quad per face model. The position comes from a pixel rectangle with y growing
     * downward (position as top-left corner, plus width and height), mapped to -1..1 with y
     * pointing up. The texture coordinates pick one cell of a 3 x 3 grid by texIndex. A null or
     * empty list writes nothing and leaves the array as an earlier frame left it.
     */
    private void updateFaceVboValue() {
        if (faceModelArray != null && !faceModelArray.isEmpty()) {
            for (int i = 0; i < faceModelArray.size(); i++) {
                FaceEmotionModel faceModel = faceModelArray.get(i);
                for (int j = 0; j < VERTEX_NUMBER; j++) {
                    //position
                    if (j == 0) {//left bottom
                        // Index arithmetic: model i starts at float i*32 and vertex j at i*32 +
                        // j*8. For example, model 1, vertex 2, field 0 is index 48. x maps as
                        // x/W*2-1 in floating point: with W = 720, left x = 180 and width = 360,
                        // the edges come out at -0.5 and 0.5.
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.position.x / mImageWidth * 2 - 1;
                        // The bottom edge is y + height. It is flipped with 1 - y/H*2 because
                        // image y grows downward and GL y upward. With H = 1280, y = 320 and
                        // height = 640, bottom = 1 - 960/1280*2 = -0.5 and top = 1 - 320/1280*2 =
                        // 0.5.
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - (faceModel.position.y + faceModel.height) / mImageHeight * 2;
                        // 左下
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % 3 * (1f / 3);
                        // Column texIndex % 3 sets u to column/3 on the left edge and column/3 +
                        // 1/3 on the right. Row texIndex / 3 sets v to row/3 on the top edge and
                        // row/3 + 1/3 on the bottom. For texIndex 4, with integer division, column
                        // 1 and row 1 give u from 1/3 to 2/3, and v from 2/3 at the bottom to 1/3
                        // at the top.
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.texIndex / 3 / 3f + (1f / 3);
                    } else if (j == 1) {
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                (faceModel.position.x + faceModel.width) / mImageWidth * 2 - 1;
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - (faceModel.position.y + faceModel.height) / mImageHeight * 2;
                        //bottom right
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % 3 * 1f / 3 + (1f / 3);
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.texIndex / 3 / 3f + (1f / 3);
                    } else if (j == 2) {
                        // The top vertices use position.y itself for y and take the smaller v, so
                        // v decreases from the bottom of the quad to its top.
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.position.x / mImageWidth * 2 - 1;
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - faceModel.position.y / mImageHeight * 2;
                        //top left
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % 3 * (1f / 3);
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.texIndex / 3 / 3f;
                    } else if (j == 3) {
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                (faceModel.position.x + faceModel.width) / mImageWidth * 2 - 1;
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - faceModel.position.y / mImageHeight * 2;
                        //top right
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % 3 * (1f / 3) + (1f / 3);
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.texIndex / 3 / 3f;
                    }
                    // Color is reset to opaque white for every vertex on each build, before the
                    // hit check. A model that stops being hit therefore returns to alpha 1.
                    faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 4] =
                            1f;
                    faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 5] =
                            1f;
                    faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 6] =
                            1f;
                    faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                            1f;
                    // A hit model writes its alpha into all four vertices. Under this pass's
                    // GL_SRC_ALPHA blend, that alpha scales the sprite's contribution: 0.5 on an
                    // opaque texel mixes the sprite half-and-half with the frame beneath.
                    if (faceModel.hitted) {
                        faceVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                                faceModel.alpha;
                    }
                }

            }
        }
    }

    /**
     * Face-back counterpart of updateFaceVboValue, with the same pixel-to-GL position mapping. Its
     * texture grid is 5 columns of width 0.2 by 2 rows of height 0.5, and it may rewrite a hit
     * model's alpha on the model itself.
     */
    private void updateFaceBackVboValue() {
        if (faceBackModelArray != null && !faceBackModelArray.isEmpty()) {
            for (int i = 0; i < faceBackModelArray.size(); i++) {
                FaceEmotionModel faceModel = faceBackModelArray.get(i);
                for (int j = 0; j < VERTEX_NUMBER; j++) {
                    //position
                    if (j == 0) {//left bottom
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.position.x / mImageWidth * 2 - 1;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - (faceModel.position.y + faceModel.height) / mImageHeight * 2;
                        // 左下
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % 5 * 0.2f;
                        // Column texIndex % 5 gives u from column*0.2 to column*0.2 + 0.2. Row
                        // texIndex / 5 gives v from row*0.5 at the top to row*0.5 + 0.5 at the
                        // bottom. For texIndex 7, with integer division, column 2 and row 1 give u
                        // 0.4..0.6 and v 0.5..1.0. Values 0 to 9 keep both inside 0..1.
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.texIndex / 5 * 0.5f + 0.5f;
                    } else if (j == 1) {
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                (faceModel.position.x + faceModel.width) / mImageWidth * 2 - 1;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - (faceModel.position.y + faceModel.height) / mImageHeight * 2;
                        //bottom right
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % 5 * 0.2f + 0.2f;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.texIndex / 5 * 0.5f + 0.5f;
                    } else if (j == 2) {
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.position.x / mImageWidth * 2 - 1;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - faceModel.position.y / mImageHeight * 2;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % (5) * 0.2f;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE)  + 3] =
                                faceModel.texIndex / 5 * 0.5f;
                    } else if (j == 3) {
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                (faceModel.position.x + faceModel.width) / mImageWidth * 2 - 1;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                1 - faceModel.position.y / mImageHeight * 2;
                        //top right
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.texIndex % 5 * 0.2f + 0.2f;
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.texIndex / 5 * 0.5f;
                    }
                    faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 4] =
                            1f;
                    faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 5] =
                            1f;
                    faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 6] =
                            1f;
                    faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                            1f;
                    if (faceModel.hitted) {
                        // An alpha below 0.2 is snapped to 0 and stored back into the model, so
                        // the change lasts into later frames and is seen by anything else reading
                        // that model. The face-back pass blends with GL_ONE as source factor and a
                        // white vertex color, so this alpha leaves the sprite's color undimmed. It
                        // only sets how much of the frame underneath is kept; 0 keeps all of it.
                        if(faceModel.alpha < 0.2f){
                            faceModel.alpha = 0f;
                        }
                        faceBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                                faceModel.alpha;
                    }
                }

            }
        }
    }

    /**
     * Copies each model's glPosRect and glTextRect into four vertices with no conversion. Both
     * rectangles must therefore already be in GL units: positions in -1..1 and texture coordinates
     * in 0..1.
     */
    private void updatenumberVboValue() {
        if (numberArray != null && !numberArray.isEmpty()) {
            for (int i = 0; i < numberArray.size(); i++) {
                FaceEmotionModel faceModel = numberArray.get(i);
                for (int j = 0; j < VERTEX_NUMBER; j++) {
                    //position
                    if (j == 0) {//left bottom
                        // Each corner pairs the same-named edges of the two rectangles, for
                        // example left/bottom with left/bottom. Swapping top and bottom in
                        // glTextRect therefore flips the image vertically within the quad.
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.left;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.bottom;
                        // 左下
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.left;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.bottom;
                    } else if (j == 1) {
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.right;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.bottom;
                        //bottom right
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.right;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.bottom;
                    } else if (j == 2) {
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.left;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.top;
                        //top left
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.left;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.top;
                    } else if (j == 3) {
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.right;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.top;
                        //top right
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.right;
                        numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.top;
                    }
                    // Opaque white from the static template row, so the blend result depends only
                    // on the texture's own alpha.
                    numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 4] =
                            vbo_with_color_local_noRotate_noFlip[4];
                    numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 5] =
                            vbo_with_color_local_noRotate_noFlip[5];
                    numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 6] =
                            vbo_with_color_local_noRotate_noFlip[6];
                    numberVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                            vbo_with_color_local_noRotate_noFlip[7];
                }

            }
        }
    }

    /**
     * Same mapping as updatenumberVboValue, reading numberBackArray and writing
     * numberBackVboValue.
     */
    private void updatenumberBackVboValue() {
        if (numberBackArray != null && !numberBackArray.isEmpty()) {
            for (int i = 0; i < numberBackArray.size(); i++) {
                FaceEmotionModel faceModel = numberBackArray.get(i);
                for (int j = 0; j < VERTEX_NUMBER; j++) {
                    //position
                    if (j == 0) {//left bottom
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.left;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.bottom;
                        // 左下
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.left;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.bottom;
                    } else if (j == 1) {
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.right;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.bottom;
                        //bottom right
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.right;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.bottom;
                    } else if (j == 2) {
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.left;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.top;
                        //top left
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.left;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.top;
                    } else if (j == 3) {
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                faceModel.glPosRect.right;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                faceModel.glPosRect.top;
                        //top right
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                faceModel.glTextRect.right;
                        numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                faceModel.glTextRect.top;
                    }
                    numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 4] =
                            vbo_with_color_local_noRotate_noFlip[4];
                    numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 5] =
                            vbo_with_color_local_noRotate_noFlip[5];
                    numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 6] =
                            vbo_with_color_local_noRotate_noFlip[6];
                    numberBackVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                            vbo_with_color_local_noRotate_noFlip[7];
                }

            }
        }
    }


    /**
     * Builds good quads from glPosRect and glTextRect with a white color.
     */
    private void updateGoodsVboValue() {
        if (goodArray != null && !goodArray.isEmpty()) {
            for (int i = 0; i < goodArray.size(); i++) {
                FaceEmotionModel faceModel = goodArray.get(i);
                // A null entry is skipped, but slots are positional: slot i keeps its earlier
                // contents, and later models are not shifted down.
                if (faceModel != null) {
                    for (int j = 0; j < VERTEX_NUMBER; j++) {
                        //position
                        if (j == 0) {//left bottom
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.left;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.bottom;
                            // 左下
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.left;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.bottom;
                        } else if (j == 1) {
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.right;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.bottom;
                            //bottom right
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.right;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.bottom;
                        } else if (j == 2) {
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.left;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.top;
                            //top left
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.left;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.top;
                        } else if (j == 3) {
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.right;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.top;
                            //top right
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.right;
                            goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.top;
                        }
                        goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 4] =
                                vbo_with_color_local_noRotate_noFlip[4];
                        goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 5] =
                                vbo_with_color_local_noRotate_noFlip[5];
                        goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 6] =
                                vbo_with_color_local_noRotate_noFlip[6];
                        goodVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                                vbo_with_color_local_noRotate_noFlip[7];
                    }
                }

            }
        }
    }

    /**
     * Same construction as updateGoodsVboValue, from perfectArray into perfectVboValue.
     */
    private void updatePerfetVboValue() {
        if (perfectArray != null && !perfectArray.isEmpty()) {
            for (int i = 0; i < perfectArray.size(); i++) {
                FaceEmotionModel faceModel = perfectArray.get(i);
                if (faceModel != null) {
                    for (int j = 0; j < VERTEX_NUMBER; j++) {
                        //position
                        if (j == 0) {//left bottom
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.left;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.bottom;
                            // 左下
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.left;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.bottom;
                        } else if (j == 1) {
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.right;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.bottom;
                            //bottom right
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.right;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.bottom;
                        } else if (j == 2) {
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.left;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.top;
                            //top left
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.left;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.top;
                        } else if (j == 3) {
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.right;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.top;
                            //top right
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.right;
                            perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.top;
                        }
                        perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 4] =
                                vbo_with_color_local_noRotate_noFlip[4];
                        perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 5] =
                                vbo_with_color_local_noRotate_noFlip[5];
                        perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 6] =
                                vbo_with_color_local_noRotate_noFlip[6];
                        perfectVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                                vbo_with_color_local_noRotate_noFlip[7];
                    }
                }

            }
        }
    }

    /**
     * Same construction again, from greatArray into greatVboValue.
     */
    private void updateGreatVboValue() {
        if (greatArray != null && !greatArray.isEmpty()) {
            for (int i = 0; i < greatArray.size(); i++) {
                FaceEmotionModel faceModel = greatArray.get(i);
                if (faceModel != null) {
                    for (int j = 0; j < VERTEX_NUMBER; j++) {
                        //position
                        if (j == 0) {//left bottom
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.left;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.bottom;
                            // 左下
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.left;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.bottom;
                        } else if (j == 1) {
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.right;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.bottom;
                            //bottom right
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.right;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.bottom;
                        } else if (j == 2) {
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.left;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.top;
                            //top left
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.left;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.top;
                        } else if (j == 3) {
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 0] =
                                    faceModel.glPosRect.right;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 1] =
                                    faceModel.glPosRect.top;
                            //top right
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 2] =
                                    faceModel.glTextRect.right;
                            greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 3] =
                                    faceModel.glTextRect.top;
                        }
                        greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 4] =
                                vbo_with_color_local_noRotate_noFlip[4];
                        greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 5] =
                                vbo_with_color_local_noRotate_noFlip[5];
                        greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 6] =
                                vbo_with_color_local_noRotate_noFlip[6];
                        greatVboValue[i * VERTEX_NUMBER * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + j * (VERTEX_POS_SIZE + VERTEX_TEX_SIZE + VERTEX_COLOR_SIZE) + 7] =
                                vbo_with_color_local_noRotate_noFlip[7];
                    }
                }

            }
        }
    }

    /**
     * Draws goodArray with goodTexture in a single glDrawElements call. It rebuilds the staging
     * array, copies it into goodBuffer and uploads that into the shared VBO. It then describes the
     * 8-float layout, uploads the 16-quad index list, binds the texture and draws.
     * onDrawColorImage calls it only when goodTexture > 0 and updateGoods is set. An empty list
     * gives a count of 0 and draws nothing.
     */
    private void updateAndDrawGoods() {
        int startIndex = 0;
        // With GL_ONE as source factor, the fragment color is added unscaled and only its alpha
        // darkens the destination, which is the standard blend for colors already multiplied by
        // alpha. The face and number passes use GL_SRC_ALPHA instead.
        GLES20.glEnable(GLES20.GL_BLEND);
        // alpha blending
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        updateGoodsVboValue();
        // The whole 2048-float array is copied and uploaded each frame, not only the size()*32
        // floats in use, so upload cost does not depend on the list length.
        updateGoodVertexBuffer(goodVboValue, 0, goodVboValue.length);
        // Rewinds the index buffer, because the EBO upload below reads from its current position.
        eboValueBuffer.position(0);
        // 绑定VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBOIds[0]);
        // 分配VBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                goodBuffer.capacity() * 4,
                goodBuffer, GLES20.GL_STREAM_DRAW);
        // 设置顶点属性
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        // The vertex colors come from the VBO in this pass, not from colorBuffer, so inputColor is
        // enabled along with position and texcoord.
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glEnableVertexAttribArray(mGLAttribInputColor);
        // While a VBO is bound, the last argument is a byte offset into it rather than a client
        // pointer. Position sits at byte 0, texcoord at 8 and color at 16, each repeating every 32
        // bytes.
        GLES20.glVertexAttribPointer(mGLAttribPosition,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribInputColor,
                4,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        // 绑定EBO
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mEBOIds[0]);
        // 分配EBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                eboValueBuffer.capacity() * 2,
                eboValueBuffer,
                GLES20.GL_STATIC_DRAW);
        // Uses texture unit 2 and points the sampler uniform at it. The number given to
        // glUniform1i must match the glActiveTexture unit, or the shader samples whatever texture
        // that other unit holds.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, goodTexture);
        GLES20.glUniform1i(mGLUniformTexture, 2);
        // Draws goodArray.size()*6 indices from byte 0 of the EBO. For example, 3 models draw 18
        // indices: 6 triangles over vertices 0..11.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, goodArray.size() * 6,
                GLES20.GL_UNSIGNED_SHORT,
                0);
        // Switches blending off and unbinds both buffers. The array-buffer unbind matters:
        // onDrawArraysPre gives glVertexAttribPointer a client-side FloatBuffer, and GL treats it
        // as a pointer only while no GL_ARRAY_BUFFER is bound.
        GLES20.glDisable(GLES20.GL_BLEND);
        // 解绑VBO和EBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    }

    /**
     * Same pipeline as updateAndDrawGoods for faceBackModelArray, with faceBackTexture on unit 1.
     * The EBO upload comes before the attribute pointers here. That order works because the
     * pointers capture only the bound GL_ARRAY_BUFFER.
     */
    private void updateAndDrawFaceBacks(){
        // Checks its inputs itself, so a null or empty list or a missing texture skips the pass
        // even without the outer check in onDrawColorImage.
        if (faceBackModelArray != null && faceBackModelArray.size() > 0 && faceBackTexture > 0) {
            int startIndex = 0;
            GLES20.glEnable(GLES20.GL_BLEND);
            // alpha blending
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            updateFaceBackVboValue();
            updateFaceBackVertexBuffer(faceBackVboValue, 0, faceBackVboValue.length);
            // 绑定VBO
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBOIds[0]);
            // 分配VBO需要的缓存大小
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                    facebackBuffer.capacity() * 4,
                    facebackBuffer, GLES20.GL_STREAM_DRAW);
            eboValueBuffer.position(0);
            // 绑定EBO
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mEBOIds[0]);
            // 分配EBO需要的缓存大小
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                    eboValueBuffer.capacity() * 2,
                    eboValueBuffer,
                    GLES20.GL_STATIC_DRAW);
            // 设置顶点属性
            GLES20.glEnableVertexAttribArray(mGLAttribPosition);
            GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
            GLES20.glEnableVertexAttribArray(mGLAttribInputColor);
            GLES20.glVertexAttribPointer(mGLAttribPosition,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    32,
                    startIndex);
            startIndex += 2 * 4;
            GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    32,
                    startIndex);
            startIndex += 2 * 4;
            GLES20.glVertexAttribPointer(mGLAttribInputColor,
                    4,
                    GLES20.GL_FLOAT,
                    false,
                    32,
                    startIndex);
            // Unit 1 is also used by the face pass; each pass binds its own texture on that unit
            // just before drawing.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, faceBackTexture);
            GLES20.glUniform1i(mGLUniformTexture, 1);
            // One quad per model: 16 face backs use all 96 indices.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, faceBackModelArray.size() * 6,
                    GLES20.GL_UNSIGNED_SHORT,
                    0);
            GLES20.glDisable(GLES20.GL_BLEND);
            // 解绑VBO和EBO
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        }
    }
    /**
     * Same pipeline as updateAndDrawGoods, using perfectArray, perfectBuffer and perfectTexture;
     * gated by updatePerfect.
     */
    private void updateAndDrawPerfects() {
        int startIndex = 0;
        GLES20.glEnable(GLES20.GL_BLEND);
        // alpha blending
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        updatePerfetVboValue();
        updatePerfectVertexBuffer(perfectVboValue, 0, perfectVboValue.length);
        eboValueBuffer.position(0);
        // 绑定VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBOIds[0]);
        // 分配VBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                perfectBuffer.capacity() * 4,
                perfectBuffer, GLES20.GL_STREAM_DRAW);
        // 设置顶点属性
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glEnableVertexAttribArray(mGLAttribInputColor);

        GLES20.glVertexAttribPointer(mGLAttribPosition,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribInputColor,
                4,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        // 绑定EBO
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mEBOIds[0]);
        // 分配EBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                eboValueBuffer.capacity() * 2,
                eboValueBuffer,
                GLES20.GL_STATIC_DRAW);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, perfectTexture);
        GLES20.glUniform1i(mGLUniformTexture, 2);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, perfectArray.size() * 6,
                GLES20.GL_UNSIGNED_SHORT,
                0);

        GLES20.glDisable(GLES20.GL_BLEND);
        // 解绑VBO和EBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Same pipeline again, using greatArray, greatBuffer and greatTexture; gated by updateGreat.
     */
    private void updateAndDrawGreat() {
        int startIndex = 0;
        GLES20.glEnable(GLES20.GL_BLEND);
        // alpha blending
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        updateGreatVboValue();
        updateGreatVertexBuffer(greatVboValue, 0, greatVboValue.length);
        eboValueBuffer.position(0);
        // 绑定VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBOIds[0]);
        // 分配VBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                greatBuffer.capacity() * 4,
                greatBuffer, GLES20.GL_STREAM_DRAW);
        // 设置顶点属性
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glEnableVertexAttribArray(mGLAttribInputColor);

        GLES20.glVertexAttribPointer(mGLAttribPosition,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribInputColor,
                4,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        // 绑定EBO
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mEBOIds[0]);
        // 分配EBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                eboValueBuffer.capacity() * 2,
                eboValueBuffer,
                GLES20.GL_STATIC_DRAW);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, greatTexture);
        GLES20.glUniform1i(mGLUniformTexture, 2);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, greatArray.size() * 6,
                GLES20.GL_UNSIGNED_SHORT,
                0);

        GLES20.glDisable(GLES20.GL_BLEND);
        // 解绑VBO和EBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    }

    /**
     * Number pass: the same pipeline with the 384-float numberBuffer and the two-quad
     * numberEboBuffer. onDrawColorImage gates it only on numberTexture > 0, with no flag. Apart
     * from faces, it is the only pass that blends with GL_SRC_ALPHA, so the texel alpha scales its
     * color.
     */
    private void updateAndDrawNumber() {
        int startIndex = 0;
        GLES20.glEnable(GLES20.GL_BLEND);
        // alpha blending
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        updatenumberVboValue();
        updateNumberVertexBuffer(numberVboValue, 0, numberVboValue.length);
        numberEboBuffer.position(0);
        // 绑定VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBOIds[0]);
        // 分配VBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                numberBuffer.capacity() * 4,
                numberBuffer, GLES20.GL_STREAM_DRAW);
        // 设置顶点属性
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glEnableVertexAttribArray(mGLAttribInputColor);

        GLES20.glVertexAttribPointer(mGLAttribPosition,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribInputColor,
                4,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        // 绑定EBO
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mEBOIds[0]);
        // 分配EBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                numberEboBuffer.capacity() * 2,
                numberEboBuffer,
                GLES20.GL_STATIC_DRAW);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, numberTexture);
        GLES20.glUniform1i(mGLUniformTexture, 2);
        // Draws numberArray.size()*6 indices from a 12-entry list: one number uses 6 indices and
        // two use all 12, over vertices 0..7.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, numberArray.size() * 6,
                GLES20.GL_UNSIGNED_SHORT,
                0);

        GLES20.glDisable(GLES20.GL_BLEND);
        // 解绑VBO和EBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Number-back pass: numberBackArray, numberBackBuffer and numberBackEboBuffer with
     * numberBackTexture on unit 2, blended with GL_ONE. onDrawColorImage runs it right before the
     * number pass, so numbers land on top of it.
     */
    private void updateAndDrawNumbrBack() {
        int startIndex = 0;
        GLES20.glEnable(GLES20.GL_BLEND);
        // alpha blending
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        updatenumberBackVboValue();
        updateNumberBackVertexBuffer(numberBackVboValue, 0, numberBackVboValue.length);
        numberBackEboBuffer.position(0);
        // 绑定VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBOIds[0]);
        // 分配VBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                numberBackBuffer.capacity() * 4,
                numberBackBuffer, GLES20.GL_STREAM_DRAW);
        // 设置顶点属性
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glEnableVertexAttribArray(mGLAttribInputColor);

        GLES20.glVertexAttribPointer(mGLAttribPosition,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate,
                2,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        startIndex += 2 * 4;
        GLES20.glVertexAttribPointer(mGLAttribInputColor,
                4,
                GLES20.GL_FLOAT,
                false,
                32,
                startIndex);
        // 绑定EBO
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mEBOIds[0]);
        // 分配EBO需要的缓存大小
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                numberBackEboBuffer.capacity() * 2,
                numberBackEboBuffer,
                GLES20.GL_STATIC_DRAW);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, numberBackTexture);
        GLES20.glUniform1i(mGLUniformTexture, 2);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, numberBackArray.size() * 6,
                GLES20.GL_UNSIGNED_SHORT,
                0);

        GLES20.glDisable(GLES20.GL_BLEND);
        // 解绑VBO和EBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Stores the size that the face builders divide by when mapping pixels to GL coordinates. It
     * has to have run with the frame's size before any face or face-back pass draws.
     */
    @Override
    public void onSizeChange(int width, int height) {
        super.onSizeChange(width, height);
        mImageWidth = width;
        mImageHeight = height;
    }

    /**
     * Points inputColor at colorBuffer (four white RGBA vertices) as a tightly packed client-side
     * array with stride 0. A four-vertex draw that follows then gets color 1, and the shader
     * outputs the texel unchanged. This holds only while no GL_ARRAY_BUFFER is bound, a condition
     * every pass here restores by unbinding its VBO at the end.
     */
    @Override
    protected void onDrawArraysPre(FloatBuffer textureCoordifaceBufffer) {
        colorBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribInputColor, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribInputColor);

    }

    /**
     * Any exception from a pass is caught and printed. That skips the remaining passes and the
     * attribute disable for the current frame only; the next call starts over. The face pass is
     * written inline rather than in a helper, but follows the same pipeline as updateAndDrawGoods.
     */
    @Override
    public void onDrawColorImage() {
        try {
            if (faceBackTexture > 0) {
                updateAndDrawFaceBacks();
            }
            // Face pass: needs a non-null, non-empty faceModelArray and a faceTexure above 0. It
            // runs right after the face backs, so faces cover them.
            if (faceModelArray != null && faceModelArray.size() > 0 && faceTexure > 0) {
                int startIndex = 0;
                // GL_SRC_ALPHA lets a hit model's alpha fade the face sprite. The face backs drawn
                // just before use GL_ONE instead.
                GLES20.glEnable(GLES20.GL_BLEND);
                // alpha blending
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                updateFaceVboValue();
                updateFaceVertexBuffer(faceVboValue, 0, faceVboValue.length);
                // 绑定VBO
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBOIds[0]);
                // 分配VBO需要的缓存大小
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                        faceBufffer.capacity() * 4,
                        faceBufffer, GLES20.GL_STREAM_DRAW);
                eboValueBuffer.position(0);
                // 绑定EBO
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mEBOIds[0]);
                // 分配EBO需要的缓存大小
                GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                        eboValueBuffer.capacity() * 2,
                        eboValueBuffer,
                        GLES20.GL_STATIC_DRAW);
                // 设置顶点属性
                GLES20.glEnableVertexAttribArray(mGLAttribPosition);
                GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
                GLES20.glEnableVertexAttribArray(mGLAttribInputColor);
                GLES20.glVertexAttribPointer(mGLAttribPosition,
                        2,
                        GLES20.GL_FLOAT,
                        false,
                        32,
                        startIndex);
                startIndex += 2 * 4;
                GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate,
                        2,
                        GLES20.GL_FLOAT,
                        false,
                        32,
                        startIndex);
                startIndex += 2 * 4;
                GLES20.glVertexAttribPointer(mGLAttribInputColor,
                        4,
                        GLES20.GL_FLOAT,
                        false,
                        32,
                        startIndex);
                // Same unit 1 as the face-back pass. Binding faceTexure here replaces
                // faceBackTexture on that unit for this draw.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, faceTexure);
                GLES20.glUniform1i(mGLUniformTexture, 1);
                // Draws faceModelArray.size()*6 indices. For example, 2 faces use indices 0..11,
                // which address vertices 0..7 of the array just uploaded.
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, faceModelArray.size() * 6,
                        GLES20.GL_UNSIGNED_SHORT,
                        0);
                GLES20.glDisable(GLES20.GL_BLEND);
                // 解绑VBO和EBO
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
            }
            // Each remaining pass needs a texture id above 0, and all but the number pass also
            // need their flag.
            if (numberBackTexture > 0 && updateNumerBack) {
                updateAndDrawNumbrBack();
            }
            if (numberTexture > 0) {
                updateAndDrawNumber();
            }
            if (goodTexture > 0 && updateGoods) {
                updateAndDrawGoods();
            }
            if (perfectTexture > 0 && updatePerfect) {
                updateAndDrawPerfects();
            }
            if (greatTexture > 0 && updateGreat) {
                updateAndDrawGreat();
            }
            // Leaves the inputColor array disabled after the passes; position and texcoord stay
            // enabled. onDrawArraysPre enables inputColor again with its own pointer.
            GLES20.glDisableVertexAttribArray(mGLAttribInputColor);
        } catch (Exception ex) {
            // Only logs the exception. Whatever was drawn before the failure stays in the frame.
            ex.printStackTrace();
        }
    }


    /**
     * Releases the seven textures through TextureHelper, resets the direct buffers, deletes the
     * VBO and EBO, then calls the base cleanup. The GL deletions need the context that created
     * these objects to be current.
     */
    @Override
    public void onDestroy() {
        TextureHelper.deleteGLTexture(faceTexure);
        TextureHelper.deleteGLTexture(faceBackTexture);
        TextureHelper.deleteGLTexture(goodTexture);
        TextureHelper.deleteGLTexture(perfectTexture);
        TextureHelper.deleteGLTexture(greatTexture);
        TextureHelper.deleteGLTexture(numberTexture);
        TextureHelper.deleteGLTexture(numberBackTexture);
        // clear() only resets position and limit; the memory of a direct buffer is released when
        // the buffer is garbage-collected.
        if(faceBufffer != null) {
            faceBufffer.clear();
        }
        if(facebackBuffer != null) {
            facebackBuffer.clear();
        }
        if(goodBuffer != null) {
            goodBuffer.clear();
        }
        if(greatBuffer != null) {
            greatBuffer.clear();
        }
        if(colorBuffer != null) {
            colorBuffer.clear();
        }
        if(numberBuffer != null) {
            numberBuffer.clear();
        }
        if(numberBackBuffer != null) {
            numberBackBuffer.clear();
        }
        if(eboValueBuffer != null) {
            eboValueBuffer.clear();
        }
        if(numberEboBuffer != null) {
            numberEboBuffer.clear();
        }
        // Deletes the shared VBO and EBO names generated in onInit. No draw pass can run after
        // this until onInit creates new ones.
        GLES20.glDeleteBuffers(1, mVBOIds, 0);
        GLES20.glDeleteBuffers(1, mEBOIds, 0);
        super.onDestroy();
    }
}
