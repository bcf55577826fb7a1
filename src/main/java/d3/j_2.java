package d3;

/**
 * Library objects R8 merged under one name, which the runtime makes and the project only reads:
 * compose-ui's InputMethodManagerImpl (A the lazy InputMethodManager, n its view, B its
 * SoftwareKeyboardControllerCompat, an A.l_2; DispatchTask3 kind 18), a scheduled task's handle
 * (A its cancelled flag, n its future; KindTaggedHolder.cancelScheduledTask) and ZXing's
 * GeneralAppIdDecoder (n its bit array, A the library's decoder, package-private there; app/barcode).
 */
public class j_2 {
    public Object A;
    public Object n;
    public Object B;

    public j_2() {
    }

    public j_2(o3.a_2 information) {
        this.n = information;
        this.A = qrencoder.Internals.create(type(),
                new Class<?>[]{com.google.zxing.common.BitArray.class}, information.real);
    }

    private static Class<?> type() {
        try {
            return Class.forName("com.google.zxing.oned.rss.expanded.decoders.GeneralAppIdDecoder");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) throws k3.j_2, k3.f_2 {
        try {
            java.lang.reflect.Method m = type().getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof com.google.zxing.NotFoundException) {
                throw k3.j_2.a();
            }
            if (e.getCause() instanceof com.google.zxing.FormatException) {
                throw k3.f_2.a();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** extractNumericValueFromBitArray: the bits-wide number at pos of the bit array. */
    public static int n(int pos, int bits, o3.a_2 information) {
        try {
            return (Integer) call(null, "extractNumericValueFromBitArray",
                    new Class<?>[]{com.google.zxing.common.BitArray.class, int.class, int.class}, information.real, pos, bits);
        } catch (k3.j_2 | k3.f_2 e) {
            throw new IllegalStateException(e);
        }
    }

    /** decodeAllCodes: the application identifiers from initialPosition on, after what buff holds. */
    public String h(int initialPosition, StringBuilder buff) throws k3.j_2, k3.f_2 {
        return (String) call(A, "decodeAllCodes", new Class<?>[]{StringBuilder.class, int.class}, buff, initialPosition);
    }

    /** decodeGeneralPurposeField: the field from pos on, as the app's DecodedInformation. */
    public app.barcode.TextElement i(int pos, String remaining) throws k3.f_2 {
        Object info;
        try {
            info = call(A, "decodeGeneralPurposeField", new Class<?>[]{int.class, String.class}, pos, remaining);
        } catch (k3.j_2 e) {
            throw k3.f_2.a();
        }
        try {
            Class<?> type = info.getClass();
            java.lang.reflect.Method position = type.getSuperclass().getDeclaredMethod("getNewPosition");
            java.lang.reflect.Method text = type.getDeclaredMethod("getNewString");
            java.lang.reflect.Method isRemaining = type.getDeclaredMethod("isRemaining");
            java.lang.reflect.Method remainingValue = type.getDeclaredMethod("getRemainingValue");
            position.setAccessible(true);
            text.setAccessible(true);
            isRemaining.setAccessible(true);
            remainingValue.setAccessible(true);
            int newPosition = (Integer) position.invoke(info);
            String newString = (String) text.invoke(info);
            return (Boolean) isRemaining.invoke(info)
                    ? new app.barcode.TextElement(newPosition, (Integer) remainingValue.invoke(info), newString)
                    : new app.barcode.TextElement(newPosition, newString);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
