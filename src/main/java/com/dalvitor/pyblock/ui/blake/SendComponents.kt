package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.vault.ContactStore
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.SpendCoordinator

/**
 * The send wizard's steps and screens as SendDialogContent draws them: the address (typed, pasted or
 * scanned, with contact suggestions), the amount (typed, a preset share of the spendable coins, or
 * all of them) with the fee rates offered, the review, the fee question, the result and the error.
 */
object SendComponents {
    /** The fee rates (sat/vB) the amount step offers: slow, normal, fast. */
    @JvmField val FEE_RATES = intArrayOf(10, 30, 60)

    /** The wizard's step: 1 address, 2 amount, 3 review. */
    @JvmStatic
    fun currentStep(step: v0.U_2): Int = (step.value as Number).toInt()

    /** Whether all the chosen coins go. */
    @JvmStatic
    fun isChecked(all: v0.U_2): Boolean = all.value == true

    /** The fee at [feeRate] sat/vB of a spend of the chosen coins (one input while the coordinator picks). */
    @JvmStatic
    fun estimateFee(feeRate: Int, coins: v0.U_2, sort: v0.U_2): Long =
        SpendCoordinator.estimateFee(maxOf(1, (coins.value as Set<*>?)?.size ?: 1), feeRate.toLong())

    /** A text in the given style (BlakeTextStyles.styledText, R8's form). */
    @JvmStatic
    fun StyledText(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: u1.v_2?, fontWeight: u1.z_2?,
        fontFamily: u1.o_2?, letterSpacing: Long, decoration: A1.h_2?, align: A1.g_2?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onLayout: ((Any?) -> Any?)?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = BlakeTextStyles.styledText(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight,
        overflow, softWrap, maxLines, minLines, onLayout, style, composer, changed, changed1, mask,
    )

    /** The read-only wallet's line under the notice. */
    @JvmStatic
    fun ReadOnlyNote(changed: Int, composer: Composer) = StyledText(
        app.util4.L_2.u(2131757847, composer as v0.o_2), null, AppTheme.mutedText(), 0L, null, null, null, 0L, null,
        null, 0L, 0, false, 0, 0, null, AppTheme.plainTextStyle(8f), composer, 0, 0, 65530,
    )

    @Composable
    private fun Button(label: String, color: Color, enabled: Boolean = true, onClick: () -> Unit) = HiveText(
        label,
        Modifier.border(1.dp, if (enabled) color else TextMuted, PanelShape).clickable(enabled, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (enabled) color else TextMuted, style = monoStyle(11f, FontWeight.Bold),
    )

    @Composable
    private fun Line(text: String, color: Color = TextPrimary) = HiveText(text, color = color, style = monoStyle(10f, FontWeight.Medium))

    /** A send that could not be made: its reason and a close. */
    @JvmStatic
    @Composable
    fun ErrorScreen(text: String, onClose: W3.a_2) {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Line(text, Color(AppTheme.danger().toULong()))
            Spacer(Modifier.height(12.dp))
            Button(stringResource(2131755009), Accent) { onClose.a() }
        }
    }

    /** The sent transaction: amount, recipient and its ids (a tap copies one), and Done. */
    @JvmStatic
    @Composable
    fun ResultScreen(result: WizardResult, onCopy: W3.c_2, onDone: W3.a_2) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            GlowText(stringResource(R.string.blake_sent), monoStyle(16f, FontWeight.Bold), Accent)
            Line(formatAmount(result.amountSats) + " \u16d2")
            Line(result.contactValue ?: result.recipient, TextMuted)
            for (txid in result.txids) HiveText(
                txid as String, Modifier.clickable { onCopy.g(txid) }, color = TextPrimary, style = monoStyle(9f, FontWeight.Medium),
            )
            Button(stringResource(R.string.actions_done), Accent) { onDone.a() }
        }
    }

    /** The first step: the address, typed, pasted or scanned ([onScan]), and the number of chosen coins. */
    @JvmStatic
    @Composable
    fun AddressStep(
        address: String, onAddress: W3.c_2, coins: Set<*>?, textColor: Long, background: Long, accent: Long,
        onScan: W3.a_2, onPaste: W3.a_2, onCancel: W3.a_2,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LabeledField(address, stringResource(R.string.address), KeyboardType.Text, true) { onAddress.g(it) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(stringResource(R.string.blake_scan), Accent) { onScan.a() }
                Button(stringResource(R.string.blake_paste), Accent) { onPaste.a() }
                Button(stringResource(android.R.string.cancel), TextMuted) { onCancel.a() }
            }
            if (coins != null) Line(stringResource(R.string.blake_selected_coins) + ": " + coins.size, Color(textColor.toULong()))
        }
    }

    /** The contacts whose name or address holds the typed text (a tap picks one), the picked one and the mesh peer the send is handed to. */
    @JvmStatic
    @Composable
    fun AddressSuggestions(picked: I3.k_2?, meshPeer: I3.k_2?, onPick: W3.e) {
        Column {
            picked?.let { Line("${it.b} \u2192 ${it.n}", TextMuted) }
            meshPeer?.let { Line("\u21c4 " + it.b, TextMuted) }
            ContactStore.all().filter { it.value != picked?.n }.take(3).forEach { contact ->
                HiveText(
                    "${contact.label}  ${contact.value}", Modifier.clickable { onPick.f(contact.label, contact.value) },
                    color = Accent, style = monoStyle(9f, FontWeight.Medium), maxLines = 1,
                )
            }
        }
    }

    /**
     * The second step: the amount, typed in sats or in whole coins ([unit]), or all of the coins, against the
     * [balance] spendable; and the fee rate, one of those offered ([feeLevel]) or typed ([customFee]), with the
     * fee it comes to.
     */
    @JvmStatic
    @Composable
    fun AmountStep(
        amountText: String, onAmountText: W3.c_2, unit: ResultState?, onUnit: W3.c_2, all: Boolean, onAll: W3.c_2,
        amount: Long, balance: Long, unitEnabled: Boolean, coins: Set<*>?, textColor: Long, background: Long,
        hint: String?, feeLevel: Int, onFeeLevel: W3.c_2, customFee: String, onCustomFee: W3.c_2, feeRate: Int, fee: Long,
    ) {
        val inSats = unit?.inSats != false
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Line(stringResource(R.string.label_spendable) + ": " + formatAmount(balance) + " \u16d2", Color(textColor.toULong()))
            hint?.let { Line(it, TextMuted) }
            if (!all) LabeledField(amountText, stringResource(R.string.amount), KeyboardType.Decimal, true) { onAmountText.g(it) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button("sats", if (inSats && !all) Accent else TextMuted, unitEnabled) { onUnit.g(ResultState(true)) }
                Button("\u16d2", if (!inSats && !all) Accent else TextMuted, unitEnabled) { onUnit.g(ResultState(false)) }
                Button(stringResource(R.string.send_all), if (all) Accent else TextMuted) { onAll.g(!all) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FEE_RATES.forEachIndexed { i, rate ->
                    Button("$rate sat/vB", if (i == feeLevel && customFee.isBlank()) Accent else TextMuted) { onFeeLevel.g(i) }
                }
            }
            LabeledField(customFee, stringResource(R.string.blake_pick_fee), KeyboardType.Number, true) { onCustomFee.g(it) }
            Line(stringResource(R.string.dm_network_fee) + ": " + formatAmount(fee) + " \u16d2 ($feeRate sat/vB)", TextMuted)
        }
    }

    /** The review: recipient, amount (or all of the coins), coins, fee rate and fee. */
    @JvmStatic
    @Composable
    fun ConfirmStep(
        address: String, all: Boolean, amount: Long, balance: Long, coins: Set<*>?, textColor: Long, feeRate: Int,
        fee: Long, hint: String?,
    ) {
        val color = Color(textColor.toULong())
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Line(stringResource(R.string.address) + ": " + address, color)
            hint?.let { Line(it, TextMuted) }
            Line(stringResource(R.string.amount) + ": " + if (all) stringResource(R.string.send_all) else formatAmount(amount) + " \u16d2", color)
            if (coins != null) Line(stringResource(R.string.blake_selected_coins) + ": " + coins.size, color)
            Line(stringResource(R.string.dm_network_fee) + ": " + formatAmount(fee) + " \u16d2 ($feeRate sat/vB)", TextMuted)
        }
    }
}
