/*
 * Clears level one's six bottles and follows the game through the player's spin, the level-over
 * screen and its tune into level two.
 */
package cc20;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelTest {

    /**
     * Counts the bottles in DS.bs that are still active.
     */
    static int active() {
        int n = 0;
        for (int i = 0; i < DS.bs.length; i++) {
            if (DS.bs[i].act) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void eatingEveryBottleEndsTheLevel() throws Exception {
        Phone.newGame();
        assertEquals(6, active());
        Phone.eatAll();
        assertEquals(6, DS.toEa);
        Phone.waitFor(() -> DS.p.spOn);
        Phone.waitFor(() -> DS.gs == DS.LO);
        Phone.waitFor(() -> SNTest.priority(MD.sN) == 3);
        Phone.waitFor(() -> DS.gs == DS.GA);
        assertEquals(2, DS.le);
        // Level two brings nine bottles and eight obstacles.
        assertEquals(9, active());
        assertEquals(8, DS.obs.size());
    }
}
