/*
 * Read-only collection type that also carries the ImmutableSet contract.
 */
package app.collections2;

import java.util.Collection;

import markers.ReadOnlyMarker;

public interface ImmutableCollection extends ImmutableSet, Collection, ReadOnlyMarker {
}
