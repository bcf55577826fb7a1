/*
 * Mutable map type whose build method yields an ImmutableMap.
 */
package app.collections2;

import java.util.Map;

import markers.MutableMapMarker;

public interface ImmutableMapBuilder extends Map, MutableMapMarker {
    ImmutableMap build();
}
