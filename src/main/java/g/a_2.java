package g;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Stands for the ActivityResultContracts (R8 merged them into one class; {@code kind} picks one):
 * 3 PickVisualMedia, 5 RequestPermission. Each call hands on to the real contract.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class a_2 extends activityresult.ResultContract {
    public final int kind;
    private final ActivityResultContract real;

    public a_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                real = new ActivityResultContracts.GetContent();
                break;
            case 3:
                real = new ActivityResultContracts.PickVisualMedia();
                break;
            case 5:
                real = new ActivityResultContracts.RequestPermission();
                break;
            default:
                throw new IllegalArgumentException("contract kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return real.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return real.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return real.parseResult(resultCode, intent);
    }
}
