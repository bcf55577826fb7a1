package events;

/** A UI event's sound (SelectAction's "select"): the named sound effect at the given volume. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(String name, float volume) {
        audio.SoundEffects.play(name, volume);
    }
}
