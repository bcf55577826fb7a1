package com.dalvitor.pyblock.data.mesh;

/**
 * How the mesh may spend power, from the app's visibility and the battery (MeshActionRunner):
 * saver below 20% when not charging, else foreground or background.
 */
public enum PowerMode {
    FOREGROUND,
    BACKGROUND,
    SAVER
}
