package hex;

/** Stands for secp256k1-kmp's fr.acinq.secp256k1.Hex (the hex codec object). */
public final class HexCodec {
    public static final HexCodec INSTANCE = new HexCodec();

    private HexCodec() {
    }

    public static byte[] decode(String hex) {
        return fr.acinq.secp256k1.Hex.decode(hex);
    }
}
