/*
 * Stand-in for the handset's Nokia UI API: a Canvas that takes the whole screen through MIDP 2.0's
 * full-screen mode, so that the soft keys reach keyPressed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
