package app.messaging;

import android.os.Bundle;

import common.FragmentHolder;
import common.FragmentItem;
import common.FragmentRegistry;
import common.RetainedFragments;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FragmentStoreTest {
    private final MessagingHelper store = new FragmentRegistry().store;

    @Test
    public void addedFragmentsAreKeptOnceAndCopied() {
        FragmentItem fragment = new FragmentItem("a");
        store.addFragment(fragment);
        assertTrue(fragment.added);
        assertThrows(IllegalStateException.class, () -> store.addFragment(fragment));
        List added = store.getAddedFragments();
        assertEquals(Collections.singletonList(fragment), added);
        added.clear();
        assertEquals(1, store.getAddedFragments().size());
    }

    @Test
    public void activeFragmentsAreFoundThroughChildManagers() {
        FragmentItem parent = new FragmentItem("parent");
        FragmentItem child = new FragmentItem("child");
        store.makeActive(new FragmentHolder(parent));
        parent.childManager.store.makeActive(new FragmentHolder(child));
        assertSame(parent, store.findActiveFragment("parent"));
        assertNull(store.findActiveFragment("child"));
        assertSame(child, store.findFragmentByWho("child"));
        assertNull(store.findFragmentByWho("none"));
    }

    @Test
    public void makeInactiveNullsOnlyItsOwnHolder() {
        FragmentItem fragment = new FragmentItem("a");
        fragment.retained = true;
        ((RetainedFragments) store.quaternary).add(fragment);
        FragmentHolder holder = new FragmentHolder(fragment);
        store.makeActive(holder);
        FragmentHolder newer = new FragmentHolder(fragment);
        store.makeActive(newer);
        store.makeInactive(newer);
        assertSame(holder, store.getActiveHolders().get(0));
        assertTrue(((RetainedFragments) store.quaternary).isEmpty());

        store.makeInactive(holder);
        assertEquals(Collections.emptyList(), store.getActiveHolders());
        assertEquals(Arrays.asList((Object) null), store.getActiveFragments());
        store.makeActive(newer);
        assertSame(newer, store.getActiveHolders().get(0));
        store.makeInactive(newer);
        store.removeNullEntries();
        assertEquals(Collections.emptyList(), store.getActiveFragments());
    }

    @Test
    public void storeBundleReturnsThePreviousOne() {
        Bundle first = new Bundle();
        Bundle second = new Bundle();
        assertNull(store.storeBundle("a", first));
        assertSame(first, store.storeBundle("a", second));
        assertSame(second, store.storeBundle("a", null));
        assertNull(store.storeBundle("a", null));
        assertFalse(((java.util.HashMap) store.tertiary).containsKey("a"));
    }
}
