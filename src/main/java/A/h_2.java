package A;

import com.dalvitor.pyblock.data.mesh.MeshManager;
import com.dalvitor.pyblock.data.mesh.MeshRouter2;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * R8 merge of one-argument Runnables, told apart by kind. The mesh ones run on the mesh thread:
 * 27 shuts the node and its radio down (leave sent) and then counts the latch down (MeshRuntime
 * .shutdown waits on it); 28 hands the blocked keys to the running node; 29 publishes the stats.
 * Kind 10 is RegisterDeviceJob's follow-up on the UI thread once the space key is staged: the
 * process restart through RestartActivity (BlakeTextKt.relaunch), which ends this process and
 * launches the UI again with the staged claim.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object arg;

    public h_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 27: {
                MeshRouter2 node = MeshRuntime.meshNode;
                MeshManager radio = MeshRuntime.link;
                MeshRuntime.meshNode = null;
                MeshRuntime.link = null;
                try {
                    if (node != null) {
                        node.stopNode(true);
                    }
                    if (radio != null) {
                        radio.stop();
                    }
                } finally {
                    ((CountDownLatch) this.arg).countDown();
                }
                return;
            }
            case 28: {
                MeshRouter2 node = MeshRuntime.meshNode;
                if (node != null) {
                    node.excludedPrefixes = (Set) this.arg;
                }
                return;
            }
            case 29:
                MeshRuntime.mutableStats.k(null, this.arg);
                return;
            case 10:
                com.dalvitor.pyblock.ui.blake.BlakeTextKt.relaunch((android.content.Context) this.arg);
                return;
            default:
                throw new IllegalArgumentException("A.h_2 kind " + this.kind);
        }
    }
}
