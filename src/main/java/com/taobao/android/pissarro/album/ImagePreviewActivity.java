/*
 * Hosts the image preview fragment in the content view, either reusing a restored one or creating
 * it from the intent extras. It reports the page to the Pissarro statistics service and hands the
 * back key to the fragment.
 */
package com.taobao.android.pissarro.album;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.fragment.ImagePreviewFragment;

import java.util.HashMap;
import java.util.Map;

public class ImagePreviewActivity extends AppCompatActivity {

  private ImagePreviewFragment previewFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setTheme(R.style.Theme_AppBase_Light);
    super.onCreate(savedInstanceState);
    // After recreation the fragment manager already holds the fragment in the content container,
    // so it is reused; past this block previewFragment is never null.
    previewFragment = (ImagePreviewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    if (previewFragment == null) {
      previewFragment = ImagePreviewFragment.newInstance(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, previewFragment).commitAllowingStateLoss();
    }
    Map<String, String> map = new HashMap<>();
    map.put("spm-cnt", "a2116i.11566225");
    map.put("bizid", Pissarro.instance().getConfig().getBizId());
    Pissarro.instance().getStatistic().updatePageProperties(this, map);
    Pissarro.instance().getStatistic().updatePageName(this, "Page_TaoAlbumPreview");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Returning true marks the back key as handled here. What happens next is left entirely to the
    // fragment's onBackPressed instead of the activity's default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      previewFragment.onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Paired with pageAppear in onResume, so each foreground period is reported as one appear and
    // one disappear.
    Pissarro.instance().getStatistic().pageDisAppear(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Pissarro.instance().getStatistic().pageAppear(this);
  }
}
