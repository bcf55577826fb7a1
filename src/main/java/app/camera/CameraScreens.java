package app.camera;

import app.actions.HapticRunner;
import app.actions.RecomposeUpdater;
import app.actions.ValueSetter;
import app.cameraview.CameraPreviewView;
import app.cameraview.PreviewImplementationMode;
import app.cameraview.PreviewScaleType;
import app.common.HashMix;
import app.contract.ResultContract;
import app.core.Unit;
import app.dm.MultiLambda;
import app.dm.PruneFilter;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.functions.Function2;
import app.graphics.ColorAlpha;
import app.graphics.Paths;
import app.intrinsics.Intrinsics;
import app.launcher.ResultLauncher;
import app.modifier.Alignments;
import app.modifier.HorizontalAlignment;
import app.modifier.ModifierMaterializer;
import app.runtime.ComposeUtils;
import app.runtime.ComposerCompanion;
import app.runtime.CompositionContext;
import app.runtime.EmptyComposerValue;
import app.runtime.MutableState;
import app.runtime.ScopeUpdate;
import app.runtime.UiComposer;
import app.text.TextAlign;
import app.text.TextStyle;
import app.theme.ThemeColors;
import app.uinode.ComposeUiNodes;
import app.uinode.NodeFactory;
import app.uinode.NodeSetter;
import app.util4.SharedHelpers;
import layout.Arrangements;
import layout.BoxMeasurePolicy;
import layout.BoxPolicies;
import layout.ColumnPolicies;
import layout.MeasurePolicy;
import layout.Spacers;
import androidx.compose.foundation.ColorUtil;
import androidx.compose.foundation.NwcUtils;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.material3.CoreUtils;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.content.Context;

/**
 * The camera screens (moved out of app.ui.compat.CommonUtils, which stays out as R8's merge of
 * unrelated classes): the camera preview with text analysis, the camera permission dialog around
 * it (the QR scanners of BlakeComposables, SettingsContentLambda) and its background.
 */
public final class CameraScreens {
    private CameraScreens() {
    }

    /**
     * Each parameter has a slot in changed and dirty: 2 and 4 for onResult, 16 and 32 for enabled.
     * The lower value means unchanged and the higher means changed. A slot the caller left at zero
     * is computed here.
     */
    public static final void CameraPreview(final int changed, final Function1 onResult, UiComposer composer, final boolean enabled) {
        int dirty;
        composer.startRestartGroup(1747969516);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onResult) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        // The body is skipped only when both slots read unchanged (mask 19 equals 18) and the
        // composer allows skipping.
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            Object rememberedView = composer.rememberedValue();
            EmptyComposerValue empty = ComposerCompanion.EMPTY;
            if (rememberedView == empty) {
                rememberedView = new CameraPreviewView(context);
                ((CameraPreviewView) rememberedView).setScaleType(PreviewScaleType.FILL_CENTER);
                ((CameraPreviewView) rememberedView).setImplementationMode(PreviewImplementationMode.COMPATIBLE);
                composer.updateRememberedValue(rememberedView);
            }
            CameraPreviewView previewView = (CameraPreviewView) rememberedView;
            Object rememberedExecutor = composer.rememberedValue();
            if (rememberedExecutor == empty) {
                rememberedExecutor = Executors.newSingleThreadExecutor();
                composer.updateRememberedValue(rememberedExecutor);
            }
            ExecutorService executorService = (ExecutorService) rememberedExecutor;
            Object rememberedState = composer.rememberedValue();
            if (rememberedState == empty) {
                rememberedState = ComposeUtils.mutableStateOf(Boolean.FALSE, EmptyComposerValue.STRUCTURAL_EQUALITY);
                composer.updateRememberedValue(rememberedState);
            }
            MutableState mutableState = (MutableState) rememberedState;
            Unit unit = Unit.INSTANCE;
            // Every changedInstance call must run, so the non-short-circuit operator is used.
            boolean instancesChanged = composer.changedInstance(context) | composer.changedInstance(previewView) | composer.changedInstance(executorService);
            // The effect is rebuilt when enabled or onResult changed, or when any captured
            // instance changed. Otherwise it would keep stale references.
            boolean invalid = ((dirty & 112) == 32) | instancesChanged | ((dirty & 14) == 4) | composer.changedInstance(lifecycleOwner);
            Object rememberedEffect = composer.rememberedValue();
            if (invalid || rememberedEffect == empty) {
                DisposableEffectLambda disposableEffectLambda = new DisposableEffectLambda(context, executorService, previewView, enabled, onResult, mutableState, lifecycleOwner);
                composer.updateRememberedValue(disposableEffectLambda);
                rememberedEffect = disposableEffectLambda;
            }
            ComposeUtils.DisposableEffect(unit, (Function1) rememberedEffect, composer);
            boolean viewChanged = composer.changedInstance(previewView);
            Object rememberedFactory = composer.rememberedValue();
            // The view factory is recreated only when the remembered view instance changes.
            if (viewChanged || rememberedFactory == empty) {
                rememberedFactory = new MultiLambda(7, previewView);
                composer.updateRememberedValue(rememberedFactory);
            }
            androidx.compose.ui.viewinterop.a_2.b((Function1) rememberedFactory, androidx.compose.foundation.layout.c_2.c, null, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block re-invokes this function with the original changed flags.
            scopeUpdate.block = new CameraAction(onResult, enabled, changed);
        }
    }

    public static final void CameraPermissionDialog(String message, boolean enabled, Function1 onResult, ActionCallback onClose, UiComposer composer, final int changed) {
        Intrinsics.checkNotNullParameter("onResult", onResult);
        Intrinsics.checkNotNullParameter("onClose", onClose);
        composer.startRestartGroup(-1453086931);
        // The enabled slot is always forced to 48, so enabled never affects skipping. Slot values:
        // message 2/4, onResult 128/256, onClose 1024/2048.
        int dirty = ((changed & 6) == 0 ? (composer.changed(message) ? 4 : 2) | changed : changed) | 48;
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(onResult) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onClose) ? 2048 : 1024;
        }
        if ((dirty & 1171) != 1170 || !composer.getSkipping()) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedState = composer.rememberedValue();
            EmptyComposerValue empty = ComposerCompanion.EMPTY;
            if (rememberedState == empty) {
                // Seeded once from the current permission check; 0 is
                // PackageManager.PERMISSION_GRANTED. The launcher's result callback receives this
                // same state holder.
                rememberedState = ComposeUtils.mutableStateOf(Boolean.valueOf(ColorUtil.checkSelfPermission(context, "android.permission.CAMERA") == 0), EmptyComposerValue.STRUCTURAL_EQUALITY);
                composer.updateRememberedValue(rememberedState);
            }
            MutableState permissionGranted = (MutableState) rememberedState;
            ResultContract contract = new ResultContract(5);
            Object rememberedSetter = composer.rememberedValue();
            if (rememberedSetter == empty) {
                rememberedSetter = new ValueSetter(11, permissionGranted);
                composer.updateRememberedValue(rememberedSetter);
            }
            ResultLauncher launcher = CoreUtils.rememberActivityResultLauncher(contract, (Function1) rememberedSetter, composer, 48);
            Unit unit = Unit.INSTANCE;
            boolean launcherChanged = composer.changedInstance(launcher);
            Object rememberedCheck = composer.rememberedValue();
            if (launcherChanged || rememberedCheck == empty) {
                rememberedCheck = new CameraPermissionCheck(launcher, permissionGranted, null);
                composer.updateRememberedValue(rememberedCheck);
            }
            // Keyed on Unit, so the effect runs once when this enters composition and is not
            // relaunched by recomposition.
            ComposeUtils.LaunchedEffect((Function2) rememberedCheck, unit, composer);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier boxModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, ColorAlpha.BLACK, Paths.RECTANGLE);
            BoxMeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false);
            int boxKeyHash = composer.compoundKeyHash;
            CompositionContext boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(boxModifier, composer);
            NodeFactory nodeFactory = ComposeUiNodes.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodes.SET_MEASURE_POLICY;
            ComposeUtils.setNodeValue(setMeasurePolicy, boxPolicy, composer);
            NodeSetter setLocalMap = ComposeUiNodes.SET_COMPOSITION_LOCAL_MAP;
            ComposeUtils.setNodeValue(setLocalMap, boxLocals, composer);
            NodeSetter setKeyHash = ComposeUiNodes.SET_COMPOSITE_KEY_HASH;
            // The composite key hash is written only on insert, or when the stored value differs
            // from the current hash.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                HashMix.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeUiNodes.SET_MODIFIER;
            ComposeUtils.setNodeValue(setModifier, boxMaterialized, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            if (((Boolean) permissionGranted.getValue()).booleanValue()) {
                composer.startReplaceGroup(1773041038);
                // Shifting right by 6 moves onResult's slot (bits 7–9) into CameraPreview's first
                // slot; the enabled slot passes through at bits 4–6.
                CameraPreview(((dirty >> 6) & 14) | (dirty & 112), onResult, composer, false);
                ScreenBackground(0, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1773172726);
                String hint = SharedHelpers.stringResource(2131758694, composer);
                TextStyle hintStyle = BlakeTheme.createDefaultTextStyle(13.0f);
                long hintColor = ColorAlpha.withAlpha(ThemeColors.primary(composer, 0), 0.55f);
                BlakeTextStyles.Text(hint, androidx.compose.foundation.layout.a_2.g(boxScope.a(modifierCompanion, Alignments.CENTER), 40), hintColor, 0L, null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65016);
                composer.end(false);
            }
            Modifier columnModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 0.0f, 44, 0.0f, 0.0f, 13);
            MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
            int columnKeyHash = composer.compoundKeyHash;
            CompositionContext columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.setNodeValue(setMeasurePolicy, columnPolicy, composer);
            ComposeUtils.setNodeValue(setLocalMap, columnLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                HashMix.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            ComposeUtils.setNodeValue(setModifier, columnMaterialized, composer);
            TextStyle closeStyle = BlakeTheme.createDefaultTextStyle(26.0f);
            long closeColor = ColorAlpha.WHITE;
            HorizontalAlignment horizontal = Alignments.END;
            Modifier closeModifier = androidx.compose.foundation.layout.a_2.i(new HorizontalAlignElement(horizontal), 20, 0.0f, 2);
            String closeLabel = SharedHelpers.stringResource(2131755009, composer);
            // The close handler is recreated only when the onClose slot reads changed.
            boolean closeChanged = (dirty & 7168) == 2048;
            Object rememberedClose = composer.rememberedValue();
            if (closeChanged || rememberedClose == empty) {
                rememberedClose = new HapticRunner(onClose, 2);
                composer.updateRememberedValue(rememberedClose);
            }
            BlakeTextStyles.Text("\u2715", ColorUtil.clickable(closeModifier, closeLabel, null, (ActionCallback) rememberedClose), closeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, closeStyle, composer, 390, 0, 65528);
            Spacers.Spacer(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 6), composer);
            TextStyle messageStyle = BlakeTheme.createDefaultTextStyle(15.0f);
            long messageColor = ThemeColors.primary(composer, 0);
            Modifier messageModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
            BlakeTextStyles.Text(message, messageModifier, messageColor, 0L, null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, messageStyle, composer, (dirty & 14) | 48, 0, 65016);
            // The first end closes the column node and the second closes the box node. The order
            // must mirror the startReusableNode calls.
            composer.end(true);
            composer.end(true);
            enabled = false;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ComposeCall(message, enabled, onResult, onClose, changed, 0);
        }
    }

    public static final void ScreenBackground(final int changed, UiComposer composer) {
        composer.startRestartGroup(-2041468510);
        // Any nonzero changed value forces the body to run.
        if (changed != 0 || !composer.getSkipping()) {
            long color = ThemeColors.primary(composer, 0);
            H0.o_2 fill = androidx.compose.foundation.layout.c_2.c;
            boolean colorChanged = composer.changed(color);
            Object rememberedDraw = composer.rememberedValue();
            // The draw lambda captures the color, so it is rebuilt when the theme color changes.
            if (colorChanged || rememberedDraw == ComposerCompanion.EMPTY) {
                rememberedDraw = new PruneFilter(color, 2);
                composer.updateRememberedValue(rememberedDraw);
            }
            NwcUtils.drawCanvas(fill, (Function1) rememberedDraw, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new RecomposeUpdater(changed, 4);
        }
    }
}
