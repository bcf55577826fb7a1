package app.touch;

import app.gatt.GattRequest;
import app.gatt.GattResponse;

/**
 * The receiver of DispatchFunction selector 3 (mapper::handle). No file creates that selector or a
 * mapper, and no file says what handling does, so handle refuses.
 */
public final class TouchMapper {
    public static Object handle(TouchMapper mapper, GattRequest request, GattResponse response) {
        throw new UnsupportedOperationException("no handler for a GATT request");
    }
}
