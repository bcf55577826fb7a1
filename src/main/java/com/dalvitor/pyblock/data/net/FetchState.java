/*
 * Common parent of the FetchPhase singletons and FetchUrl, so one value holds either a phase or a
 * URL.
 */
package com.dalvitor.pyblock.data.net;

public abstract class FetchState {
}
