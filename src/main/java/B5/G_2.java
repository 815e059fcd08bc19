package B5;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * okhttp3.OkHttpClient under its short name: a client built from the settings gathered in an
 * {@link a_2}.
 */
public class G_2 extends OkHttpClient {

    public G_2(a_2 builder) {
        super(builder.builder);
    }

    /**
     * okhttp3.OkHttpClient.Builder under its short names. Each call is handed to the OkHttp
     * builder it holds.
     */
    public static final class a_2 {
        public final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** The builder's live interceptor list: adding to it adds an application interceptor. */
        public final List<Interceptor> c_3 = builder.interceptors();

        public a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 c(List<Protocol> protocols) {
            builder.protocols(protocols);
            return this;
        }

        public a_2 d(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 e(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }
    }
}
