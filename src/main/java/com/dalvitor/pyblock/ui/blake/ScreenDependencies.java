package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.SuspendDispatcher;

/**
 * Bundle of a screen's collaborators. Each field is set once in the constructor and never
 * reassigned. Go by the field types, not the names.
 */
public final class ScreenDependencies {
    public final app.ixderex.DomainResolver dao;
    public final W3.c_2 name;
    public final ContextInitializer repository;
    public final BalanceRefresher settings;
    public final AddressLookupCoroutine cache;
    public final SuspendDispatcher network;
    public final app.dm.BorderStroke clock;
    public final ActionHandler logger;
    /** Whether the IxdeRex engine takes sessions (BlakeStateContent): IxdeRexRegistry.isReady. */
    public final W3.a_2 isReady = () -> app.ixderex.IxdeRexRegistry.INSTANCE.isReady();

    public ScreenDependencies(app.ixderex.DomainResolver dao, W3.c_2 name, ContextInitializer repository, BalanceRefresher settings, AddressLookupCoroutine cache, SuspendDispatcher network, app.dm.BorderStroke clock, ActionHandler logger) {
        this.dao = dao;
        this.name = name;
        this.repository = repository;
        this.settings = settings;
        this.cache = cache;
        this.network = network;
        this.clock = clock;
        this.logger = logger;
    }
}
