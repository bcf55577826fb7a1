/*
 * Fetches one file from a list of URLs, resumes from partial data on disk, and checks the file's
 * length and hash before it reports success. invokeSuspend tries each URL in order and sends a
 * Range request from the current file length. Depending on the response, it appends to the file or
 * rewrites it, and it reports progress to progressListener before the stream and after each chunk.
 * The open call is published in ModelDownloadController.activeCall so cancelActiveJob can abort
 * it. A file of exactly expectedLength that passes AssistantModelFiles.matchesSha256 gives DONE;
 * otherwise the result is BAD_HASH if any complete file failed that check, and FAILED if none did.
 */
package app.assistant.worker;

import A4.A_2;
import A4.E_2;
import A4.G_2;
import A4.y_2;

import app.assistant.AssistantModelFiles;
import app.canary.ScreenLambda;
import app.crypto.HashVerifier;

import f4.r_2;

import l4.W_2;

import I3.B_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public final class ModelDownloader extends O3.i_2 implements W3.e {
    public final List urls;
    public final File file;
    /**
     * This is the exact byte count the finished file must have: a longer local file is deleted,
     * and a stream that would pass this count is aborted.
     */
    public final long expectedLength;
    public final y_2 httpClient;
    public final HashVerifier hashVerifier;
    public final String expectedHash;
    public final ScreenLambda progressListener;

    public ModelDownloader(List list, File file, long j, y_2 httpClient, HashVerifier hashVerifier, String str, ScreenLambda screenLambda, M3.c_2 continuation) {
        super(2, continuation);
        this.urls = list;
        this.file = file;
        this.expectedLength = j;
        this.httpClient = httpClient;
        this.hashVerifier = hashVerifier;
        this.expectedHash = str;
        this.progressListener = screenLambda;
    }

    /**
     * Builds a new instance with the same inputs and the given continuation; f uses it to run
     * invokeSuspend.
     */
    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        List list = this.urls;
        File file = this.file;
        long j = this.expectedLength;
        y_2 httpClient = this.httpClient;
        HashVerifier hashVerifier = this.hashVerifier;
        String str = this.expectedHash;
        ScreenLambda screenLambda = this.progressListener;
        ModelDownloader modelDownloader = new ModelDownloader(list, file, j, httpClient, hashVerifier, str, screenLambda, continuation);
        return modelDownloader;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((ModelDownloader) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Iterator it = this.urls.iterator();
        boolean z = false;
        while (it.hasNext()) {
            // URLs that fail the scheme rule below are skipped without any request or file change.
            String str = (String) it.next();
            // only HTTPS or loopback HTTP addresses are fetched
            if (!r_2.l0(false, str, "https://")) {
                if (!r_2.l0(false, str, "http://127.0.0.1") && !r_2.l0(false, str, "http://localhost")) {
                    continue;
                }
            }
            try {
                File file = this.file;
                // A local file longer than expectedLength cannot be resumed, so it is deleted
                // before the resume offset is taken.
                if (file.isFile()) {
                    File file3 = this.file;
                    long j = this.expectedLength;
                    if (file3.length() > j) {
                        file.delete();
                    }
                }
                File file4 = this.file;
                long length = file4.isFile() ? file4.length() : 0L;
                long j3 = this.expectedLength;
                // When the file already has exactly expectedLength bytes, no request is made and
                // the hash check runs directly.
                if (length < j3) {
                    A_2 headerCollector = new A_2(0);
                    headerCollector.M(str);
                    headerCollector.r();
                    if (length > 0) {
                        // Resume example: with 400 of 1000 bytes on disk this sends "bytes=400-".
                        headerCollector.y("Range", "bytes=" + length + "-");
                    }
                    E4.j_2 newCall = this.httpClient.b(headerCollector.k());
                    W_2 stateFlow = ModelDownloadController.stateFlow;
                    // Published before execute so cancelActiveJob can cancel a request that is
                    // still waiting for the response.
                    ModelDownloadController.activeCall = newCall;
                    try {
                        E_2 execute = newCall.e();
                        boolean downloaded = false;
                        try {
                            G_2 responseBody = execute.E;
                            if (responseBody != null) {
                                int i = execute.B;
                                boolean z2 = false;
                                if (i == 206) {
                                    W_2 stateFlow2 = ModelDownloadController.stateFlow;
                                    // z2 is true only when the 206 range starts at the local
                                    // length; with 400 bytes on disk, "bytes 400-999/1000" passes
                                    // and "bytes 0-999/1000" does not.
                                    z2 = ModelDownloadController.parseTotalLength(E_2.a(execute, "Content-Range")) == length;
                                }
                                // a partial response is only appended when it resumes at the local length
                                if (i == 200 || (i == 206 && z2)) {
                                    // A 200 response carries the whole file, so the offset resets
                                    // to 0 and the stream opens without append, which drops the
                                    // old bytes.
                                    if (!z2) {
                                        length = 0;
                                    }
                                    FileOutputStream fileOutputStream = new FileOutputStream(this.file, z2);
                                    try {
                                        InputStream inputStream = responseBody.f().F();
                                        byte[] bArr = new byte[65536];
                                        long j4 = length;
                                        this.progressListener.f(new Long(j4), new Long(j3));
                                        while (true) {
                                            i4.A_2.j(getContext());
                                            int read = inputStream.read(bArr);
                                            if (read < 0) {
                                                break;
                                            }
                                            j4 += read;
                                            // The total is checked before writing, so the file
                                            // never grows past expectedLength; the IOException is
                                            // caught below and the next URL is tried.
                                            if (j4 > j3) {
                                                throw new IOException("longer than the manifest says");
                                            }
                                            fileOutputStream.write(bArr, 0, read);
                                            this.progressListener.f(new Long(j4), new Long(j3));
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            throw th;
                                        } catch (Throwable th2) {
                                            Y0.c_2.m(fileOutputStream, th);
                                            throw th2;
                                        }
                                    }
                                    Y0.c_2.m(fileOutputStream, null);
                                    downloaded = true;
                                }
                            }
                        } catch (Throwable th3) {
                            try {
                                throw th3;
                            } catch (Throwable th4) {
                                Y0.c_2.m(execute, th3);
                                throw th4;
                            }
                        }
                        Y0.c_2.m(execute, null);
                        W_2 stateFlow3 = ModelDownloadController.stateFlow;
                        ModelDownloadController.activeCall = null;
                        // A missing body or any other status, including a 206 at the wrong offset,
                        // moves on to the next URL without touching the file.
                        if (!downloaded) {
                            continue;
                        }
                    } finally {
                        W_2 stateFlow4 = ModelDownloadController.stateFlow;
                        // Cleared again in finally so an exception from execute or from the stream
                        // does not leave a stale call for cancelActiveJob.
                        ModelDownloadController.activeCall = null;
                    }
                }
                File file5 = this.file;
                // A download that ends short keeps its bytes and moves on to the next URL, which
                // resumes from them.
                if (file5.length() == j3) {
                    this.hashVerifier.a();
                    if (AssistantModelFiles.matchesSha256(file5, j3, this.expectedHash)) {
                        return DownloadResult.DONE;
                    }
                    // A complete file that fails the hash check is deleted and remembered in z, so
                    // the result is BAD_HASH unless a later URL succeeds.
                    file5.delete();
                    z = true;
                }
                continue;
            } catch (IOException unused) {
            }
            // Only the IOException path reaches here; a file longer than expectedLength is removed
            // before the next URL is tried.
            i4.A_2.j(getContext());
            File file7 = this.file;
            if (file7.isFile()) {
                File file8 = this.file;
                long j5 = this.expectedLength;
                if (file8.length() > j5) {
                    file7.delete();
                }
            }
        }
        // z keeps a hash failure even when later URLs fail for other reasons.
        return z ? DownloadResult.BAD_HASH : DownloadResult.FAILED;
    }
}
