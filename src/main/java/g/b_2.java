package g;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Stands for activity's PickVisualMedia.ImageAndVideo (R8 name; MediaPickerAction's other media
 * request, which nothing launches): a is the object, real the library's.
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    public final ActivityResultContracts.PickVisualMedia.VisualMediaType real =
            ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;

    private b_2() {
    }
}
