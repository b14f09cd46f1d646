/*
 * Hosts EditMusicFragment in a minimal Editor activity and checks that the raw-audio toggle stays
 * visible after it is tapped off and the music is deleted. Editor serves the fragment both as a
 * Provider of its EditorModel and as its EditorHost. It turns audioToggle calls into setNeedAudio
 * on the Project the model holds.
 */
package com.taobao.taopai.business.edit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import javax.inject.Provider;

/** The music page offers the video's own sound as a toggle the user can turn off and on again. */
@RunWith(RobolectricTestRunner.class)
public class EditMusicFragmentTest {

    public static class Editor extends FragmentActivity implements Provider<EditorModel>, EditorHost {
        /**
         * One Project per Editor, attached to the model in the constructor so the fragment sees it
         * from the first get().
         */
        final Project project = new Project();
        final EditorModel model = new EditorModel();

        public Editor() {
            model.setProject(project);
        }

        @Override
        public EditorModel get() {
            return model;
        }

        @Override
        public FrameLayout getTextEditorLayer() {
            // No text editor layer is offered to the fragment.
            return null;
        }

        @Override
        public void toReplayVideo() {
        }

        @Override
        public void onCutFinish(TPEditVideoInfo info, boolean newFile) {
        }

        @Override
        public void audioToggle(boolean useRawAudio) {
            // Any audioToggle call lands on the project's audio flag.
            project.setNeedAudio(useRawAudio);
        }
    }

    @Test
    public void theOwnSoundToggleStaysAfterItIsTurnedOffAndTheMusicIsDeleted() {
        ActivityController<Editor> host = Robolectric.buildActivity(Editor.class).setup();
        try {
            EditMusicFragment page = EditMusicFragment.newInstance(new TaopaiParams());
            // commitNow attaches the fragment at once, so getView is not null on the next line.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            View toggle = page.getView().findViewById(R.id.tv_raw_audio);
            assertEquals(View.VISIBLE, toggle.getVisibility());

            // Turning own sound off and then deleting the music is the sequence that must not hide
            // the toggle.
            toggle.performClick();
            page.getView().findViewById(R.id.tv_music_delete).performClick();

            assertEquals(View.VISIBLE, toggle.getVisibility());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
