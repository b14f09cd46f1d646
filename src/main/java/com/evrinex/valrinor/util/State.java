/*
 * Holds one saved design state: a background bitmap plus the local path, optional URL and version
 * under which it is stored. The one-argument constructor derives the version and path from the
 * current version, while the four-argument one takes them as given.
 */
package com.evrinex.valrinor.util;

import android.graphics.Bitmap;

public class State {

  public int m_currentVersion = 1;

  public String m_path;

  public String m_url;

  public int m_version;

  public Bitmap m_background;

  // ---------------------------------------------------------------------------------------------
  // constructors

  public State(Bitmap background) {
    // save general stuff
    m_version = getCurrentVersion() + 1;
    new State(Constants.getLocalName(m_version), null, m_version, background);

    // save general stuff
    m_path = Constants.getLocalName(m_version);
    // m_currentVersion starts at 1, so m_version above is 2 and m_path is
    // Constants.getLocalName(2); no URL is kept for a new state.
    m_url = null;

    // save background bitmap
    m_background = background;
  }

  public State(String path, String url, int version, Bitmap background) {
    // save general stuff
    m_path = path;
    m_url = url;
    m_version = version;

    // save background bitmap
    m_background = background;
  }

  // ---------------------------------------------------------------------------------------------
  // getters

  public Bitmap getBackground() {
    return m_background;
  }

  public String getPath() {
    return m_path;
  }

  public int getCurrentVersion() {
    return m_currentVersion;
  }

  /**
   * Alias for getBackground, just as getInitialBackground is an alias for getPath.
   */
  public Bitmap getCurrentBackgroundBitmap() {
    return getBackground();
  }

  public String getInitialBackground() {
    return getPath();
  }

}
