package bits;

/**
 * Stands for ZXing's {@link com.google.zxing.common.CharacterSetECI} (an enum in the library;
 * held): {@code NAME_TO_ECI} its name lookup, {@code values} the ECI values of one entry.
 */
public final class CharacterSetECI {
    public static final Names NAME_TO_ECI = new Names();

    public final com.google.zxing.common.CharacterSetECI real;
    public final int[] values;

    private CharacterSetECI(com.google.zxing.common.CharacterSetECI real) {
        this.real = real;
        this.values = (int[]) qrencoder.Internals.get(real, com.google.zxing.common.CharacterSetECI.class, "values");
    }

    /** The library's name-to-entry map, read through getCharacterSetECIByName. */
    public static final class Names {
        public CharacterSetECI get(String name) {
            com.google.zxing.common.CharacterSetECI eci = com.google.zxing.common.CharacterSetECI.getCharacterSetECIByName(name);
            return eci == null ? null : new CharacterSetECI(eci);
        }
    }
}
