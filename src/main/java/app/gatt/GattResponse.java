package app.gatt;

/**
 * The response a TouchMapper handler fills (DispatchFunction selector 3). Only DispatchFunction
 * names it and no file creates that selector, so it carries nothing.
 */
public final class GattResponse {
}
