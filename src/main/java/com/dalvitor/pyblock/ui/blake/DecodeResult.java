/*
 * Packs many small two-argument lambda bodies into one Function2, and the int given to the
 * constructor chooses which body invoke runs. Case 0 maps an (index, DmMessage) pair to the
 * message id. Case 1 tells whether two strings are equal once both go through
 * AppUtils.normalizeWords. Every other case treats its arguments as a Compose Composer and a
 * changed-flags Integer. It skips its group when the guard allows, and otherwise emits a fixed
 * piece of UI such as a styled label, a caption, an icon or rows of protocol text. Every body
 * returns Unit except the first two, which return the id and a Boolean.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function2;
import intrinsics.Intrinsics;
import common.Unit;
import app.dm.DmMessage;
import util.AppUtils;
import graphics.Color;
import app.graphics.SolidColor;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ModifierCompanion;
import runtime.Composer;
import font.FontWeight;
import text.TextStyle;
import res.StringResources;
import androidx.compose.material3.CoreUtils;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;
import vector.PathNode;
import icons.IconHolder;
import material.IconComposable;
import material.TextComposable;
import builders.JsonArrayBuilder;

import java.util.ArrayList;

// Shared lambda bodies; classId selects which one runs.
public final class DecodeResult implements Function2 {
    /**
     * Set at construction and read on every invoke. Values 0 to 24 pick their own case. Any other
     * value, negative ones included, falls to the default body, which draws the same styled blue
     * element as case 4.
     */
    public final int classId;

    public DecodeResult(int i) {
        this.classId = i;
    }

    /**
     * Both arguments arrive as Object and are cast inside each case. Passing the wrong types for
     * the chosen classId fails with a ClassCastException at the first cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((Integer) obj).intValue();
                // The Integer argument is unboxed and then discarded, so the result depends only
                // on the message. A null message fails the not-null check before the id is read.
                DmMessage dmMessage = (DmMessage) obj2;
                Intrinsics.checkNotNullParameter("it", dmMessage);
                return dmMessage.id;
            case 1:
                String str = (String) obj;
                String str2 = (String) obj2;
                // Both sides are normalized the same way before comparing. So two strings that
                // differ only in what normalizeWords removes or rewrites count as equal, and
                // areEqual also treats two null results as equal.
                String normalizeWords = AppUtils.normalizeWords(str);
                return Intrinsics.areEqual(normalizeWords, AppUtils.normalizeWords(str2));
            case 2:
                Composer composer = (Composer) obj;
                // Compose's usual skip test: when the low two bits of the changed flags equal 2
                // and the composer is skipping, the previous output is kept through
                // skipToGroupEnd. Every composable case below repeats this guard, and a new case
                // must keep it to stay skippable.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    float f = BlakeTheme.fontScale;
                    // Draws a fixed literal glyph as a label with textStyle(14, SemiBold) in
                    // orange. Cases 10, 13 and 15 draw similar glyphs with other sizes, weights or
                    // renderers.
                    BlakeTextKt.label$default("\u203a", BlakeTheme.textStyle(14.0f, FontWeight.SemiBold), BlakeTheme.orange, null, 0L, null, 0.0f, composer, 6, 120);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer2 = (Composer) obj;
                // This case has no else branch, so it emits nothing and only keeps the group
                // skippable.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Makes the same call as the default branch, so a classId of 4 and any
                    // unmatched classId render identically.
                    BlakeTextStyles.renderStyled$default(20, 0.0f, 6, 12, BlakeTheme.blue, null, composer3);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The label text is resolved from an app string resource through the current
                    // composer rather than taken from a literal.
                    BlakeRentalScreens.showLabel(StringResources.stringResource(2131755163, composer4), composer4, 0);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer5.isSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    BlakeTextStyles.renderSpacerLine(0, composer5);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer6 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer6.isSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    String str3 = StringResources.stringResource(2131755736, composer6);
                    float f2 = BlakeTheme.fontScale;
                    // Unlike the label in case 2, this one takes its text from a string resource,
                    // passes CoreUtils.sp(2) where case 2 passes 0L, and uses a different pair of
                    // flag values.
                    BlakeTextKt.label$default(str3, BlakeTheme.textStyle(11.0f, FontWeight.SemiBold), BlakeTheme.orange, null, CoreUtils.sp(2), null, 0.0f, composer6, 24576, 104);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer7 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer7.isSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // Cases 8 and 9 both call renderCaption$default with literal text and 0L for
                    // the color. Case 11 instead passes a resource string and BlakeTheme.blue.
                    BlakeTextKt.renderCaption$default("PDF", 0L, composer7, 6, 2);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer8 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer8.isSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    BlakeTextKt.renderCaption$default("\u2022\u2022\u2022\u2022", 0L, composer8, 6, 2);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer9 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer9.isSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    float f3 = BlakeTheme.fontScale;
                    BlakeTextKt.label$default("\u203a", BlakeTheme.textStyle(16.0f, FontWeight.Medium), BlakeTheme.orange, null, 0L, null, 0.0f, composer9, 6, 120);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer10 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer10.isSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    BlakeTextKt.renderCaption$default(StringResources.stringResource(2131758378, composer10), BlakeTheme.blue, composer10, 0, 0);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer11 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer11.isSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    // Shows the FEHU reaction icon in amber, with 18 as the fourth argument. The
                    // trailing ints are passed through unchanged.
                    SettingsDialogs.showIconButton(ReactionIcon.FEHU, null, BlakeTheme.amber, 18, null, composer11, 3078, 18);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer12 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer12.isSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    float f4 = BlakeTheme.fontScale;
                    TextStyle textStyle = BlakeTheme.textStyle(16.0f, FontWeight.Medium);
                    // Draws the same glyph as case 10 at textStyle(16, Medium), but through
                    // renderTextFull instead of label$default. Apart from the text, color and
                    // style, every argument is null, zero or false.
                    BlakeTextStyles.renderTextFull("\u203a", null, BlakeTheme.orange, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer12, 6, 0, 65530);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer13 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer13.isSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    float f5 = BlakeTheme.fontScale;
                    TextStyle textStyle2 = BlakeTheme.textStyle(11.0f, FontWeight.Medium);
                    // Draws a fixed literal product string in slate at textStyle(11, Medium). It
                    // passes 1 where cases 13 and 15 pass 0, and supplies its own flag values.
                    BlakeTextStyles.renderTextFull("PyBL\u00d8CK \u16d2 1.4.6 (214)", null, BlakeTheme.slate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle2, composer13, 0, 3072, 57338);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer14 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer14.isSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    float f6 = BlakeTheme.fontScale;
                    TextStyle textStyle3 = BlakeTheme.textStyle(14.0f, FontWeight.Medium);
                    BlakeTextStyles.renderTextFull("\u2197", null, BlakeTheme.orange, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer14, 6, 0, 65530);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer15 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer15.isSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    BlakeTextKt.renderHeader$default(0, composer15);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer16 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer16.isSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    String str4 = StringResources.stringResource(2131756137, composer16);
                    float f7 = BlakeTheme.fontScale;
                    TextStyle textStyle4 = BlakeTheme.textStyle(11.0f, FontWeight.SemiBold);
                    // A heading and note pair: the cyan SemiBold heading and the note under it
                    // each come from their own string resource. Case 18 repeats this layout at
                    // size 9, with CoreUtils.sp(2) in place of sp(1).
                    BlakeTextStyles.renderTextFull(str4, null, BlakeTheme.cyan, 0L, null, null, null, CoreUtils.sp(1), null, null, 0L, 0, false, 0, 0, null, textStyle4, composer16, 12582912, 0, 65402);
                    BlakeTextKt.renderNote(StringResources.stringResource(2131756136, composer16), 0L, composer16, 0, 2);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer17 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer17.isSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    String str5 = StringResources.stringResource(2131756124, composer17);
                    float f8 = BlakeTheme.fontScale;
                    TextStyle textStyle5 = BlakeTheme.textStyle(9.0f, FontWeight.SemiBold);
                    BlakeTextStyles.renderTextFull(str5, null, BlakeTheme.cyan, 0L, null, null, null, CoreUtils.sp(2), null, null, 0L, 0, false, 0, 0, null, textStyle5, composer17, 12582912, 0, 65402);
                    BlakeTextKt.renderNote(StringResources.stringResource(2131756153, composer17), 0L, composer17, 0, 2);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer18 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer18.isSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    BlakeTextKt.renderSpacer(0, composer18);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer19 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer19.isSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    // Shows a key-value row whose value is the fixed text AES-256-GCM, followed by
                    // a gray caption at size 8. The caption goes through TextComposable.render
                    // directly instead of BlakeTextStyles.
                    PageDialogs.showKeyValueRow(StringResources.stringResource(2131756434, composer19), "AES-256-GCM", 0L, composer19, 48);
                    String stringResource = StringResources.stringResource(2131756456, composer19);
                    float f9 = BlakeTheme.fontScale;
                    TextStyle textStyle6 = BlakeTheme.textStyle(8.0f, FontWeight.Medium);
                    TextComposable.render(stringResource, null, BlakeTheme.gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle6, composer19, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer20 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer20.isSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    // Shows two subtitle rows with fixed values, then the full Noise protocol name
                    // in orange, then two resource captions at size 8 in gray and cyan. The two
                    // captions share one FontWeight but each builds its own TextStyle.
                    SettingsDialogs.showSubtitle(StringResources.stringResource(2131757599, composer20), "Noise XX", composer20, 48);
                    SettingsDialogs.showSubtitle(StringResources.stringResource(2131757606, composer20), "25519 \u00b7 ChaChaPoly \u00b7 SHA256", composer20, 48);
                    float f10 = BlakeTheme.fontScale;
                    TextStyle textStyle7 = BlakeTheme.textStyle(8.0f, FontWeight.SemiBold);
                    BlakeTextStyles.renderTextFull("Noise_XX_25519_ChaChaPoly_SHA256", null, BlakeTheme.orange, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle7, composer20, 6, 0, 65530);
                    String stringResource2 = StringResources.stringResource(2131757598, composer20);
                    FontWeight fontWeight = FontWeight.Medium;
                    TextStyle textStyle8 = BlakeTheme.textStyle(8.0f, fontWeight);
                    BlakeTextStyles.renderTextFull(stringResource2, null, BlakeTheme.gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle8, composer20, 0, 0, 65530);
                    String stringResource3 = StringResources.stringResource(2131757604, composer20);
                    TextStyle textStyle9 = BlakeTheme.textStyle(8.0f, fontWeight);
                    BlakeTextStyles.renderTextFull(stringResource3, null, BlakeTheme.cyan, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle9, composer20, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer21 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer21.isSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    ImageVector defaultIcon = IconHolder.getDefaultIcon();
                    String stringResource4 = StringResources.stringResource(2131757738, composer21);
                    // Lists a group item with the default icon and a resource label; every later
                    // argument is a zero, false or null value.
                    MeshScreens.GroupItem(defaultIcon, stringResource4, 0, false, 0L, false, null, null, null, composer21, 0, 508);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer22 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer22.isSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    // The photo icon is built once and cached
                    ImageVector imageVector = IconHolder.photo;
                    // The null test on the static field is what makes the build happen only on the
                    // first composition that reaches this case.
                    if (imageVector == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Photo", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i4 = ImageVectorDefaults.defaultFillType;
                        SolidColor solidColor = new SolidColor(Color.Black);
                        // Path commands are appended in call order to the builder's nodes list.
                        // The first subpath traces the outer frame, and the curveTo calls round
                        // its corners.
                        JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder(2);
                        jsonArrayBuilder.moveTo(19.0f, 5.0f);
                        jsonArrayBuilder.horizontalLineTo(14.0f);
                        jsonArrayBuilder.lineTo(5.0f, 19.0f);
                        jsonArrayBuilder.lineTo(5.0f, 5.0f);
                        jsonArrayBuilder.verticalLineTo(14.0f);
                        ArrayList arrayList = jsonArrayBuilder.nodes;
                        // This node is added straight to the list between builder calls, so it
                        // keeps its place in the command order like the rest.
                        arrayList.add(new PathNode(0.0f, -2.0f));
                        jsonArrayBuilder.lineTo(5.0f, 3.0f);
                        jsonArrayBuilder.curveTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        jsonArrayBuilder.horizontalLineTo(14.0f);
                        jsonArrayBuilder.curveTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        jsonArrayBuilder.verticalLineTo(14.0f);
                        jsonArrayBuilder.curveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        jsonArrayBuilder.lineTo(21.0f, 5.0f);
                        jsonArrayBuilder.curveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        jsonArrayBuilder.close();
                        // A second subpath starts after close and draws the inner shape that sits
                        // within the frame.
                        jsonArrayBuilder.moveTo(14.14f, 11.86f);
                        jsonArrayBuilder.lineToRelative(-3.0f, 3.87f);
                        jsonArrayBuilder.lineTo(9.0f, 13.14f);
                        jsonArrayBuilder.lineTo(6.0f, 17.0f);
                        jsonArrayBuilder.verticalLineTo(12.0f);
                        jsonArrayBuilder.lineToRelative(-3.86f, -5.14f);
                        jsonArrayBuilder.close();
                        // Adds all collected nodes to the vector builder as a single path filled
                        // with solid black.
                        ImageVectorBuilder.addPath(builder, arrayList, solidColor);
                        imageVector = builder.build();
                        // Stores the built vector so that later compositions go straight to
                        // rendering. Nothing here clears it.
                        IconHolder.photo = imageVector;
                    }
                    long j = BlakeTheme.amber;
                    // Renders the cached vector at size 22 with BlakeTheme.amber.
                    IconComposable.render(imageVector, null, SizeKt.size(ModifierCompanion.INSTANCE, 22), j, composer22, 432);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer23 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer23.isSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    float f11 = BlakeTheme.fontScale;
                    // Draws a fixed GIF label in orange at textStyle(11, SemiBold).
                    BlakeTextKt.label$default("GIF", BlakeTheme.textStyle(11.0f, FontWeight.SemiBold), BlakeTheme.orange, null, 0L, null, 0.0f, composer23, 6, 120);
                }
                return Unit.INSTANCE;
            default:
                Composer composer24 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer24.isSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    BlakeTextStyles.renderStyled$default(20, 0.0f, 6, 12, BlakeTheme.blue, null, composer24);
                }
                return Unit.INSTANCE;
        }
    }
}
