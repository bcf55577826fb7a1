package app.norravio

import com.dalvitor.pyblock.data.norravio.NorravioConnection

/**
 * Connects to the relays and waits for them within a budget; on failure, classifies
 * each relay's error.
 */
suspend fun relayProbe(mode: ProbeMode, epoch: Long, conn: NorravioConnection): ProbeOutcome {
        // A probe started for an older epoch exits before touching the shared route.
        if (WalletManager.epoch != epoch) return SingletonState.UNKNOWN
        WalletManager._activeRoute.value = mode
        val relaysToProbe = ProxyResolver.resolve(mode)
        // The fetch suspends, so the epoch may have moved on meanwhile.
        if (WalletManager.epoch != epoch) return SingletonState.UNKNOWN
        if (relaysToProbe == null) return SingletonState.SKIPPED
        val sub = RelayPool(
            conn.relays, WalletManager.scope, relaysToProbe
        )
        // The handlers do nothing, because this subscription only waits for connections.
        sub.listener = null
        sub.callback = null
        sub.handler = null
        WalletManager.infoSubscription = sub
        // Connect only once, even if this subscription was already started.
        if (!sub.running) {
            sub.running = true
            for (r in sub.relays) sub.connect(r)
        }
        // Tor circuits get a longer budget than clearnet.
        val budget = if (mode == ProbeMode.TOR) 40000L else 12000L
        val connected = sub.awaitConnected(budget)
        // Drop the result if the epoch changed or another probe replaced this one while it ran.
        if (WalletManager.epoch != epoch ||
            WalletManager.infoSubscription !== sub
        ) {
            sub.disconnectAll()
            return SingletonState.UNKNOWN
        }
        // On success the caller owns the open pool, so only failures disconnect.
        WalletManager.infoSubscription = null
        return if (connected) {
            // The open pool becomes the wallet's session: its events, EOSEs and OKs go to the
            // wallet's handlers from here on.
            sub.listener = NorravioEventHandler(0)
            sub.callback = ValueMapper(3)
            sub.handler = ThreeArgDispatcher(0)
            OpenedPool(sub)
        } else {
            // Classify each relay's failure by walking its cause chain (at most 8 levels).
            val reasons = LinkedHashMap<String, FailureReason>(sub.relays.size.coerceAtLeast(16))
            for (r in sub.relays) {
                // A relay without a stored error never answered within the budget.
                if (r.error == null) {
                    reasons[r.url] = FailureReason.TIMEOUT
                    continue
                }
                var failure: Throwable? = r.error
                var reason: FailureReason? = null
                var hops = 0
                // The hop limit also ends the walk if a cause chain loops back on itself.
                while (failure != null && hops++ < 8) {
                    val msg = failure.message.orEmpty()
                    val hit = when {
                        failure is java.net.UnknownHostException -> FailureReason.DNS
                        failure is javax.net.ssl.SSLException ||
                            failure is java.security.cert.CertificateException -> FailureReason.TLS
                        // SocketTimeoutException is an InterruptedIOException, so it must be
                        // checked before the broader message-based case.
                        failure is java.net.SocketTimeoutException -> FailureReason.TIMEOUT
                        failure is java.net.NoRouteToHostException -> FailureReason.REFUSED
                        failure is java.net.ConnectException -> when {
                            "ENETUNREACH" in msg || "Network is unreachable" in msg ->
                                FailureReason.OFFLINE
                            "ETIMEDOUT" in msg || "timed out" in msg -> FailureReason.TIMEOUT
                            else -> FailureReason.REFUSED
                        }
                        failure is java.net.ProtocolException -> FailureReason.NOT_RELAY
                        failure is java.io.InterruptedIOException &&
                            ("timeout" in msg || "timed out" in msg) -> FailureReason.TIMEOUT
                        else -> Regex("SOCKS connect failed \\((-?\\d+)\\)").find(msg)?.groupValues?.get(1)?.toIntOrNull()
                            ?.let { code ->
                                when (code and 0xff) {
                                    2, 5 -> FailureReason.REFUSED
                                    3 -> FailureReason.OFFLINE
                                    4 -> FailureReason.DNS
                                    6 -> FailureReason.TIMEOUT
                                    else -> FailureReason.OTHER
                                }
                            }
                    }
                    if (hit != null) {
                        reason = hit
                        break
                    }
                    failure = failure.cause
                }
                // A chain with no recognised exception anywhere in it falls back to OTHER.
                reasons[r.url] = reason ?: FailureReason.OTHER
            }
            sub.disconnectAll()
            FailedAttempts(reasons)
        }
    }
