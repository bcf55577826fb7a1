package A4;

import okhttp3.OkHttpClient;

/** Stands for okhttp3.OkHttpClient (it is one): a() is newBuilder. */
public class y_2 extends OkHttpClient {
    public y_2() {
        super();
    }

    public y_2(x builder) {
        super(builder.real());
    }

    public final x a() {
        return new x(newBuilder());
    }
}
