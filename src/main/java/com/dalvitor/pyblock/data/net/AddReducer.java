package com.dalvitor.pyblock.data.net;

/** How NetCache hands out a client: directly (Tor off), through Tor (ready), or not yet (Tor on, not ready). */
public enum AddReducer {
    DIRECT,
    TOR,
    WAIT
}
