package c5;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Stands for retrofit2.Converter: k(value) is convert. A response body from Retrofit reaches k as
 * A4.G_2, the name the files cast it to.
 */
public interface m_2 extends Converter<Object, Object> {
    Object k(Object value);

    @Override
    default Object convert(Object value) {
        return k(value instanceof ResponseBody ? A4.G_2.of((ResponseBody) value) : value);
    }
}
