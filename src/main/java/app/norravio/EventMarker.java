/*
 * Holds nine shared EventMarker instances, created once in the static initializer in the order
 * first through ninth. The class declares no fields or constructor of its own, so the markers are
 * told apart only by which static field holds each one.
 */
package app.norravio;

public final class EventMarker extends RelayFailure {
    public static final EventMarker eighth;
    public static final EventMarker fifth;
    public static final EventMarker first;
    public static final EventMarker fourth;
    public static final EventMarker ninth;
    public static final EventMarker second;
    public static final EventMarker seventh;
    public static final EventMarker sixth;
    public static final EventMarker third;

    static {
        // Each step makes a fresh instance, so no two of the fields share an object.
        EventMarker eventMarker = new EventMarker();
        first = eventMarker;
        EventMarker eventMarker2 = new EventMarker();
        second = eventMarker2;
        EventMarker eventMarker3 = new EventMarker();
        third = eventMarker3;
        EventMarker eventMarker4 = new EventMarker();
        fourth = eventMarker4;
        EventMarker eventMarker5 = new EventMarker();
        fifth = eventMarker5;
        EventMarker eventMarker6 = new EventMarker();
        sixth = eventMarker6;
        EventMarker eventMarker7 = new EventMarker();
        seventh = eventMarker7;
        EventMarker eventMarker8 = new EventMarker();
        eighth = eventMarker8;
        EventMarker eventMarker9 = new EventMarker();
        ninth = eventMarker9;
    }
}
