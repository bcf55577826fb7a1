package com.dalvitor.pyblock.data.mesh;

/**
 * Whose messages the mesh bridges to the relays ("bridge_send" in "pyblock_mesh"): nobody, only
 * trusted contacts, or anyone connected. key is the stored value.
 */
public enum VisibilityMode {
    OFF("off"),
    CONTACTS("contacts"),
    ANYONE("anyone");

    public final String key;

    VisibilityMode(String key) {
        this.key = key;
    }
}
