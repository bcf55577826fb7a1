/*
 * Maps a failure to an LzText message by testing it, in order, against EventMarker constants and
 * the two field-failure subclasses. The first match wins, and a value matching none throws I3.f_2.
 */
package app.norravio;

public abstract class RelayFailure {
    public final LzText toMessage() {
        if(equals(EventMarker.fifth)) {
            return new LzText(0x7F10082F);
        }
        // The eighth, sixth, second and ninth markers share one message, returned at the end.
        if(!equals(EventMarker.eighth) && !equals(EventMarker.sixth) && !equals(EventMarker.second) && !equals(EventMarker.ninth)) {
            if(equals(EventMarker.seventh)) {
                return new LzText(0x7F100884);
            }
            if(equals(EventMarker.first)) {
                return new LzText(0x7F100873);
            }
            if((this instanceof BadFieldFailure) || equals(EventMarker.third)) {
                return new LzText(0x7F100871);
            }
            if(this instanceof MissingFieldFailure) {
                return new LzText(0x7F100872);
            }
            if(!equals(EventMarker.fourth)) {
                throw new I3.f_2(0);
            }
            return new LzText(0x7F100874);
        }
        return new LzText(0x7F100885);
    }
}
