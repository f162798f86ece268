/*
 * Starts the MIDlet headless, checks it opens on the title, then waits for the main menu.
 */
package cc20;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void titleGivesWayToTheMainMenu() throws Exception {
        Phone.start();
        assertEquals(DS.TL, DS.gs);
        Phone.menu();
    }
}
