package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import actions.StringHandler;
import com.dalvitor.pyblock.MainActivity;
import com.dalvitor.pyblock.data.mesh.Heard;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import media.AutoShowMode;
import app.media2.StickerRef;
import app.account.KeystoreMigration;
import app.account.MigrationStatus;
import selection.Selection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Runs one of several actions chosen by which. target and payload are cast to the types each case
 * expects, so a mismatch throws ClassCastException.
 */
public final class MultiActionLambda2 implements W3.a_2 {
    public final int which;
    public final Object target;
    public final Object payload;

    public MultiActionLambda2(Object target, int which, Object payload) {
        this.which = which;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Vibrator vibrator = null;
        switch (which) {
            case 0:
                {
                    // Persist the chosen auto-show mode and publish it
                    Context context = (Context) this.target;
                    AutoShowMode mode = (AutoShowMode) payload;
                    try {
                        // Mode 0 is Context.MODE_PRIVATE. A failed write is dropped, and the mode
                        // is still published below.
                        context.getSharedPreferences("pyblock_media_safety", 0).edit().putString("auto_show_v1", mode.key).apply();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    l4.W_2 modeFlow = AutoShowMode.state;
                    modeFlow.k(null, mode);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MeshRuntime runtime = MeshRuntime.INSTANCE;
                    MeshPeer peer = ((ReachRow) this.target).peer;
                    String peerId = peer.peerId;
                    // A MeshTask is posted only when the runtime is not running and a handler
                    // exists. The selected id is stored either way.
                    if (!MeshRuntime.isSuppressed()) {
                        Handler handler = MeshRuntime.handler;
                        if (handler != null) {
                            handler.post(new app.dm.MeshAction(peerId, 3));
                        }
                    }
                    String selectedId = peer.peerId;
                    ((v0.U_2) payload).setValue(selectedId);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((Function1) this.target).invoke((Heard) payload);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    // A 14 ms one-shot; createOneShot takes an amplitude from 1 to
                                    // 255. Failures are dropped so the selection is still
                                    // delivered.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    // Items are passed through i1 first, and the callback receives the resulting
                    // Set.
                    Set set = J3.m_2.i1(((Selection) payload).items);
                    ((Function1) this.target).invoke(set);
                    return Unit.INSTANCE;
                }
            case 4:
                ((StringHandler) this.target).handle((String) payload);
                return Unit.INSTANCE;
            case 5:
                {
                    ((Function1) this.target).invoke((StickerRef) payload);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    int launchCount = MainActivity.$stable;
                    // The probe result replaces the value in the payload state each time this
                    // runs.
                    MigrationStatus status = KeystoreMigration.migrateKeystore((MainActivity) this.target);
                    ((v0.U_2) payload).setValue(status);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Descriptor listing every enum constant by name
                    w4.u_2 serializer = (w4.u_2) this.target;
                    Enum[] values = serializer.a;
                    int length = values.length;
                    String serialName = (String) payload;
                    // Adds one element per enum constant, in declaration order, each with false.
                    w4.V_2 descriptor = new w4.t_2(serialName, length);
                    for (Enum e : values) {
                        descriptor.m(e.name(), false);
                    }
                    return descriptor;
                }
            default:
                {
                    // Map of alternative JSON names to element indices
                    LinkedHashMap map = new LinkedHashMap<>();
                    Map result = map;
                    x4.c_2 json = (x4.c_2) payload;
                    // Lowercasing applies only when the json flag is on and descriptor.c() equals
                    // u4.i_2.f.
                    boolean caseInsensitive = json.a.m;
                    u4.g_2 descriptor = (u4.g_2) this.target;
                    int lowercase;
                    if (caseInsensitive && Intrinsics.areEqual(descriptor.c(), u4.i_2.f)) {
                        lowercase = 1;
                    } else {
                        lowercase = 0;
                    }
                    y4.m_2.o(descriptor, json);
                    int count = descriptor.e();
                    for (int index = 0; index < count; index++) {
                        Iterable annotations = descriptor.j(index);
                        ArrayList list = new ArrayList<>();
                        for (Object annotation : annotations) {
                            if (annotation instanceof x4.u_2) {
                                list.add(annotation);
                            }
                        }
                        // Only the result of T0 over the matching annotations supplies alternative
                        // names.
                        x4.u_2 jsonNames = (x4.u_2) J3.m_2.T0(list);
                        if (jsonNames != null) {
                            String[] names = jsonNames.names();
                            if (names != null) {
                                for (String name : names) {
                                    if (lowercase != 0) {
                                        // Locale.ROOT keeps lowercasing independent of the device
                                        // locale, for example with the Turkish dotless i.
                                        name = name.toLowerCase(Locale.ROOT);
                                    }
                                    y4.m_2.f(map, descriptor, name, index);
                                }
                            }
                        }
                        String elementName;
                        // Element names are added only in lowercase mode; otherwise the map holds
                        // just alternative names.
                        if (lowercase != 0) {
                            elementName = descriptor.f(index).toLowerCase(Locale.ROOT);
                        } else {
                            elementName = null;
                        }
                        if (elementName != null) {
                            y4.m_2.f(map, descriptor, elementName, index);
                        }
                    }
                    // An empty map is replaced by J3.v_2.b rather than returned.
                    return result.isEmpty() ? J3.v_2.b : result;
                }
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
