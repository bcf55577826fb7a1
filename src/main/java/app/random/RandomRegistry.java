package app.random;

import java.security.SecureRandom;
import org.bouncycastle.crypto.CryptoServicesRegistrar;

/**
 * Stands for Bouncy Castle's {@link CryptoServicesRegistrar} (R8 name): secureRandom() is its
 * default SecureRandom; property is the static read R8 left where it inlined
 * getSecureRandom(SecureRandom), which only makes sure the registrar is initialised.
 */
public final class RandomRegistry {
    public static final RegistryProperty property = new RegistryProperty(CryptoServicesRegistrar.Property.EC_IMPLICITLY_CA);

    private RandomRegistry() {
    }

    public static SecureRandom secureRandom() {
        return CryptoServicesRegistrar.getSecureRandom();
    }
}
