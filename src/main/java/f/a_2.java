package f;

import android.content.Intent;

/**
 * Stands for activity's ActivityResult (R8 name; the library's class is final): b is the result
 * code, n the data Intent the started activity returned.
 */
public final class a_2 {
    public final int b;
    public final Intent n;

    public a_2(int resultCode, Intent data) {
        this.b = resultCode;
        this.n = data;
    }
}
