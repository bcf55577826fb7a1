/*
 * Read-only map type whose builder method returns an ImmutableMapBuilder.
 */
package app.collections2;

import java.util.Map;

import markers.ReadOnlyMarker;

public interface ImmutableMap extends Map, ReadOnlyMarker {
    ImmutableMapBuilder builder();
}
