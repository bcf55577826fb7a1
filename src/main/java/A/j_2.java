package A;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stands for retrofit2.Retrofit.Builder (R8 name) as ServiceFactory uses it: h baseUrl, field b
 * the client, f addConverterFactory, i build; the built Retrofit's m is create.
 */
public final class j_2 {
    private final Retrofit.Builder real = new Retrofit.Builder();
    public OkHttpClient b;

    public j_2(int kind) {
    }

    public void h(String baseUrl) {
        real.baseUrl(baseUrl);
    }

    public void f(Converter.Factory factory) {
        real.addConverterFactory(factory);
    }

    public Built i() {
        if (b != null) {
            real.client(b);
        }
        return new Built(real.build());
    }

    /** The built Retrofit: m is create. */
    public static final class Built {
        public final Retrofit retrofit;

        Built(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        public <T> T m(Class<T> service) {
            return retrofit.create(service);
        }
    }
}
