/*
 * Plays Nokia tone sequences with priority arbitration. The five public triggers pass priorities 1
 * to 5 to playSound, which plays only when DS.mOn is set and the new priority beats csPriority. A
 * single Sound object is created on first use, reused through init and registered with this
 * listener. When playback stops, soundStateChanged resets csPriority to 0, so any tune can start
 * again.
 */
package cc20;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;

public class SN implements SoundListener {

	private Sound sound = null;
	/**
	 * Volatile so values written in the listener callback are seen by playSound.
	 */
	private volatile int state = Sound.SOUND_STOPPED;
	private volatile int csPriority = 0;

	private final byte[] botSound = {2, 74, 58, 89, -119, -67, -47, -47, -79, -108, 4, 0, 14, -39, 5, 28, -127, -88, 28, -127, -56, 0, 0};
	private final byte[] themeSound = { (byte)0x02, (byte)0x4A, (byte)0x3A, (byte)0x51, (byte)0x89, (byte)0x85, (byte)0x89, (byte)0xE4, (byte)0x04, (byte)0x00, (byte)0x44, (byte)0xD9, (byte)0x14, (byte)0x98, (byte)0x61, (byte)0x86, (byte)0x1A, (byte)0x61, (byte)0xC6, (byte)0x28, (byte)0x8B, (byte)0x08, (byte)0x31, (byte)0x26, (byte)0x18, (byte)0x61, (byte)0x86, (byte)0x98, (byte)0x71, (byte)0x8A, (byte)0x22, (byte)0xC2, (byte)0x0C, (byte)0x22, (byte)0xC4, (byte)0x9C, (byte)0x62, (byte)0x88, (byte)0xB0, (byte)0x9B, (byte)0x08, (byte)0xB0, (byte)0x83, (byte)0x08, (byte)0xB1, (byte)0x27, (byte)0x18, (byte)0xA2, (byte)0x2C, (byte)0x26, (byte)0xC2, (byte)0x2C, (byte)0x20, (byte)0xC0, (byte)0x00}; // the theme music
	byte[] crSound = { 2, 74, 58, 77, -115, -55, -28, 4, 0, 20, -39, 36, -106, 97, 86, 22, 97, 86, 17, 98, 13, 48, 0 };
	byte[] loSound = { 2, 74, 58, 85, -79, -107, -39, -107, -80, 4, 0, 28, -39, 4, -100, -127, -56, 40, -100, 9, -63, 39, 32, 114, 10, 49, 3, 16, 0 };
	byte[] obsSound = { 2, 74, 58, 97, -67, -119, -51, -47, -123, -115, -79, -108, 4, 0, 22, -39, 68, -104, -127, 104, 21, -127, 56, 17, -126, 14, 64, -44, 0, 0 };


	public void soundStateChanged(Sound source, int state) {
		// Only stops of this instance's Sound count; other states leave the priority held.
		if (source == sound && state == Sound.SOUND_STOPPED) {
			setState(Sound.SOUND_STOPPED);
			csPriority = 0;
		}
	}

	private synchronized void setState(int newState) {
		state = newState;
	}

	// plays the tune only if its priority is higher than that of the one playing
	private void playSound(int priority, byte[] bytes) {
		// For example, while obs (4) plays, th (1) is ignored, but bot (5) interrupts it.
		if (DS.mOn && priority > csPriority) {
			try {
				if (sound == null) {
					sound = new Sound(bytes, Sound.FORMAT_TONE);
					sound.setSoundListener(this);
				}
				// A playing sound is stopped before init loads the new sequence into the same
				// object.
				if (state == Sound.SOUND_PLAYING) {
					sound.stop();	
				}
				sound.init(bytes, Sound.FORMAT_TONE);
				sound.play(1);
				setState(Sound.SOUND_PLAYING);
				csPriority = priority;
			} catch (Exception e) {
				setState(Sound.SOUND_STOPPED);
				csPriority = 0;
			}
		}
	}
	
	protected void th() {
		playSound(1, themeSound);
	}
	protected void cr() {
		playSound(2, crSound);
	}
	protected void lo() {
		playSound(3, loSound);
	}
	protected void obs() {
		playSound(4, obsSound);
	}
	protected void bot() {
		playSound(5, botSound);
	}
}
