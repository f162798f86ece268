/*
 * Stand-in for the handset's Nokia UI API tone player. It makes no sound: play only runs the
 * tune's time, then tells the listener SOUND_STOPPED from another thread; stop tells it at once.
 * A tune that was stopped or replaced never reports later.
 *
 * The time comes from the tune's data, a Smart Messaging ringing tone read as a bit stream:
 * command count (8 bits), tone command (8), sound command (7), song type (3), title length (4)
 * and title (8 a character), pattern count (8), then per pattern a header (3+2+4) and an
 * instruction count (8). Each instruction is an id of 3 bits: a note (1) has its value (4), a
 * length (3: a whole note shifted right) and a specifier (2: plain, dotted, double dotted,
 * triplet); a tempo (4) has 5 bits indexing the beats per minute below, 63 until one is given;
 * a volume (5) has 4 bits, a scale (2) or style (3) 2 bits. The tune's time is the sum of its
 * notes' lengths, a whole note being four beats.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int SOUND_PLAYING = 0;
    public static final int SOUND_STOPPED = 1;
    public static final int FORMAT_TONE = 1;

    private static final int[] BPM = {25, 28, 31, 35, 40, 45, 50, 56, 63, 70, 80, 90, 100, 112, 125, 140,
            160, 180, 200, 225, 250, 285, 320, 355, 400, 450, 500, 565, 635, 715, 800, 900};
    // a note's length in twelfths: plain, dotted, double dotted, triplet
    private static final int[] SPEC = {12, 18, 21, 8};

    private SoundListener listener;
    private int ms;
    private boolean playing;
    private int run;
    private byte[] d;
    private int at;

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    public synchronized void init(byte[] data, int type) {
        d = data;
        at = 26;
        int title = take(4);
        at += title * 8;
        int bpm = 63;
        ms = 0;
        for (int pats = take(8); pats > 0; pats--) {
            take(9);
            for (int n = take(8); n > 0; n--) {
                int id = take(3);
                if (id == 1) {
                    take(4);
                    int len = 240000 / bpm >> take(3);
                    ms += len * SPEC[take(2)] / 12;
                } else if (id == 4) {
                    bpm = BPM[take(5)];
                } else {
                    take(id == 5 ? 4 : 2);
                }
            }
        }
    }

    private int take(int bits) {
        int v = 0;
        for (; bits > 0; bits--, at++) {
            v = v << 1 | (d[at >> 3] >> (7 - (at & 7))) & 1;
        }
        return v;
    }

    public void setSoundListener(SoundListener l) {
        listener = l;
    }

    /**
     * Runs the tune loops times.
     */
    public synchronized void play(int loops) {
        final int id = ++run;
        final long time = (long) ms * loops;
        playing = true;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                }
                ended(id);
            }
        }.start();
    }

    public synchronized void stop() {
        ended(run);
    }

    private synchronized void ended(int id) {
        if (playing && id == run) {
            playing = false;
            run++;
            if (listener != null) {
                listener.soundStateChanged(this, SOUND_STOPPED);
            }
        }
    }
}
