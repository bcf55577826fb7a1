/*
 * Wraps one of the QR library's internal result lists, which only reflection can reach. Each node
 * of that list becomes a ResultNode that points back to this wrapper. The version and size are
 * read from the held real object through Internals.
 */
package shared;

import java.util.ArrayList;
import java.util.List;

import qrcode.MinimalEncoder;
import qrcode.Version;

import qrencoder.Internals;
import qrencoder.ResultNode;

/**
 * Stands for ZXing's MinimalEncoder.ResultList (package-private in the library, held as an
 * Object): {@code encoder} the encoder that made it, {@code list} its nodes.
 */
public final class ResultList {
    /**
     * The class is looked up when this class is initialized, so a missing class breaks the first
     * use of ResultList.
     */
    public static final Class<?> REAL = type();

    public final MinimalEncoder encoder;
    public final Object real;
    public final ArrayList<ResultNode> list = new ArrayList<>();

    public ResultList(MinimalEncoder encoder, Object real) {
        this.encoder = encoder;
        this.real = real;
        // The nodes are copied once, so later changes to the real list do not show up in this
        // list.
        for (Object node : (List<?>) Internals.get(real, REAL, "list")) {
            list.add(new ResultNode(this, node));
        }
    }

    private static Class<?> type() {
        try {
            return Class.forName("com.google.zxing.qrcode.encoder.MinimalEncoder$ResultList");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Version getVersion() {
        return Version.of((com.google.zxing.qrcode.decoder.Version) Internals.get(real, REAL, "version"));
    }

    /**
     * Passes the library's own Version to the real method, and a checked WriterException comes
     * back unchecked.
     */
    public int getSize(Version version) {
        try {
            return (Integer) Internals.call(real, REAL, "getSize",
                    new Class<?>[]{com.google.zxing.qrcode.decoder.Version.class}, version.real);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
