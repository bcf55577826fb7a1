package markers;

/** Stands for kotlin.jvm.internal.markers.KMutableMap, the marker of Kotlin's mutable maps. */
public interface MutableMapMarker extends kotlin.jvm.internal.markers.KMutableMap {
}
