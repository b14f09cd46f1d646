/*
 * A full-screen activity that hosts the multi-image edit fragment, built from the launching
 * intent's extras. It reports the page to the Pissarro statistics service: page name and
 * properties on create, and appear and disappear events on resume and pause.
 */
package com.taobao.android.pissarro.album;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;

import java.util.HashMap;
import java.util.Map;

public class ImageMultipleEditActivity extends AppCompatActivity {

  private ImageMultipleEditFragment editFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setTheme(R.style.Theme_AppBase_Light);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    // Only a fresh start adds the fragment. After recreation the fragment manager restores it, and
    // editFragment then stays null.
    if (savedInstanceState == null) {
      editFragment = ImageMultipleEditFragment.newInstance(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, editFragment).commitAllowingStateLoss();
    }
    // The page properties and name are set on every create, including recreation, before onResume
    // reports the page as appeared.
    Map<String, String> map = new HashMap<>();
    map.put("spm-cnt", "a2116i.11566228");
    map.put("bizid", Pissarro.instance().getConfig().getBizId());
    Pissarro.instance().getStatistic().updatePageProperties(this, map);
    Pissarro.instance().getStatistic().updatePageName(this, "Page_TaoAlbumEdit");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Passes every key straight to the default handling, so back behaves as in any activity.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Paired with pageAppear in onResume, so each period the page is in the foreground is reported
    // as one appear and one disappear.
    Pissarro.instance().getStatistic().pageDisAppear(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Pissarro.instance().getStatistic().pageAppear(this);
  }
}
