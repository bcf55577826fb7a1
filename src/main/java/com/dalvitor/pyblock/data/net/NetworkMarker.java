package com.dalvitor.pyblock.data.net;

/** Marker interface. */
public interface NetworkMarker {
}
