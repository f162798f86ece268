/*
 * Opens the instructions, the second menu entry, pages forward with the left soft key, then backs
 * out twice.
 */
package cc20;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InstructionsTest {

    @Test
    public void moreShowsPageTwoAndBackReturns() throws Exception {
        Phone.select(1);
        assertEquals(DS.INS, DS.gs);
        Phone.key(-6);
        Phone.key(-7);
        // The first Back leaves page two but stays in the instructions.
        assertEquals(DS.INS, DS.gs);
        Phone.key(-7);
        assertEquals(DS.MU, DS.gs);
    }
}
