package com.dalvitor.pyblock.data.wallet;

/** Companion of the seed vault secret: hands out its generated serializer. */
public final class SeedVaultSecretSerializers {
    /**
     * Returns the one shared generated serializer, never a new instance.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(SeedVault.Secret.Companion.serializer());
    }
}
