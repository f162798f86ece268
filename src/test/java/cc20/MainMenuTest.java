package cc20;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Keys as the device sends them: -6 and -7 the left and right soft keys, -1 up, -2 down. */
public class MainMenuTest {

    @Test
    public void movesSelectsAndExits() throws Exception {
        Phone.menu();
        Phone.on(() -> MD.instance.disp.keyPressed(-7));
        Phone.waitFor(() -> MD.instance == null);
        Phone.select(3);
        assertEquals(DS.HS, DS.gs);
        for (byte state : new byte[] {DS.OP, DS.INS, DS.GA}) {
            Phone.key(-7);
            Phone.key(-1);
            Phone.select(0);
            assertEquals(state, DS.gs);
        }
    }
}
