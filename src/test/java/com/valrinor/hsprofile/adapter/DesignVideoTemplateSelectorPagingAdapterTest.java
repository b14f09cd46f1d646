/*
 * Checks that the template paging adapter shows the R.id.rlInfo block only on the last bound row,
 * and that the block moves to the new last row when a longer list is submitted. submit builds a
 * PagingData from generated templates and launches adapter.submitData in a MainScope coroutine.
 * Rows are filled asynchronously, so the test waits on the main looper for the target position's
 * view holder before it reads any visibility. Cancelling the scope in the finally block stops any
 * submitData that is still running.
 */
package com.valrinor.hsprofile.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.model.VideoImageTplData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/** The template list shows its info block on the last row only, also after a page is appended. */
@RunWith(RobolectricTestRunner.class)
public class DesignVideoTemplateSelectorPagingAdapterTest {

    /**
     * Builds count templates whose first and third arguments are numbered by index, so list
     * position i holds "i" + i.
     */
    private static List<VideoImageTplData> templates(int count) {
        List<VideoImageTplData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new VideoImageTplData("i" + i, "", "d" + i, "1"));
        }
        return list;
    }

    private static void submit(CoroutineScope scope, DesignVideoTemplateSelectorPagingAdapter adapter, int count) {
        PagingData<VideoImageTplData> data = PagingData.from(templates(count));
        // submitData is a suspend function, so Java calls it from a lambda in a launched
        // coroutine, passing the continuation through; the default start dispatches it on the main
        // looper.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> adapter.submitData(data, continuation));
    }

    @Test
    public void anAppendedPageTakesTheInfoBlockFromTheFormerLastRow() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The item callback is a Kotlin function type, so the Java lambda returns Unit.INSTANCE;
        // clicks do nothing here.
        DesignVideoTemplateSelectorPagingAdapter adapter = new DesignVideoTemplateSelectorPagingAdapter(item -> Unit.INSTANCE);
        list.setAdapter(adapter);
        activity.setContentView(list);
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        try {
            submit(scope, adapter, 2);
            // Position 1 is the last of two rows, so its info block is expected visible once the
            // row exists.
            MainLooperWait.idleUntil(3000, () -> list.findViewHolderForAdapterPosition(1) != null);
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlInfo).getVisibility());

            // The first two of the four templates have the same arguments as before, so row 1
            // keeps its item; it loses the block only if the adapter rebinds it when the end of
            // the list moves from 1 to 3.
            submit(scope, adapter, 4);
            MainLooperWait.idleUntil(3000, () -> list.findViewHolderForAdapterPosition(3) != null);
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlInfo).getVisibility());
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rlInfo).getVisibility());
        } finally {
            CoroutineScopeKt.cancel(scope, null);
        }
    }
}
