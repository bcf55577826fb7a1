package org.pelrador;

/** What a descriptor public key offers: derivation, extension, wildcards and its fingerprint. */
public interface DescriptorPublicKeyInterface {
    DescriptorPublicKey addWildcard() throws DescriptorKeyException;

    DescriptorPublicKey derive(DerivationPath derivationPath) throws DescriptorKeyException;

    DescriptorPublicKey extend(DerivationPath derivationPath) throws DescriptorKeyException;

    boolean isMultipath();

    String masterFingerprint();
}
