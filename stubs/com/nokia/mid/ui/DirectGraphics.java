/*
 * Stand-in for the handset's Nokia UI API: draws an image turned and flipped, through MIDP 2.0's
 * Graphics.drawRegion. The manipulation is a counter-clockwise turn in degrees (a multiple of 90,
 * counted modulo 360) plus 0x2000 for a horizontal flip, which is done before the turn.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

    private static final int FLIP = 0x2000;
    // Sprite transforms for 0, 90, 180 and 270 degrees counter-clockwise; Sprite turns clockwise.
    private static final int[] TURN = {Sprite.TRANS_NONE, Sprite.TRANS_ROT270, Sprite.TRANS_ROT180, Sprite.TRANS_ROT90};
    private static final int[] FLIP_TURN = {Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT270, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT90};

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int turn = (manipulation & ~FLIP) % 360 / 90;
        int t = ((manipulation & FLIP) != 0 ? FLIP_TURN : TURN)[turn];
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), t, x, y, anchor);
    }
}
