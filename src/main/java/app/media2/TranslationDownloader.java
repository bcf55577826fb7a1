/*
 * Downloads whichever requested translation model directions are not yet installed and returns one
 * DownloadState. invokeSuspend loads the registry and keeps the codes that
 * TranslationModelsKt.isInstalled rejects. If none remain, it returns done before any network
 * check. Otherwise it requires Tor to be ready when TorManager.enabled is set, gets one client
 * from TorManager.clientFor with BlindedItem.MEDIA, and fetches every file of each direction into
 * a per-code folder, reporting progress against a batch-wide total. create copies the three fields
 * into a fresh instance for a new continuation, and f runs that copy.
 */
package app.media2;

import android.content.Context;

import app.dm.Callback;
import app.tor.BlindedItem;
import app.tor.TorManager;
import com.dalvitor.pyblock.data.chat.TranslationModels;
import com.dalvitor.pyblock.data.chat.TranslationModels.FileSpec;
import com.dalvitor.pyblock.data.chat.TranslationModels.Registry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

public final class TranslationDownloader extends O3.i_2 implements W3.e {
    public final ArrayList fileNames;
    public final Context context;
    /**
     * Handed to a new Callback for each file, together with the shared running counter and the
     * batch total.
     */
    public final W3.e progress;

    public TranslationDownloader(Context context, ArrayList fileNames, W3.e progress, M3.c_2 continuation) {
        super(2, continuation);
        this.fileNames = fileNames;
        this.context = context;
        this.progress = progress;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new TranslationDownloader(this.context, this.fileNames, this.progress, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((TranslationDownloader) create((i4.y_2) scope, (M3.c_2) continuation)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept in a local because several exits return it: unknown direction, bad response or
        // verification, failed rename, and any non-cancellation exception.
        DownloadState failed = DownloadState.failed;
        a.a_2.c0(result);
        TranslationModels.Registry registry = TranslationModelsKt.loadRegistry(this.context);
        // Keeps the order of fileNames; with ["en-de", "de-en"] and only en-de installed, missing
        // is ["de-en"], and with both installed the method returns done even while Tor is not
        // ready.
        ArrayList missing = new ArrayList<>();
        for (Object item : this.fileNames) {
            if (!TranslationModelsKt.isInstalled(this.context, (String) item)) {
                missing.add(item);
            }
        }
        DownloadState done = DownloadState.done;
        if (missing.isEmpty()) {
            return done;
        }
        if (TorManager.enabled && !TorManager.isReady()) {
            return DownloadState.offline;
        }
        A4.x builder = new A4.x();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.b(30L, unit);
        builder.f(60L, unit);
        builder.h = false;
        A4.y_2 client = TorManager.clientFor(new A4.y_2(builder), BlindedItem.MEDIA);
        // total spans all missing directions and downloaded lives outside both loops, so progress
        // runs across the whole batch instead of restarting per file.
        long total = TranslationModelsKt.totalSize(registry, missing, new Lambdas(9));
        X3.u_2 downloaded = new X3.u_2();
        try {
            for (Object item : missing) {
                String code = (String) item;
                TranslationModels.Direction direction = (TranslationModels.Direction) registry.getDirections().get(code);
                // A code absent from the registry stops the batch with failed; directions handled
                // earlier in this run are not touched here.
                if (direction == null) {
                    return failed;
                }
                // Each direction gets its own folder, translate/<code>, under the no-backup files
                // directory.
                File dir = new File(new File(this.context.getNoBackupFilesDir(), "translate"), code);
                T3.k_2.f0(dir);
                dir.mkdirs();
                for (TranslationModels.FileSpec spec : direction.getFiles()) {
                    // Written as .part and renamed only after size and hash are verified.
                    File partFile = new File(dir, spec.getName() + ".part");
                    A4.A_2 request = new A4.A_2(0);
                    // Plain concatenation adds no separator, so the base URL or the location must
                    // carry the slash.
                    request.M(registry.getBaseUrl() + spec.getLocation());
                    request.r();
                    A4.E_2 response = client.b(request.k()).e();
                    boolean ok;
                    try {
                        A4.G_2 body = response.E;
                        // A non-success response or missing body fails the file before any .part
                        // file is opened.
                        if (!response.d() || body == null) {
                            ok = false;
                        } else {
                            FileOutputStream stream = new FileOutputStream(partFile);
                            try {
                                InputStream input = body.f().F();
                                Callback counter = new Callback(downloaded, this.progress, total, 4);
                                // The expected size and SHA-256 come from the registry spec, and
                                // the returned boolean alone decides whether the file is kept.
                                ok = TranslationModelsKt.copyAndVerify(new CountingInputStream(input, counter), stream,
                                        spec.getSize(), spec.getSha256());
                            } catch (Throwable error) {
                                // The stream goes to Y0.c_2.m with the error before it is
                                // rethrown, and with null on the normal path, so both paths pass
                                // through it.
                                Y0.c_2.m(stream, error);
                                throw error;
                            }
                            Y0.c_2.m(stream, null);
                        }
                    } catch (Throwable error) {
                        // The response gets the same handling; because it wraps the stream step, a
                        // failure during the copy reaches the stream call first, then this one.
                        Y0.c_2.m(response, error);
                        throw error;
                    }
                    Y0.c_2.m(response, null);
                    if (!ok) {
                        T3.k_2.f0(dir);
                        return failed;
                    }
                    // renameTo may return false, which is treated like a verification failure.
                    if (!partFile.renameTo(new File(dir, spec.getName()))) {
                        T3.k_2.f0(dir);
                        return failed;
                    }
                }
                // Reached only after every file of the direction was verified and renamed; the
                // direction's version goes along with the .verified file.
                T3.k_2.k0(new File(dir, ".verified"), direction.getVersion());
            }
            return done;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception, such as an IOException from the request or the file writes,
            // yields failed; Errors are not Exceptions and still propagate.
            return failed;
        }
    }
}
