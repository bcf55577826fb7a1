package audio;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's short sounds (R.raw.blip, coin, powerup …). MainActivity loads them into one SoundPool
 * and records each name's sound id here; "pyblock_sfx"/"enabled" switches them off.
 */
public abstract class SoundEffects {
    public static volatile AudioManager audioManager;
    public static volatile boolean soundsEnabled = true;
    public static volatile SoundPool soundPool;
    public static final ConcurrentHashMap<String, Integer> loadedSounds = new ConcurrentHashMap<>();

    /**
     * Plays the named sound at [volume] (0..1) on both channels. Nothing plays while sounds are off,
     * while the phone is set to silent or vibrate, or for a name that did not load.
     */
    public static void play(String name, float volume) {
        SoundPool pool = soundPool;
        if (!soundsEnabled || pool == null) {
            return;
        }
        AudioManager audio = audioManager;
        if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        Integer soundId = loadedSounds.get(name);
        if (soundId != null) {
            pool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }
}
