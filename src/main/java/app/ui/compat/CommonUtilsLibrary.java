package app.ui.compat;

import app.preview.ChainStore;
import app.preview.LinkPreview;

import app.dm.MultiLambda;
import app.dm.PruneFilter;
import app.dm.ScreenContentLambda;

import app.util.AppUtils;

import app.saveable.Alphabet;
import app.saveable.AppStateHolder;
import app.saveable.DelayedTask;
import app.saveable.ItemLoader;
import app.saveable.SaveableSlots;

import app.core.CryptoException;
import app.core.Pair;
import app.core.Unit;

import app.collections.ByteArrays;
import app.collections.CollectionUtils;

import app.graphics.ColorAlpha;
import app.graphics.Paths;

import app.cameraview.CameraPreviewView;
import app.cameraview.PreviewImplementationMode;
import app.cameraview.PreviewScaleType;

import app.actions.HapticRunner;
import app.actions.RecomposeUpdater;
import app.actions.ValueSetter;

import app.camera.CameraAction;
import app.camera.CameraPermissionCheck;
import app.camera.ComposeCall;
import app.camera.DisposableEffectLambda;

import app.compat.SuppressedReflection;

import app.theme.BaseColors;
import app.theme.BlindMath;
import app.theme.DecodeException;
import app.theme.ThemeColors;
import app.theme.ThemeLocals;
import app.theme.ThemeTokens;
import app.theme.ThemedScreenCall;

import app.intrinsics.Intrinsics;
import app.intrinsics.Parameter;

import app.gestures.ImageFormatDetector;

import app.layout.Arrangements;
import app.layout.BoxPolicies;
import app.layout.ColumnPolicies;
import app.layout.MeasurePolicy;
import app.layout.SpacerLayout;

import app.node.BoxMeasurePolicy;

import app.sequence.SequenceIterator;

import app.util4.SharedHelpers;

import app.text.TextAlign;
import app.text.TextStyle;

import app.media2.BaseLink;
import app.media2.ContainerKind;
import app.media2.GifSignature;
import app.media2.MediaDetector;
import app.media2.PyBlockMediaUtils;

import app.mnemonic.KeyStream;

import app.runtime.ComposeUtils;
import app.runtime.ComposerCompanion;
import app.runtime.CompositionContext;
import app.runtime.EmptyComposerValue;
import app.runtime.HeldEnvCompanion;
import app.runtime.MutableState;
import app.runtime.ScopeUpdate;
import app.runtime.UiComposer;

import app.json.JsonElement;
import app.json.JsonScalar;
import app.json.JsonScalars;

import app.contract.ImageAndVideo;
import app.contract.ImageOnly;
import app.contract.ResultContract;
import app.contract.VisualMediaType;

import androidx.compose.material3.CoreUtils;

import app.launcher.ResultLauncher;

import app.common.FontStyleExtractor;
import app.common.HashMix;
import app.common.Response;

import app.edge.EdgeEffectApi31;
import app.edge.EdgeEffectBase;

import app.geometry.PointOps;

import androidx.compose.foundation.ColorUtil;
import androidx.compose.foundation.NwcUtils;

import app.functions.ActionCallback;
import app.functions.Function1;
import app.functions.Function2;

import app.modifier.Alignments;
import app.modifier.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import app.modifier.ModifierMaterializer;

import app.uinode.ComposeUiNodes;
import app.uinode.NodeFactory;
import app.uinode.NodeSetter;

import app.material.ColorScheme;
import app.material.ColorSchemes;
import app.material.tokens.DarkColorTokens;

import app.lambda.ComposableLambda;
import app.lambda.ComposableLambdas;
import app.lambda.ItemContentLambda;

import app.unit.ConstraintsOps;

import app.state.IdleState;
import app.state.ValueHolder;

import app.result.ResultData;

import app.bundle.BundleApi34;

import app.font.FontFamilyEntry;

import app.fontprovider.FontEntry;

import app.channel.Channel;

import app.util2.ResourceUtils;

import app.lazy.ItemProvider;

import app.lazyitem.SkippableItemCall;

import app.ranges.RangeIterator;

import app.strings.StringUtils;

import app.platform.JdkVersion;

import app.input.KeyCodes;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.EdgeEffect;

/** The library-copy members of R8's merged CommonUtils (Compose/AndroidX internals, font and
 * response bases), moved unchanged out of it; stays out of the build. */
public abstract class CommonUtilsLibrary {
    public static final int PACKED_VERSION = 0x10301;

    public CommonUtilsLibrary() {
        new ConcurrentHashMap<>();
    }

    public CommonUtilsLibrary(int unused) {
    }

    public abstract Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style);

    /**
     * The base version always throws; only an override meant for API 29+ may be called.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List list, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromResources(Context context, FontFamilyEntry entry, Resources resources, int style);

    public abstract void onError(Throwable throwable);

    public abstract void parseResponse(Channel channel, String text) throws JSONException;

    public abstract void resolveResponse(Response response);

    public abstract void handleResponse(LinkPreview previewData, ChainStore cachedEntry) throws JSONException;

    public static final int keyEventType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        // ACTION_DOWN (0) maps to 2 and ACTION_UP (1) maps to 1; any other action maps to 0.
        return action != 0 ? action != 1 ? 0 : 1 : 2;
    }


    public static final void ContentSlot(final ItemProvider itemProvider, final Object stateHolder, final int index, final Object key, UiComposer composer, final int changed) {
        int dirty;
        composer.startRestartGroup(1439843069);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemProvider) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(stateHolder) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(index) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(key) ? 2048 : 1024;
        }
        // All four parameter slots must read unchanged (mask 1171 equals 1170) to skip. The item
        // content is provided under key, so its saved state follows the key rather than the index.
        if ((dirty & 1171) != 1170 || !composer.getSkipping()) {
            ((SaveableSlots) stateHolder).provide(key, ComposableLambdas.composableLambda(980966366, new ItemContentLambda(index, itemProvider, key), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SkippableItemCall(itemProvider, stateHolder, index, key, changed);
        }
    }


    public static final void ThemedScreen(final String themeKey, final ComposableLambda content, UiComposer composer, final int changed) {
        int dirty;
        composer.startRestartGroup(777343544);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(themeKey) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            ThemeColors themeColors = BlindMath.forKey(themeKey);
            long themePrimary = themeColors.primary;
            long themeBackground = BaseColors.BACKGROUND;
            HeldEnvCompanion colorSchemeLocal = ColorSchemes.LOCAL_COLOR_SCHEME;
            long primaryContainer = DarkColorTokens.PRIMARY_CONTAINER;
            long onPrimaryContainer = DarkColorTokens.ON_PRIMARY_CONTAINER;
            long inversePrimary = DarkColorTokens.INVERSE_PRIMARY;
            long secondary = DarkColorTokens.SECONDARY;
            long onSecondary = DarkColorTokens.ON_SECONDARY;
            long secondaryContainer = DarkColorTokens.SECONDARY_CONTAINER;
            long onSecondaryContainer = DarkColorTokens.ON_SECONDARY_CONTAINER;
            long tertiary = DarkColorTokens.TERTIARY;
            long onTertiary = DarkColorTokens.ON_TERTIARY;
            long tertiaryContainer = DarkColorTokens.TERTIARY_CONTAINER;
            long onTertiaryContainer = DarkColorTokens.ON_TERTIARY_CONTAINER;
            long surfaceVariant = DarkColorTokens.SURFACE_VARIANT;
            long onSurfaceVariant = DarkColorTokens.ON_SURFACE_VARIANT;
            long inverseSurface = DarkColorTokens.INVERSE_SURFACE;
            long inverseOnSurface = DarkColorTokens.INVERSE_ON_SURFACE;
            long error = DarkColorTokens.ERROR;
            long onError = DarkColorTokens.ON_ERROR;
            long errorContainer = DarkColorTokens.ERROR_CONTAINER;
            long onErrorContainer = DarkColorTokens.ON_ERROR_CONTAINER;
            long outline = DarkColorTokens.OUTLINE;
            long outlineVariant = DarkColorTokens.OUTLINE_VARIANT;
            long scrim = DarkColorTokens.SCRIM;
            long surfaceBright = DarkColorTokens.SURFACE_BRIGHT;
            long surfaceContainerHigh = DarkColorTokens.SURFACE_CONTAINER_HIGH;
            long surfaceContainerHighest = DarkColorTokens.SURFACE_CONTAINER_HIGHEST;
            long surfaceContainerLow = DarkColorTokens.SURFACE_CONTAINER_LOW;
            long surfaceContainerLowest = DarkColorTokens.SURFACE_CONTAINER_LOWEST;
            long surfaceDim = DarkColorTokens.SURFACE_DIM;
            long surfaceContainer = DarkColorTokens.SURFACE_CONTAINER;
            // The theme's primary and BaseColors.BACKGROUND fill several positions; every other
            // entry comes from the dark tokens. The argument order must match the ColorScheme
            // constructor exactly.
            ColorScheme colorScheme = new ColorScheme(themePrimary, themeBackground, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, themeBackground, themePrimary, themeBackground, themePrimary, surfaceVariant, onSurfaceVariant, themePrimary, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim);
            // The theme colors and the color scheme are provided together, so the content sees the
            // same theme through both.
            ComposeUtils.CompositionLocalProvider(ThemeLocals.LOCAL_COLORS.provides(themeColors), ComposableLambdas.composableLambda(1181267320, new ScreenContentLambda(colorScheme, 5, content), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ThemedScreenCall(themeKey, content, changed, 0);
        }
    }

    public static final long halfSize(long packedSize) {
        // This bit pattern marks an unspecified size, as the message says; halving it would
        // produce a meaningless size.
        if (packedSize == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // Width is in the high 32 bits and height in the low 32 bits. 100 × 50 becomes 50 × 25.
        return AppUtils.packFloatPair(Float.intBitsToFloat((int) (packedSize >> 32)) / 2.0f, Float.intBitsToFloat((int) (packedSize & 4294967295L)) / 2.0f);
    }

    /**
     * Raw bits are used so NaN payloads survive the round trip. The second value is masked so its
     * sign cannot spill into the high half.
     */
    public static final long packFloats(float first, float second) {
        return (Float.floatToRawIntBits(second) & 4294967295L) | ((long) Float.floatToRawIntBits(first) << 32);
    }

    /**
     * packInts(3, 4) gives 0x0000000300000004, and packInts(1, -1) gives 0x00000001FFFFFFFF.
     * Without the mask, -1 would overwrite the high half.
     */
    public static final long packInts(int first, int second) {
        return (second & 4294967295L) | ((long) first << 32);
    }

    /**
     * Each coordinate is rounded with Math.round, where a half rounds up, so (2.5, 3.4) packs as
     * (3, 3).
     */
    public static final long packSizeToLong(long packedOffset) {
        return ((long) Math.round(PointOps.getX(packedOffset)) << 32) | (Math.round(PointOps.getY(packedOffset)) & 4294967295L);
    }

    public static final void resetToDefault(ValueHolder holder) {
        holder.state.setValue(IdleState.INSTANCE);
    }

    public static final AppStateHolder rememberAppState(UiComposer composer) {
        composer.startReplaceGroup(-796080049);
        AppStateHolder stateHolder = (AppStateHolder) NwcUtils.rememberSaveable(new Object[0], AppStateHolder.SAVER, Alphabet.INITIALIZER, composer, 3072, 4);
        // Reassigned on every composition, so the holder always points at the registry currently
        // in scope. Only the holder itself is restored through the saver.
        stateHolder.parentRegistry = (DelayedTask) composer.consume(ItemLoader.LOCAL_REGISTRY);
        composer.end(false);
        return stateHolder;
    }

    public static void addSuppressedSafe(Throwable throwable, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter("<this>", throwable);
            Intrinsics.checkNotNullParameter("exception", exception);
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // that case is skipped.
            if (throwable != exception) {
                Integer version = JdkVersion.VERSION;
                // An unknown version counts as new enough. Below 19 the reflective method is used,
                // and when it is absent nothing is recorded.
                if (version == null || version.intValue() >= 19) {
                    throwable.addSuppressed(exception);
                } else {
                    Method method = SuppressedReflection.addSuppressedMethod;
                    if (method != null) {
                        method.invoke(throwable, exception);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void checkToIndex(int toIndex, int size) {
        // toIndex is an exclusive bound, so toIndex equal to size is allowed.
        if (toIndex <= size) {
            return;
        }
        throw new IndexOutOfBoundsException(HashMix.buildMessage("toIndex (", ") is greater than size (", toIndex, size, ")."));
    }

    public static final byte[] decodeBase64(String str) {
        // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING. encodeBase64 uses the same flags, so the
        // two round-trip.
        byte[] decoded = Base64.decode(str, 11);
        Intrinsics.checkNotNullExpressionValue("decode(\n        this,\n  \u2026 Base64.NO_PADDING,\n    )", decoded);
        return decoded;
    }

    public static final String encodeBase64(byte[] bytes) {
        String encoded = Base64.encodeToString(bytes, 11);
        Intrinsics.checkNotNullExpressionValue("encodeToString(\n        \u2026 Base64.NO_PADDING,\n    )", encoded);
        return encoded;
    }

    /**
     * Byte 0 holds the strategy, byte 1 the strictness and byte 2 the word break. 0x010203 prints
     * Balanced, Loose and None.
     */
    public static String lineBreakToString(int value) {
        return "LineBreak(strategy=" + (ColorUtil.strategyEquals(value & 255, 1) ? "Strategy.Simple" : ColorUtil.strategyEquals(value & 255, 2) ? "Strategy.HighQuality" : ColorUtil.strategyEquals(value & 255, 3) ? "Strategy.Balanced" : ColorUtil.strategyEquals(value & 255, 0) ? "Strategy.Unspecified" : "Invalid") + ", strictness=" + (NwcUtils.intsEqual((value >> 8) & 255, 1) ? "Strictness.None" : NwcUtils.intsEqual((value >> 8) & 255, 2) ? "Strictness.Loose" : NwcUtils.intsEqual((value >> 8) & 255, 3) ? "Strictness.Normal" : NwcUtils.intsEqual((value >> 8) & 255, 4) ? "Strictness.Strict" : NwcUtils.intsEqual((value >> 8) & 255, 0) ? "Strictness.Unspecified" : "Invalid") + ", wordBreak=" + (((value >> 16) & 255) == 1 ? "WordBreak.None" : ((value >> 16) & 255) == 2 ? "WordBreak.Phrase" : ((value >> 16) & 255) == 0 ? "WordBreak.Unspecified" : "Invalid") + ')';
    }

    public static final void checkScrollConstraints(long constraints, ImageFormatDetector orientation) {
        if (orientation == ImageFormatDetector.Vertical) {
            // Integer.MAX_VALUE is how an unbounded maximum shows up in the constraints.
            if (ConstraintsOps.maxHeight(constraints) == Integer.MAX_VALUE) {
                throw new IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            }
        } else if (ConstraintsOps.maxWidth(constraints) == Integer.MAX_VALUE) {
            throw new IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
        }
    }

    public static final void closeSafely(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // Without a cause, a failure in close propagates. With one, the close error is
                // attached to the cause as suppressed and is not thrown, so the caller can rethrow
                // the cause. A null closeable does nothing.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    addSuppressedSafe(cause, closeError);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        // Before API 31 the edge effect has no readable distance, so 0 is reported.
        return Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.getDistance(edgeEffect) : 0.0f;
    }

    public static final long toComposeKey(KeyEvent keyEvent) {
        return KeyCodes.keyOf(keyEvent.getKeyCode());
    }

    public static String pickerMimeType(VisualMediaType mediaType) {
        if (mediaType instanceof ImageOnly) {
            return "image/*";
        }
        if (mediaType instanceof ImageAndVideo) {
            // ImageAndVideo yields null; any other VisualMediaType subtype throws.
            return null;
        }
        throw new CryptoException(0);
    }

    public static SequenceIterator buildIterator(Function2 block) {
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = AppUtils.createCoroutine(iterator, iterator, block);
        return iterator;
    }

    public static final String stringContentOrNull(JsonElement element) {
        String content = null;
        JsonScalar scalar;
        if (element instanceof JsonScalar) {
            scalar = (JsonScalar) element;
        } else {
            scalar = null;
        }
        if (scalar != null) {
            // Scalars that are not strings, such as numbers or booleans, give null, as do
            // non-scalar elements.
            if (!scalar.isString()) {
                scalar = null;
            }
            if (scalar != null) {
                content = JsonScalars.getContent(scalar);
            }
        }
        return content;
    }



    public void onSendComplete(Channel channel, String status) {
    }

    public void onSendError(Channel channel, Exception ex) {
    }

    public void onSendStart(Channel channel, String status) {
    }

    public Typeface createFromTempFile(Context context, Resources resources, int resourceId, String path, int style) {
        File tempFile = ResourceUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!ResourceUtils.copyResourceToFile(tempFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            // The temp file is deleted on every path, including success; the Typeface is already
            // created from it by then.
            tempFile.delete();
        }
    }

    public FontEntry findBestFont(FontEntry[] fonts, int style) {
        new FontStyleExtractor(17);
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Weight difference counts double and an italic mismatch adds 1, so weight dominates.
            // For target 700 italic, a 700 upright font (score 1) beats a 600 italic one (score
            // 200). Ties keep the earlier font, and an empty array yields null.
            int score = (Math.abs(font.weight - targetWeight) * 2) + (font.italic == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public static Object getParcelableCompat(String key, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(key, bundle);
        }
        Class<ResultData> cls = ResultData.class;
        Parcelable parcelable = bundle.getParcelable(key);
        // Before API 34 the untyped getter is used, and results that are not ResultData are turned
        // into null.
        if (!cls.isInstance(parcelable)) {
            return null;
        }
        return parcelable;
    }

    public static void setRotationMatrix(float[] matrix, float degrees) {
        // Translate, rotate, translate back: the matrix ops post-multiply, so this rotates about
        // the center (0.5, 0.5) rather than the origin.
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
    }

    public static void flipVertical(float[] matrix) {
        // Mirrors about y = 0.5, which keeps coordinates inside the unit square.
        Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f);
    }

    public static String escapeBytes(com.google.crypto.tink.shaded.protobuf.i_2 bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.a(i);
            if (value != 34) {
                if (value == 39) {
                    sb.append("\\'");
                } else if (value != 92) {
                    switch (value) {
                        case 7:
                            sb.append("\\a");
                            break;
                        case 8:
                            sb.append("\\b");
                            break;
                        case 9:
                            sb.append("\\t");
                            break;
                        case 10:
                            sb.append("\\n");
                            break;
                        case 11:
                            sb.append("\\v");
                            break;
                        case 12:
                            sb.append("\\f");
                            break;
                        case 13:
                            sb.append("\\r");
                            break;
                        default:
                            if (value >= 32 && value <= 126) {
                                sb.append((char) value);
                            } else {
                                // Non-printable bytes are written as three-digit octal escapes.
                                sb.append('\\');
                                // Bytes are signed. The masks take the right bits from the
                                // sign-extended value, so byte -1 (0xFF) becomes \377 and 0x80
                                // becomes \200.
                                sb.append((char) (((value >>> 6) & 3) + 48));
                                sb.append((char) (((value >>> 3) & 7) + 48));
                                sb.append((char) ((value & 7) + 48));
                            }
                            break;
                    }
                } else {
                    sb.append("\\\\");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    public static float pullEdgeDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectBase.onPull(edgeEffect, deltaDistance, displacement);
        // Before API 31 the whole delta is reported as consumed.
        return deltaDistance;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as an unchecked type, so a checked throwable passes through
        // without being wrapped. The return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
