package com.dalvitor.pyblock.data.chain;

/** ServerFallback's state object; no file names a member of it. */
public final class ServerFallbackState {
}
