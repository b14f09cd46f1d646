/*
 * Checks how PopDataManager orders its per-page queues, using PopData entries built by pop.
 * getNextPop reads the head of a page's queue without removing it, so each test calls remove2 to
 * move on to the next entry. Entries with a null name go to a main queue, and a page reads that
 * queue ahead of its own.
 */
package com.talvario.popresource.pop;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.ICustomCallback;
import com.talvario.popresource.pop.interfaces.IGloablPopCallback;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.IPopShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopDataManagerTest {

    /**
     * A show that does nothing; it only has to be non-null, because entries without a show are
     * dropped.
     */
    private static final IPopShow SHOW = new IPopShow() {
        @Override
        public void show(Activity activity, IPopData data, IGloablPopCallback gloablPopCallback, ICustomCallback customCallback) {
        }

        @Override
        public void update(IPopData data) {
        }
    };

    /**
     * Builds an entry with the shared no-op show, so it passes add's checks unless a test clears
     * the show.
     */
    private static PopData pop(String name, int priority) {
        PopData data = new PopData();
        data.name = name;
        data.priority = priority;
        data.show = SHOW;
        return data;
    }

    @Test
    public void lowestPriorityComesFirstAndEqualOnesKeepArrivalOrder() {
        PopDataManager manager = new PopDataManager();
        PopData late = pop("home", 5);
        PopData first = pop("home", 3);
        PopData second = pop("home", 3);
        // Added out of order (priority 5 first, then two entries at 3), so the queue has to sort
        // them rather than keep arrival order alone.
        manager.add(late);
        manager.add(first);
        manager.add(second);

        // Priority 3 beats 5, and of the two entries at 3 the one added first wins.
        assertSame(first, manager.getNextPop("home"));
        manager.remove2("home", first);
        assertSame(second, manager.getNextPop("home"));
        manager.remove2("home", second);
        assertSame(late, manager.getNextPop("home"));
    }

    @Test
    public void popsWithoutPageGoToMainAndComeBeforeThePagesOwn() {
        PopDataManager manager = new PopDataManager();
        PopData page = pop("home", 1);
        PopData main = pop(null, 9);
        manager.add(page);
        manager.add(main);

        // main has priority 9 against page's 1 and still comes first, so the main queue is read
        // before priority is compared.
        assertSame(main, manager.getNextPop("home"));
        manager.remove2("home", main);
        assertSame(page, manager.getNextPop("home"));
        // another page sees nothing of home's queue
        assertNull(manager.getNextPop("mine"));
    }

    @Test
    public void popsWithoutShowOrPositivePriorityAreDropped() {
        PopDataManager manager = new PopDataManager();
        PopData noShow = pop("home", 1);
        // Cleared after pop, so the missing show is the only thing wrong with this entry.
        noShow.show = null;
        manager.add(noShow);
        // This entry has a show but priority 0, so it is dropped for its priority alone.
        manager.add(pop("home", 0));
        // A null entry is ignored rather than throwing.
        manager.add(null);

        // All three adds were refused, so home's queue is empty.
        assertNull(manager.getNextPop("home"));
    }
}
