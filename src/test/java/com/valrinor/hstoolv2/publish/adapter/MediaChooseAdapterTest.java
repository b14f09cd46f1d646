/*
 * Checks the two picked-media grids of the publish screens, the chat grid and the design grid,
 * each shown in a four-column RecyclerView on a real activity. rowsToldOf tallies the adapter's
 * insert and remove notices, so the tests can check that a delete tells the grid about every row
 * it gains or loses. cell reads a laid-out holder's binding for the visibility checks.
 */
package com.valrinor.hstoolv2.publish.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allemex.businessimpl.widget.BindingKtAdapter;
import com.talvario.appinfo.AppGlobals;
import com.valrinor.hsdesignapi.model.MyHomeDesignData;
import com.valrinor.hstoolv2.databinding.ItemChatPublishMediaChooseBinding;
import com.valrinor.hstoolv2.databinding.ItemMyHomeMediaChooseBinding;
import com.valrinor.hstoolv2.publish.model.ChatImageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** The publish screens' picked-media grids: the pictures, then an upload tile while there is room. */
@RunWith(RobolectricTestRunner.class)
public class MediaChooseAdapterTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView grid(RecyclerView.Adapter<?> adapter) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        // Four columns; setContentView attaches the list so the idle below lays it out and view
        // holders exist for findViewHolderForAdapterPosition.
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    /** The row count the grid is told of by the adapter's removals and inserts. */
    private static int[] rowsToldOf(RecyclerView.Adapter<?> adapter) {
        // Starts from the current count and follows only range removals and inserts, so it matches
        // getItemCount only if every row that appears or goes away was notified.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rows[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rows[0] += itemCount;
            }
        });
        // Returned as an array so the observer can keep updating the count that the test reads.
        return rows;
    }

    @Test
    public void deletingFromAFullChatGridBringsBackTheUploadTile() {
        // Twenty uploaded pictures, a grid the test treats as full.
        List<ChatImageModel> images = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            ChatImageModel image = new ChatImageModel();
            image.url = "https://img.example/" + i + ".jpg";
            image.uploadStatus = ChatImageModel.UPLOAD_STATUS_SUCCESS;
            images.add(image);
        }
        ChatPublishMediaChooseAdapter adapter = new ChatPublishMediaChooseAdapter(images,
                () -> Unit.INSTANCE, m -> Unit.INSTANCE, () -> Unit.INSTANCE, h -> Unit.INSTANCE);
        RecyclerView rv = grid(adapter);
        int[] rows = rowsToldOf(adapter);
        @SuppressWarnings("unchecked")
        BindingKtAdapter.BindingViewKtHolder<ItemChatPublishMediaChooseBinding> first =
                (BindingKtAdapter.BindingViewKtHolder<ItemChatPublishMediaChooseBinding>) rv.findViewHolderForAdapterPosition(0);
        // Deletes the first picture through its cell's button.
        first.getBinding().delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the full grid starts at 20 rows, a removal notice alone leaves the tally at 19, while
        // getItemCount also counts the tile, so the tile's insert must be notified too.
        assertEquals(19, images.size());
        // the grid is told of every row it now has: 19 pictures and the upload tile
        assertEquals(adapter.getItemCount(), rows[0]);
    }

    private static MyHomeDesignData picture(int i) {
        // A rendered picture with a 1:1 ratio; only its id and URL change with i.
        return new MyHomeDesignData("m" + i, 1, "d1", "1", "https://img.example/" + i + ".jpg", "1:1",
                MyHomeDesignData.DESIGN_STATUS_RENDER_SUCCESS, "u1", null, 0L, 100, false, false, 0L);
    }

    private static DesignImgMediaChooseAdapter designGrid(List<MyHomeDesignData> images) {
        return new DesignImgMediaChooseAdapter(images, () -> Unit.INSTANCE, m -> Unit.INSTANCE, h -> Unit.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    private static ItemMyHomeMediaChooseBinding cell(RecyclerView rv, int position) {
        // The cast holder is the one laid out at that position.
        return ((BindingKtAdapter.BindingViewKtHolder<ItemMyHomeMediaChooseBinding>) rv.findViewHolderForAdapterPosition(position)).getBinding();
    }

    @Test
    public void aDesignGridCellThatWasTheUploadSlotShowsItsPictureWithoutTheUploadButton() {
        // One picture, so position 1 starts as the upload slot.
        List<MyHomeDesignData> images = new ArrayList<>(Collections.singletonList(picture(0)));
        DesignImgMediaChooseAdapter adapter = designGrid(images);
        RecyclerView rv = grid(adapter);
        images.add(picture(1));
        // notifyDataSetChanged rebinds the holders, so the holder that showed the upload slot now
        // binds a picture and must hide its upload button.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, cell(rv, i).imgPic.getVisibility());
            assertEquals(View.GONE, cell(rv, i).upload.getVisibility());
        }
        // With two pictures the upload slot moves to position 2.
        assertEquals(View.VISIBLE, cell(rv, 2).upload.getVisibility());
    }

    @Test
    public void deletingFromAFullDesignGridBringsBackTheUploadSlot() {
        List<MyHomeDesignData> images = new ArrayList<>();
        // Ten pictures, a design grid the test treats as full.
        for (int i = 0; i < 10; i++) {
            images.add(picture(i));
        }
        DesignImgMediaChooseAdapter adapter = designGrid(images);
        RecyclerView rv = grid(adapter);
        int[] rows = rowsToldOf(adapter);
        cell(rv, 0).delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, images.size());
        // As in the chat grid, the tally matches only if the slot's return was notified as an
        // insert.
        assertEquals(adapter.getItemCount(), rows[0]);
    }
}
