@file:Suppress("UNCHECKED_CAST")

package com.dalvitor.pyblock.ui.blake

import app.actions.ScreenContent
import labels.LabelSemantics
import app.norravio.ChannelService
import app.norravio.NorravioNodeCaps
import app.norravio.LzText

// Part of the BlakeComposables object. It holds the composable helpers that
// draw the page dialog, the page status, section headers, setting rows,
// empty values, plain text and input fields.
// VerticalSpace(size, composer, flags, extra) is declared in another part of the object.
object BlakeComposables {
    fun showPageDialog(
        initial: ChannelRole,
        onClose: () -> Unit,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        activity.Y(1978243815)
        // The initial slot is decided by its ordinal, not by the enum object.
        val flags1 = if ((changedRaw and 6) == 0) {
            (if (activity.d(initial.ordinal)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        val flags2 = if ((changedRaw and 48) == 0) {
            flags1 or (if (activity.h(onClose)) 32 else 16)
        } else {
            flags1
        }
        // 19 is 1+2+16. The value 18 means the initial slot is 2, the onClose slot is 16, and bit
        // 1 is clear. The stored lambda passes changedRaw or 1, so a call from it is never
        // skipped.
        if ((flags2 and 19) == 18 && activity.C()) {
            activity.Q()
        } else {
            val vm: NorravioPageModel = AppUtils.pageModel(activity)
            val node = NorravioNodeCaps(vm.node)
            val empty = v0.l_2.a
            val policy = v0.O_2.D
            var stored = activity.L()
            if (stored === empty) {
                // This state starts at initial and is created only when the slot reads back as the
                // empty marker. Later changes to initial do not reset it.
                stored = v0.d_2.P(initial, policy)
                activity.g0(stored)
            }
            val mutableState = stored as v0.U_2
            var stored2 = activity.L()
            if (stored2 === empty) {
                stored2 = F0.w_2()
                activity.g0(stored2)
            }
            val mutableState2 = stored2 as F0.w_2
            var stored3 = activity.L()
            if (stored3 === empty) {
                // This flag starts false and is passed inverted to the dialog.
                stored3 = v0.d_2.P(false, policy)
                activity.g0(stored3)
            }
            val mutableState3 = stored3 as v0.U_2
            val flow = v0.d_2.y(ChannelService.entries, activity)
            val flow2 = v0.d_2.y(ChannelService.syncKey, activity)
            val flow3 = v0.d_2.y(ChannelService.syncValue, activity)
            val syncChanged = activity.f(flow2) or activity.f(flow3)
            var job = activity.L()
            // SyncPollJob is rebuilt whenever the sync key or sync value flow object changes, so
            // it never keeps polling old flows.
            if (syncChanged || job === empty) {
                job = SyncPollJob(mutableState2, flow2, flow3, null)
                activity.g0(job)
            }
            v0.d_2.f(job as Function2<Any?, Any?, Any?>, Unit, activity)
            // The onClose slot is 32 only when onClose changed. Only then is the close action
            // rebuilt.
            val onCloseChanged = (flags2 and 112) == 32
            var closeAction = activity.L()
            if (onCloseChanged || closeAction === empty) {
                closeAction = UiAction(6, mutableState2, onClose, mutableState3)
                activity.g0(closeAction)
            }
            AppUtils.pageDialog(
                closeAction as () -> Unit,
                !readFlag(mutableState3),
                D0.j_2.b(
                    2042376862,
                    ScreenContent(mutableState2, onClose, node, mutableState3, flow, mutableState, 5),
                    activity
                ),
                activity,
                384,
                0
            )
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showPageDialog(initial, onClose, c, changedRaw or 1)
        }
    }

    fun removeLastPage(vm: F0.w_2, pageHistory: v0.U_2) {
        // Does nothing on an empty list or while the flag is true, so the last page is never
        // removed past empty.
        if (!readFlag(pageHistory) && !vm.isEmpty()) {
            vm.removeAt(vm.size - 1)
        }
    }

    fun readFlag(state: v0.U_2): Boolean {
        // Throws if the state holds null or anything but a Boolean.
        return state.value as Boolean
    }

    fun showPageStatus(
        changed: Int,
        activity: v0.o_2,
    ) {
        activity.Y(-577102026)
        // With only one flags argument, a skip happens only for changed == 0. The stored lambda
        // passes changed or 1 and is never skipped.
        if (changed == 0 && activity.C()) {
            activity.Q()
        } else {
            val flow = v0.d_2.y(ChannelService.status, activity)
            val loading = v0.d_2.y(ChannelService.loading, activity)
            val value = flow.value as LzText?
            if (value == null) {
                activity.W(307773411)
                activity.p(false)
            } else {
                activity.W(307773412)
                val text = AppUtils.statusText(value, activity)
                BlakeTheme.baseUnit
                val style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
                AppText.show(
                    text, null, BlakeTheme.statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, activity, 0, 0, 65530
                )
                VerticalSpace(8, activity, 6, 0)
                activity.p(false)
            }
            // While loading, a section header takes the place of the link. The link shows only
            // when loading is false and a status is set.
            if (loading.value as Boolean) {
                activity.W(-544258296)
                showSectionHeader(app.util4.L_2.u(2131757221, activity), activity, 0)
                activity.p(false)
            } else {
                if ((flow.value as LzText?) != null) {
                    activity.W(307940657)
                    val stringResource = app.util4.L_2.u(2131757195, activity)
                    var onClick = activity.L()
                    if (onClick === v0.l_2.a) {
                        // ClickHandler depends on no input, so it is created once and reused.
                        onClick = ClickHandler(22)
                        activity.g0(onClick)
                    }
                    AppUtils.linkButton(24576, 14, 0L, null, onClick as () -> Unit, stringResource, activity, false)
                    VerticalSpace(8, activity, 6, 0)
                } else {
                    activity.W(308058860)
                }
                activity.p(false)
            }
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showPageStatus(changed or 1, c)
        }
    }

    fun showSectionHeader(
        title: String,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        activity.Y(1963574843)
        val flags1 = if ((changedRaw and 6) == 0) {
            (if (activity.f(title)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        // The title slot is 2 when unchanged. Bit 1, set by the stored lambda, prevents the skip.
        if ((flags1 and 3) == 2 && activity.C()) {
            activity.Q()
        } else {
            val alignment = H0.b_2.I
            val modifier = H0.l_2.a
            val space = 8f
            val modifier3 = androidx.compose.foundation.layout.a_2.i(modifier, 0.0f, space, 1)
            val layout = b0.m0.b(b0.j_2.a, alignment, activity, 48)
            val keyHash = activity.P
            val localMap = activity.m()
            val materializeModifier = H0.a_2.d(modifier3, activity)
            val constructor = g1.j_2.b
            // Emits the row node and applies its measure policy, locals, key hash and modifier.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            v0.d_2.X(g1.j_2.f, layout, activity)
            v0.d_2.X(g1.j_2.e, localMap, activity)
            val setKeyHash = g1.j_2.g
            if (activity.O || activity.L() != keyHash) {
                A.n_2.u(keyHash, activity, keyHash, setKeyHash)
            }
            v0.d_2.X(g1.j_2.d, materializeModifier, activity)
            r0.g0_2.a(
                2,
                0,
                390,
                BlakeTheme.dimColor,
                0L,
                androidx.compose.foundation.layout.c_2.j(modifier, 16f),
                activity
            )
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, space), activity)
            val style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
            AppText.show(
                title, null, BlakeTheme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, activity, flags1 and 14, 0, 65530
            )
            activity.p(true)
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showSectionHeader(title, c, changedRaw or 1)
        }
    }

    fun showSettingRow(
        label: String,
        copyValue: String,
        displayValue: String,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        activity.Y(1466971279)
        val flags1 = if ((changedRaw and 6) == 0) {
            (if (activity.f(label)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        val flags2 = if ((changedRaw and 48) == 0) {
            flags1 or (if (activity.f(copyValue)) 32 else 16)
        } else {
            flags1
        }
        val flags3 = if ((changedRaw and 384) == 0) {
            flags2 or (if (activity.f(displayValue)) 256 else 128)
        } else {
            flags2
        }
        // 147 is 1+2+16+128. The value 146 means label, copyValue and displayValue all hold their
        // lower slot value and bit 1 is clear.
        if ((flags3 and 147) == 146 && activity.C()) {
            activity.Q()
        } else {
            activity.S()
            if ((changedRaw and 1) != 0 && !activity.A()) {
                activity.Q()
            }
            activity.q()
            val clipboard = activity.k(h1.i0_2.d) as h1.f0_2
            val empty = v0.l_2.a
            var stored = activity.L()
            if (stored === empty) {
                stored = v0.d_2.P(false, v0.O_2.D)
                activity.g0(stored)
            }
            val copied = stored as v0.U_2
            val copiedValue = copied.value as Boolean
            var reset = activity.L()
            if (reset === empty) {
                reset = CopiedFlagReset(copied, null)
                activity.g0(reset)
            }
            v0.d_2.f(reset as Function2<Any?, Any?, Any?>, copiedValue, activity)
            // At this point hint is the plain hint. The semantics built below use this value, even
            // when the caption later swaps in the copied text.
            var hint = app.util4.L_2.u(2131757012, activity)
            val modifier = H0.l_2.a
            val rowModifier = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                36f,
                0.0f,
                2
            )
            val labelFlags = flags3 and 14
            // The label semantics are rebuilt when the label slot says changed (4) or when the
            // hint string differs.
            val labelChanged = (labelFlags == 4) or activity.f(hint)
            var semantics = activity.L()
            if (labelChanged || semantics === empty) {
                semantics = LabelSemantics(label, hint, 3)
                activity.g0(semantics)
            }
            val semanticsModifier = n1.l_2.a(rowModifier, true, semantics as (Any?) -> Unit)
            // The copy action is rebuilt when the copyValue slot is 32 or the clipboard object
            // changes. Otherwise it would keep copying a stale value.
            val copyChanged = ((flags3 and 112) == 32) or activity.h(clipboard)
            var copyAction = activity.L()
            if (copyChanged || copyAction === empty) {
                // The copy action and CopiedFlagReset share the same copied state.
                copyAction = CopyValueAction(clipboard, copyValue, copied, 2)
                activity.g0(copyAction)
            }
            val clickModifier = I4.d_2.p(semanticsModifier, copyAction as () -> Unit)
            val alignment = H0.b_2.I
            val layout = b0.m0.b(b0.j_2.a, alignment, activity, 48)
            val rowHash = activity.P
            val rowLocals = activity.m()
            val rowMaterialized = H0.a_2.d(clickModifier, activity)
            val constructor = g1.j_2.b
            // Emits the row node.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.X(setMeasurePolicy, layout, activity)
            val setLocals = g1.j_2.e
            v0.d_2.X(setLocals, rowLocals, activity)
            val setKeyHash = g1.j_2.g
            if (activity.O || activity.L() != rowHash) {
                A.n_2.u(rowHash, activity, rowHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.X(setModifier, rowMaterialized, activity)
            val boxModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.m(modifier, 112f),
                0.0f,
                0.0f,
                10f,
                0.0f,
                11
            )
            val boxPolicy = b0.o_2.e(H0.b_2.b, false)
            val boxHash = activity.P
            val boxLocals = activity.m()
            val boxMaterialized = H0.a_2.d(boxModifier, activity)
            // Emits the label box inside the row.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            v0.d_2.X(setMeasurePolicy, boxPolicy, activity)
            v0.d_2.X(setLocals, boxLocals, activity)
            if (activity.O || activity.L() != boxHash) {
                A.n_2.u(boxHash, activity, boxHash, setKeyHash)
            }
            v0.d_2.X(setModifier, boxMaterialized, activity)
            BlakeTheme.baseUnit
            val weight = u1.z_2.G
            BlakeText.label(
                label,
                p1.H_2.a(
                    BlakeTheme.textStyle(8.0f, weight), 0L, 0L, null, null, z.c_2.B(1), null, 0, 0L, null, null,
                    16777087
                ),
                BlakeTheme.labelColor,
                null,
                0.6f,
                null,
                activity,
                labelFlags or 0x6000,
                40
            )
            activity.p(true)
            val style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
            val color = BlakeTheme.textColor
            val textModifier = b0.o0.a(modifier, 1.0f)
            // The displayValue slot (128/256) is shifted down by 6 to 2/4, inside mask 14.
            AppText.show(
                displayValue, textModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0,
                null, style, activity, (flags3 shr 6) and 14, 3072, 57336
            )
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6f), activity)
            // While copied is true, the caption shows the copied text in the accent colour.
            // Otherwise it shows the plain hint in the dim colour.
            if (copied.value as Boolean) {
                hint = Y4.a_2.s(activity, 671823469, 2131757011, activity, false)
            } else {
                activity.W(671824723)
                activity.p(false)
            }
            BlakeText.caption(
                hint,
                BlakeTheme.textStyle(8.0f, weight),
                if (copied.value as Boolean) BlakeTheme.accentColor else BlakeTheme.dimColor,
                null,
                z.c_2.B(1),
                null,
                0.0f,
                activity,
                24576,
                104
            )
            activity.p(true)
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showSettingRow(label, copyValue, displayValue, c, changedRaw or 1)
        }
    }

    fun showEmptyValue(
        changed: Int,
        activity: v0.o_2,
    ) {
        activity.Y(805124817)
        if (changed == 0 && activity.C()) {
            activity.Q()
        } else {
            val stringResource = app.util4.L_2.u(2131757100, activity)
            BlakeTheme.baseUnit
            val style = BlakeTheme.textStyle(10.0f, u1.z_2.G)
            val color = BlakeTheme.mutedColor
            val modifier = H0.l_2.a
            // The semantics lambda is rebuilt when the resolved string changes, for example after
            // a language switch, so the spoken text stays in step with it.
            val textChanged = activity.f(stringResource)
            var semantics = activity.L()
            if (textChanged || semantics === v0.l_2.a) {
                semantics = ContactTextAction(stringResource, 5)
                activity.g0(semantics)
            }
            AppText.show(
                "—", n1.l_2.a(modifier, false, semantics as (Any?) -> Unit), color, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, style, activity, 6, 0, 65528
            )
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showEmptyValue(changed or 1, c)
        }
    }

    fun showText(
        text: String,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        activity.Y(-1745056532)
        val flags = if ((changedRaw and 6) == 0) {
            (if (activity.f(text)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        // The text slot is 2 when unchanged. Bit 1, set by the stored lambda, prevents the skip.
        if ((flags and 3) == 2 && activity.C()) {
            activity.Q()
        } else {
            AppUtils.plainText(text, 0L, activity, flags and 14)
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showText(text, c, changedRaw or 1)
        }
    }

    fun showInputField(
        value: String,
        placeholder: String,
        large: Boolean,
        numeric: Boolean,
        capitalized: Boolean,
        borderColor: Long,
        multiline: Boolean,
        changeValue: (String) -> Unit,
        activity: v0.o_2,
        changedRaw: Int,
        changedDefault: Int,
    ) {
        activity.Y(-1631097811)
        var isLarge = large
        var isNumeric = numeric
        var capitalizeFlag = if (capitalized) 1 else 0
        var border = borderColor
        var isMultiline = multiline
        var changed = if ((changedRaw and 6) == 0) {
            (if (activity.f(value)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        if ((changedRaw and 48) == 0) {
            changed = changed or (if (activity.f(placeholder)) 32 else 16)
        }
        // Bits 4, 8, 16, 32 and 64 of changedDefault mark large, numeric, capitalized, borderColor
        // and multiline as left out. A left-out parameter has its slot set to 384, 3072 or 24576,
        // with both bits on.
        if ((changedDefault and 4) != 0) {
            changed = changed or 384
        } else if ((changedRaw and 384) == 0) {
            changed = changed or (if (activity.g(large)) 256 else 128)
        }
        if ((changedDefault and 8) != 0) {
            changed = changed or 3072
        } else if ((changedRaw and 3072) == 0) {
            changed = changed or (if (activity.g(numeric)) 2048 else 1024)
        }
        if ((changedDefault and 16) != 0) {
            changed = changed or 24576
        } else if ((changedRaw and 24576) == 0) {
            changed = changed or (if (activity.g(capitalized)) 16384 else 8192)
        }
        if ((changedRaw and 196608) == 0) {
            // The border slot takes 131072 only when the caller passed a border and the check on
            // it is true. Otherwise it keeps 65536.
            changed = changed or (if ((changedDefault and 32) == 0 && activity.e(borderColor)) 131072 else 65536)
        }
        if ((changedDefault and 64) != 0) {
            changed = changed or 1572864
        } else if ((changedRaw and 1572864) == 0) {
            changed = changed or (if (activity.g(multiline)) 1048576 else 524288)
        }
        if ((changedRaw and 12582912) == 0) {
            changed = changed or (if (activity.h(changeValue)) 8388608 else 4194304)
        }
        // Each parameter has its own bit slot: value 2/4, placeholder 16/32, large 128/256,
        // numeric 1024/2048, capitalized 8192/16384, border 65536/131072, multiline
        // 524288/1048576, changeValue 4194304/8388608. The mask 4793491 is the sum of the lower
        // bits plus bit 1, so 4793490 matches only when every slot holds its lower value and bit 1
        // is clear.
        if ((changed and 4793491) == 4793490 && activity.C()) {
            activity.Q()
        } else {
            activity.S()
            if ((changedRaw and 1) != 0 && !activity.A()) {
                activity.Q()
                if ((changedDefault and 32) != 0) {
                    // 458752 covers bits 16 to 18, so this clears the border slot once the default
                    // border is in use.
                    changed = changed and 458752.inv()
                }
            } else {
                // Applies the default values of the parameters that were left out.
                if ((changedDefault and 4) != 0) {
                    isLarge = false
                }
                if ((changedDefault and 8) != 0) {
                    isNumeric = false
                }
                if ((changedDefault and 16) != 0) {
                    capitalizeFlag = 0
                }
                if ((changedDefault and 32) != 0) {
                    border = BlakeTheme.borderColor
                    changed = changed and 458752.inv()
                }
                if ((changedDefault and 64) != 0) {
                    isMultiline = false
                }
            }
            activity.q()
            val modifier = H0.l_2.a
            val modifier3 = androidx.compose.foundation.layout.a_2.g(
                I4.d_2.l(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    1f,
                    border,
                    BlakeShapes.fieldShape
                ),
                12f
            )
            val boxMeasurePolicy = b0.o_2.e(H0.b_2.b, false)
            val keyHash = activity.P
            val localMap = activity.m()
            val materializeModifier = H0.a_2.d(modifier3, activity)
            val constructor = g1.j_2.b
            // Emits the framed box that holds the field.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            v0.d_2.X(g1.j_2.f, boxMeasurePolicy, activity)
            v0.d_2.X(g1.j_2.e, localMap, activity)
            val setKeyHash = g1.j_2.g
            if (activity.O || activity.L() != keyHash) {
                A.n_2.u(keyHash, activity, keyHash, setKeyHash)
            }
            v0.d_2.X(g1.j_2.d, materializeModifier, activity)
            BlakeTheme.baseUnit
            val style = if (isLarge) {
                BlakeTheme.textStyle(22.0f, u1.z_2.G)
            } else {
                BlakeTheme.textStyle(10.0f, u1.z_2.C)
            }
            // The placeholder is drawn only when value is empty. Its flags come from the
            // placeholder slot shifted down by 3, so 16/32 become 2/4.
            if (value.length == 0) {
                activity.W(1054996001)
                AppText.show(
                    placeholder, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, activity, (changed shr 3) and 14, 0, 65530
                )
            } else {
                activity.W(1055040207)
            }
            activity.p(false)
            val singleLine = !isMultiline
            // A single-line field allows 1 line and a multiline field allows up to 4.
            val maxLines = if (!isMultiline) 1 else 4
            val plainTextStyle = p1.H_2.a(
                style,
                if (isLarge) BlakeTheme.dimColor else BlakeTheme.textColor,
                0L, null, null, 0L, null, 0, 0L, null, null, 16777214
            )
            val cursorBrush = O0.S_2(BlakeTheme.dimColor)
            val keyboardType = if (isNumeric) 3 else 2
            val keyboardOptions = h0.d0_2(capitalizeFlag, false, keyboardType, 120)
            // The flags passed on keep the value slot in bits 1 to 4. The changeValue slot is
            // shifted down by 18, so 4194304/8388608 become 16/32 inside mask 112.
            h0.k_2.a(
                value, changeValue, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), false, false,
                plainTextStyle, keyboardOptions, null, singleLine, maxLines, 0, null, null, null, cursorBrush, null,
                activity, (changed and 14) or 384 or ((changed shr 18) and 112), 0, 48280
            )
            activity.p(true)
        }
        val scope = activity.u()
        // The stored lambda passes the values after defaults were applied, together with
        // changedDefault. It sets bit 1, so that call never takes the skip branch.
        scope?.d = { c: v0.o_2, _: Int ->
            showInputField(
                value,
                placeholder,
                isLarge,
                isNumeric,
                capitalizeFlag != 0,
                border,
                isMultiline,
                changeValue,
                c,
                changedRaw or 1,
                changedDefault
            )
        }
    }
}
