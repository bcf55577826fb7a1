package markers;

/** Stands for kotlin.jvm.internal.markers.KMappedMarker, the marker of Kotlin's read-only collections. */
public interface ReadOnlyMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
