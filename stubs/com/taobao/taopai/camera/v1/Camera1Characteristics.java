/**
 * Stand-in for the recorder SDK's Camera1Characteristics: what an old-API camera offers (picture
 * formats, picture and preview sizes as width/height pairs).
 */
package com.taobao.taopai.camera.v1;

public class Camera1Characteristics {
    public int[] pictureFormats = new int[0];
    public int[][] pictureSizes = new int[0][];
    public int[][] previewSizes = new int[0][];
}
