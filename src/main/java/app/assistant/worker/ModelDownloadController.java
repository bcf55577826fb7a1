/*
 * Checks whether the assistant model can be downloaded and, if it can, launches a download job on
 * a shared coroutine scope, with separate paths to cancel it or to restart it. prepareDownload
 * runs its checks in a fixed order: manifest, RAM, free space, then the Tor route. It hands a
 * Failed value with the first failing reason to stateFlow; if all checks pass, it hands over a
 * Running value with the bytes already on disk and launches ModelDownloader2. The running job and
 * the open HTTP call live in volatile static fields, so cancelActiveJob can stop both from another
 * thread. parseTotalLength reads a Content-Range header for the downloader's resume check.
 */
package app.assistant.worker;

import android.content.Context;

import app.assistant.AssistantModelFiles;
import app.assistant.ShieldPrefs;
import app.crypto.HashVerifier;
import app.tor.TorManager;

import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest;

import J3.E_2;

import f4.r_2;

import i4.A_2;
import i4.I_2;
import i4.i0_2;
import i4.p0;
import i4.q0_2;

import l4.H_2;
import l4.W_2;

import X3.j_2;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModelDownloadController {
    /**
     * Starts at StatusSingletons.queued; prepareDownload passes each early failure and the start
     * of each run here.
     */
    public static final W_2 stateFlow = l4.n_2.b(StatusSingletons.queued);
    public static final H_2 stateBridge = new H_2(stateFlow);
    public static volatile p0 activeJob;
    /**
     * ModelDownloader sets this while a request is open and nulls it afterwards, so
     * cancelActiveJob can cancel the request as well as the job.
     */
    public static volatile E4.j_2 activeCall;
    public static final n4.c_2 scope;

    static {
        q0_2 myjobV4 = A_2.c();
        p4.e coroutineContext = I_2.a;
        scope = A_2.b(Z3.a_2.Q(myjobV4, p4.d_2.A));
    }

    public static void prepareDownload(Context context) {
        HashVerifier hashVerifier = new HashVerifier(4);
        j_2.f("ctx", context);
        i0_2 resultReceiver = activeJob;
        // A second call while the stored job's a() check returns true does nothing, so one job at
        // a time is launched from here.
        if (resultReceiver == null || !resultReceiver.a()) {
            Context applicationContext = context.getApplicationContext();
            j_2.c(applicationContext);
            Manifest loadManifest = AssistantModelFiles.loadManifest(applicationContext);
            if (loadManifest == null) {
                W_2 stateFlow2 = stateFlow;
                FailReason failReason = FailReason.NO_MANIFEST;
                stateFlow2.getClass();
                stateFlow2.k(null, new Failed(failReason));
                return;
            }
            if (!AssistantModelFiles.hasEnoughRam(applicationContext, loadManifest)) {
                W_2 stateFlow3 = stateFlow;
                FailReason failReason2 = FailReason.LOW_RAM;
                stateFlow3.getClass();
                stateFlow3.k(null, new Failed(failReason2));
                return;
            }
            File assistantDir = AssistantModelFiles.getAssistantDir(applicationContext);
            assistantDir.mkdirs();
            File partFile = AssistantModelFiles.getPartFile(applicationContext, loadManifest);
            // Bytes from an earlier partial download are counted, so a resumed download needs less
            // space and the Running state starts at this offset; e.g. a 2,000,000,000 byte
            // manifest with 500,000,000 bytes on disk needs 1,500,000,000 + 67,108,864 usable
            // bytes.
            long length = partFile.isFile() ? partFile.length() : 0L;
            // the remaining download plus 64 MiB of headroom must fit
            if (assistantDir.getUsableSpace() < (loadManifest.getSize() - length) + 67108864) {
                W_2 stateFlow4 = stateFlow;
                FailReason failReason3 = FailReason.NO_SPACE;
                stateFlow4.getClass();
                stateFlow4.k(null, new Failed(failReason3));
                return;
            }
            TorManager torManager = TorManager.instance;
            // z selects the Tor route when Tor is enabled and the modelDirectFlow preference is
            // false; it is also passed to ModelDownloader2.
            boolean z = TorManager.enabled && !((Boolean) ((W_2) ShieldPrefs.modelDirectFlow.flow).getValue()).booleanValue();
            if (z && !TorManager.isReady()) {
                W_2 stateFlow5 = stateFlow;
                FailReason failReason4 = FailReason.TOR_NOT_READY;
                stateFlow5.getClass();
                stateFlow5.k(null, new Failed(failReason4));
                return;
            }
            W_2 stateFlow6 = stateFlow;
            Running running = new Running(length, loadManifest.getSize());
            stateFlow6.getClass();
            stateFlow6.k(null, running);
            ModelDownloader2 downloader = new ModelDownloader2(z, loadManifest, partFile, applicationContext, hashVerifier);
            // The job is stored so later prepareDownload calls see it and cancelActiveJob can
            // cancel it.
            activeJob = A_2.v(scope, null, null, (s, c) -> downloader.run((kotlin.coroutines.Continuation) c), 3);
        }
    }

    /**
     * Cancels the stored job and, only when a job exists, the open HTTP call; it returns the
     * previous job, which may be null.
     */
    public static p0 cancelActiveJob() {
        p0 job = activeJob;
        if (job != null) {
            job.d(null);
            E4.j_2 call = activeCall;
            if (call != null) {
                call.cancel();
            }
        }
        return job;
    }

    public static long parseTotalLength(String str) {
        Pattern compile = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+|\\*)$");
        j_2.e("compile(...)", compile);
        long j = -1;
        if (str == null) {
            return -1L;
        }
        String string = f4.k_2.Z0(str).toString();
        if (string != null) {
            Matcher matcher = compile.matcher(string);
            j_2.e("matcher(...)", matcher);
            f4.g_2 found = C.e.g(matcher, 0, string);
            if (found == null) {
                return -1L;
            }
            Long longOrNull = r_2.p0((String) ((E_2) found.a()).get(1));
            if (longOrNull != null) {
                j = longOrNull.longValue();
            }
        }
        return j;
    }

    public static void startDownload(Context context) {
        j_2.f("ctx", context);
        // Any running download and call are cancelled first, and the cancelled job is handed to
        // ModelDeleter, which runs on the same scope.
        p0 cancelActiveJob = cancelActiveJob();
        ModelDeleter modelDeleter = new ModelDeleter(cancelActiveJob, context, null);
        A_2.v(scope, null, null, modelDeleter, 3);
    }
}
