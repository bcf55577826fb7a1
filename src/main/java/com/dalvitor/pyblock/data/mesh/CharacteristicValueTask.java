package com.dalvitor.pyblock.data.mesh;

/**
 * A notification on a central link (BleGattCallback.onCharacteristicChanged; kind 1 from the API 33
 * form, 0 from the older one): its bytes go to the link's frame reassembly.
 */
public final class CharacteristicValueTask implements Runnable {
    public final MeshManager owner;
    public final PeerLink link;
    public final byte[] value;
    public final int kind;

    public CharacteristicValueTask(MeshManager owner, PeerLink link, byte[] value, int kind) {
        this.owner = owner;
        this.link = link;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MeshManager.handleCentralData(this.owner, this.link, this.value);
    }
}
