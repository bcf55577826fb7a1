package app.random;

import org.bouncycastle.crypto.CryptoServicesRegistrar;

/** Stands for Bouncy Castle's {@link CryptoServicesRegistrar.Property} (R8 name; the real one is final), holding it. */
public final class RegistryProperty {
    public final CryptoServicesRegistrar.Property real;

    public RegistryProperty(CryptoServicesRegistrar.Property real) {
        this.real = real;
    }
}
