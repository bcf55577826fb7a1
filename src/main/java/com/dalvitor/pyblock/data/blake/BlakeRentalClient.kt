/*
 * Talks to a hashrate-rental backend for the blake2b chain and turns its JSON replies into typed
 * results or a BlakeDataException carrying a localized message. Request bodies start as a flat
 * JSON object from toJsonBody and pass through withQuantity, withPayerPubkey and applyExtGateway,
 * each of which reparses the bytes and adds its keys. request moves the blocking execute call onto
 * the IO dispatcher. placeOrder checks that the returned payment details match the order before
 * returning it. fetchDeviceOrders merges orders fetched under stored previous identities with the
 * current device's own, and the format helpers render hashrates, sats and statuses for display.
 */
package com.dalvitor.pyblock.data.blake

import app.account.DeviceAuth
import com.dalvitor.pyblock.data.blake.GatewayCheck as ExtGateway
import com.dalvitor.pyblock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.*
import app.norravio.Invoice
import app.norravio.InvoiceDecoder
import app.norravio.SuccessValue
import androidx.compose.foundation.NwcUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import res.str
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.abs

object BlakeRentalClient {
  private const val BASE_URL = "https://api.example"

  /**
   * ignoreUnknownKeys lets extra fields the server adds still decode into the response classes,
   * and isLenient also accepts loosely quoted values.
   */
  val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
  }
  @JvmField val httpClient = A4.y_2(OkHttpClient.Builder()
    .connectTimeout(12, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS))
  val jsonMediaType = "application/json".toMediaType()

  val activeStatuses    = listOf("pending_payment", "paid", "active", "completed")
  /**
   * completed counts as active but not as in flight, while awaiting_review and submitting are in
   * flight but not active.
   */
  val inFlightStatuses = setOf("pending_payment", "awaiting_review", "paid", "submitting", "active")

  /**
   * A LinkedHashMap keeps the keys in argument order, and a null value becomes JSON null rather
   * than dropping the key.
   */
  private fun toJsonBody(vararg pairs: Pair<String, String?>): ByteArray {
    val map = LinkedHashMap<String, JsonElement>()
    for ((key, value) in pairs) {
      map[key] = JsonPrimitive(value)
    }
    return encodeObject(map)
  }

  private fun encodeObject(map: Map<String, JsonElement>): ByteArray =
    JsonObject(map).toString().toByteArray(Charsets.UTF_8)

  // Terminal statuses, plus those prefixed "ai_" or "admin_".
  fun isTerminalOrManaged(s: String?): Boolean =
    (s in listOf("completed", "expired", "failed", "cancelled")) ||
      s.orEmpty().startsWith("ai_") || s.orEmpty().startsWith("admin_")

  /**
   * cancelled matches here and in isTerminalOrManaged, so a cancelled order is both finished and
   * under-delivered.
   */
  fun isUnderdeliveredStatus(s: String?): Boolean =
    s in setOf("underdelivered", "partially_delivered", "cancelled")

  /**
   * Chooses the unit by size, for example 1500.0 gives "1.50 PH/s", 12.0 gives "12 TH/s", 12.5
   * gives "12.5 TH/s" and 0.25 gives "250 GH/s".
   */
  @JvmStatic fun formatHashrate(ths: Double?): String =
    when {
      ths == null -> "—"
      ths >= 1000 -> String.format(Locale.US, "%.2f PH/s", ths / 1000.0)
      ths >= 1    -> String.format(Locale.US,
                                   if (ths == kotlin.math.round(ths)) "%.0f TH/s" else "%.1f TH/s", ths)
      else        -> String.format(Locale.US, "%.0f GH/s", ths * 1000.0)
    }

  /**
   * Groups digits with US separators, so 1234567 gives "1,234,567 sats".
   */
  fun formatSats(n: Long?): String =
    if (n != null) String.format(Locale.US, "%,d sats", n) else "—"

  /**
   * Divides the price in sats by 1e8 and then by the hashrate, so 200000 sats at 1 TH/s gives
   * 0.002 and prints "≈ 0.0020 ᛒ". Values of 1 or more get three decimals instead of four, and a
   * missing or non-positive input returns null.
   */
  fun formatApproxRate(price: Long?, hashrateThs: Double?): String? =
    if (price == null || price <= 0 || hashrateThs == null || hashrateThs <= 0) {
      null
    } else {
      val btcPerDay = price.toDouble() / 1e8 / hashrateThs
      if (btcPerDay >= 1) {
        String.format(Locale.US, "≈ %.3f ᛒ", btcPerDay)
      } else {
        String.format(Locale.US, "≈ %.4f ᛒ", btcPerDay)
      }
    }

  /**
   * Known statuses map to string resources, and any other status falls back to its raw text, so
   * "ai_refund" shows as "AI REFUND".
   */
  fun statusLabel(s: String?): String {
    if (s == null) return "—"
    return when (s) {
      "pending_payment"   -> str(R.string.status_pending)
      "awaiting_review"   -> str(R.string.status_review)
      "paid"              -> str(R.string.status_paid)
      "submitting"        -> str(R.string.status_submit)
      "active"            -> str(R.string.status_active)
      "expired"           -> str(R.string.status_expired)
      "completed"         -> str(R.string.status_completed)
      "failed"            -> str(R.string.status_failed)
      "cancelled"         -> str(R.string.status_cancelled)
      else                -> s.replace('_', ' ').uppercase()
    }
  }

  /**
   * The body must hold a JSON object or the parse throws. The quantity is clamped, so 0 is sent as
   * 1 and 25 as 10.
   */
  fun withQuantity(quantity: Int, body: ByteArray): ByteArray {
    val obj = json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject
    val merged = obj.toMutableMap()
    merged["qty"] = JsonPrimitive(quantity.coerceIn(1, 10))
    return encodeObject(merged)
  }

  // Adds the payer pubkey only when it is a compressed secp256k1 key in hex.
  fun withPayerPubkey(body: ByteArray, pubkey: String?): ByteArray {
    val pk = pubkey?.lowercase()
    return if (pk == null || !Pattern.compile("^0[23][0-9a-f]{64}$").matcher(pk).matches()) {
      body
    } else {
      val obj = json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject
      val merged = obj.toMutableMap()
      merged["xbtln_payer_pubkey"] = JsonPrimitive(pk)
      encodeObject(merged)
    }
  }

  /**
   * With no gateway the bytes are returned untouched. Otherwise the four ext_ keys are set,
   * replacing any the body already had.
   */
  fun applyExtGateway(body: ByteArray, gw: ExtGateway?): ByteArray {
    if (gw == null) {
      return body
    }
    val orig = json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject
    val merged = orig.toMutableMap()
    merged["ext_host"]  = JsonPrimitive(gw.host)
    merged["ext_port"]  = JsonPrimitive(gw.port)
    merged["ext_user"]  = JsonPrimitive(gw.user)
    merged["ext_token"] = JsonPrimitive(gw.token)
    return encodeObject(merged)
  }

  // Blocking HTTP call; null when no response could be read.
  private fun execute(
    method: String, path: String, query: String, body: ByteArray, identity: Pair<Int, String>?,
  ): Pair<String, Int>? = runCatching {
    // A GET sends no body. The device headers are added only when an identity is given, which
    // fetchDeviceOrders does for earlier identities. runCatching turns any network or I/O
    // exception into null, and a reply with no body reads as an empty string.
    val builder = Request.Builder().url(BASE_URL + path + query)
    if (method == "GET") builder.get() else builder.method(method, body.toRequestBody(jsonMediaType))
    if (identity != null) {
      builder.header("X-Device-Id", identity.first.toString())
      builder.header("X-Device-User", identity.second)
    }
    httpClient.newCall(builder.build()).execute().use { response ->
      (response.body?.string() ?: "") to response.code
    }
  }.getOrNull()

  // Response body and HTTP code, or null when the backend could not be reached.
  private suspend fun request(
    method: String, path: String, query: String = "", body: ByteArray = ByteArray(0),
  ): Pair<String, Int>? = withContext(Dispatchers.IO) { execute(method, path, query, body, null) }

  /**
   * The backend receives host and port joined as "host:port". An unreachable backend reports "not
   * registered" when no device credentials are stored and a network error otherwise.
   */
  @Throws(BlakeDataException::class)
  suspend fun checkExtGateway(host: String, port: Int, user: String): ExtGateway {
    val body = toJsonBody("host" to "$host:$port", "user" to user)
    val (txt, code) = request("POST", "/api/app/blake2b_extgw_check.php", body = body)
      ?: throw BlakeDataException(
        if (DeviceAuth.getStoredCredentials() == null) str(R.string.err_not_registered) else str(R.string.err_network),
      )
    val decoded = runCatching { json.decodeFromString(BlakeRentals.ExtCheckResp.serializer(), txt) }.getOrNull()
    if (decoded == null) throw BlakeDataException(errorMessage(code, txt))
    val h = decoded.host; val p = decoded.port; val u = decoded.user; val tk = decoded.token
    if (code != 200 || decoded.ok != true || h == null || p == null || u == null ||
        tk.isNullOrEmpty()) {
      throw BlakeDataException(decoded.error?.takeIf { it.isNotBlank() } ?: errorMessage(code, txt))
    }
    // expiresIn is taken as seconds and defaults to 1800, so the gateway expires 1,800,000 ms
    // after now.
    return ExtGateway(h, p, u, tk, System.currentTimeMillis() + (decoded.expiresIn ?: 1800) * 1000L,
                      decoded.patum == true, decoded.paysTo?.mode,
                      decoded.paysTo?.address)
  }

  suspend fun fetchQuote(
    rigId: String, address: String, pool: String, ext: ExtGateway?, quantity: Int,
    xbtlnPayerPubkey: String?,
  ): BlakeRentals.Quote {
    // The quantity is merged first, then the payer key, then the gateway fields, so gateway keys
    // win any clash.
    val body = applyExtGateway(
      withPayerPubkey(
        withQuantity(quantity, toJsonBody("rig_id" to rigId, "address" to address, "pool" to pool)),
        xbtlnPayerPubkey,
      ),
      ext,
    )
    val (txt, code) = request("POST", "/api/app/blake2b_quote.php", body = body)
      ?: throw BlakeDataException(
        if (DeviceAuth.getStoredCredentials() == null) str(R.string.err_not_registered) else str(R.string.err_network),
      )
    val decoded = if (code == 200) {
      runCatching { json.decodeFromString(BlakeRentals.Quote.serializer(), txt) }.getOrNull()
    } else {
      null
    }
    // A quote is accepted only from a 200 reply with ok true and a positive total, and a missing
    // total counts as 0 and fails.
    if (decoded?.ok != true || (decoded.totalSats ?: 0L) <= 0L) {
      throw BlakeDataException(errorMessage(code, txt))
    }
    return decoded
  }

  suspend fun placeOrder(
    rigId: String, address: String, pool: String, clientNonce: String, payMethod: String,
    ext: ExtGateway?, quantity: Int, xbtlnPayerPubkey: String?,
  ): BlakeRentals.Order {
    val body = applyExtGateway(
      withPayerPubkey(
        withQuantity(
          quantity,
          toJsonBody(
            "rig_id" to rigId,
            "address" to address,
            "pool" to pool,
            "client_nonce" to clientNonce,
            "pay" to payMethod,
          ),
        ),
        xbtlnPayerPubkey,
      ),
      ext,
    )
    val (txt, code) = request("POST", "/api/app/blake2b_order.php", body = body)
      ?: throw BlakeDataException(
        if (DeviceAuth.getStoredCredentials() == null) str(R.string.err_not_registered) else str(R.string.err_network),
      )
    // A capacity error gets its own message with the server's limit, or "?" when the limit is
    // absent. Every other non-200 reply falls through to the generic error below.
    if (code != 200) {
      val err = runCatching { json.decodeFromString(BlakeRentals.ErrResp.serializer(), txt) }.getOrNull()
      if (err != null && err.error == "xbtln_capacity") {
        throw DetailedError(
          str(R.string.lightning_capacity_full, err.xbtlnMax ?: "?"),
        )
      }
    }
    val decoded = if (code == 200) {
      runCatching { json.decodeFromString(BlakeRentals.Order.serializer(), txt) }.getOrNull()
    } else {
      null
    }
    if (decoded?.ok != true || decoded.orderId.isNullOrBlank()) {
      throw BlakeDataException(errorMessage(code, txt))
    }
    // A missing total becomes -1, which no decoded invoice amount can equal, so the plain-invoice
    // branch rejects such an order.
    val quoted = decoded.totalSats ?: -1L
    // The amount to be paid must match the order before it is handed back.
    when {
      payMethod == "xbtln" || decoded.isXbtLn -> {
        val inv = decoded.xbtLnInvoice
        val pl  = decoded.xbtAmount
        val invoiceData = if (inv != null && !inv.isBlank()) {
          (InvoiceDecoder.decodeInvoice(inv) as? SuccessValue)?.value as? Invoice
        } else {
          null
        }
        val invoicedMsat = invoiceData?.amountMsat
        // Invoice amounts are in millisats, so a billed 21,000 sats must appear as 21,000,000
        // msat. The invoice must also decode and pass isValid, and the order must be flagged for
        // this method even when the caller asked for it.
        val billedSats = if (invoicedMsat != null) {
          runCatching { FigureSerializer.parseSats(pl) }.getOrNull()
        } else {
          null
        }
        val matches = invoiceData != null && invoicedMsat != null && billedSats != null &&
          invoiceData.isValid() && invoicedMsat == billedSats * 1000
        if (!matches || !decoded.isXbtLn) {
          throw BlakeDataException(str(R.string.lightning_invoice_mismatch))
        }
      }
      payMethod == "xbt" || decoded.isXbt -> {
        val addrXbt = decoded.xbtAddress
        // The order must be flagged for direct payment, carry an address that isValidAddress
        // accepts and have a positive amount, and a null address fails.
        if (!decoded.isXbt ||
            addrXbt?.let { !NwcUtils.isValidAddress(it) } ?: true ||
            !FigureSerializer.isPositive(decoded.xbtAmount)) {
          throw BlakeDataException(str(R.string.direct_payment_mismatch))
        }
      }
      else -> {
        val inv = decoded.invoice
        if (inv.isNullOrBlank()) {
          throw BlakeDataException(errorMessage(code, txt))
        }
        // The invoice's own amount must equal the quoted total, and an invoice without an amount
        // yields null and fails the comparison.
        val sats = decodeAmountSats(inv)
        if (sats != quoted) {
          throw BlakeDataException(
            str(R.string.invoice_amount_mismatch, sats ?: "an unreadable amount", decoded.totalSats ?: 0L),
          )
        }
      }
    }
    return decoded
  }

  // Amount in sats from the human-readable part of an "lnbc" invoice, or null if it has none.
  private fun decodeAmountSats(invoice: String): Long? {
    val lower = invoice.lowercase()
    if (!lower.startsWith("lnbc")) return null
    // The last '1' separates the human-readable part from the data, so "lnbc2500u1..." gives the
    // amount text "2500u", while "lnbc1..." has no amount and returns null.
    val separator = lower.lastIndexOf('1')
    if (separator <= 4) return null
    var amount = lower.substring(4, separator)
    if (amount.isEmpty()) return null
    val unit = amount.last()
    var multiplier = 1.0
    // An optional trailing m, u, n or p scales whole coins, so 2500u is 2500 × 1e-6 × 1e8 =
    // 250,000 sats and 10n is 1 sat. Any other trailing letter makes the number unparsable and
    // returns null.
    if (unit in "munp") {
      multiplier = mapOf('m' to 0.001, 'u' to 1e-6, 'n' to 1e-9, 'p' to 1e-12)[unit] ?: 1.0
      amount = amount.dropLast(1)
    }
    val value = amount.toDoubleOrNull() ?: return null
    if (value < 0.0) return null
    val sats = value * multiplier * 100_000_000
    // Amounts of 2.1e15 sats or more, the full coin supply, are refused, and fractional sats are
    // rounded to the nearest whole.
    if (abs(sats) <= Double.MAX_VALUE && !(sats < 0.0) && !(sats >= 2.1e15)) {
      return Math.round(sats)
    }
    return null
  }

  // Pull the most useful human message out of an error body, else describe the HTTP code.
  private fun errorMessage(code: Int, text: String): String {
    val err = runCatching { json.decodeFromString(BlakeRentals.ErrResp.serializer(), text) }.getOrNull()
    // The gateway_only code maps to its own message. Otherwise the first non-null of errors[0],
    // error, message and notice is used, and a blank value ends the search, so the HTTP code is
    // described instead.
    return if (err?.error == "gateway_only") str(R.string.blake_gateway_only)
    else {
      val msg = err?.errors?.firstOrNull()
        ?: err?.error
        ?: err?.message
        ?: err?.notice
      when {
        !msg.isNullOrBlank() -> msg
        code == 404          -> str(R.string.err_backend_404)
        else                 -> str(R.string.err_request_failed, code)
      }
    }
  }

  @Throws(BlakeDataException::class)
  suspend fun cancelOrder(orderId: String) {
    val body = toJsonBody("order_id" to orderId)
    val (txt, code) = request("POST", "/api/app/blake2b_order_cancel.php", body = body)
      ?: throw BlakeDataException(
        if (DeviceAuth.getStoredCredentials() == null) str(R.string.err_not_registered) else str(R.string.err_network),
      )
    // Success needs both a 200 status and a body whose ok field is boolean true, and anything else
    // is raised as an error.
    if (code == 200) {
      val ok = runCatching {
        json.parseToJsonElement(txt).jsonObject["ok"]?.jsonPrimitive?.booleanOrNull
      }.getOrNull()
      if (ok == true) return
    }
    throw BlakeDataException(errorMessage(code, txt))
  }

  /**
   * Hides a failed fetch behind an empty list, so callers cannot tell it apart from a device with
   * no orders.
   */
  suspend fun fetchOrders(): List<BlakeRentals.DeviceOrder> =
    fetchDeviceOrders() ?: emptyList()

  // null when the primary request fails, as opposed to "no orders".
  suspend fun fetchDeviceOrders(): List<BlakeRentals.DeviceOrder>? {
    val path = "/api/app/orders_by_device.php"
    val query = "?chain=blake2b"
    // Only the current device's request decides success, and failures under earlier identities are
    // skipped further down.
    val first = request("GET", path, query) ?: return null
    if (first.second != 200) return null
    val primary = runCatching {
      json.decodeFromString(BlakeRentals.DeviceOrders.serializer(), first.first).orders
    }.getOrNull() ?: return null

    val orders = primary.toMutableList()
    // Stored as "id:user" lines.
    val identities = DeviceAuth.prefs?.getString("previous_identities", null)
      ?.split("\n")
      .orEmpty()
      .mapNotNull {
        // A line such as "7:alice" gives (7, "alice"), while lines with a non-numeric or zero id,
        // or no text after the colon, are dropped.
        val id = it.substringBefore(':').toIntOrNull()
        val user = it.substringAfter(':', "")
        if (id != null && id != 0 && user.isNotEmpty()) id to user else null
      }
    for (ident in identities) {
      // Each earlier identity is queried in turn on the IO dispatcher, and a missing reply, a
      // non-200 status or an undecodable body is skipped without failing the whole fetch.
      val response = withContext(Dispatchers.IO) { execute("GET", path, query, ByteArray(0), ident) }
      if (response == null || response.second != 200) continue
      runCatching { json.decodeFromString(BlakeRentals.DeviceOrders.serializer(), response.first) }
        .getOrNull()
        ?.orders
        ?.let { orders.addAll(it) }
    }
    // Orders without a chain count as blake2b. Since the primary orders come first, their copy
    // survives deduplication, and createdAt sorts as text with missing values last.
    return orders
      .filter { (it.chain ?: "blake2b") == "blake2b" }
      .distinctBy { it.id } // an order seen under several identities is kept once
      .sortedByDescending { it.createdAt ?: "" }
  }

  /** hashrate_status.php's status of the order [id] (HashrateStatusFetch); null on any failure. */
  @Suppress("UNCHECKED_CAST")
  suspend fun fetchOrderStatus(id: String): BlakeRentals.OrderStatus? =
    withContext(Dispatchers.IO, HashrateStatusFetch(id, null) as suspend kotlinx.coroutines.CoroutineScope.() -> BlakeRentals.OrderStatus?)

  /** [json] in the wrapped form (x4.c_2) the Java fetch bodies read. */
  @JvmField val jsonWrapped = x4.b_2(json)
}
