/*
 * Seeds the table with 30, 20 and 10 and a score of 25 on the last life, so a single obstacle hit
 * ends the game. 25 must rank second and push out 10.
 */
package cc20;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoresTest {

    @Test
    public void scoreEntersTheTableAndIsKept() throws Exception {
        Phone.newGame();
        Phone.on(() -> {
            DS.scs.v = new int[] {30, 20, 10};
            DS.toEa = 25;
            DS.li = 1;
        });
        Phone.under((SP) DS.obs.elementAt(0));
        Phone.waitFor(() -> DS.gs == DS.GO);
        Phone.menu();
        int[] want = {30, 25, 20};
        assertArrayEquals(want, DS.scs.v);
        // A new SC has to read back the same table, so the scores were stored.
        assertArrayEquals(want, new SC().v);
        Phone.select(3);
        assertEquals(DS.HS, DS.gs);
        Phone.key(-7);
        assertEquals(DS.MU, DS.gs);
    }
}
