package app.json;

/**
 * Stands for kotlinx.serialization.json.JsonBuilder (x4.h_2, which extends it, is the one the
 * factories hand to the files' blocks): b explicitNulls, d isLenient, g coerceInputValues; a and c
 * are in json.JsonBuilder.
 */
public class JsonBuilder extends json.JsonBuilder {
    public boolean b = true;
    public boolean d;
    public boolean g;
}
