package d3;

/**
 * Library objects R8 merged under one name, which the runtime makes and the project only reads:
 * compose-ui's InputMethodManagerImpl (A the lazy InputMethodManager, n its view, B its
 * SoftwareKeyboardControllerCompat, an A.l_2; DispatchTask3 kind 18), a scheduled task's handle
 * (A its cancelled flag, n its future; KindTaggedHolder.cancelScheduledTask) and ZXing's
 * GeneralAppIdDecoder (n its bit array; app/barcode).
 */
public class j_2 {
    public Object A;
    public Object n;
    public Object B;
}
