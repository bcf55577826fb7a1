package R2;

/**
 * A colour theme by the name the theme setting stores (prefs "pyblock.theme", key "palette").
 * twoType themes are open to every tier; any other stored theme needs whale perks, else the main
 * composition falls back to "matrix", the default theme (ComposeLambda).
 */
public final class ThemeRegistry {
    public static final ThemeRegistry MATRIX = new ThemeRegistry("matrix", true);

    public final String name;
    public final boolean twoType;

    public ThemeRegistry(String name, boolean twoType) {
        this.name = name;
        this.twoType = twoType;
    }

    /** The theme stored under name; an unknown name is a theme of its own that is not twoType. */
    public static ThemeRegistry parse(String name) {
        return MATRIX.name.equals(name) ? MATRIX : new ThemeRegistry(name, false);
    }
}
