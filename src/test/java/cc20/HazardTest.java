/*
 * Spends every life on hazards: one bottle is eaten first, and then three obstacles and the dog
 * hit the player. Lives fall to 3, 2 and 1, and the fourth hit ends the game with that one bottle
 * as the score.
 */
package cc20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class HazardTest {

    /** Puts s under the player and waits for the level to restart with a life less. */
    static void hit(SP s, int lives) throws Exception {
        Phone.under(s);
        Phone.waitFor(() -> DS.li == lives && !DS.p.act);
        Phone.waitFor(() -> DS.p.act);
    }

    @Test
    public void hitsCostLivesUntilTheGameIsOver() throws Exception {
        Phone.newGame();
        FD b = null;
        // Stops at the first active bottle, so at least one must start active.
        for (int i = 0; b == null; i++) {
            if (DS.bs[i].act) {
                b = DS.bs[i];
            }
        }
        Phone.under(b);
        // b is reassigned in the loop, so the lambda needs this fixed copy.
        FD eaten = b;
        Phone.waitFor(() -> !eaten.act);
        hit((SP) DS.obs.elementAt(0), 3);
        assertEquals(1, DS.cB);
        assertFalse(eaten.act);
        // After the restart the map is back at 0, and the eaten bottle still counts.
        assertEquals(0, DS.cx);
        hit(DS.d, 2);
        hit((SP) DS.obs.elementAt(1), 1);
        Phone.under((SP) DS.obs.elementAt(2));
        Phone.waitFor(() -> DS.gs == DS.GO);
        Phone.menu();
        assertEquals(1, DS.scs.v[0]);
    }
}
