package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.StateSetter2
import app.actions.UiAction
import app.dm.ScreenContentLambda
import app.utils.PyblockUtils
import app.push.RentalHolder
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeDataException
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.BlakeRentals
import com.dalvitor.pyblock.data.blake.FigureSerializer
import com.dalvitor.pyblock.data.blake.GatewayProfile
import com.dalvitor.pyblock.data.mesh.MeshActionTask
import com.dalvitor.pyblock.data.mesh.MeshUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The mining tab's Rent segment (BlakeRentalScreens.RentalScreen): hashrate rental from the
 * rigs listing to a followed order. The files hold its steps (loadRigs, GatewayCheckAction's loadRentalQuote,
 * GatewayLaunchAction with GatewayRentalCoroutine, OrderStatusWatcherCoroutine,
 * OrderStatusPollerCoroutine, the pollers, BlakeRentalClient.cancelOrder) and its taps (MeshActionTask
 * picks a duration, UiAction kind 10 a rig, MeshUpdateTask a quantity, StateSetter2 kind 6 an
 * order of the list) but not the screen around them; this is its plainest form. No gateway
 * profile is picked here, so orders go to the app's own pool.
 */

/** A state under the project's state name. */
private fun rentalState(value: Any?): v0.c0_2 = v0.d_2.Q(value)

/** The payment methods a quote offers: Lightning always, on-chain and on-chain to Lightning where offered. */
private fun payMethods(quote: BlakeRentals.Quote): List<Pair<String, Int>> = listOfNotNull(
    "ln" to R.string.blake_pay_ln,
    ("xbt" to R.string.blake_pay_xbt).takeIf { quote.offersXbt },
    ("xbtln" to R.string.blake_pay_xbtln).takeIf { quote.offersXbtLn && quote.xbtLnFits },
)

@Suppress("UNCHECKED_CAST")
@Composable
fun RentalScreenBody() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val profile: GatewayProfile? = null
    val rigs = remember { rentalState(null) }
    val selectedRig = remember { rentalState(null) }
    val hours = remember { rentalState(0) }
    val rigsLoaded = remember { rentalState(false) }
    val quantities = remember { rentalState(emptyMap<String, Int>()) }
    val pool = remember { rentalState("") }
    val quote = remember { rentalState(null) }
    val loading = remember { rentalState(false) }
    val error = remember { rentalState(null) }
    val gatewayCheck = remember { rentalState(null) }
    val paysMode = remember { rentalState(null) }
    val paysAddress = remember { rentalState(null) }
    val method = remember { rentalState("ln") }
    val unavailable = remember { rentalState(emptySet<String>()) }
    val user = remember { rentalState("") }
    val order = remember { rentalState(null) }
    val orderStatus = remember { rentalState(null) }
    val step = remember { rentalState(0) }
    val orders = remember { rentalState(null) }
    val activeOrderId = remember { rentalState(null) }
    val statuses = remember { mutableStateOf(emptyMap<String, BlakeRentals.OrderStatus>()) }
    val address by MinerAddressStore.addressFlow.collectAsState()
    val storedOrders by MiningStore.walletsReadOnly.collectAsState()
    user.value = address

    val loadListing: suspend () -> Unit = {
        loadRigs(rigs as MutableState<BlakeRentals.Rigs?>, selectedRig as MutableState<BlakeRentals.Rig?>,
            hours as MutableState<Int>, rigsLoaded as MutableState<Boolean>)
        // The pool the rental mines for: the listing's first until one is picked.
        val pools = (rigs.value as BlakeRentals.Rigs?)?.pools.orEmpty()
        if (pool.value !in pools.keys) pool.value = pools.keys.firstOrNull() ?: ""
    }
    LaunchedEffect(Unit) { loadListing() }
    LaunchedEffect(Unit) { ConditionalPoller(true).run() }
    LaunchedEffect(Unit) { RentalsPoller(orders as MutableState<List<Any?>?>).run() }
    // The pyblock_open_rental extra names an order to follow.
    val requested = RentalHolder.rentalTab.value as String?
    LaunchedEffect(requested) {
        if (!requested.isNullOrBlank()) {
            activeOrderId.value = requested
            RentalHolder.rentalTab.value = null
        }
    }
    val followed = (order.value as BlakeRentals.Order?)?.orderId ?: activeOrderId.value as String?
    LaunchedEffect(followed) {
        OrderStatusWatcherCoroutine(followed, orderStatus as MutableState<BlakeRentals.OrderStatus?>,
            orders as MutableState<List<BlakeRentals.DeviceOrder>?>)
    }
    val listed = (orders.value as List<BlakeRentals.DeviceOrder>?) ?: storedOrders
    val listedIds = listed.map { it.id }
    LaunchedEffect(listedIds) { OrderStatusPollerCoroutine(ArrayList(listedIds), statuses) }
    val currentQuote = quote.value as BlakeRentals.Quote?
    // Falls back to Lightning when the chosen method does not suit the quote (XbtCurrencyFixer).
    LaunchedEffect(currentQuote) {
        if (currentQuote != null) {
            launch(block = XbtCurrencyFixer(currentQuote.offersXbt && currentQuote.xbt?.available != false, currentQuote, method,
                null) as suspend CoroutineScope.() -> Unit)
        }
    }

    val small = 10.sp
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = 12.dp)) {
        Text(stringResource(R.string.blake_rigs), style = MaterialTheme.typography.titleMedium)
        val listing = rigs.value as BlakeRentals.Rigs?
        Row {
            for ((key, info) in listing?.pools.orEmpty()) {
                FilterChip(selected = pool.value == key, onClick = { pool.value = key }, label = { Text(info?.label ?: key) },
                    modifier = Modifier.padding(end = 6.dp))
            }
        }
        Row {
            for (h in listing?.durations.orEmpty()) {
                FilterChip(selected = hours.value == h, onClick = { MeshActionTask(h, hours, selectedRig, quote).a() },
                    label = { Text(stringResource(R.string.blake_hours, h)) }, modifier = Modifier.padding(end = 6.dp))
            }
        }
        val shown = listing?.rigs.orEmpty().filter {
            it.available != false && it.id !in (unavailable.value as Set<String>) && (it.hours == null || it.hours == hours.value)
        }
        if (rigsLoaded.value as Boolean && shown.isEmpty()) {
            Text(stringResource(R.string.blake_no_rigs), fontSize = small)
        }
        val chosen = selectedRig.value as BlakeRentals.Rig?
        for (rig in shown) {
            val figures = listOfNotNull(rig.th?.let { BlakeRentalClient.formatHashrate(it) }, rig.hours?.let { "$it h" },
                rig.totalSats?.let { BlakeRentalClient.formatSats(it) })
            Text((if (rig.id == chosen?.id) "\u25b8 " else "") + (rig.label ?: rig.id) + "  " + figures.joinToString(" \u00b7 "),
                modifier = Modifier.fillMaxWidth().clickable { UiAction(rig, selectedRig, quantities, quote, error, 10).invoke() }
                    .padding(vertical = 6.dp))
        }
        if (chosen != null && chosen.quantityChoices.size > 1) {
            Row {
                for (n in chosen.quantityChoices) {
                    FilterChip(selected = (quantities.value as Map<String, Int>)[chosen.id] == n,
                        onClick = { MeshUpdateTask(chosen, n, quantities, selectedRig, quote, error).a() },
                        label = { Text("\u00d7$n") }, modifier = Modifier.padding(end = 6.dp))
                }
            }
        }
        TextButton(enabled = !(loading.value as Boolean) && chosen != null, onClick = {
            // GatewayCheckAction kind 0: loadRentalQuote, whose retry reloads the rigs.
            GatewayCheckAction(chosen != null, n4.c_2.of(scope) as n4.c_2, loading, profile, context,
                W3.c_2 { (loadListing as (Any?) -> Any?)(it) }, error, gatewayCheck, paysMode, paysAddress, selectedRig, pool,
                quantities, quote, method, unavailable).a()
        }) { Text(stringResource(R.string.blake_get_quote)) }
        (error.value as String?)?.let { Text(it, color = p1.color(BlakeTheme.colorYellow), fontSize = small) }
        if (currentQuote != null) {
            Text(stringResource(R.string.blake_quote_total, BlakeRentalClient.formatSats(currentQuote.totalSats)))
            val quoteFigures = listOfNotNull(currentQuote.th?.let { BlakeRentalClient.formatHashrate(it) },
                currentQuote.hours?.let { "$it h" }, currentQuote.pool)
            Text(quoteFigures.joinToString(" \u00b7 "), fontSize = small)
            Row {
                for ((key, label) in payMethods(currentQuote)) {
                    FilterChip(selected = method.value == key, onClick = { method.value = key }, label = { Text(stringResource(label)) },
                        modifier = Modifier.padding(end = 6.dp))
                }
            }
            TextButton(enabled = !(loading.value as Boolean), onClick = {
                GatewayLaunchAction(n4.c_2.of(scope) as n4.c_2, loading, profile, method.value == "xbt", method.value == "xbtln", context, currentQuote,
                    error, gatewayCheck, paysMode, paysAddress, quantities, selectedRig, user, hours, pool, order, orderStatus,
                    step, orders, method).invoke()
            }) { Text(stringResource(R.string.blake_place_order)) }
        }
        if (followed != null) {
            OrderCard(followed, order.value as BlakeRentals.Order?, orderStatus.value as BlakeRentals.OrderStatus?) {
                scope.launch {
                    try {
                        BlakeRentalClient.cancelOrder(followed)
                        BlakeRentalClient.fetchOrderStatus(followed)?.let { orderStatus.value = it }
                    } catch (e: BlakeDataException) {
                        error.value = e.message
                    }
                }
            }
        }
        Text(stringResource(R.string.blake_your_orders), style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = 16.dp))
        if (listed.isEmpty()) Text(stringResource(R.string.blake_no_orders), fontSize = small)
        for (o in listed) {
            Text(o.id + "  " + BlakeRentalClient.statusLabel(statuses.value[o.id]?.status),
                modifier = Modifier.fillMaxWidth().clickable { StateSetter2(6, order, activeOrderId).accept(o) }
                    .padding(vertical = 6.dp))
        }
    }
}

/** The followed order: its id and status, how it is paid while payable (its payment from the wallet), and its cancel. */
@Composable
private fun OrderCard(id: String, placed: BlakeRentals.Order?, status: BlakeRentals.OrderStatus?, onCancel: () -> Unit) {
    Column(cardModifier(Modifier.fillMaxWidth().padding(top = 12.dp))) {
        Text(stringResource(R.string.blake_order_id, id))
        Text(BlakeRentalClient.statusLabel(status?.status ?: "pending_payment"), fontSize = 10.sp)
        val payable = status == null || status.status == "pending_payment" || status.stillPayable == true
        if (payable) {
            val xbtAddress = status?.xbtAddress ?: placed?.xbtAddress
            val xbtAmount = status?.xbtAmount ?: placed?.xbtAmount
            val invoice = status?.invoice ?: placed?.invoice ?: placed?.xbtLnInvoice
            if (xbtAddress != null && xbtAmount != null) {
                Text(stringResource(R.string.blake_pay_to, "$xbtAmount \u16d2", xbtAddress), fontSize = 10.sp)
                PayFromWallet(id, xbtAddress, xbtAmount)
            } else if (invoice != null) {
                Text(invoice, fontSize = 9.sp, maxLines = 3)
            }
        } else {
            // The transaction the wallet paid it with, once kept.
            PyblockUtils.getPaidTx(LocalContext.current, id)?.let { Text(it, fontSize = 9.sp) }
        }
        if (!BlakeRentalClient.isTerminalOrManaged(status?.status)) {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.blake_cancel_order)) }
        }
    }
}

/**
 * The order's on-chain payment from the wallet: BlakeSendJob sends [amount] to [address] from the
 * coins SpendCoordinator picks (no coins are named), and its (txid, amount) callback, ScreenContentLambda kind 7, keeps the txid as
 * the order's paid transaction (pyblockb.rentals.paidTx), which shows in place of the button.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PayFromWallet(id: String, address: String, amount: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sending = remember { mutableStateOf(false) }
    val sent = remember { mutableStateOf<SendSummary?>(null) }
    val notice = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val feeQuestion = remember { mutableStateOf<Pair<Throwable, Boolean>?>(null) }
    val paidTx = remember(sent.value) { PyblockUtils.getPaidTx(context, id) }
    val sats = FigureSerializer.toSatoshis(amount) ?: return
    if (paidTx != null) {
        Text(paidTx, fontSize = 9.sp)
    } else if (!sending.value) {
        TextButton(onClick = {
            sending.value = true
            error.value = null
            // A second tap after the fee question accepts the fee.
            val allowHighFee = feeQuestion.value != null
            feeQuestion.value = null
            val job = BlakeSendJob(
                context, null, sats, 30, null, sats, ScreenContentLambda(context, 7, id) as (Any?, Any?) -> Any?, null,
                sending, mutableStateOf(address), mutableStateOf(false), mutableStateOf(null), mutableStateOf(allowHighFee),
                mutableStateOf(null), notice, mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), sent,
                mutableStateOf(false), feeQuestion, error,
            )
            scope.launch { job() }
        }) { Text(stringResource(R.string.blake_pay)) }
    }
    (error.value ?: notice.value ?: feeQuestion.value?.first?.message)?.let { Text(it, color = p1.color(BlakeTheme.colorYellow), fontSize = 10.sp) }
}
