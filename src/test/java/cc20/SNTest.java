/*
 * Drives a fresh SN and reads its private csPriority by reflection. With sound off nothing plays,
 * a tune replaces another only if it ranks higher, and the priority falls back to 0 when the tune
 * ends.
 */
package cc20;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class SNTest {

    static int priority(SN s) {
        try {
            Field f = SN.class.getDeclaredField("csPriority");
            f.setAccessible(true);
            return f.getInt(s);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playsOneTuneAtATimeByPriority() throws Exception {
        Phone.start();
        SN s = new SN();
        DS.mOn = false;
        s.bot();
        assertEquals(0, priority(s));
        DS.mOn = true;
        s.cr();
        assertEquals(2, priority(s));
        // th ranks 1, below cr's 2, so it does not replace cr, and cr keeps its 2.
        s.th();
        s.cr();
        assertEquals(2, priority(s));
        s.obs();
        assertEquals(4, priority(s));
        // The stub Sound reports the stop once the tune's time has passed.
        Phone.waitFor(() -> priority(s) == 0);
        s.th();
        assertEquals(1, priority(s));
    }
}
