/**
 * Stand-in for the pissarro image SDK's album screen.
 */
package com.taobao.android.pissarro.album;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.fragment.MultipleAtlasFragment;
import com.taobao.android.pissarro.album.fragment.SingleAtlasFragment;

/** The album screen: the picture grid, single or multiple choice as the settings say. */
public class ImageGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    Pissarro.instance().getConfig().isMultiple() ? new MultipleAtlasFragment() : new SingleAtlasFragment())
                    .commitNow();
        }
    }
}
