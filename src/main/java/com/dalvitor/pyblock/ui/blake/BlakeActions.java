package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.Handler;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.mesh.MeshMessage;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.PrivateItem;
import com.dalvitor.pyblock.data.mesh.VisibilityMode;

import app.canary.SpaceRegistry;
import app.dm.MeshAction;
import app.dm.SyncDispatcher;

import java.util.Arrays;

/**
 * One class serves many small callbacks, and kind picks the branch. Each branch casts obj to its
 * own type, so a mismatched argument fails with ClassCastException.
 */
public final class BlakeActions implements W3.c_2 {
    public final int kind;

    public BlakeActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object obj) {
      // kind selects which of the small callbacks this instance runs
      switch (this.kind) {
        case 0: {
          X3.j_2.f("$this$DisposableEffect", (v0.E_2) obj);
          SyncDispatcher companionVar = SyncDispatcher.instance;
          // pending is only incremented here. The returned DisposeHandler(0) is what the effect
          // runs on disposal.
          SyncDispatcher.pending++;
          return new DisposeHandler(0);
        }
        case 1: {
          n1.j_2 receiver = (n1.j_2) obj;
          X3.j_2.f("$this$semantics", receiver);
          n1.t_2.g(receiver, 0);
          return I3.B_2.a;
        }
        case 2: {
          ChatRow row = (ChatRow) obj;
          X3.j_2.f("it", row);
          return row.message.id;
        }
        case 3: {
          ListItem item = (ListItem) obj;
          X3.j_2.f("it", item);
          // Builds the same key as case 6, e.g. id 42 gives pending-42.
          return "pending-" + item.id;
        }
        case 4: {
          ReactionIcon icon = (ReactionIcon) obj;
          X3.j_2.f("it", icon);
          return icon.code();
        }
        case 5: {
          BlakeApi.Mark mark = (BlakeApi.Mark) obj;
          X3.j_2.f("it", mark);
          // Negated level, so ascending order on this key lists higher levels first, e.g. 3 gives
          // -3, ahead of 1 giving -1.
          return -mark.getLevel();
        }
        case 6: {
          ListItem item = (ListItem) obj;
          X3.j_2.f("it", item);
          return "pending-" + item.id;
        }
        case 7: {
          String text = (String) obj;
          X3.j_2.f("it", text);
          return text;
        }
        case 8: {
          VisibilityMode mode = (VisibilityMode) obj;
          X3.j_2.f("it", mode);
          MeshRuntime companionVar2 = MeshRuntime.INSTANCE;
          SpaceRegistry spaceRegistryVar = SpaceRegistry.instance;
          // The mode is stored only while the space registry is not open. Otherwise this call
          // changes nothing.
          if (!SpaceRegistry.isOpen()) {
            l4.W_2 stateFlow = MeshRuntime.discoverableBy;
            stateFlow.k(null, mode);
            Context context = MeshRuntime.appCtx;
            if (context != null) {
              // The mode is also saved under bridge_send in pyblock_mesh, but only when appCtx is
              // set. The state flow is updated either way.
              context.getSharedPreferences("pyblock_mesh", 0).edit().putString("bridge_send", mode.key).apply();
            }
          }
          return I3.B_2.a;
        }
        case 9: {
          n1.j_2 receiver = (n1.j_2) obj;
          X3.j_2.f("$this$semantics", receiver);
          n1.t_2.e(receiver, "");
          return I3.B_2.a;
        }
        case 10: {
          String text = (String) obj;
          X3.j_2.f("it", text);
          MeshRuntime companionVar2 = MeshRuntime.INSTANCE;
          String trimmed = f4.k_2.X0(2000, f4.k_2.Z0(text).toString());
          // An empty result is never posted. True is returned whether or not a message was posted,
          // including when meshHandler is null.
          if (trimmed.length() != 0) {
            Handler handlerVar2 = MeshRuntime.handler;
            if (handlerVar2 != null) {
              handlerVar2.post(new MeshAction(trimmed, 1));
            }
          }
          return Boolean.TRUE;
        }
        case 11: {
          X3.j_2.f("it", (f.a_2) obj);
          MeshRuntime runtime = MeshRuntime.INSTANCE;
          MeshRuntime.start();
          return I3.B_2.a;
        }
        case 12: {
          MeshMessage msg = (MeshMessage) obj;
          X3.j_2.f("it", msg);
          return msg.id;
        }
        case 13: {
          PrivateItem item = (PrivateItem) obj;
          X3.j_2.f("it", item);
          return item.message.id;
        }
        case 14: {
          ReachRow row = (ReachRow) obj;
          X3.j_2.f("it", row);
          // Negated, so direct rows yield false and come before indirect rows in ascending order.
          return !row.direct;
        }
        case 15: {
          ReachRow row = (ReachRow) obj;
          X3.j_2.f("it", row);
          Double rssi = row.rssi;
          // A missing rssi counts as -200, which becomes 200 after negation and so sorts after any
          // real reading above -200. For example, -60 gives 60.
          return -(rssi != null ? rssi.doubleValue() : -200.0);
        }
        case 16: {
          ReachRow row = (ReachRow) obj;
          X3.j_2.f("it", row);
          Integer hops = row.hops;
          // A missing hop count is treated as 99, placing unknown routes after any count below 99.
          return hops == null ? Integer.valueOf(99) : hops;
        }
        case 17: {
          X3.j_2.f("$this$DisposableEffect", (v0.E_2) obj);
          final Handler handlerVar = MeshRuntime.handler;
          if (handlerVar != null) {
            D.d_2 detector = MeshRuntime.scanner;
            if (detector != null) {
              // A scanner that is already queued is removed first, so this path leaves at most one
              // queued. With no handler, scanner is left untouched.
              handlerVar.removeCallbacks(detector);
            }
            MeshRuntime.scanner = null;
            // scanner is assigned before post, so the field refers to the runnable that is queued.
            handlerVar.post(MeshRuntime.scanner = new D.d_2(8, handlerVar));
          }
          return new DisposeHandler(3);
        }
        case 18:
          X3.j_2.f("$this$clearAndSetSemantics", (n1.j_2) obj);
          return I3.B_2.a;
        case 19: {
          Q0.d_2 drawScope = (Q0.d_2) obj;
          X3.j_2.f("$this$drawBehind", drawScope);
          // one pixel line along the bottom edge
          Q0.d_2.r(drawScope, BlakeTheme.colorAmberFaint, D.j_2.e(0.0F, N0.f_2.b(drawScope.g()) - 1.0F),
                  Y0.c_2.f(N0.f_2.d(drawScope.g()), 1.0F), 0.0F, null, 120);
          return I3.B_2.a;
        }
        case 20: {
          // byte as two hex digits
          Object[] args = new Object[1];
          Byte value = (Byte) obj;
          args[0] = value;
          value.byteValue();
          // For example, 10 gives 0a and a negative byte such as -1 gives ff.
          return String.format("%02x", Arrays.copyOf(args, 1));
        }
        case 21: {
          app.util4.N_2 builder = (app.util4.N_2) obj;
          X3.j_2.f("$this$popUpTo", builder);
          builder.a = true;
          return I3.B_2.a;
        }
        case 22: {
          app.util4.N_2 builder = (app.util4.N_2) obj;
          X3.j_2.f("$this$popUpTo", builder);
          builder.a = true;
          return I3.B_2.a;
        }
        case 23:
          X3.j_2.f("it", (p1.D_2) obj);
          return I3.B_2.a;
        case 24:
          X3.j_2.f("it", (p1.D_2) obj);
          return I3.B_2.a;
        case 25: {
          n1.j_2 receiver = (n1.j_2) obj;
          X3.j_2.f("$this$semantics", receiver);
          n1.t_2.g(receiver, 0);
          return I3.B_2.a;
        }
        case 26: {
          n1.j_2 receiver = (n1.j_2) obj;
          X3.j_2.f("$this$semantics", receiver);
          n1.t_2.f(receiver);
          return I3.B_2.a;
        }
        case 27: {
          n1.j_2 receiver = (n1.j_2) obj;
          X3.j_2.f("$this$semantics", receiver);
          n1.t_2.d(receiver);
          return I3.B_2.a;
        }
        // Any kind that no case lists runs the same code as case 27.
        default: {
          n1.j_2 receiver = (n1.j_2) obj;
          X3.j_2.f("$this$semantics", receiver);
          n1.t_2.d(receiver);
          return I3.B_2.a;
        }
      }
    }
}
