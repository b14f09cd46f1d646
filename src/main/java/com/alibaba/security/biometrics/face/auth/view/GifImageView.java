/*
 * Draws an animated Movie onto this ImageView's canvas. Playback advances by the time elapsed
 * since it began, and the movie is scaled so its width fills the canvas width. onDraw hands off to
 * playMovie only while a movie is present and playing is set, and each pass calls invalidate to
 * request the next frame.
 */
package com.alibaba.security.biometrics.face.auth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class GifImageView extends ImageView {

  private Movie movie;
  private boolean playing;
  private long movieStart;
  private int movieDuration;
  private int movieWidth;
  /**
   * A negative value, which is the default, holds frame 0 once the movie ends and never restarts
   * it. Zero or more restarts the loop after that many extra milliseconds.
   */
  private long pauseDuration = -1;

  public GifImageView(Context context) {
    super(context);
  }

  public GifImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void playMovie(Canvas canvas) {
    Log.e("GifImageView", "playMovie");
    final long now = SystemClock.uptimeMillis();

    if (movieStart == 0) {
      movieStart = now;
    }

    final int relTime = (int) (now - movieStart);

    float scale = 1f;
    if (movieWidth > 0) {
      // Example: a 1080-pixel canvas and a 540-pixel movie give a scale of 2, applied to both
      // axes.
      scale = canvas.getWidth() / (float) movieWidth;
    }
    canvas.scale(scale, scale);

    if ((now - movieStart) < movieDuration) {
      Log.e("GifImageView", "(now - movieStart) < movieDuration");
      movie.setTime(relTime);
      movie.draw(canvas, 0, 0);
      invalidate();
    } else {
      Log.e("GifImageView", "(now - movieStart) >= movieDuration");
      movie.setTime(0);
      movie.draw(canvas, 0, 0);
      // With movieDuration 1000 and pauseDuration 500, times 0 to 999 animate and 1000 to 1499
      // show frame 0. At 1500 movieStart is cleared, so the next draw starts over.
      if ((pauseDuration >= 0) && (now - movieStart) >= (movieDuration + pauseDuration)) {
        movieStart = 0;
      }
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    try {
      if (movie != null && playing) {
        playMovie(canvas);
      }
    } catch (Throwable e) {
        Log.e("GifImageView", "onDraw error");
      e.printStackTrace();
    }
  }
}
