package app.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.compose.ui.util.InlineClassHelperKt;
import androidx.core.util.Preconditions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A class that R8 merged from the app's secure-vault state base (its states AbsentVault, LockedVault
 * and UnlockedCipher extend it), the app's context holder and clipboard helpers, and library static
 * facades: ui-util InlineClassHelperKt (packFloatPair is packFloats), androidx.core Preconditions
 * (requireTrue, checkArgument) and kotlin.coroutines.intrinsics (createCoroutine is
 * createCoroutineUnintercepted).
 */
public class AppUtils {
    /** The application context, set by PyBlockApp when the process starts. */
    public static Context context;
    public static Context appContext;
    /** Set while a copied text may still sit in the clipboard; lastCopiedTimestamp is that clip's time. */
    public static boolean isInitialized;
    public static long lastCopiedTimestamp;

    /** A string of the app's resources, formatted with args when there are any. */
    public static String getLocalizedString(int id, Object... args) {
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    public static long packFloatPair(float first, float second) {
        return InlineClassHelperKt.packFloats(first, second);
    }

    public static Continuation createCoroutine(Object receiver, Continuation completion, Function2 block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static void requireTrue(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    /** Clears the clipboard when it still holds the clip with this label that was copied at timestamp. */
    public static void clearClipboardIfSame(ClipboardManager clipboard, String label, long timestamp) {
        ClipDescription description = clipboard.getPrimaryClipDescription();
        if (description != null && label.contentEquals(String.valueOf(description.getLabel()))
                && description.getTimestamp() == timestamp) {
            clipboard.clearPrimaryClip();
        }
    }

    /** Clears the clipboard when its text is secret, then runs done. */
    public static void clearSecretFromClipboard(Context context, String secret, Function0 done) {
        Object service = context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (service instanceof ClipboardManager && secret != null && secret.length() != 0) {
            ClipboardManager clipboard = (ClipboardManager) service;
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && secret.contentEquals(String.valueOf(clip.getItemAt(0).getText()))) {
                clipboard.clearPrimaryClip();
            }
        }
        done.invoke();
    }
}
