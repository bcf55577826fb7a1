package app.media;

import android.os.Binder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import app.mesh.task.ProbeTask;

import com.dalvitor.pyblock.data.mesh.GattEventTask;
import com.dalvitor.pyblock.media.IsolatedDecodeService;

import java.io.IOException;

/**
 * Binder of the isolated decode service. Each call passes two file descriptors and starts a worker
 * thread for the requested operation; the reply only reports that the call was accepted.
 */
public final class DecodeBinder extends Binder {
    public final IsolatedDecodeService service;

    public DecodeBinder(IsolatedDecodeService service) {
        super();
        this.service = service;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        // Code 2 takes the same two descriptors as code 1 but no integers, and passes the fixed
        // value 5 to ProbeTask.
        if (code == 2) {
            data.enforceInterface("com.dalvitor.pyblock.media.IsolatedDecode");
            ParcelFileDescriptor sourceFd = data.readFileDescriptor();
            if (sourceFd == null) {
                return false;
            }
            ParcelFileDescriptor resultFd = data.readFileDescriptor();
            if (resultFd == null) {
                // The first descriptor is already read, so it is closed here before rejecting;
                // otherwise it would stay open.
                closeOrThrow(sourceFd);
                return false;
            }
            // On the accepted path both descriptors go to the worker thread, and this method never
            // closes them.
            Thread thr = new Thread(new ProbeTask(service, sourceFd, resultFd, 5), "probe");
            thr.start();
            // reply is null for one-way transactions. Otherwise writeNoException lets the caller
            // read a normal return before the work finishes.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
        if (code == 1) {
            data.enforceInterface("com.dalvitor.pyblock.media.IsolatedDecode");
            // Every readFileDescriptor() is null-guarded before the next read so a missing fd is
            // rejected here, not later in the worker thread.
            ParcelFileDescriptor sourceFd = data.readFileDescriptor();
            if (sourceFd == null) {
                return false;
            }
            ParcelFileDescriptor resultFd = data.readFileDescriptor();
            if (resultFd == null) {
                closeOrThrow(sourceFd);
                return false;
            }
            // The frame rate is passed on as read; only the frame count below is bounded.
            int fps = data.readInt();
            // The frame count is clamped to 1..1600.
            int totalFrames = I4.d_2.y(data.readInt(), 1, 1600);
            Thread thr = new Thread(new GattEventTask(service, sourceFd, resultFd, fps, totalFrames), "decode");
            thr.start();
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
        // Any other code, including the interface-descriptor query, goes to the default Binder
        // handling.
        return super.onTransact(code, data, reply, flags);
    }

    // Passes a close failure on unchecked, as onTransact does not declare IOException.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void closeOrThrow(ParcelFileDescriptor descriptor) throws T {
        try {
            descriptor.close();
        } catch (IOException e) {
            throw (T) e;
        }
    }
}
