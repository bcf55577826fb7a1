package g;

import androidx.activity.result.contract.ActivityResultContracts;

/** Stands for activity's PickVisualMedia.ImageOnly (R8 name): a is the object, real the library's. */
public final class c_2 {
    public static final c_2 a = new c_2();

    public final ActivityResultContracts.PickVisualMedia.VisualMediaType real =
            ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;

    private c_2() {
    }
}
