/*
 * Stand-in for the handset's Nokia UI API: hears when a Sound changes state.
 */
package com.nokia.mid.sound;

public interface SoundListener {

    void soundStateChanged(Sound sound, int event);
}
