package app.crypto;

import java.security.GeneralSecurityException;

/**
 * Tink's subtle EngineFactory (its JCE engine lookup) under the name WebPushKeyStore uses; the
 * lookup it reads through {@code policy} hands on to Tink's factory.
 */
public final class EngineFactory {
    public static final EngineFactory KEY_FACTORY = new EngineFactory(com.google.crypto.tink.subtle.EngineFactory.KEY_FACTORY::getInstance);
    public static final EngineFactory KEY_AGREEMENT = new EngineFactory(com.google.crypto.tink.subtle.EngineFactory.KEY_AGREEMENT::getInstance);
    public static final EngineFactory CIPHER = new EngineFactory(com.google.crypto.tink.subtle.EngineFactory.CIPHER::getInstance);

    /** Tink's EngineFactory.Policy: how an engine is got for an algorithm name. */
    public interface Policy {
        Object getInstance(String algorithm) throws GeneralSecurityException;
    }

    public final Policy policy;

    private EngineFactory(Policy policy) {
        this.policy = policy;
    }
}
