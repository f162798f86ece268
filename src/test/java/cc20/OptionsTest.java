/*
 * Opens the options, the third menu entry, where each left soft key press flips DS.mOn and the
 * right soft key returns to the menu.
 */
package cc20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsTest {

    @Test
    public void selectTurnsTheSoundOffAndOn() throws Exception {
        Phone.select(2);
        assertEquals(DS.OP, DS.gs);
        Phone.key(-6);
        assertFalse(DS.mOn);
        Phone.key(-6);
        assertTrue(DS.mOn);
        Phone.key(-7);
        assertEquals(DS.MU, DS.gs);
    }
}
