/*
 * Common parent of the StreamEnded singletons and StreamUrl, so one value holds either an end
 * state or a URL.
 */
package com.dalvitor.pyblock.data.net;

public abstract class StreamState {
}
