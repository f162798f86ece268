/*
 * Plays all nine levels by eating every bottle, then checks that the game completes and that 95 is
 * both the count eaten and the top score.
 */
package cc20;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompleteTest {

    @Test
    public void eatingLevelNineCompletesTheGame() throws Exception {
        Phone.newGame();
        for (int le = 1; le < 9; le++) {
            Phone.eatAll();
            // The lambda cannot capture le because the loop changes it, so next holds a fixed
            // copy.
            int next = le + 1;
            Phone.waitFor(() -> DS.gs == DS.GA && DS.le == next);
        }
        Phone.eatAll();
        Phone.waitFor(() -> DS.gs == DS.GC);
        Phone.menu();
        assertEquals(95, DS.toEa);
        assertEquals(95, DS.scs.v[0]);
    }
}
