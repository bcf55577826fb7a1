/*
 * Dispatches on an integer selector to run one of many small, unrelated actions behind the single
 * no-argument method a() of W3.a_2. The constructor fixes the selector, and each call to a()
 * reruns the chosen branch against shared static state: serializer lookups, boolean flows in
 * MiningStore and DisabledFlags, the Tor, wallet, channel and payment singletons, and two
 * diagnostics reports. The diagnostics branches gather device, mesh or Tor state, and each probe
 * that can fail falls back to a placeholder instead of aborting the report. The finished text goes
 * through a Log2 logger's format before it is returned. Most branches that only cause side effects
 * return I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import app.norravio.ChannelService;
import app.norravio.ProbeCoroutine;
import app.norravio.WalletManager;
import app.tor.RetryPolicy;
import app.tor.TorManager;
import androidx.compose.material3.CoreUtils;
import logging.Log2;

import com.dalvitor.pyblock.data.tor.ArtiNative;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Holds no state beyond the selector, so one instance can be invoked repeatedly; each result
 * depends on the shared static state at the moment of the call.
 */
public final class WorkerTask implements W3.a_2 {
    // Selects which action this instance runs.
    public final int kind;

    /**
     * Any int is accepted here; values outside 0 to 25 are not rejected and reach the default
     * branch on every call.
     */
    public WorkerTask(int i) {
        this.kind = i;
    }

    /**
     * Returns Object because the branches yield different things: serializers, I3.B_2.a, Boolean
     * values, a font list or formatted report text.
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: return PoolFeed.BlocksResp.blocksSerializer();
            case 1: return PoolFeed.BlocksResp.byStratumSerializer();
            // Reads a static field into an unused local, which initializes its owning class if
            // needed, then returns I3.B_2.a; cases 3 and 5 follow the same read-and-return pattern
            // with other fields.
            case 2: { l4.W_2 flow = FlowHolder.defaultFlow;
                      return I3.B_2.a; }
            case 3: { Set runes = BlakeMessageContent.ignoredRunes;
                      return I3.B_2.a; }
            case 4: { com.dalvitor.pyblock.data.mesh.MeshRuntime runtime = com.dalvitor.pyblock.data.mesh.MeshRuntime.INSTANCE;
                      com.dalvitor.pyblock.data.mesh.MeshRouter2 node = com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode;
                      int directCount;
                      Object directLinks;
                      // The direct-link count is queried only when a mesh node exists and its
                      // handler is set; otherwise it stays null and the report prints "?".
                      if (node != null) {
                          Handler handler = com.dalvitor.pyblock.data.mesh.MeshRuntime.handler;
                          if (handler == null) {
                              directLinks = null;
                              directCount = 0;
                          } else {
                              directCount = 0;
                              // Posts the query to the handler's thread and blocks this caller for
                              // at most 500 ms waiting for the Integer; a timeout, an interruption
                              // or an exception from the query lands in the catch.
                              FutureTask task = new FutureTask<>(new com.dalvitor.pyblock.data.mesh.MeshQuery(0, node));
                              handler.post(task);
                              Object result;
                              try {
                                  result = (Integer) task.get(500L, TimeUnit.MILLISECONDS);
                              } catch (Throwable e) {
                                  result = a.a_2.q(e);
                              }
                              // A result of type I3.m_2 marks the failure path and becomes null,
                              // which is later printed as "?".
                              directLinks = (Integer) (result instanceof I3.m_2 ? null : result);
                          }
                      } else {
                          directCount = 0;
                          directLinks = null;
                      }
                    List peers = (List) com.dalvitor.pyblock.data.mesh.MeshRuntime.peers.getValue();
                    String release = Build.VERSION.RELEASE;
                    int sdk = Build.VERSION.SDK_INT;
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    boolean enabled = com.dalvitor.pyblock.data.mesh.MeshRuntime.enabled;
                    // Bluetooth starts as off and flips to on only when an app context exists and
                    // the runtime reports Bluetooth on.
                    String bluetooth = "off";
                    String mesh = enabled ? "on" : "off";
                    Object status = com.dalvitor.pyblock.data.mesh.MeshRuntime.mutableState.getValue();
                    String radio = com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode != null ? "running" : "stopped";
                    Context appCtx = com.dalvitor.pyblock.data.mesh.MeshRuntime.appCtx;
                    if (appCtx != null && com.dalvitor.pyblock.data.mesh.MeshRuntime.isBluetoothOn(appCtx)) {
                        bluetooth = "on";
                    }
                    Context permissionCtx = com.dalvitor.pyblock.data.mesh.MeshRuntime.appCtx;
                    // Reads ok only when there is both a context and a positive permission check;
                    // a null context counts as missing.
                    String permissions = permissionCtx != null && com.dalvitor.pyblock.data.mesh.MeshRuntime.hasPermissions(permissionCtx) ? "ok" : "missing";
                    int peerCount = peers.size();
                    // Counts the peers whose isConnected is set, so three peers with two connected
                    // print peers 3 and direct 2; the negative check on the increment catches int
                    // overflow and leaves through a throw.
                    if (!peers.isEmpty()) {
                        Iterator iterator = peers.iterator();
                        while (iterator.hasNext()) {
                            if (((com.dalvitor.pyblock.data.mesh.MeshPeer) iterator.next()).isConnected && ++directCount < 0) {
                                Z3.a_2.c0();
                                throw null;
                            }
                        }
                    }
                    Object linksText = directLinks == null ? "?" : directLinks;
                    // Builds three lines separated by middle dots: the device and OS, then the
                    // mesh, status, radio, Bluetooth and permission states, then the peer, direct
                    // and direct-link counts.
                    StringBuilder builder = new StringBuilder("PyBLOCK BLAKE2b Android mesh diagnostics\n" + "app 1.4.6 (214) \u00b7 Android "); builder.append(release); builder.append(" (API "); builder.append(sdk); builder.append(") \u00b7 "); builder.append(manufacturer); builder.append(" "); builder.append(model); builder.append("\n" + "mesh "); builder.append(mesh); builder.append(" \u00b7 status "); builder.append(status); builder.append(" \u00b7 radio "); builder.append(radio); builder.append(" \u00b7 bluetooth "); builder.append(bluetooth); builder.append(" \u00b7 permissions "); builder.append(permissions); builder.append("\n" + "peers "); builder.append(peerCount); builder.append(" \u00b7 direct "); builder.append(directCount); builder.append(" \u00b7 direct links "); builder.append(linksText); String text = builder.toString();
                    return Log2.mesh.format(text); }
            case 5: { List colors = MeshScreens.peerColors;
                      return I3.B_2.a; }
            // Cases 6, 7 and 11 pass null and FALSE to the flow's k method, while cases 8 and 9
            // pass TRUE to the same two MiningStore flows.
            case 6: { l4.W_2 connected = MiningStore.connected;
                    Boolean value = Boolean.FALSE;
                    connected.k(null, value);
                      return I3.B_2.a; }
            case 7: { l4.W_2 loading = MiningStore.loading;
                    Boolean value = Boolean.FALSE;
                    loading.k(null, value);
                      return I3.B_2.a; }
            // Plays a 14 ms one-shot vibration only when CoreUtils.enabled is true, a vibrator
            // exists and it reports hardware; any exception from vibrate is swallowed so the
            // loading flow below is still set.
            case 8: { if (CoreUtils.enabled) { Vibrator vibrator = CoreUtils.vibrator; if (vibrator != null) { if (!vibrator.hasVibrator()) { vibrator = null; } if (vibrator != null) { try { vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255))); } catch (Throwable e) { a.a_2.q(e); } } } }
                      l4.W_2 loading = MiningStore.loading;
                    Boolean value = Boolean.TRUE;
                    loading.k(null, value);
                      return I3.B_2.a; }
            // The same haptic tick as case 8, then the connected flow instead of loading gets
            // TRUE.
            case 9: { if (CoreUtils.enabled) { Vibrator vibrator = CoreUtils.vibrator; if (vibrator != null) { if (!vibrator.hasVibrator()) { vibrator = null; } if (vibrator != null) { try { vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255))); } catch (Throwable e) { a.a_2.q(e); } } } }
                      l4.W_2 connected = MiningStore.connected;
                    Boolean value = Boolean.TRUE;
                    connected.k(null, value);
                      return I3.B_2.a; }
            case 10: { Iterable weights;
                    ArrayList list = new ArrayList<>(J3.n_2.f0(weights = FontLoader.weights, 10));
                      for (Number number : (Iterable<Number>) weights) {
                          int weight = number.intValue();
                          u1.z_2 fontWeight = new u1.z_2(weight);
                          // Rejects weights outside 1 to 1000 before they are added: 400 passes,
                          // while 0 or 1001 throws IllegalArgumentException and no list is
                          // returned.
                          if (1 > weight || weight >= 1001) {
                              String message = "'wght' value must be in [1, 1000]. Actual: " + weight;
                              throw new IllegalArgumentException(message.toString());
                          }
                          u1.y_2 settings = new u1.y_2(new u1.x(weight));
                          // Each accepted weight adds one entry that pairs the same fixed integer
                          // with that weight and its variation setting; entries follow the
                          // iteration order of FontLoader.weights.
                          list.add(new u1.G_2(2131230720, fontWeight, 0, settings, 0));
                      }
                      return new u1.r_2(list); }
            case 11: { l4.W_2 disabled = (l4.W_2) DisabledFlags.disabledFlag;
                    Boolean value = Boolean.FALSE;
                    disabled.k(null, value);
                      return I3.B_2.a; }
            case 12: return v0.d_2.P(null, v0.O_2.D);
            case 13: { TorManager tor = TorManager.INSTANCE;
                    // When Tor is not active, nothing is logged, reset or stopped, and the branch
                    // just returns I3.B_2.a.
                    if (TorManager.isTorActive()) {
                      Log2.tor.log("restart: retry from Settings", null);
                      // The reset happens while holding the TorManager lock, so other code holding
                      // that lock never sees it half done: the seen set is emptied, the last run
                      // is set to now, the deadline is dropped and both counters go to zero.
                      synchronized (tor) {
                      RetryPolicy backoff = TorManager.backoff;
                      long now = System.currentTimeMillis();
                      backoff.seen.clear();
                      backoff.lastRunMillis = now;
                      backoff.deadline = null;
                      backoff.failureCount = 0;
                      kotlinx.coroutines.flow.MutableStateFlow failures = TorManager._count;
                    Integer zero = 0;
                    failures.setValue(zero);
                      }
                    // Runs after the lock is released, so stopping Tor does not happen inside the
                    // reset block.
                    tor.stopTor(true); }
                    return I3.B_2.a; }
            case 14: { TorManager tor = TorManager.INSTANCE;
                    String torText = "on";
                    // Formats the clock in UTC with a US locale, so the text does not depend on
                    // the device's time zone or language.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    boolean running;
                    // The native call is made only when nativeLoaded is TRUE; a call that throws
                    // falls back to FALSE, which is printed as stopped.
                    if (X3.j_2.a(TorManager.nativeLoaded, Boolean.TRUE)) { Object result; try { result = ArtiNative.isRunning() == 1; } catch (Throwable e) { result = a.a_2.q(e); } Boolean fallback = Boolean.FALSE; running = (Boolean) (result instanceof I3.m_2 ? fallback : result); } else { running = false; }
                    boolean loaded = X3.j_2.a(TorManager.nativeLoaded, Boolean.TRUE);
                    // Progress stays -1, printed as -1%, when native code is not loaded or the
                    // call fails.
                    int progress = -1; if (loaded) { Object result; try { result = ArtiNative.progress(); } catch (Throwable e) { result = a.a_2.q(e); } Integer fallback = -1; progress = ((Number) (result instanceof I3.m_2 ? fallback : result)).intValue(); }
                    // Uses integer division, so a firstStartTime 90500 ms before now prints 90 s;
                    // a value of zero or less prints "-".
                    String startingFor = TorManager.firstStartTime > 0L ? (System.currentTimeMillis() - TorManager.firstStartTime) / 1000 + " s" : "-";
                    String release = Build.VERSION.RELEASE;
                    int sdk = Build.VERSION.SDK_INT;
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    String clock = format.format(new Date());
                    // Reads the system auto_time setting, where 1 prints on and any other value
                    // prints OFF; a missing setting or a null context throws into the catch and
                    // prints "?".
                    Object autoTime; try { Context appContext = TorManager.appContext; if (Settings.Global.getInt(appContext.getContentResolver(), "auto_time") == 1) { autoTime = "on"; } else { autoTime = "OFF"; } } catch (Throwable e) { autoTime = a.a_2.q(e); }
                    String autoTimeText = (String) (autoTime instanceof I3.m_2 ? "?" : autoTime); if (!TorManager.enabled) { torText = "off"; }
                    String state = TorManager.describeState();
                    String arti = running ? "running" : "stopped";
                    int restarts = TorManager.backoff.failureCount;
                    Object failures = TorManager._count.getValue();
                    // The socks port is reported as 0 when the native library is not loaded,
                    // without calling into it.
                    int socksPort = X3.j_2.a(TorManager.nativeLoaded, Boolean.TRUE) ? TorManager.getSocksPort() : 0;
                    String network; if ((Boolean) ((l4.W_2) com.dalvitor.pyblock.data.net.NetworkState.onlineFlow.flow).getValue()) { network = "offline"; } else { network = "online"; }
                    String networkDetail = com.dalvitor.pyblock.data.net.NetworkState.describeOnline();
                    // An empty Arti message prints as "-" so the last line is never blank.
                    CharSequence artiSays = (CharSequence) TorManager._message.getValue(); if (artiSays.length() == 0) { artiSays = "-"; }
                    // Report lines: the device, then the phone clock and auto time, then Tor
                    // status with progress and counters, then the network, then the last Arti
                    // message.
                    StringBuilder builder = new StringBuilder("PyBLOCK BLAKE2b Android Tor diagnostics\n" + "app 1.4.6 (214) \u00b7 Android "); builder.append(release); builder.append(" (API "); builder.append(sdk); builder.append(") \u00b7 "); builder.append(manufacturer); builder.append(" "); builder.append(model); builder.append("\n" + "phone clock "); builder.append(clock); builder.append(" \u00b7 auto time "); builder.append(autoTimeText); builder.append("\n" + "tor "); builder.append(torText); builder.append(" \u00b7 state "); builder.append(state); builder.append(" \u00b7 arti "); builder.append(arti); builder.append(" "); builder.append(progress); builder.append("% \u00b7 starting for "); builder.append(startingFor); builder.append(" \u00b7 watchdog restarts "); builder.append(restarts); builder.append(" \u00b7 failures "); builder.append(failures); builder.append(" \u00b7 socks port "); builder.append(socksPort); builder.append("\n" + "network "); builder.append(network); builder.append(" ("); builder.append(networkDetail); builder.append(")\n" + "arti says: "); String text = builder.append((Object) artiSays).toString();
                    return Log2.tor.format(text); }
            case 15: { RequestGate gate = RequestGate.INSTANCE;
                      // Reads the gate singleton but always returns FALSE, whatever its state.
                      return Boolean.FALSE; }
            // No action at all; returns I3.B_2.a directly.
            case 16: return I3.B_2.a;
            // Cases 17 to 20 each return a serializer obtained from HousePenalty or one of its
            // nested types.
            case 17: return HousePenalty.noticeSerializer();
            case 18: return HousePenalty.poolsSerializer();
            case 19: return HousePenalty.Notice.linesSerializer();
            case 20: return HousePenalty.Sv1.portsSerializer();
            case 21: { WalletManager.lastError.j(null);
                      return I3.B_2.a; }
            case 22: { ChannelService channels = ChannelService.INSTANCE;
                    // Hands ChannelService.observeWallet a new RefreshCoroutine built from 1 and
                    // null.
                    ChannelService.observeWallet(new RefreshCoroutine(1, null));
                      return I3.B_2.a; }
            case 23: { WalletManager wallet = WalletManager.INSTANCE;
                    // Cases 23 and 24 run identically: the session is wiped first, and only then
                    // is a ProbeCoroutine passed with WalletManager.scope to i4.A_2.v.
                    wallet.wipeSession();
                      { ProbeCoroutine probe = new ProbeCoroutine(2, null);
                      i4.A_2.v(WalletManager.scope, null, null, probe, 3); }
                      return I3.B_2.a; }
            case 24: { WalletManager wallet = WalletManager.INSTANCE;
                    wallet.wipeSession();
                      { ProbeCoroutine probe = new ProbeCoroutine(2, null);
                      i4.A_2.v(WalletManager.scope, null, null, probe, 3); }
                      return I3.B_2.a; }
            case 25: { com.dalvitor.pyblock.data.mesh.PaymentRequestManager manager = com.dalvitor.pyblock.data.mesh.PaymentRequestManager.INSTANCE;
                    // Cancels through the static method; the INSTANCE read above does not feed
                    // into the call.
                    com.dalvitor.pyblock.data.mesh.PaymentRequestManager.cancelPendingRequest();
                      return I3.B_2.a; }
            // Any other selector, including negative values and values above 25, returns TRUE
            // after reading ReplyBubble.reducedMotionLocal.
            default: { v0.w_2 reducedMotion = ReplyBubble.reducedMotionLocal;
                      return Boolean.TRUE; }
        }
    }
}
