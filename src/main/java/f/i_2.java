package f;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Stands for activity's PickVisualMediaRequest (R8 name; the library's class is final): a is the
 * media type (g.c_2 or g.b_2), the library's default when unset. A launcher hands on real().
 */
public final class i_2 {
    public Object a;

    public PickVisualMediaRequest real() {
        ActivityResultContracts.PickVisualMedia.VisualMediaType type =
                a instanceof g.c_2 ? ((g.c_2) a).real
                        : a instanceof g.b_2 ? ((g.b_2) a).real
                        : ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
        return new PickVisualMediaRequest.Builder().setMediaType(type).build();
    }
}
