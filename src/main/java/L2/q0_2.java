package L2;

import java.util.Arrays;
import java.util.List;

/** The seed rules the seed form reads: the word counts a BIP39 phrase may have. */
public final class q0_2 {
    public static final q0_2 a_3 = new q0_2();
    public static final List b = Arrays.asList(12, 15, 18, 21, 24);

    private q0_2() {
    }
}
