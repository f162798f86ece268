/*
 * Checks map steering. Keys do nothing while the map is still, and a key pressed toward a limit at
 * that limit changes nothing. From one step inside each bound, the map passes it and turns back,
 * setting the scroll speeds and the player's angle.
 */
package cc20;

import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScrollTest {

    /**
     * The keypad's right, left, up and down keys, in the same order as the rows of limits and
     * bounces.
     */
    static final int[] KEYS = {Canvas.KEY_NUM6, Canvas.KEY_NUM4, Canvas.KEY_NUM2, Canvas.KEY_NUM8};

    @Test
    public void mapTurnsOnlyWithinItsBounds() throws Exception {
        Phone.newGame();
        boolean[] steered = {false};
        // still: the level has just started
        Phone.on(() -> {
            for (int i = 0; i < 4; i++) {
                MD.instance.disp.keyPressed(KEYS[i]);
                // Any response to a key sets steered, and steered must stay false.
                steered[0] |= DS.mov || DS.scrH != 0 || DS.scrV != 0 || DS.p.ag != 0;
            }
        });
        Phone.waitFor(() -> DS.mov);
        // at each limit, toward it
        int[][] limits = {{-122, 0}, {126, 0}, {0, 86}, {0, -78}};
        Phone.on(() -> {
            for (int i = 0; i < 4; i++) {
                DS.cx = limits[i][0];
                DS.cy = limits[i][1];
                MD.instance.disp.keyPressed(KEYS[i]);
                steered[0] |= DS.scrH != 0 || DS.scrV != 0 || DS.p.ag != 0;
            }
            // Puts the map back at 0, 0 so that later frames start within bounds.
            DS.cx = 0;
            DS.cy = 0;
        });
        assertFalse(steered[0]);
        // one step from each bound, toward it: the map passes it, then turns back
        int[][] bounces = {{-121, 0, 4, 0, 90}, {125, 0, -4, 0, 270}, {0, 85, 0, -4, 180}, {0, -77, 0, 4, 0}};
        for (int i = 0; i < 4; i++) {
            int[] b = bounces[i];
            int key = KEYS[i];
            Phone.on(() -> {
                int cx = b[0], cy = b[1];
                // Slides along the other axis until nothing lies within 8 pixels of the player,
                // which keeps collisions out of the check.
                while (!Phone.clear(cx, cy, null, 8)) {
                    if (b[0] != 0) {
                        cy++;
                    } else {
                        cx++;
                    }
                }
                DS.cx = cx;
                DS.cy = cy;
                MD.instance.disp.keyPressed(key);
            });
            Phone.waitFor(() -> DS.scrH == b[2] && DS.scrV == b[3] && DS.p.ag == b[4]);
        }
    }
}
