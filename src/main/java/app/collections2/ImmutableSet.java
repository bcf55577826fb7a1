/*
 * Read-only set type combining Set with the ReadOnlyMarker interface.
 */
package app.collections2;

import java.util.Collection;
import java.util.Set;

import markers.ReadOnlyMarker;

public interface ImmutableSet extends Set, Collection, ReadOnlyMarker {
}
