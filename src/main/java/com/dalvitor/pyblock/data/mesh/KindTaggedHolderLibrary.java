package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.view.Surface;

import com.dalvitor.pyblock.ui.blake.MultiActionLambda;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The library-copy kinds of KindTaggedHolder (R8 merged them into one class): Compose layout-node
 * sets and policy, text-edit commands, CameraX/camera2 wrappers. Moved
 * here unchanged; out of the build (the start reaches only KindTaggedHolder's project kinds).
 */
public class KindTaggedHolderLibrary implements e1.b0_2, c5.m_2, r1.e, B.p_2, E.c_2 {
    public final int kind;
    public Object first;
    public Object second;

    public KindTaggedHolderLibrary(int kind, boolean flag) {
        // The flag is not stored, and both slots start null.
        this.kind = kind;
    }

    public KindTaggedHolderLibrary(g1.E_2 node, e1.E_2 policy) {
        this.kind = 6;
        this.first = node;
        this.second = v0.d_2.P(policy, v0.O_2.D);
    }


    public KindTaggedHolderLibrary(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                // Kind 4 takes the default branch, so each child holder gets its own sorted set in
                // second. addNodeToSets, containsNode and hasPendingNodes all read those two sets.
                this.first = new KindTaggedHolderLibrary(4);
                this.second = new KindTaggedHolderLibrary(4);
                return;
            case 8:
                this.first = new x0.d_2(new g1.E_2[16]);
                return;
            case 10:
                this.first = new x0.d_2(new Reference[16]);
                this.second = new ReferenceQueue<>();
                return;
            case 14:
                this.first = new LinkedHashMap();
                this.second = new LinkedHashMap();
                return;
            case 28:
                this.first = new s.D_2(6);
                this.second = new H4.c_2(16);
                return;
            default:
                I3.i_2 mode = I3.i_2.NONE;
                this.first = Z3.a_2.B(mode, g1.i_2.B);
                g1.f0_2 comparator = new g1.f0_2(1);
                this.second = new g1.s0_2(comparator);
                return;
        }
    }


    public KindTaggedHolderLibrary(CameraCaptureSession cameraCaptureSession, t.i_2 handlerWrapper) {
        this.kind = 22;
        // Calling getClass rejects a null session at construction time.
        cameraCaptureSession.getClass();
        this.first = cameraCaptureSession;
        this.second = handlerWrapper;
    }

    public KindTaggedHolderLibrary(B.D_2 source) {
        this.kind = 20;
        this.first = source;
        androidx.lifecycle.C_2 liveData = new androidx.lifecycle.C_2();
        this.second = liveData;
        liveData.h(new z.d_2(5, null));
    }

    public KindTaggedHolderLibrary(Context context, KindTaggedHolderLibrary registry) {
        this.kind = 24;
        // "camera" is the value of Context.CAMERA_SERVICE.
        this.first = (CameraManager) context.getSystemService("camera");
        // The registry must hold a HashMap in first, used for the callback wrappers, and a Handler
        // in second. Camera callbacks are delivered on that Handler.
        this.second = registry;
    }

    public KindTaggedHolderLibrary(Context context, Object obj, LinkedHashSet set) throws z.p_2 {
        this.kind = 19;
        t.q_2 managerCompat;
        s.D_2 sharedState = new s.D_2(0);
        this.first = new HashMap();
        this.second = sharedState;
        if (obj instanceof t.q_2) {
            managerCompat = (t.q_2) obj;
        } else {
            // When obj is not already the expected manager, one is created from the context.
            managerCompat = t.q_2.a(context, C.e.H());
        }
        // Every camera info built here shares the same state object held in second.
        for (String cameraId : (LinkedHashSet<String>) set) {
            s.Y_2 cameraInfo = new s.Y_2(context, cameraId, managerCompat, (s.D_2) this.second);
            ((HashMap) this.first).put(cameraId, cameraInfo);
        }
    }

    public KindTaggedHolderLibrary(d0.v_2 keyMapper) {
        this.kind = 2;
        this.first = keyMapper;
        this.second = new LinkedHashMap();
    }

    public KindTaggedHolderLibrary(Handler handler) {
        this.kind = 23;
        this.first = new HashMap();
        this.second = handler;
    }

    public KindTaggedHolderLibrary(k4.h_2 primary, C2.N0_2 callback) {
        this.kind = 15;
        k4.d_2 firstDefault = k4.d_2.F;
        k4.e secondDefault = k4.e.F;
        this.first = primary;
        this.second = callback;
    }

    public KindTaggedHolderLibrary(ReplayProtectedCipher firstCipher, ReplayProtectedCipher secondCipher, byte[] data) {
        this.kind = 1;
        this.first = firstCipher;
        this.second = secondCipher;
    }

    public KindTaggedHolderLibrary(s.x connectionState) {
        this.kind = 18;
        this.second = connectionState;
        this.first = null;
    }




    public static void refreshNodeTree(g1.E_2 layoutNode) {
        g1.M_2 layoutState = layoutNode.W;
        // Only the modifier walk depends on these conditions. The flag reset and the recursion
        // into children below always run.
        if (layoutState.c == 5 && !layoutState.e_2 && !layoutState.d && !layoutNode.p0 && layoutNode.F()) {
            H0.n_2 node = (H0.n_2) layoutNode.V.f;
            if ((node.B & 256) != 0) {
                for (; node != null; node = node.D_3) {
                    if ((node.A_3 & 256) != 0) {
                        H0.n_2 current = node;
                        x0.d_2 stack = null;
                        // Depth-first walk over delegated nodes carrying the 0x100 flag
                        while (current != null) {
                            if (current instanceof g1.p_2) {
                                g1.p_2 modifierNode = (g1.p_2) current;
                                modifierNode.J(g1.f_2.t(modifierNode, 256));
                            } else if ((current.A_3 & 256) != 0 && (current instanceof g1.n_2)) {
                                H0.n_2 child = ((g1.n_2) current).N;
                                int matches = 0;
                                for (; child != null; child = child.D_3) {
                                    if ((child.A_3 & 256) != 0) {
                                        matches++;
                                        // The first matching child continues the walk directly.
                                        // Each further match goes onto the stack, pushing the
                                        // pending current node first, so a single match never
                                        // allocates a stack.
                                        if (matches == 1) {
                                            current = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new x0.d_2(new H0.n_2[16]);
                                            }
                                            if (current != null) {
                                                stack.b(current);
                                                current = null;
                                            }
                                            stack.b(child);
                                        }
                                    }
                                }
                                // With exactly one match, the walk continues into that child
                                // without popping.
                                if (matches == 1) {
                                    continue;
                                }
                            }
                            // Otherwise the next pending node is taken from the stack. The loop
                            // ends when this yields null.
                            current = g1.f_2.f(stack);
                        }
                    }
                    // The 0x100 bit in B is tested after each node; once it is clear, the rest of
                    // the chain is skipped.
                    if ((node.B & 256) == 0) {
                        break;
                    }
                }
            }
        }
        layoutNode.o0 = false;
        x0.d_2 children = layoutNode.v();
        int size = children.A;
        int index = 0;
        if (size > 0) {
            Object[] items = children.b;
            do {
                // Recursion depth equals the depth of the layout tree.
                refreshNodeTree((g1.E_2) items[index]);
                index++;
            } while (index < size);
        }
    }

    @Override
    public int G(int offset) {
        while (true) {
            G2.q_2 iterator = (G2.q_2) this.second;
            iterator.a(offset);
            // Boundaries that land on whitespace are skipped. Reaching the end of the text returns
            // -1 rather than the text length.
            offset = ((BreakIterator) iterator.e).following(offset);
            if (offset == -1) {
                return -1;
            }
            CharSequence text = (CharSequence) this.first;
            // The end check must come before charAt, because text.length() is not a valid index.
            if (offset == text.length()) {
                break;
            }
            if (!Character.isWhitespace(text.charAt(offset))) {
                return offset;
            }
        }
        return -1;
    }

    public void openCamera2(String cameraId, D.k_2 callbackExecutor, CameraDevice.StateCallback stateCallback) throws t.a_2 {
        // Calling getClass forces a NullPointerException on null arguments before any wrapper is
        // built.
        callbackExecutor.getClass();
        stateCallback.getClass();
        s.o_2 cameraStateCallbackWrapper = new s.o_2(callbackExecutor, stateCallback);
        KindTaggedHolderLibrary registry = (KindTaggedHolderLibrary) this.second;
        try {
            ((CameraManager) this.first).openCamera(cameraId, cameraStateCallbackWrapper, (Handler) registry.second);
        } catch (CameraAccessException e) {
            // CameraAccessException is rewrapped, so callers handle one exception type.
            throw new t.a_2(e);
        }
    }

    public void registerAvailabilityCallback2(D.k_2 callbackExecutor, s.q_2 callback) {
        t.p_2 wrapper;
        KindTaggedHolderLibrary registry = (KindTaggedHolderLibrary) this.second;
        // Lookup and creation happen under the map's lock, so registering the same callback twice
        // reuses one wrapper. That same wrapper is the object later passed to unregister.
        synchronized (((HashMap) registry.first)) {
            wrapper = (t.p_2) ((HashMap) registry.first).get(callback);
            if (wrapper == null) {
                wrapper = new t.p_2(callbackExecutor, callback);
                ((HashMap) registry.first).put(callback, wrapper);
            }
        }
        ((CameraManager) this.first).registerAvailabilityCallback(wrapper, (Handler) registry.second);
    }

    public boolean removeNode(g1.E_2 layoutNode) {
        if (layoutNode.E()) {
            return ((g1.s0_2) this.second).remove(layoutNode);
        }
        D.j_2.S("DepthSortedSet.remove called on an unattached node");
        throw null;
    }

    public int setRepeatingRequestWithCallback(CaptureRequest request, D.k_2 callbackExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        s.g_2 callbackWrapper = new s.g_2(callbackExecutor, captureCallback);
        // The callback wrapper routes results through the executor, while the session's own
        // callbacks run on the handler held in second.
        return ((CameraCaptureSession) this.first).setRepeatingRequest(request, callbackWrapper, ((t.i_2) this.second).a);
    }

    @Override
    public int o(int offset) {
        while (true) {
            G2.q_2 iterator = (G2.q_2) this.second;
            iterator.a(offset);
            int boundary = ((BreakIterator) iterator.e).following(offset);
            if (boundary != -1) {
                // A boundary is accepted only when the character just before it is not whitespace,
                // so it ends a word. following never returns 0, so boundary - 1 is a valid index.
                if (!Character.isWhitespace(((CharSequence) this.first).charAt(boundary - 1))) {
                    return boundary;
                }
                offset = boundary;
            } else {
                return -1;
            }
        }
    }


    @Override
    public int H(int offset) {
        while (true) {
            G2.q_2 iterator = (G2.q_2) this.second;
            iterator.a(offset);
            int boundary = ((BreakIterator) iterator.e).preceding(offset);
            // Boundary 0 is rejected because there is no character before it to test, and -1 is
            // returned.
            if (boundary != -1 && boundary != 0) {
                if (!Character.isWhitespace(((CharSequence) this.first).charAt(boundary - 1))) {
                    return boundary;
                }
                offset = boundary;
            } else {
                return -1;
            }
        }
    }

    public void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback availabilityCallback) {
        t.p_2 wrapper;
        if (availabilityCallback != null) {
            KindTaggedHolderLibrary registry = (KindTaggedHolderLibrary) this.second;
            synchronized (((HashMap) registry.first)) {
                wrapper = (t.p_2) ((HashMap) registry.first).remove(availabilityCallback);
            }
        } else {
            wrapper = null;
        }
        // The wrapper's flag is set under the wrapper's own lock before the CameraManager
        // unregisters it.
        if (wrapper != null) {
            synchronized (wrapper.c) {
                wrapper.d = true;
            }
        }
        ((CameraManager) this.first).unregisterAvailabilityCallback(wrapper);
    }

    @Override
    public B.G0_2 a() {
        return (B.G0_2) this.first;
    }

    @Override
    public long b() {
        Long timestamp = ((TotalCaptureResult) this.second).get(CaptureResult.SENSOR_TIMESTAMP);
        // A missing sensor timestamp is reported as -1.
        return timestamp == null ? -1L : timestamp;
    }

    @Override
    public B.m_2 c() {
        B.m_2 state;
        B.m_2 unknown = B.m_2.UNKNOWN;
        Integer aeState = ((TotalCaptureResult) this.second).get(CaptureResult.CONTROL_AE_STATE);
        if (aeState == null) {
            return unknown;
        }
        // Unrecognised AE values are logged and reported as UNKNOWN rather than throwing. Values 1
        // and 5 (searching and precapture) both map to SEARCHING.
        switch (aeState.intValue()) {
            case 0:
                state = B.m_2.INACTIVE;
                break;
            case 1:
            case 5:
                state = B.m_2.SEARCHING;
                break;
            case 2:
                state = B.m_2.CONVERGED;
                break;
            case 3:
                state = B.m_2.LOCKED;
                break;
            case 4:
                state = B.m_2.FLASH_REQUIRED;
                break;
            default:
                h4.b_2.h("C2CameraCaptureResult", "Undefined ae state: " + aeState);
                return unknown;
        }
        return state;
    }

    @Override
    public B.o_2 d() {
        B.o_2 state;
        B.o_2 unknown = B.o_2.UNKNOWN;
        Integer awbState = ((TotalCaptureResult) this.second).get(CaptureResult.CONTROL_AWB_STATE);
        if (awbState == null) {
            return unknown;
        }
        switch (awbState.intValue()) {
            case 0:
                state = B.o_2.INACTIVE;
                break;
            case 1:
                state = B.o_2.METERING;
                break;
            case 2:
                state = B.o_2.CONVERGED;
                break;
            case 3:
                state = B.o_2.LOCKED;
                break;
            default:
                h4.b_2.h("C2CameraCaptureResult", "Undefined awb state: " + awbState);
                return unknown;
        }
        return state;
    }

    @Override
    public CaptureResult e() {
        return (TotalCaptureResult) this.second;
    }

    @Override
    public void f(e1.a0_2 items) {
        LinkedHashMap map = (LinkedHashMap) this.second;
        map.clear();
        Iterator iterator = items.b.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Object key = ((d0.v_2) this.first).b(next);
            Integer nullableInt = (Integer) map.get(key);
            Number intValue = nullableInt != null ? nullableInt : 0;
            // Each key keeps at most 7 items. The eighth and later items with the same mapped key
            // are removed from items.b during iteration. For 10 items sharing a key, 7 remain. The
            // map is cleared first, so the counts cover this call only.
            if (intValue.intValue() == 7) {
                iterator.remove();
            } else {
                map.put(key, Integer.valueOf(intValue.intValue() + 1));
            }
        }
    }

    @Override
    public B.n_2 g() {
        B.n_2 state;
        B.n_2 unknown = B.n_2.UNKNOWN;
        Integer afState = ((TotalCaptureResult) this.second).get(CaptureResult.CONTROL_AF_STATE);
        if (afState == null) {
            return unknown;
        }
        // Passive scan (1) and active scan (3) both map to SCANNING.
        switch (afState.intValue()) {
            case 0:
                state = B.n_2.INACTIVE;
                break;
            case 1:
            case 3:
                state = B.n_2.SCANNING;
                break;
            case 2:
                state = B.n_2.PASSIVE_FOCUSED;
                break;
            case 4:
                state = B.n_2.LOCKED_FOCUSED;
                break;
            case 5:
                state = B.n_2.LOCKED_NOT_FOCUSED;
                break;
            case 6:
                state = B.n_2.PASSIVE_NOT_FOCUSED;
                break;
            default:
                h4.b_2.h("C2CameraCaptureResult", "Undefined af state: " + afState);
                return unknown;
        }
        return state;
    }

    @Override
    public boolean h(Object obj, Object obj2) {
        d0.v_2 keyMapper = (d0.v_2) this.first;
        // Equality compares the keys derived by keyMapper, not the objects themselves.
        return X3.j_2.a(keyMapper.b(obj), keyMapper.b(obj2));
    }

    public void addNode(g1.E_2 layoutNode) {
        if (layoutNode.E()) {
            ((g1.s0_2) this.second).add(layoutNode);
        } else {
            D.j_2.S("DepthSortedSet.add called on an unattached node");
            throw null;
        }
    }

    /**
     * With z set, the node goes into both sets. Otherwise it goes only into the second set, and
     * only if the first set does not already hold it.
     */
    public void addNodeToSets(g1.E_2 layoutNode, boolean z) {
        KindTaggedHolderLibrary secondSet = (KindTaggedHolderLibrary) this.second;
        KindTaggedHolderLibrary firstSet = (KindTaggedHolderLibrary) this.first;
        if (z) {
            firstSet.addNode(layoutNode);
            secondSet.addNode(layoutNode);
        } else if (!((g1.s0_2) firstSet.second).contains(layoutNode)) {
            secondSet.addNode(layoutNode);
        }
    }

    @Override
    public Object k(Object obj) {
        A4.G_2 element = (A4.G_2) obj;
        X3.j_2.f("value", element);
        W.H0_2 holder = (W.H0_2) this.second;
        s4.a_2 serializer = (s4.a_2) this.first;
        return ((x4.r_2) holder.n).b(element.g(), serializer);
    }

    public v1.z_2 applyEditCommands(List list) {
        p1.G_2 selectionOrNull;
        v1.i_2 command = null;
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // command keeps the last command attempted, so the error message can point at the
                // one that failed.
                command = (v1.i_2) list.get(i);
                command.a((v1.j_2) this.second);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            int length = ((v1.j_2) this.second).a.b();
            sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + ((v1.j_2) this.second).c() + ", selection=" + p1.G_2.g(i1.a_2.d(((v1.j_2) this.second).b, ((v1.j_2) this.second).c)) + "):\n");
            J3.m_2.E0(list, sb, new h0.Q_2(command, 28, this), 60);
            String message = sb.toString();
            X3.j_2.e("StringBuilder().apply(builderAction).toString()", message);
            // Commands applied before the failure have already changed the buffer. The exception
            // carries the buffer length, composition and selection at the moment of failure.
            throw new RuntimeException(message, e);
        }
        p1.f_2 text = new p1.f_2(6, ((v1.j_2) this.second).a.toString(), null);
        long selection = i1.a_2.d(((v1.j_2) this.second).b, ((v1.j_2) this.second).c);
        p1.G_2 selectionRange = new p1.G_2(selection);
        if (!p1.G_2.f(((v1.z_2) this.first).b)) {
            selectionOrNull = selectionRange;
        } else {
            selectionOrNull = null;
        }
        long finalSelection = selectionOrNull != null ? selectionOrNull.a : i1.a_2.d(p1.G_2.d(selection), p1.G_2.e(selection));
        v1.j_2 buffer = (v1.j_2) this.second;
        p1.G_2 composition = buffer.c();
        v1.z_2 result = new v1.z_2(text, finalSelection, composition);
        // The result is stored in first, and the next call's selection check at 578 reads it.
        this.first = result;
        return result;
    }

    public void cancelScheduledTask() {
        d3.j_2 task = (d3.j_2) this.first;
        if (task != null) {
            ((AtomicBoolean) task.A).set(true);
            ((ScheduledFuture) task.n).cancel(true);
        }
        // The slot is cleared even when no task was held, so repeated calls are harmless.
        this.first = null;
    }

    @Override
    public int n(int offset) {
        do {
            G2.q_2 iterator = (G2.q_2) this.second;
            iterator.a(offset);
            offset = ((BreakIterator) iterator.e).preceding(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.first).charAt(offset)));
        return offset;
    }

    @Override
    public void p(Throwable th) {
        // Any failure of the future is turned into an unchecked IllegalStateException.
        throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
    }

    @Override
    public void q(Object obj) {
        Void ignored = (Void) obj;
        ((Surface) this.first).release();
        ((SurfaceTexture) this.second).release();
    }

    public int captureBurstWithCallback(ArrayList requests, D.k_2 callbackExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        s.g_2 callbackWrapper = new s.g_2(callbackExecutor, captureCallback);
        return ((CameraCaptureSession) this.first).captureBurst(requests, callbackWrapper, ((t.i_2) this.second).a);
    }

    /**
     * With z set, only the first set is checked.
     */
    public boolean containsNode(g1.E_2 layoutNode, boolean z) {
        boolean contains = ((g1.s0_2) ((KindTaggedHolderLibrary) this.first).second).contains(layoutNode);
        if (!z) {
            return contains || ((g1.s0_2) ((KindTaggedHolderLibrary) this.second).second).contains(layoutNode);
        }
        return contains;
    }

            case 4:
                return ((g1.s0_2) this.second).toString();

    public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws t.a_2 {
        try {
            return ((CameraManager) this.first).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new t.a_2(e);
        }
    }

    public Set emptyTargets() throws t.a_2 {
        return Collections.emptySet();
    }

    public e1.E_2 currentValue() {
        return (e1.E_2) ((v0.c0_2) this.second).getValue();
    }

    public boolean hasPendingNodes() {
        return (((g1.s0_2) ((KindTaggedHolderLibrary) this.second).second).isEmpty() && ((g1.s0_2) ((KindTaggedHolderLibrary) this.first).second).isEmpty()) ? false : true;
    }



    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                return ((g1.s0_2) this.second).toString();
            default:
                return super.toString();
        }
    }
}
