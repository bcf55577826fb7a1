package core;

/**
 * Stand-in for CameraX's Quirk (androidx.camera.core.impl.Quirk; CameraX is not on Maven Central):
 * the marker interface of a device quirk class. PyblockUtils.loadQuirkClasses keeps only the
 * classes named in the manifest that implement it.
 */
public interface Quirk {
}
