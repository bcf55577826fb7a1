/*
 * Runs one deferred job chosen by type from values stored at construction. Type 0 sends an event
 * JSON to the relay under the mesh subscription and tells a callback whether the peer counts as
 * reachable; type 4 handles a write to a Bluetooth client-config descriptor by updating the mesh
 * manager's server links; type 5 loads an assistant model, warms it up with queued texts and
 * completes a future with the outcome. Only these three types act here; any other value returns at
 * once.
 */
package app.dm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import app.assistant.AssistantModelManager;
import app.graphics.Logger;
import app.logging.Log2;

import com.dalvitor.pyblock.data.assistant.AssistantModel;
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime;
import com.dalvitor.pyblock.data.mesh.MeshManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Runnable that performs one of several deferred tasks, selected by type. The CameraX/camera2
 * library-copy types (1-3, 6, 7 and the default) stand in TaskRunnableLibrary.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; the meaning and cast type of each Object field depend on it.
     */
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final Object target;
    public final Object arg3;

    /**
     * Builds a type-0 task; callback, relay, peer id and event JSON land in target, arg1, arg2 and
     * arg3.
     */
    public TaskRunnable(MeshPublisher link, MultiLambda callback, ChatViewModel relay, String peerId, String eventJson) {
        this.type = 0;
        this.target = callback;
        this.arg1 = relay;
        this.arg2 = peerId;
        this.arg3 = eventJson;
    }

    public TaskRunnable(Object target, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int i = this.type;
        switch (i) {
            case 0: {
                ChatViewModel relay = (ChatViewModel) this.arg1;
                String eventJson = (String) this.arg3;
                try {
                    // The event JSON is placed raw inside a relay EVENT array; a send failure is
                    // ignored so the callback still runs.
                    relay.sendRaw("[\"EVENT\",\"mesh\"," + eventJson + "]", "mesh", true, false);
                } catch (Throwable ignored) {
                }
                // The callback gets true only when the peer is online and its id is in seenIds,
                // whether or not the send succeeded.
                Boolean sent = relay.isPeerOnline((String) this.arg2) && relay.seenIds.contains((String) this.arg2);
                ((MultiLambda) this.target).invoke(sent);
                return;
            }
            case 4: {
                MeshManager meshManager = (MeshManager) this.target;
                // Writes after the manager has stopped are ignored, as are writes to any other
                // descriptor.
                if (meshManager.running) {
                    if (Objects.equals(((BluetoothGattDescriptor) this.arg1).getUuid(), MeshManager.CLIENT_CONFIG_DESCRIPTOR_UUID)) {
                        byte[] value = (byte[]) this.arg2;
                        // Bit 0 of the first byte sets the state: {0x01} subscribes, while {0x00},
                        // {0x02} or an empty value unsubscribes.
                        boolean subscribed = value.length != 0 && (value[0] & 1) != 0;
                        Logger logger = Log2.logger;
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) this.arg3;
                        String address = bluetoothDevice.getAddress();
                        // A null address is logged as ?.
                        String line = "server: "
                                + (address != null ? f4.k_2.X0(8, f4.r_2.i0(address, ":", "")) : "?")
                                + " " + (subscribed ? "subscribed" : "unsubscribed");
                        String address2 = bluetoothDevice.getAddress();
                        logger.log(line, "sub ".concat(address2 != null ? f4.k_2.X0(8, f4.r_2.i0(address2, ":", "")) : "?"));
                        // Subscribing creates or reuses the device's server link and marks it up;
                        // unsubscribing removes the link by address.
                        if (subscribed) {
                            meshManager.markServerLinkUp(meshManager.getOrCreateServerLink(bluetoothDevice));
                        } else {
                            String address3 = bluetoothDevice.getAddress();
                            meshManager.removeServerLink(address3);
                        }
                    }
                }
                return;
            }
            case 5: {
                AssistantModelManager assistantModelManager = (AssistantModelManager) this.target;
                AssistantModel.Manifest assistantModel$Manifest = (AssistantModel.Manifest) this.arg1;
                ArrayList arrayList = (ArrayList) this.arg2;
                CompletableFuture completableFuture = (CompletableFuture) this.arg3;
                try {
                    assistantModelManager.loadModel(assistantModel$Manifest);
                    // Texts already in the static queuedTexts set are skipped; a text is added
                    // only after warmUp returns true, so a failed warm-up is tried again by a
                    // later task.
                    for (Object item : arrayList) {
                        String str = (String) item;
                        Set set = AssistantModelManager.queuedTexts;
                        if (!set.contains(str)) {
                            System.nanoTime();
                            if (((NativeModelRuntime) assistantModelManager.runtime).warmUp(str)) {
                                set.add(str);
                            }
                        }
                    }
                    // The future completes with TRUE once all texts are handled, or FALSE if
                    // loading or any warm-up throws; texts warmed before the failure stay in
                    // queuedTexts.
                    completableFuture.complete(Boolean.TRUE);
                } catch (Throwable th) {
                    completableFuture.complete(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
