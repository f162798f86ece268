package cc20;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Starts cc20.MD in MicroEmulator, headless, the way the phone does, and drives its canvas between
 * two frames, on the phone's event thread.
 */
class Phone {

    static final long LIMIT = 60000;

    /** Starts the MIDlet where none runs. */
    static void start() throws Exception {
        if (MD.instance == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "cc20.MD"});
            waitFor(() -> MD.instance != null);
        }
    }

    static void menu() throws Exception {
        start();
        waitFor(() -> DS.gs == DS.MU);
    }

    /** From the main menu, moves down the options and presses Select. */
    static void select(int downs) throws Exception {
        menu();
        for (int i = 0; i < downs; i++) {
            key(-2);
        }
        key(-6);
    }

    /** Selects New Game, the menu's first option. */
    static void newGame() throws Exception {
        select(0);
        assertEquals(1, DS.le);
    }

    static void waitFor(BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out, gs " + DS.gs + ", le " + DS.le + ", li " + DS.li);
            }
            Thread.sleep(10);
        }
    }

    /** Runs r between two frames. */
    static void on(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = {null};
        Display.getDisplay(MD.instance).callSerially(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            done.countDown();
        });
        try {
            if (!done.await(LIMIT, TimeUnit.MILLISECONDS)) {
                throw new AssertionError("timed out");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    /** Presses a key and waits for the frame that takes it to end. */
    static void key(int code) throws Exception {
        on(() -> MD.instance.disp.keyPressed(code));
        Field f = DS.class.getDeclaredField("lastKey");
        f.setAccessible(true);
        waitFor(() -> {
            try {
                return f.getInt(null) == 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        on(() -> { });
    }

    /** s's box with the map at 0, 0, where its up() puts it. */
    static RC box(SP s) {
        if (s instanceof FD) {
            return new RC(((FD) s).offsetX, ((FD) s).offsetY + 1, s.cR.w, s.cR.h);
        }
        if (s instanceof OS) {
            return new RC(((OS) s).offsetX + 2, ((OS) s).offsetY + 2, s.cR.w, s.cR.h);
        }
        return new RC(DS.d.Xo + 1, DS.d.Yo + 1, s.cR.w, s.cR.h);
    }

    /** Whether, with the map at cx, cy, s's box grown by m touches the player's. */
    static boolean near(SP s, int cx, int cy, int m) {
        RC b = box(s);
        return new RC(cx + b.x - m, cy + b.y - m, b.w + 2 * m, b.h + 2 * m).ht(DS.p.cR);
    }

    /** Whether, with the map at cx, cy, nothing active but one lies within m pixels of the player, the moving dog 10 more. */
    static boolean clear(int cx, int cy, SP one, int m) {
        for (int i = 0; i < DS.bs.length; i++) {
            if (DS.bs[i] != one && DS.bs[i].act && near(DS.bs[i], cx, cy, m)) {
                return false;
            }
        }
        for (int i = 0; i < DS.obs.size(); i++) {
            if (DS.obs.elementAt(i) != one && near((SP) DS.obs.elementAt(i), cx, cy, m)) {
                return false;
            }
        }
        return DS.d == one || !near(DS.d, cx, cy, m + 10);
    }

    /**
     * Moves the map, between two frames, so that s lies squarely under the player and nothing else
     * does, waiting for the dog to move off where it is in the way.
     */
    static void under(SP s) throws InterruptedException {
        boolean[] placed = {false};
        waitFor(() -> {
            on(() -> {
                RC b = box(s), p = DS.p.cR;
                int best = Integer.MAX_VALUE;
                // inside the map's bounds, past which a moving map turns and scrolls on
                for (int cx = Math.max(-122, p.x - b.x - b.w + 1); cx < Math.min(127, p.x + p.w - b.x); cx++) {
                    for (int cy = Math.max(-78, p.y - b.y - b.h + 1); cy < Math.min(87, p.y + p.h - b.y); cy++) {
                        int off = Math.abs(2 * (cx + b.x) + b.w - 2 * p.x - p.w) + Math.abs(2 * (cy + b.y) + b.h - 2 * p.y - p.h);
                        if (off < best && clear(cx, cy, s, 0)) {
                            best = off;
                            DS.cx = cx;
                            DS.cy = cy;
                        }
                    }
                }
                placed[0] = best < Integer.MAX_VALUE;
            });
            return placed[0];
        });
    }

    /** Eats every active bottle of the level, one a frame. */
    static void eatAll() throws Exception {
        for (int i = 0; i < DS.bs.length; i++) {
            FD b = DS.bs[i];
            if (b.act) {
                under(b);
                waitFor(() -> !b.act);
            }
        }
    }
}
