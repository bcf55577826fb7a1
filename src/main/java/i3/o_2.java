package i3;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

/**
 * Stands for Tink's EngineFactory (R8 name): d is MESSAGE_DIGEST; a its instance source, whose
 * a(algorithm) is getInstance.
 */
public final class o_2 {
    public static final o_2 d = new o_2(EngineFactory.MESSAGE_DIGEST);

    public final Source a;

    private o_2(EngineFactory<?, ?> real) {
        this.a = new Source(real);
    }

    public static final class Source {
        private final EngineFactory<?, ?> real;

        Source(EngineFactory<?, ?> real) {
            this.real = real;
        }

        public Object a(String algorithm) throws GeneralSecurityException {
            return real.getInstance(algorithm);
        }
    }
}
