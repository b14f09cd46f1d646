/*
 * Static helpers for image output: turning an OpenGL frame region into an Android Bitmap, saving a
 * Bitmap as a PNG on a background thread, and taking a thumbnail from a video file. The save path
 * is stored in the shared static directory_home when external storage is mounted.
 */
package com.evrinex.valrinor.ar;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.opengl.GLException;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Utils
{
	/**
	 * Set by writeBitmap only when external storage is mounted.
	 */
	public static String directory_home;
   public static Bitmap savePixels(int x, int y, int w, int h, GL10 gl) 
	{ 
	    // b receives the raw pixels and bt holds the converted, row-flipped result; both hold w*h
	    // ints.
	    int b[]=new int[w*h]; 
	    int bt[]=new int[w*h]; 
	    IntBuffer ib=IntBuffer.wrap(b); 
	    ib.position(0); 
	    try
	    {
	    	gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
	    
		    // k always equals i, so row i of the GL buffer becomes row h-1-i, because GL rows
		    // start at the bottom and Bitmap rows start at the top.
		    for(int i=0, k=0; i<h; i++, k++)
		    {//remember, that OpenGL bitmap is incompatible with Android bitmap
		    //and so, some correction need.        
		        for(int j=0; j<w; j++)
		        {
		            int pix=b[i*w+j];
		            // Swaps the lowest byte with the third byte and keeps the other two:
		            // 0xFF112233 becomes 0xFF332211.
		            int pb=(pix>>16)&0xff;
		            int pr=(pix<<16)&0x00ff0000;
		            int pix1=(pix&0xff00ff00) | pr | pb;
		            bt[(h-k-1)*w+j]=pix1;   
		            
		        }
		    }
	    }catch(GLException e) 
	    {  
	    	  return null;  
	    }
	    // RGB_565 drops the alpha byte. A GLException from the read returns null instead.
	    return Bitmap.createBitmap(bt, w, h, Bitmap.Config.RGB_565);
	}
	public static void writeBitmap(final Bitmap b, final String fileName, final Handler handler) {
		// The file is written on a new thread, so the call returns at once; completion is reported
		// through the handler.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{		
					// A null bitmap ends the thread without sending any message.
					if(b==null) return;
					String filePath = "";
					// With mounted external storage the file goes to a Valrinor folder under the
					// app's external files directory; otherwise it goes to the internal files
					// directory.
					if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						directory_home = ValriNorApplication.getContext().getExternalFilesDir(null) + File.separator + "Valrinor" + "/";
						File dir = new File(directory_home);
						if(!dir.exists()) {
							boolean success = dir.mkdirs();
							Log.d("ht", "mkdirs=" + success);
						}
						
						filePath = directory_home + fileName;
					} else {
						filePath = ValriNorApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + fileName;
					}
					Log.d("ht", "filePath=" + filePath);
					try {
						        FileOutputStream out = new FileOutputStream(filePath);
						        // Uses lossless PNG; the quality argument of 100 has no effect for
						        // this format.
						        b.compress(Bitmap.CompressFormat.PNG, 100, out);
						        out.flush();
							    out.close();
								
					} catch (IOException e) {
						    e.printStackTrace();
						    Log.d("ht", "writeBitmap " + e.toString());
		            }
					
					// Message 512 is sent after both success and an IOException, so receiving it
					// does not prove the file was written; handler must be non-null.
					Message msg = Message.obtain();
					msg.what = 512;
					handler.sendMessage(msg);
            }
		}).start();	    
	}
	
	 public static Bitmap getVideoThumbnail(String videoPath, int kind) {

	        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	        Bitmap bitmap = null;
	        try {
	            retriever.setDataSource(videoPath);
	            // getFrameAtTime takes microseconds, so this asks for the frame at one second.
	            bitmap = retriever.getFrameAtTime(1000 * 1000);
	          
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        } finally {
	            try {
	                retriever.release();
	            } catch (RuntimeException rte) {
	               
	            } catch (IOException e) {
	               
				}
	        }
	        // Any failure above leaves bitmap null, so ThumbnailUtils is tried with the given kind
	        // as a fallback.
	        if (null == bitmap) {          
	            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
	        }
	        return bitmap;
	    }
	
}
