/*
 * Defers a callback and runs it later through run(), where kind chooses the handler and owner,
 * payload and code supply its object, argument and integer. Each handler casts owner and payload
 * to the types its branch expects, so a task built with a kind that does not match them fails with
 * a ClassCastException when it runs. The branches cover activity-result delivery, mesh link and
 * GATT service events, generic dispatch to listeners, and forwarding to wrapped camera callbacks.
 */
package callbacks;

import W.ResultHolder;

import A.Envelope;
import A.Step;

import B.TaskListener;
import B.TaskResult;

import app.graphics.Logger;

import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.IntentSender;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import com.dalvitor.pyblock.data.mesh.MeshManager;
import com.dalvitor.pyblock.data.mesh.PeerLink;

import f.LauncherEntry;

import k2.Dispatcher;

import s.CameraStateCallbackWrapper;
import s.CaptureCallbackWrapper;

import app.logs.Log2;

import java.io.Serializable;

// One Runnable for several posted callbacks; kind selects which one runs.
public final class CallbackTask implements Runnable {
    public final int kind;
    public final int code;
    public final Object owner;
    public final Object payload;

    /**
     * Takes the same four values as the next constructor in a different argument order; both store
     * them unchanged.
     */
    public CallbackTask(Object owner, Object payload, int code, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.code = code;
    }

    public CallbackTask(Object owner, int code, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.payload = payload;
    }

    /**
     * Fixes kind at 3, so this task always runs the GATT service-added branch with the given
     * status.
     */
    public CallbackTask(int code /* status */, MeshManager owner, BluetoothGattService service) {
        this.kind = 3;
        this.code = code;
        this.owner = owner;
        this.payload = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Maps the request code to a key. If no key is registered, the result is dropped.
                ResultRegistry resultRegistry = (ResultRegistry) this.owner;
                X3.j_2.f("this$0", resultRegistry);
                Serializable serializable = (Serializable) ((ResultHolder) this.payload).value;
                String str = (String) resultRegistry.keys.get(this.code);
                if (str != null) {
                    LauncherEntry launcherEntry = (LauncherEntry) resultRegistry.launchers.get(str);
                    // With no launcher or no step for the key, the result is parked in
                    // unclaimedResults under that key and leaves pendingResults.
                    if ((launcherEntry == null ? null : launcherEntry.step) == null) {
                        resultRegistry.pendingResults.remove(str);
                        resultRegistry.unclaimedResults.put(str, serializable);
                        return;
                    }
                    Step step = launcherEntry.step;
                    // Delivers only when remove() finds the key in pendingCallbacks, so one
                    // registration receives at most one result from this path.
                    if (resultRegistry.pendingCallbacks.remove(str)) {
                        step.deliver(serializable);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ResultRegistry resultRegistry2 = (ResultRegistry) this.owner;
                X3.j_2.f("this$0", resultRegistry2);
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                X3.j_2.f("$e", sendIntentException);
                // Wraps the send failure in an Intent carrying the intent-sender request action
                // and the exception as an extra.
                Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees a cancelled
                // request together with the exception.
                resultRegistry2.dispatchResult(this.code, 0, putExtra);
                return;
            case 2:
                MeshManager meshManager = (MeshManager) this.owner;
                // Reports a link status only while the manager is running and the link is marked
                // released. Otherwise the event is ignored.
                if (meshManager.running) {
                    PeerLink peerLink = (PeerLink) this.payload;
                    if (peerLink.released) {
                        meshManager.linkListener.reportLinkStatus(this.code, peerLink.id);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Logger logger = Log2.INSTANCE;
                int i = this.code;
                // Logs every status, including those for other services or a stopped manager.
                logger.log("gatt server: service added, status " + i, null);
                MeshManager meshManager2 = (MeshManager) this.owner;
                if (meshManager2.running && X3.j_2.a(((BluetoothGattService) this.payload).getUuid(), MeshManager.SERVICE_UUID)) {
                    // Status 0 is BluetoothGatt.GATT_SUCCESS. Advertising starts only after the
                    // mesh service itself is added successfully.
                    if (i == 0) {
                        meshManager2.startAdvertising();
                        return;
                    } else {
                        logger.log("gatt server: service NOT added — not advertising", null);
                        return;
                    }
                }
                return;
            case 4:
                Dispatcher dispatcher = (Dispatcher) this.owner;
                // code and payload pass to the dispatcher's target without checks.
                dispatcher.target.emit(this.code, (Serializable) this.payload);
                return;
            case 5:
                TaskListener taskListener = (TaskListener) this.owner;
                taskListener.handleEnvelope(this.code, (Envelope) this.payload);
                return;
            case 6:
                TaskListener taskListener2 = (TaskListener) this.owner;
                taskListener2.handleResult(this.code, (TaskResult) this.payload);
                return;
            case 7:
                CaptureCallbackWrapper captureCallbackWrapper = (CaptureCallbackWrapper) this.owner;
                CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) captureCallbackWrapper.callback;
                // Here code is the aborted capture sequence id passed to the wrapped callback.
                captureCallback.onCaptureSequenceAborted((CameraCaptureSession) this.payload, this.code);
                return;
            default:
                // Every kind not matched above lands here, including 8 and negative values, and is
                // treated as a camera device error whose code is this.code.
                CameraStateCallbackWrapper cameraStateCallbackWrapper = (CameraStateCallbackWrapper) this.owner;
                CameraDevice.StateCallback stateCallback = (CameraDevice.StateCallback) cameraStateCallbackWrapper.callback;
                stateCallback.onError((CameraDevice) this.payload, this.code);
                return;
        }
    }
}
