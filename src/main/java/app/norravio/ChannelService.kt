package app.norravio

import app.json.JsonUtils
import app.util.AppUtils
import app.util2.CommonUtils
import app.utils.PyblockUtils
import app.vault.AuthException
import app.vault.NoticeSink
import androidx.compose.foundation.NwcUtils as WalletUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

object ChannelService {
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones, and Main.immediate keeps
     * all state flow writes on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var walletPubkey: String? = null
    private val _nodeInfo = MutableStateFlow<NorravioNodeInfo?>(null)
    val nodeInfo: StateFlow<NorravioNodeInfo?> = _nodeInfo.asStateFlow()
    private val _channels = MutableStateFlow<List<ChannelInfo>?>(null)
    val channels: StateFlow<List<ChannelInfo>?> = _channels.asStateFlow()
    private val _peers = MutableStateFlow<List<PeerInfo>?>(null)
    val peers: StateFlow<List<PeerInfo>?> = _peers.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    private val _error = MutableStateFlow<LzText?>(null)
    val error: StateFlow<LzText?> = _error.asStateFlow()
    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    fun runInScope(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    fun refreshState() {
        scope.launch { refreshAll() }
    }

    suspend fun refreshAll() {
        if (_connected.value) return
        if (!_connected.value) {
            // Drop cached node data when the wallet behind the connection changed.
            val pk = WalletManager.connection?.walletPubkey
            // A missing connection gives a null key, which also counts as a change and clears the
            // cached data.
            if (pk != walletPubkey) {
                walletPubkey = pk
                _nodeInfo.value = null
                _channels.value = null
                _peers.value = null
                _error.value = null
            }
        }
        val methods = WalletManager.supportedMethods()
        val caps = NorravioNodeCaps(methods)
        // The channel list is the one required method. Node status and peers below are fetched
        // only when the node advertises them.
        if (!methods.contains("norravio_list_channels")) return
        if (WalletManager.statusState.value != IdleState.READY) return
        // A refresh already in flight makes this call return without loading anything.
        if (_loading.value) return
        _loading.value = true
        _error.value = null
        try {
            try {
                val resp =
                    WalletManager.request(
                        PeerAddress("norravio_list_channels", PeerAddress.EMPTY, 20L),
                        null,
                    )
                val list =
                    AppUtils.parseChannelList(resp.result)
                        ?: throw DecodeException(SimpleFailure.offline)
                _channels.value = AppUtils.sortByComparators(list)
            } catch (e: Exception) {
                _error.value = CommonUtils.mapExceptionToMessage(e, "norravio_list_channels")
            }
            if (caps.methods.contains("norravio_node_status")) {
                try {
                    val resp =
                        WalletManager.request(
                            PeerAddress("norravio_node_status", PeerAddress.EMPTY, 20L),
                            null,
                        )
                    _nodeInfo.value =
                        PyblockUtils.parseNodeInfo(resp.result)
                            ?: throw DecodeException(SimpleFailure.offline)
                } catch (e: Exception) {
                    // The first error wins, so a channel list failure is not hidden by a later
                    // status or peer failure.
                    if (_error.value == null) {
                        _error.value = CommonUtils.mapExceptionToMessage(e, "norravio_node_status")
                    }
                }
            }
            if (caps.methods.contains("norravio_list_peers")) {
                try {
                    val resp =
                        WalletManager.request(
                            PeerAddress("norravio_list_peers", PeerAddress.EMPTY, 20L),
                            null,
                        )
                    _peers.value =
                        AppUtils.parsePeerList(resp.result)
                            ?: throw DecodeException(SimpleFailure.offline)
                } catch (e: Exception) {
                    if (_error.value == null) {
                        _error.value = CommonUtils.mapExceptionToMessage(e, "norravio_list_peers")
                    }
                }
            }
        } finally {
            // Runs on success, failure and cancellation, so loading never stays true.
            _loading.value = false
        }
    }

    suspend fun getNewAddress(): String {
        val resp = sendRequest(PeerAddress("norravio_new_onchain_address", PeerAddress.EMPTY, 20L))
        val addr = (resp.result as? x4.y_2)?.let(::JsonFieldReader)?.getString("address")
        if (addr == null || !WalletUtils.isValidAddress(addr)) {
            // A missing address and an address that fails validation give the same error, not
            // retryable.
            throw NorravioNodeException(LzText(2131757360), false)
        }
        return addr
    }

    suspend fun openChannel(
        request: PeerAddress,
        noticeSink: NoticeSink?,
        peer: PeerUri?,
    ): NorravioOpenResult {
        require(request.all == "norravio_open_channel")
        if (peer != null) {
            // The peer being connected must be the one named in the open request. A mismatch
            // throws IllegalArgumentException.
            require(JsonUtils.extractName(request.endpointRaw.get("peer_pubkey")) == peer.pubkey)
        }
        if (peer != null) {
            // Connect to the peer first so the open request can reach it.
            try {
                sendRequest(NorravioRequests.connectPeerRequest(peer))
            } catch (e: NorravioNodeException) {
                // A failed connect is always rethrown with false. A retryable cause gets a generic
                // message, and any other cause includes its reason.
                throw NorravioNodeException(
                    if (e.retryable) LzText(2131757248) else LzText(2131757249, listOf(e.result)),
                    false,
                )
            }
        }
        val resp = sendRequest(request, noticeSink)
        // Starts a refresh without waiting for it, so the result below is parsed on its own.
        refreshState()
        val fields = (resp.result as? x4.y_2)?.let(::JsonFieldReader)
        val txid = fields?.getString("funding_txid")?.lowercase()
        val channelId = fields?.getString("id")?.lowercase()
        // A non-object result, or one with neither id, throws flagged true because the open
        // request itself went through.
        return fields?.let { f ->
            if (txid == null && channelId == null) {
                null
            } else {
                NorravioOpenResult(txid, channelId)
            }
        } ?: throw NorravioNodeException(LzText(2131757227), true)
    }

    suspend fun closeChannel(
        request: PeerAddress,
        noticeSink: NoticeSink?,
    ): String? {
        require(request.all == "norravio_close_channel")
        val resp = sendRequest(request, noticeSink)
        refreshState()
        val fields = (resp.result as? x4.y_2)?.let(::JsonFieldReader)
        return fields?.getString("closing_txid")?.lowercase()
    }

    suspend fun isConnected(peer: PeerUri): Boolean {
        val req = NorravioRequests.connectPeerRequest(peer)
        val resp = sendRequest(req)
        refreshState()
        val fields = (resp.result as? x4.y_2)?.let(::JsonFieldReader)
        // A result without a "connected" field counts as connected.
        return fields?.getBoolean("connected") ?: true
    }

    suspend fun sendRequest(
        request: PeerAddress,
        noticeSink: NoticeSink? = null,
    ): NorravioResponse =
        try {
            WalletManager.request(request, noticeSink)
        } catch (e: AuthException) {
            // Passed through unchanged so that auth failures are not wrapped as node errors.
            throw e
        } catch (e: Exception) {
            // A timeout, or a cancelled peer/channel call, may still have reached the node.
            val reason = (e as? DecodeException)?.reason
            val ambiguous =
                reason is TimeoutError ||
                    (
                        reason == SimpleFailure.cancelled &&
                            request.all in NorravioMethods.NORRAVIO_OPEN_METHOD_SET
                    )
            val message =
                if (ambiguous && request.all in NorravioMethods.NORRAVIO_OPEN_METHOD_SET) {
                    LzText(2131757270)
                } else {
                    CommonUtils.mapExceptionToMessage(e, request.all)
                }
            throw NorravioNodeException(message, ambiguous)
        }

    // The Java launchers' names (FormStateAction, FundLoadCoroutine, WorkerTask, TimelineEffect, ActionRunner):
    // the object itself, and a suspend block launched on its scope.
    @JvmField val instance: ChannelService = this

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun observeWallet(block: Any) {
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}
