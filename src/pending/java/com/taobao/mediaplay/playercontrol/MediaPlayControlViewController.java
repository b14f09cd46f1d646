/*
 * Builds the player's control overlay, a FrameLayout holding a centred 62dp play button that
 * starts hidden, and routes button taps to the video object according to its f() state. A normal
 * controller and a small bar controller are created either at construction, when a play button is
 * requested, or lazily on the first PLAY lifecycle event unless destroy has already run. Both are
 * passed to the video's g method, and the normal controller's show and hide callbacks toggle the
 * play button. Most public show, hide and full-screen methods return silently until the normal
 * controller exists, and the stored control listener is handed to it whenever it is created.
 */
package com.taobao.mediaplay.playercontrol;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.media.DWViewUtil;
import com.taobao.mediaplay.IMediaLifecycleListener;
import com.taobao.mediaplay.MediaContext;
import com.taobao.mediaplay.MediaLifecycleType;
import com.taobao.taobaoavsdk.R;

public class MediaPlayControlViewController implements IMediaLifecycleListener, IMediaPlayControlListener{
    private MediaContext mediaContext;
    private MediaPlayNormalController normalController;
    private MediaPlaySmallBarViewController smallBarController;
    private IMediaPlayControlListener controlListener;

    private FrameLayout container;
    private ImageView playButton;
    private int pauseImageRes;
    private int playImageRes;

    /**
     * Set by destroy so that a later PLAY event cannot build controllers again.
     */
    private boolean destroyed;

    /**
     * initViews must run first because initControllers adds the normal controller's view into the
     * container it creates.
     */
    public MediaPlayControlViewController(MediaContext mediaContext,boolean isNeedPlayButton){
        this.mediaContext = mediaContext;
        initViews();
        if(isNeedPlayButton) {
            initControllers();
        }
    }

    private void initViews(){
        container = new FrameLayout(mediaContext.getContext());
        pauseImageRes =  R.drawable.mediaplay_sdk_pause;
        playImageRes =  R.drawable.mediaplay_sdk_play;

        playButton  = new ImageView(mediaContext.getContext());
        playButton.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.mediaplay_sdk_play);

        // Both sides use the same 62dp value, so the button is square and centred in the
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DWViewUtil.dip2px(mediaContext.getContext(),62.0f),DWViewUtil.dip2px(mediaContext.getContext(),62.0f), Gravity.CENTER);
        container.addView(playButton,params);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the f() value: 1 calls c(), 2 calls d(), and any other value, for
                // example 3, reaches e(), since the last test only rules out 2 after 1 and 2 were
                // already handled.
                if(mediaContext != null && mediaContext.getVideo() != null && mediaContext.getVideo().f() == 1){
                    mediaContext.getVideo().c();
                }else if(mediaContext != null && mediaContext.getVideo() != null && mediaContext.getVideo().f() == 2){
                    mediaContext.getVideo().d();
                }else if(mediaContext != null && mediaContext.getVideo() != null && mediaContext.getVideo().f() != 2){
                        mediaContext.getVideo().e();
                }
            }
        });
    }

    private void initControllers(){
        // Guards against building a second pair of controllers when both the constructor and a
        // PLAY event try to create them.
        if(normalController != null){
            return;
        }
        smallBarController = new MediaPlaySmallBarViewController(mediaContext, container);
        normalController = new MediaPlayNormalController(mediaContext);
        // The listener may still be null here; setControlListener forwards a later one because it
        // keeps it in controlListener.
        normalController.setIMediaPlayControlListener(controlListener);
        // Spans the full width and sits at the bottom, on top of the play button added earlier.
        container.addView(normalController.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mediaContext.getVideo().g(smallBarController);
        mediaContext.getVideo().g(normalController);

        // Ties play button visibility to the normal controller, so the button appears and
        // disappears with the controls.
        normalController.setNormalControllerListener(new MediaPlayNormalController.INormalControllerListener() {
            @Override
            public void show() {
                showPlayButton();
            }

            @Override
            public void hide() {
                hidePlayButton();

            }
        });
    }
    public void addFullScreenView(View view){
        if(normalController == null){
            return;
        }
        normalController.addFullScreenCustomView(view);
    }
    /**
     * The flag is set before releasing the controllers; the controller fields are not cleared, so
     * later calls still reach the destroyed controllers.
     */
    public void destroy(){
        destroyed = true;
        if(normalController != null){
            normalController.destroy();
        }
        if(smallBarController != null){
            smallBarController.destroy();
        }
    }

    public ViewGroup getContainer(){
        return container;
    }

    public void hideController(){
        if(normalController == null){
            return;
        }
        normalController.hideControllerInner();
    }
    public void hideControllerView(){
        if(normalController == null){
            return;
        }
        normalController.hideControllerView();
    }
    public void hidePlayButton(){
        // Changes visibility only when the button is shown, so repeated calls do nothing.
        if(playButton != null && playButton.getVisibility() == View.VISIBLE){
            playButton.setVisibility(View.GONE);
        }
    }

    public void removeFullScreenView(){
        if(normalController == null){
            return;
        }
        normalController.removeFullScreenCustomView();
    }

    /**
     * Kept in a field so that controllers created later, on a PLAY event, still receive the
     * listener.
     */
    public void setControlListener(IMediaPlayControlListener listener){
        controlListener = listener;
        if(normalController != null){
            normalController.setIMediaPlayControlListener(listener);
        }
    }

    public void setPauseImage() {
        if(playButton != null){
            playButton.setImageResource(pauseImageRes);
        }
    }

    public void setPlayImage(){
        if(playButton != null){
            playButton.setImageResource(playImageRes);
        }
    }

    @Override
    public void onLifecycleChanged(MediaLifecycleType type) {
        // Only PLAY is handled; other lifecycle types are ignored.
        if(MediaLifecycleType.PLAY == type){
            if(normalController == null && !destroyed) {
                initControllers();
            }
        }
    }

    public void showController(){
        if(normalController == null){
            return;
        }
        normalController.showControllerInner();
    }
    public void showControllerView(){
        if(normalController == null){
            return;
        }
        normalController.showControllerView();
    }

    public void showPlayButton(){
        if(playButton != null && playButton.getVisibility() != View.VISIBLE){
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty implementation of the IMediaPlayControlListener method c.
     */
    @Override
    public void c() {

    }

    /**
     * Returns false until the normal controller exists.
     */
    public boolean isControllerShowing(){
        if(normalController == null){
            return false;
        }
        return normalController.showing();
    }

    /**
     * Empty implementation of the IMediaPlayControlListener method a; the screen type is ignored.
     */
    @Override
    public void a(int screenType) {

    }
}
