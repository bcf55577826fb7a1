package util;

/**
 * Stands for kotlin.collections.CollectionsKt (listWith is listOf) and kotlin.LazyKt (newInitializer is lazy, as I3.p_2);
 * R8 merged the app's rotateBitmapByExif in as well.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommonUtils {
    private CommonUtils() {
    }

    public static java.util.List listWith(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static I3.p_2 newInitializer(kotlin.jvm.functions.Function0 initializer) {
        return new I3.p_2.Of(kotlin.LazyKt.lazy(initializer));
    }

    /**
     * The bitmap turned upright by the EXIF orientation of the image at uri (6/7 a quarter turn,
     * 3/4 a half turn, 8/5 three quarters, as ImageCodec reads them); the same bitmap when the
     * image has no such tag or can't be read.
     */
    public static android.graphics.Bitmap rotateBitmapByExif(android.content.ContentResolver resolver, android.net.Uri uri, android.graphics.Bitmap bitmap) {
        int orientation;
        try (java.io.InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return bitmap;
            }
            orientation = new android.media.ExifInterface(in).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1);
        } catch (Exception e) {
            return bitmap;
        }
        float degrees;
        switch (orientation) {
            case 6: case 7: degrees = 90f; break;
            case 3: case 4: degrees = 180f; break;
            case 8: case 5: degrees = 270f; break;
            default: return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
