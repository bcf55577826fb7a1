/*
 * Holds the suspended state of a call to deriveWallets on a GeboManager: the fields keep its
 * locals and state label across suspension points, and invokeSuspend resumes it with the delivered
 * result.
 */
package app.zaldanix;

import app.mesh.task.CameraException;
import app.suspend.ContinuationImpl;

import android.content.Context;

import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.data.wallet.SeedVault;

import java.util.List;

public final class SeedDerivationContinuation extends ContinuationImpl {
    public Context context;
    public SeedInfo info;
    public int label;
    public final GeboManager owner;
    public Object result;
    public SeedVault.Secret secret;
    public List words;

    public SeedDerivationContinuation(GeboManager geboManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = geboManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CameraException {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, and deriveWallets is re-entered
        // with placeholder arguments because it reads its real state from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deriveWallets(null, null, 0, this);
    }
}
