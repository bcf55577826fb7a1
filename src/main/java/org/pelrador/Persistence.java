package org.pelrador;

/** A store of wallet changes that the app can implement itself (a callback interface of the library). */
public interface Persistence {
    ChangeSet initialize() throws PersistenceException;

    void persist(ChangeSet changeset) throws PersistenceException;
}
