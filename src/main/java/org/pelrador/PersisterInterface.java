package org.pelrador;

import java.util.List;

/** The methods of the wallet library's Persister object. */
public interface PersisterInterface {
    List<PreV1WalletKeychain> getPreV1WalletKeychains() throws PreV1MigrationException;
}
