package app.gatt;

/**
 * The request a TouchMapper handler takes (DispatchFunction selector 3). Only DispatchFunction
 * names it and no file creates that selector, so it carries nothing.
 */
public final class GattRequest {
}
