package com.evrinex.valrinor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evrinex.valrinor.util.ServerApiManager;
import com.talvario.android.designer.R;

/**
 * Class to define VideoPlayer Activity with support to open specific URLs
 */
public class VideoPlayerActivity extends Activity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		// Start loading animation
		ServerApiManager.getInstance().startWaiting(VideoPlayerActivity.this, "", true);
		
		// Get the intent
		Intent intent = getIntent();
		// The "path" extra must hold the video URI string; it is parsed below without a check.
		String path = intent.getStringExtra("path");

		// Find the view by its id
		VideoView videoView = (VideoView) findViewById(R.id.videoView);

		// Parse the url to set up the video to be played
		Uri uri = Uri.parse(path);
		// Create a new media controller
		videoView.setMediaController(new MediaController(this));
		// Set the uri of the video to be played
		videoView.setVideoURI(uri);

		// This controller replaces the one set above. BACK finishes the activity, and the event
		// still goes on to the default handling.
		MediaController mc = new MediaController(this) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					((Activity) getContext()).finish();
				}
				return super.dispatchKeyEvent(event);
			}
		};

		videoView.setMediaController(mc);

		// The waiting indicator started above is stopped here or in the error listener, whichever
		// fires first.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				ServerApiManager.getInstance().stopWaiting();
			}
		});

		// Set an Error listener to indicate error occuring while playing a
		// video
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and the completion listener is not called.
				ServerApiManager.getInstance().stopWaiting();
				finish();
				return true;
			}
		});
		// Start the video
		videoView.start();
	}
}
