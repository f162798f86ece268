/*
 * MIDlet entry point: constructing it builds the game canvas through the field initialiser and the
 * sound object, and startApp shows the canvas and starts a thread running its repaint loop. It
 * also supplies static quit and random-number helpers used across the game.
 */
package cc20;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * This is the class which is directly managed (i.e. Initialised,
 * activated, paused and destroyed) by the device.
 */
public class MD extends MIDlet {    
    
    static MD instance;
    
    DS disp = new DS();
    
    private volatile Thread animTh = null;
    
    private static final Random random = new Random();

    public static SN sN;
    
    public MD() { //constructor
        instance = this;
        sN = new SN();
    }
    
    public void startApp() {
        Display.getDisplay(this).setCurrent(disp);
        animTh = new Thread(disp);
        animTh.start();
    }

    public void pauseApp() { }
    
    public void destroyApp(boolean unconditional) { }
    
    public static void quitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
    
    public static int rndRge(int low, int range) {
        // Shifting left then logically right clears the sign bit, so the remainder lies in 0 to
        // range-1; results below low are raised to low rather than redrawn.
        int rn = (random.nextInt() << 1 >>> 1) % range;
        if (rn < low) rn = low;
        return rn;
    }
    
    /**
     * Returns true for a draw of 0–99 below range, about range percent of the time.
     */
    public static boolean probT(int range) {
        int r = MD.rndRge(0,100);
        if (r<range) {
            return true;      
        }
        else return false;
    }


}
