/*
 * Decodes image bytes into a Bitmap and shrinks a Bitmap toward a size limit given in kilobytes.
 * The limit is measured against the bitmap's full-quality JPEG encoding. imageZoom takes that
 * measurement, works out how many times over the limit the bitmap is, and hands reduced target
 * dimensions to zoomImg2. zoomImg2 draws the source through a scaling Matrix onto a new bitmap.
 * The functions share no state and sit in a companion object, so they are called on the class
 * itself.
 */
package com.valrinor.hstoolv1.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

class ImageUtilsKt {

    companion object {

        /**
         * byte 转 bitmap
         * @param imgByte image byte
         */
        fun byteToBitmap(imgByte: ByteArray?): Bitmap? {
            var bitmap: Bitmap? = null
            var input: InputStream? = null
            // decodeStream returns null for bytes it cannot decode, and that null is what the
            // function returns; inSampleSize 1 keeps full resolution, and also() keeps the stream
            // in input so it can be closed after decoding.
            bitmap = SoftReference(
                BitmapFactory.decodeStream(
                    ByteArrayInputStream(imgByte).also { input = it },
                    null,
                    BitmapFactory.Options().apply { inSampleSize = 1 }
                )
            ).get()
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return bitmap
        }

        /**
         * 图片压缩到指定大小
         */
        fun imageZoom(bitMap: Bitmap, maxSize: Int): Bitmap {
            var bitMap = bitMap
            //将bitmap放至数组中，意在得到bitmap的大小（与实际读取的原文件要大）
            val baos = ByteArrayOutputStream()
            // The quality-100 JPEG encoding is used only to measure size and is then discarded.
            bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            // Example: 300 KB against maxSize 100 gives i = 3; a 1200-pixel width becomes 1200 /
            // √3 / 1.5 ≈ 462, so the pixel count drops by about 3 × 2.25.
            val bitmapBytes = baos.toByteArray()

            //将字节换成KB
            var mid = bitmapBytes.size / 1024.toDouble()
            //判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
            if (mid > maxSize) {
                //获取bitmap大小 是允许最大大小的多少倍
                var i = mid / maxSize
                //开始压缩 此处用到平方根 将宽带和高度压缩掉对应的平方根倍 （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
                bitMap =
                    zoomImg2(bitMap, bitMap.width / Math.sqrt(i) / 1.5, bitMap.height / Math.sqrt(i) / 1.5)
            }
            return bitMap
        }

        /**
         * The scale per axis is target over current size, and the target dimensions are truncated
         * by toInt. RGB_565 has no alpha channel, so transparency in the source is lost.
         */
        fun zoomImg2(bm: Bitmap, targetWidth: Double, targetHeight: Double): Bitmap {
            // 获得图片的宽高
            val width = bm.width
            val height = bm.height
            // 计算缩放比例
            val scaleWidth = targetWidth / width
            val scaleHeight = targetHeight / height
            // 取得想要缩放的matrix参数
            val matrix = Matrix()
            // Pivot 0,0 anchors scaling at the top-left, matching the new bitmap's origin.
            matrix.postScale(scaleWidth.toFloat(), scaleHeight.toFloat(), 0f, 0f)
            // 得到新的图片
            val bitmap = Bitmap.createBitmap(targetWidth.toInt(), targetHeight.toInt(), Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bm, matrix, Paint())
            return bitmap
        }
    }
}
