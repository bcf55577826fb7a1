package app.dm;

import android.os.ParcelFileDescriptor;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.channels.Pipe;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcel;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * Test stand-in for the transport the isolated decoder's binder calls ride on, which Robolectric's
 * host lacks: OS pipes (ParcelFileDescriptor.createPipe; Robolectric's are backed by one file) and
 * the binder's copy of each descriptor it carries to the other process (Robolectric's Parcel hands
 * the receiver the sender's own descriptor, which the sender then closes). Pipes are the JDK's
 * (java.nio.channels.Pipe, OS pipes on Linux); a carried descriptor is duplicated by opening
 * /proc/self/fd/N in the direction of its end.
 */
public final class OsPipes {
    /** Pipe ends made here, by descriptor number: true for a write end. */
    static final Map<Integer, Boolean> ends = new ConcurrentHashMap<>();
    /** The pipes and copies made, kept open until closed explicitly. */
    static final List<Object> kept = new CopyOnWriteArrayList<>();

    static int number(FileDescriptor fd) {
        try {
            Field f = FileDescriptor.class.getDeclaredField("fd");
            f.setAccessible(true);
            return f.getInt(fd);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static FileDescriptor descriptorOf(Object channel) {
        try {
            Method m = channel.getClass().getDeclaredMethod("getFD");
            m.setAccessible(true);
            return (FileDescriptor) m.invoke(channel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(ParcelFileDescriptor.class)
    public static class PipeShadow extends ShadowParcelFileDescriptor {
        @RealObject ParcelFileDescriptor pfd;

        private FileDescriptor own() {
            try {
                Field f = ParcelFileDescriptor.class.getDeclaredField("mFd");
                f.setAccessible(true);
                FileDescriptor fd = (FileDescriptor) f.get(pfd);
                return fd != null && ends.containsKey(number(fd)) ? fd : null;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        @Implementation
        protected static ParcelFileDescriptor[] createPipe() throws IOException {
            Pipe pipe = Pipe.open();
            kept.add(pipe);
            FileDescriptor read = descriptorOf(pipe.source());
            FileDescriptor write = descriptorOf(pipe.sink());
            ends.put(number(read), false);
            ends.put(number(write), true);
            return new ParcelFileDescriptor[] {new ParcelFileDescriptor(read), new ParcelFileDescriptor(write)};
        }

        @Implementation
        @Override
        protected FileDescriptor getFileDescriptor() {
            FileDescriptor fd = own();
            return fd != null ? fd : super.getFileDescriptor();
        }

        @Implementation
        @Override
        protected int getFd() {
            FileDescriptor fd = own();
            return fd != null ? number(fd) : super.getFd();
        }

        @Implementation
        @Override
        protected void close() throws IOException {
            FileDescriptor fd = own();
            if (fd == null) {
                super.close();
                return;
            }
            int n = number(fd);
            if (n < 0) return;
            ends.remove(n);
            try {
                Method close = FileDescriptor.class.getDeclaredMethod("close");
                close.setAccessible(true);
                close.invoke(fd);
            } catch (ReflectiveOperationException e) {
                // already closed
            }
        }
    }

    @Implements(android.os.Parcel.class)
    public static class ParcelShadow extends ShadowParcel {
        @Implementation
        protected static long nativeWriteFileDescriptor(long nativePtr, FileDescriptor val) {
            Boolean write = ends.get(number(val));
            if (write == null) return ShadowParcel.nativeWriteFileDescriptor(nativePtr, val);
            try {
                // The receiving side gets a descriptor of its own on the same pipe end.
                String path = "/proc/self/fd/" + number(val);
                Object stream = write ? new FileOutputStream(path) : new FileInputStream(path);
                kept.add(stream);
                FileDescriptor copy = write ? ((FileOutputStream) stream).getFD() : ((FileInputStream) stream).getFD();
                ends.put(number(copy), write);
                return ShadowParcel.nativeWriteFileDescriptor(nativePtr, copy);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
