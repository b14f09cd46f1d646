/*
 * Base for media that provide a texture and keep a set of observers, which they tell when the
 * media becomes available or is updated. Subclasses fill v_transform, supply getTexture and
 * isValid, and call notifyAvailable or notifyUpdate. Callers read the live transform array and the
 * live size object.
 */
package com.taobao.gpuviewx.base;

import com.taobao.gpuviewx.base.gl.texture.GLTexture;

import java.util.HashSet;
import java.util.Iterator;

/***
 * 图像媒体，提供纹理，并向观察者通知可用与更新
 */
public abstract class ImageMedia {

    //EXTERNAL OES 变换矩阵
    protected final float[] v_transform = new float[16];

    //图像媒体尺寸
    private final Size<Integer> mSize = new Size<>(0, 0);

    public interface IImageMediaObserver{

        void onImageMediaUpdated(ImageMedia imageMedia, boolean textureUpdated);

        void onImageMediaAvailable(ImageMedia imageMedia);

    }

    private final HashSet<IImageMediaObserver> mObservers = new HashSet<>();

    public final void  addObserver(IImageMediaObserver observer){

        synchronized (mObservers) {
            mObservers.add(observer);
        }

        // Checked after the lock is released, so an observer added once the media is already valid
        // is told at once rather than waiting for the next notifyAvailable. Adding the same
        // observer again keeps one set entry but repeats this call.
        if(isValid()){
            observer.onImageMediaAvailable(this);
        }
    };

    public final void  removeObserver(IImageMediaObserver observer){
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    };

    public final float[] getTransFromMatrix(){
        return v_transform;
    }

    protected final void notifyAvailable(){
        synchronized (mObservers) {
            // Callbacks run while the set lock is held, so a callback must not add or remove
            // observers while this set is being iterated.
            Iterator<IImageMediaObserver> iterator = mObservers.iterator();
            while (iterator.hasNext()) {
                IImageMediaObserver observer = iterator.next();
                observer.onImageMediaAvailable(this);
            }
        }
    }

    protected final void notifyUpdate(boolean textureUpdated){

        synchronized (mObservers) {
            Iterator<IImageMediaObserver> iterator = mObservers.iterator();
            while (iterator.hasNext()) {
                IImageMediaObserver observer = iterator.next();
                observer.onImageMediaUpdated(this,textureUpdated);
            }
        }
    }

    public final Size<Integer> getSize() {
        return mSize;
    }

    public abstract GLTexture getTexture();

    //媒体当前是否可用
    public abstract boolean isValid();

}
