package plugin.channel;

import collections.LongKeyMap;

import java.util.Iterator;

import org.junit.Test;

import providers.PluginProviderImpl;
import providers.PluginRegistrantImpl;

import runtime.ErrorLogger;
import runtime.Unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class HelpersTest {
    private static void open(String name) {
        ErrorLogger.checkNotNullParameter(name, "name");
    }

    @Test
    public void nullParameterNamesMethodAndParameter() {
        open("given");
        NullPointerException e = assertThrows(NullPointerException.class, () -> open(null));
        assertEquals("Parameter specified as non-null is null: method plugin.channel.HelpersTest.open, parameter name", e.getMessage());
        assertEquals("open", e.getStackTrace()[0].getMethodName());
    }

    @Test
    public void valueMappingsInAndOutOfRange() {
        assertEquals(1L, PigeonHelpers.levelToLong(2));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.levelToLong(4));
        assertEquals(4L, PigeonHelpers.indexToLong(5));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.indexToLong(0));
        assertEquals(4, PigeonHelpers.intToMode(4));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.intToMode(5));
        assertEquals("RUNNING", PigeonHelpers.statusName(4));
        assertEquals("null", PigeonHelpers.statusName(5));
        assertEquals("null", PigeonHelpers.directoryName(12));
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, PigeonHelpers.directoryValues());
        for (int value : PigeonHelpers.directoryValues()) {
            assertFalse(PigeonHelpers.directoryName(value).equals("null"));
        }
        assertEquals(1, PigeonHelpers.parseBackgroundMode("opaque"));
        assertEquals(2, PigeonHelpers.parseBackgroundMode("transparent"));
        assertThrows(IllegalArgumentException.class, () -> PigeonHelpers.parseBackgroundMode("Opaque"));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.parseBackgroundMode(null));
        LongKeyMap capacity = new LongKeyMap();
        assertEquals(Long.valueOf(3), PigeonHelpers.putAndReturn(2, capacity, 1L, 3));
        assertEquals(Long.valueOf(2), capacity.get(1L));
        PigeonHelpers.requireNull(null);
        assertThrows(ClassCastException.class, () -> PigeonHelpers.requireNull(Unit.INSTANCE));
    }

    @Test
    public void iteratorsYieldOneFreshProvider() {
        Iterator plugins = PigeonHelpers.pluginIterator();
        Object plugin = plugins.next();
        assertTrue(plugin instanceof PluginProviderImpl);
        assertFalse(plugins.hasNext());
        assertNotSame(plugin, PigeonHelpers.pluginIterator().next());
        Iterator services = PigeonHelpers.serviceIterator();
        assertTrue(services.next() instanceof PluginRegistrantImpl);
        assertFalse(services.hasNext());
    }
}
