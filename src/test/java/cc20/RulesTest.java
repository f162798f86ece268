/*
 * Checks box overlap and random draws directly, then checks in the running game that a hazard over
 * a spinning or inactive player takes no life.
 */
package cc20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

    @Test
    public void boxesHitOnlyWhenTheyOverlap() {
        RC r = new RC(10, 10, 10, 10);
        assertTrue(r.ht(new RC(19, 19, 5, 5)));
        assertTrue(r.ht(new RC(5, 5, 30, 30)));
        // Touching edges do not count: r spans x 10 up to 20, and this box starts at 20.
        assertFalse(r.ht(new RC(20, 10, 5, 5)));
        // This box runs from y 0 to 10 and only meets r's top edge.
        assertFalse(r.ht(new RC(10, 0, 5, 10)));
        assertFalse(r.ht(new RC(0, 10, 10, 5)));
        assertFalse(r.ht(new RC(10, 20, 5, 5)));
    }

    @Test
    public void randomDrawsStayInRange() {
        for (int i = 0; i < 2000; i++) {
            // The upper bound is excluded, so the draws are 3 to 9.
            int n = MD.rndRge(3, 10);
            assertTrue(n >= 3 && n < 10);
            assertFalse(MD.probT(0));
            assertTrue(MD.probT(100));
        }
    }

    @Test
    public void spinningOrInactivePlayerPassesUnharmed() throws Exception {
        Phone.menu();
        Phone.on(() -> {
            RC p = DS.p.cR;
            OS o = new OS(2, 29, 18, 27, 15);
            // Taking away 2 cancels the offset that Phone.box adds, which puts the obstacle's box
            // at the player's corner.
            o.offsetX = p.x - DS.cx - 2;
            o.offsetY = p.y - DS.cy - 2;
            DS.li = 4;
            DS.p.act = true;
            DS.p.spOn = true;
            o.up();
            // The dog's box then begins 6 pixels left of the player, since Xo plus 1 plus cx gives
            // p.x minus 6.
            DS.d.Xo = p.x - DS.cx - 7;
            DS.d.Yo = p.y - DS.cy - 1;
            DS.d.up();
            // The second pass has the player inactive and not spinning.
            DS.p.spOn = false;
            DS.p.act = false;
            o.up();
            DS.d.Xo = p.x - DS.cx - 7;
            DS.d.up();
            DS.p.act = true;
        });
        assertEquals(4, DS.li);
    }
}
