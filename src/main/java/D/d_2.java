package D;

import android.os.Handler;
import com.dalvitor.pyblock.data.mesh.MeshManager;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;

/**
 * R8 runnable, one body per kind (MeshRuntime.scanner; DisposeHandler calls it ScanRestarter).
 * Kind 8: posted on the mesh thread when the mesh screen opens, it restarts the running radio's
 * BLE scan; the screen's dispose removes it while still queued.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Handler handler;

    public d_2(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (kind != 8) {
            throw new IllegalStateException("d_2 kind " + kind);
        }
        MeshManager radio = MeshRuntime.link;
        if (radio != null && radio.running) {
            radio.startScan();
        }
    }
}
