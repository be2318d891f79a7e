package app.messaging;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class AllocationTest {
    static class Guarded {
        int value = 5;

        Guarded() {
            throw new IllegalStateException("constructor ran");
        }
    }

    @Test
    public void createSkipsTheConstructor() {
        Object created = new MessagingHelper(null, Guarded.class, Guarded.class).create();
        assertEquals(0, ((Guarded) created).value);
    }

    @Test
    public void failureNamesTheType() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> new MessagingHelper(null, Runnable.class, Runnable.class).create());
        assertTrue(e.getMessage().startsWith("Unable to invoke no-args constructor for interface java.lang.Runnable."));
    }
}
