/*
 * Runs one verification pass as a coroutine body. It polls Neutrino.scanWith on the endpoint
 * target up to 12 times while the scan is ok but incomplete, posting Scanning progress each time,
 * then classifies the last result. A SyncedState peer source yields Disagreement. Otherwise a
 * failed scan yields Failed, an incomplete one yields Scanning, and a complete one goes through a
 * coin comparison that ends as Scanning, Match or Mismatch on alertFlow. A change of
 * NeutrinoManager.generation, or neutrino being disabled, ends the pass without an alert, and
 * NeutrinoManager.restoring is reset on every exit.
 */
package com.dalvitor.pyblock.data.chain;

import android.util.Log;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Polls neutrino's scan and compares the coins it found with the server's, reporting the outcome on
 * {@link NeutrinoManager#alertFlow}. The running flag is cleared on every exit.
 */
public final class VerifyScanCoroutine extends O3.i_2 implements W3.e {
    /**
     * Set by create from its argument; the constructor leaves it null.
     */
    public Object scope;
    /**
     * NeutrinoManager.generation when the pass was built; any later change makes the pass return
     * without posting an alert.
     */
    public final int generation;
    public final ScanEndpoint endpoint;
    /**
     * Compared with each found coin's script after lowercasing with Locale.ROOT, so entries must
     * be lowercase to match; only matching coins reach computeSpendable.
     */
    public final Set watchedScripts;
    public final ArrayList scripts;
    /**
     * Server tip height; it is passed to computeSpendable and separates a scan that lags the
     * server from a real mismatch.
     */
    public final int tip;

    public VerifyScanCoroutine(int i, ArrayList arrayList, int i2, ScanEndpoint scanEndpoint, Set set, M3.c_2 continuation) {
        super(2, continuation);
        this.generation = i;
        this.scripts = arrayList;
        this.tip = i2;
        this.endpoint = scanEndpoint;
        this.watchedScripts = set;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Copies the captured arguments into a fresh instance, because invokeSuspend reads only
        // fields.
        VerifyScanCoroutine verifyScanCoroutine = new VerifyScanCoroutine(this.generation, this.scripts, this.tip, this.endpoint, this.watchedScripts, continuation);
        verifyScanCoroutine.scope = obj;
        return verifyScanCoroutine;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Runs the body directly and returns unit whatever invokeSuspend returns.
        VerifyScanCoroutine verifyScanCoroutine = (VerifyScanCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        verifyScanCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.scope;
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        ArrayList scripts = this.scripts;
        int tip = this.tip;
        ScanEndpoint endpoint = this.endpoint;
        Set watchedScripts = this.watchedScripts;
        I3.B_2 unit = I3.B_2.a;
        int i = 0;
        NeutrinoService.ScanResult scanResult = null;
        try {
            // Poll up to 12 times while the scan has not yet completed
            while (i < 12) {
                if (this.generation != NeutrinoManager.generation) {
                    return unit;
                }
                NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
                if (!NeutrinoManager.isEnabled()) {
                    return unit;
                }
                Object companion;
                try {
                    // Each poll queries the scan state for endpoint.target and decodes the JSON
                    // reply into a ScanResult.
                    String scanWith = Neutrino.scanWith(endpoint.target, 961632L, false);
                    X3.j_2.e("scanWith(...)", scanWith);
                    companion = (NeutrinoService.ScanResult) NeutrinoManager.json.b(scanWith, s4.a_2.of(NeutrinoService.ScanResult.Companion.serializer()));
                } catch (Throwable th) {
                    // A throwable from the query or the decoding becomes a value instead of
                    // escaping; an I3.m_2 value is then nulled, and a null result ends the pass
                    // with Failed("scan").
                    companion = a.a_2.q(th);
                }
                if (companion instanceof I3.m_2) {
                    companion = null;
                }
                scanResult = (NeutrinoService.ScanResult) companion;
                if (scanResult == null) {
                    NeutrinoManager.alertFlow.k(null, new Failed("scan"));
                    return unit;
                }
                // Only an ok but incomplete result keeps polling; a failed or complete one breaks
                // out. After 12 incomplete polls the loop ends with that last result, which posts
                // Scanning once more below.
                if (scanResult.getOk() && !scanResult.getComplete()) {
                    NeutrinoManager.alertFlow.k(null, new Scanning(scanResult.getScannedTo(), scanResult.getTarget()));
                    i++;
                    continue;
                }
                break;
            }
            // Rechecked because the generation may have changed during the last poll.
            if (this.generation != NeutrinoManager.generation) {
                return unit;
            }
            if (scanResult == null) {
                return unit;
            }
            NeutrinoManager neutrinoManager2 = NeutrinoManager.INSTANCE;
            // A SyncedState peer source takes precedence over the scan result and reports
            // Disagreement at its height.
            ChainState pickPeerSource = NeutrinoManager.pickPeerSource();
            SyncedState syncedState = pickPeerSource instanceof SyncedState ? (SyncedState) pickPeerSource : null;
            if (syncedState != null) {
                NeutrinoManager.alertFlow.k(null, new Disagreement(syncedState.height));
            } else if (!scanResult.getOk()) {
                String error = scanResult.getError();
                if (error == null) {
                    error = "scan";
                }
                NeutrinoManager.alertFlow.k(null, new Failed(error));
                Log.w("Neutrino", "verify: scan failed: " + scanResult.getError());
            } else if (!scanResult.getComplete()) {
                NeutrinoManager.alertFlow.k(null, new Scanning(scanResult.getScannedTo(), scanResult.getTarget()));
            } else {
                Iterable coins = scanResult.getCoins();
                Set further = watchedScripts;
                ArrayList matched = new ArrayList();
                for (Object obj2 : coins) {
                    NeutrinoService.ScanCoin coin = (NeutrinoService.ScanCoin) obj2;
                    String lowerCase = coin.getScript().toLowerCase(Locale.ROOT);
                    X3.j_2.e("toLowerCase(...)", lowerCase);
                    if (further.contains(lowerCase)) {
                        matched.add(obj2);
                    }
                }
                int scannedTo = scanResult.getScannedTo();
                int height = (int) Neutrino.blake2bHeight();
                NeutrinoManager neutrinoManager3 = NeutrinoManager.INSTANCE;
                // The lower bound is the larger of blake2bHeight and the seed height plus one; for
                // example, blake2bHeight 0 with seed height 800 gives 801.
                Comparison comparison = NeutrinoManager.computeSpendable(tip, scannedTo, Math.max(height, NeutrinoManager.getSeedHeight() + 1), scripts, matched);
                // Missing coins, with none extra or differing in value, while the scan stops below
                // the tip, are treated as a lag: scannedTo 900 with tip 905 posts Scanning(900,
                // 905). Subtracting 45000 ms makes lastVerifyAt 45 seconds older than now.
                if (!((Collection) comparison.missing).isEmpty() && comparison.extra.isEmpty() && comparison.valueDiffers.isEmpty() && scanResult.getScannedTo() < tip) {
                    NeutrinoManager.alertFlow.k(null, new Scanning(scanResult.getScannedTo(), tip));
                    NeutrinoManager.lastVerifyAt = System.currentTimeMillis() - 45000;
                    Log.i("Neutrino", "verify: " + comparison.missing.size() + " coins unspent at #" + scanResult.getScannedTo() + " but not listed — walk behind the server's tip #" + tip + "; checking again");
                } else if (comparison.missing.isEmpty() && comparison.extra.isEmpty() && comparison.valueDiffers.isEmpty()) {
                    NeutrinoManager.alertFlow.k(null, new Match(comparison.compared, comparison.height, System.currentTimeMillis()));
                    Log.i("Neutrino", "verify: match, " + comparison.compared + " coins at #" + comparison.height + " (" + comparison.notCovered + " server coins below the scan start not compared)");
                } else {
                    NeutrinoManager.alertFlow.k(null, new Mismatch(comparison.missing.size(), comparison.extra.size(), comparison.valueDiffers.size(), comparison.height, System.currentTimeMillis()));
                    int height2 = comparison.height;
                    // The three sets are turned into lists here only for the warning log.
                    List missingList = J3.m_2.U0((Iterable) comparison.missing);
                    List extraList = J3.m_2.U0((Iterable) comparison.extra);
                    List valueDiffersList = J3.m_2.U0((Iterable) comparison.valueDiffers);
                    Log.w("Neutrino", "verify: MISMATCH at #" + height2 + " — on chain, not from server: " + missingList + "; from server, not on chain: " + extraList + "; value differs: " + valueDiffersList);
                }
            }
            return unit;
        } finally {
            // Placed in finally so the flag is cleared on early returns and on exceptions as well.
            NeutrinoManager.restoring = false;
        }
    }
}
