/*
 * Stand-in for the Nokia phone's sound API, which only the phone supplies and no registry
 * serves. It keeps the WAV bytes it is given and plays them through Java SE's
 * javax.sound.sampled where the machine has an audio line; where it has none it stays silent.
 */
package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class Sound {
	public static final int FORMAT_WAV = 5;

	private byte[] data;

	public Sound(byte[] data, int type) {
		init(data, type);
	}

	public void init(byte[] data, int type) {
		// The type is ignored, unlike Nokia's Sound, which also plays FORMAT_TONE data.
		this.data = data;
	}

	// plays the sound loop times
	public void play(int loop) {
		try {
			final Clip clip = AudioSystem.getClip();
			// each play opens its own line; it is closed once the sound has stopped
			clip.addLineListener(new LineListener() {
				public void update(LineEvent event) {
					if (event.getType() == LineEvent.Type.STOP) clip.close();
				}
			});
			clip.open(AudioSystem.getAudioInputStream(new ByteArrayInputStream(data)));
			clip.loop(loop - 1);
		} catch (Exception e) {
			// no audio line on this machine
		}
	}
}
