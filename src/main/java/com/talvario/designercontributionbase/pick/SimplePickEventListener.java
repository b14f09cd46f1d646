/*
 * Implements all three media pick callbacks as no-ops, so a subclass can override just one of
 * them, as PickUI's folder client does for a.
 */
package com.talvario.designercontributionbase.pick;

import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.media.Media;

public class SimplePickEventListener implements IMediaPickClient.EventListener {

  @Override public void a(Media media, int position) {

  }

  @Override public void b(Media media, int position) {

  }

  @Override public void c(Media media, int position) {

  }
}
