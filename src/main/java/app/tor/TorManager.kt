package app.tor

import android.content.Context
import app.log.Logs
import app.net.Socks5Handshake
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.tor.ArtiNative
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * Lifecycle manager for the embedded Tor (Arti) daemon.
 *
 * While [enabled] is true, clients built through [clientFor] route
 * through Arti's SOCKS5 proxy; otherwise callers get their base client back.
 *
 * Stream isolation is per destination service: each [BlindedItem] maps
 * to its own SOCKS5 username, so Arti places its connections on
 * separate circuits.
 */
object TorManager {

    /** The name Java callers use for this object. */
    @JvmField val instance = this

    /** Background time after which the foreground path restarts Arti instead of waking it. */
    private const val RESTART_AWAY_CAP_MS = 900_000L

    @Volatile
    @JvmField var enabled = false

    /** Keeps Tor running while the user toggle is off. */
    @Volatile
    var inUse = false

    /**
     * null means loading has not been tried yet.
     */
    @Volatile
    @JvmField internal var nativeLoaded: Boolean? = null

    /**
     * Number of native stops still in flight. While it is non-zero a
     * running Arti instance is not adopted.
     */
    @Volatile
    @JvmField internal var restartCount = 0

    @Volatile
    @JvmField internal var starting = false

    /** Bootstrap progress poll. */
    private var pollJob: Job? = null

    /** The application context, once [init] ran (null before). */
    @JvmField @Volatile var appContext: Context? = null
    private val appCtx: Context get() = appContext!!

    /** Last bootstrap progress reported by Arti. */
    @Volatile
    private var lastProgress = 0

    @Volatile
    private var dataDir: File? = null

    /** When onBackground last ran. 0 = not in background. */
    @Volatile
    private var backgroundSince = 0L

    /** When the current bootstrap began. 0 = not started. */
    @Volatile
    @JvmField internal var firstStartTime = 0L

    private val random = SecureRandom()

    // Stream isolation: per-process user prefix and password.
    // The user string adds the service label, so Arti keeps
    // each purpose on its own circuit.
    @JvmField val userPrefix = randomString(8)
    /**
     * Shared by every SOCKS username in this process.
     */
    @JvmField val password = randomString(24)

    internal val _state = MutableStateFlow<TorState>(StoppedState.INSTANCE)
    @JvmField val state: StateFlow<TorState> = _state

    /** Coroutine scope for Tor lifecycle. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Serializes native start and stop calls. */
    internal val lifecycleDispatcher = Dispatchers.IO.limitedParallelism(1)

    @JvmField internal val _message = MutableStateFlow("")
    val message: StateFlow<String> = _message

    @JvmField internal val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count

    /** The bootstrap watchdog's backoff: progress keys seen, last progress, bootstrapped-since and restart count. */
    @JvmField val backoff = RetryPolicy()

    /** The SOCKS port of the last ready state; a change restarts the chain client (ArtiWatchdog). */
    @Volatile
    var lastSocksPort = 0

    /** Socket setup cached per purpose and SOCKS port. */
    private val proxyConfigs = ConcurrentHashMap<Pair<BlindedItem, Int>, ProxyConfig>()

    private val trustManager: Lazy<X509TrustManager?> = lazy {
        runCatching {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        }.getOrNull()
    }

    /**
     * The SOCKS5 port Arti is actually listening on, read through JNI
     * once native is loaded. Falls back to 39151.
     */
    @JvmStatic fun getSocksPort(): Int =
        (if (nativeLoaded == true) runCatching { ArtiNative.socksPort() }.getOrDefault(0) else 0)
            .takeIf { it in 1..65535 }
            ?: 39151

    private fun randomString(bytes: Int): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        // Each byte becomes two hex digits, including negative bytes. 8 bytes give 16 characters
        // and 24 bytes give 48.
        return b.joinToString(separator = "") { "%02x".format(it) }
    }

    fun credentialsFor(purpose: BlindedItem): Credentials {
        val tag = purpose.tag
        // All purposes share the per-process password. Only the username separates circuits, for
        // example "<prefix>-<tag>".
        return Credentials("$userPrefix-$tag", password)
    }

    /**
     Build an OkHttp client that routes through Arti.

     SOCKS credentials are derived from the [purpose] tag so that
     Arti assigns separate circuits per service. The socket setup is
     cached per purpose and SOCKS port.
     */
    @JvmStatic fun clientFor(base: OkHttpClient, purpose: BlindedItem): A4.y_2 {
        if (!enabled) return base as? A4.y_2 ?: A4.y_2(base.newBuilder())
        val port = getSocksPort()
        // One config per purpose and port. If Arti reports a new port, a new socket factory and
        // pool are built, and the old entry stays cached.
        val config = proxyConfigs.getOrPut(Pair(purpose, port)) {
            val creds = credentialsFor(purpose)
            ProxyConfig(
                TorSocketFactory({ port }, creds.user, creds.password),
                ConnectionPool(2, 5, TimeUnit.MINUTES),
                createSocketFactory(),
            )
        }
        return base.newBuilder().apply {
            // The SOCKS hop is done by the socket factory, so a Java-level proxy would route the
            // connection twice.
            proxy(Proxy.NO_PROXY)
            socketFactory(config.socketFactory).dns(LocalDns.INSTANCE)
            connectionPool(config.connectionPool)
            applyTls(this, config.sslSocketFactory)
            readTimeout(60, TimeUnit.SECONDS)
        }.let { A4.y_2(it) }
    }

    /**
     Build a throwaway client routed through Arti.

     [tag] and a fresh nonce go into the SOCKS username, so each
     client gets its own circuit.
     */
    @JvmStatic fun clientFor(base: OkHttpClient, tag: String): A4.y_2 {
        if (!enabled) return base as? A4.y_2 ?: A4.y_2(base.newBuilder())
        return buildTaggedClient(base, tag)
    }

    private fun buildTaggedClient(base: OkHttpClient, tag: String): A4.y_2 {
        val port = getSocksPort()
        // A fresh nonce per call gives every client a distinct username and so its own circuit.
        val nonce = randomString(8)
        val token = "$userPrefix-$tag-$nonce"
        val factory = TorSocketFactory({ port }, token, password)
        return base.newBuilder().apply {
            // A throwaway client must never consult an inherited JVM/Android
            // proxy selector; the socket factory talks to Arti directly.
            proxy(Proxy.NO_PROXY)
            socketFactory(factory).dns(LocalDns.INSTANCE)
            // No idle connections are kept, so nothing carries over between uses of a throwaway
            // client.
            connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
            protocols(listOf(Protocol.HTTP_1_1))
            applyTls(this, createSocketFactory())
            readTimeout(60, TimeUnit.SECONDS)
        }.let { A4.y_2(it) }
    }

    private fun applyTls(
        builder: OkHttpClient.Builder,
        cachedFactory: SSLSocketFactory?,
    ): OkHttpClient.Builder {
        val trustManager = trustManager.value
        // If the trust manager or factory is missing, the base client's TLS setup is left
        // unchanged.
        if (cachedFactory != null && trustManager != null) {
            builder.sslSocketFactory(cachedFactory, trustManager)
        }
        return builder
    }

    /**
     Probe whether the Tor SOCKS5 port is accepting connections.

     Opens a TCP connection to the SOCKS port and runs the SOCKS5
     handshake with the probe credentials.
     */
    @JvmStatic fun probeSocks(): Boolean {
        return runCatching {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(LocalAddress.LOCALHOST, getSocksPort()), 2000)
                // After the 2 s connect, handshake reads are limited to 3 s so the probe cannot
                // hang.
                socket.soTimeout = 3000
                val creds = credentialsFor(BlindedItem.PROBE)
                Socks5Handshake.connect(
                    socket.getInputStream(),
                    socket.getOutputStream(),
                    creds.user,
                    creds.password,
                    null,
                    0,
                )
                true
            }
        }.getOrElse {
            val p = getSocksPort()
            Logs.tor.log(
                "socks probe on port $p failed: ${it::class.java.simpleName}: ${it.message?.take(120)}",
                "probefail",
            )
            false
        }
    }

    // Public state

    /** Tor is wanted, either by the user toggle or by [inUse]. */
    val isActive: Boolean get() = enabled || inUse

    /** Is Tor fully bootstrapped and ready. */
    @get:JvmName("ready") val isReady: Boolean get() = _state.value == IdleState.INSTANCE

    /** [isReady] in the form most callers use. */
    @JvmStatic fun isReady(): Boolean = isReady

    /** SOCKS proxy address with Neutrino's credentials: "user:password@127.0.0.1:port". */
    val proxyAddress: String
        get() {
            val creds = credentialsFor(BlindedItem.NEUTRINO)
            val port = getSocksPort()
            return "${creds.user}:${creds.password}@127.0.0.1:$port"
        }

    /* Public API  */

    /**
     Initialize once from Application.onCreate. Clears leftover runtime
     state and starts if the user has it on.
     */
    fun init(ctx: Context) {
        appContext = ctx.applicationContext
        // Remove any tor runtime state a previous process left behind.
        runCatching { runtimeDir.deleteRecursively() }
        enabled = appCtx.getSharedPreferences("pyblock_tor", Context.MODE_PRIVATE)
            .getBoolean("on", false)
        Logs.tor.log("init: tor ${if (enabled) "on" else "off"}", null)
        scope.launch {
            state.collect { Logs.tor.log("state ${describeState()}", null) }
        }
        if (enabled) startIfEnabled()
    }

    /** The user has turned Tor off (the "on" setting is saved and false), so Tor is not offered again. */
    fun hasOptedOut(): Boolean = appCtx.getSharedPreferences("pyblock_tor", Context.MODE_PRIVATE)
        .let { it.contains("on") && !it.getBoolean("on", false) }

    /**
     Toggle Tor on or off. Starts or stops the embedded daemon.

     @param on  true to enable Tor, false to disable it.
     */
    fun setEnabled(on: Boolean) {
        enabled = on
        val log = Logs.tor
        log.log("switched ${if (on) "on" else "off"}", null)
        appCtx.getSharedPreferences("pyblock_tor", Context.MODE_PRIVATE).edit().putBoolean("on", on).apply()

        if (on) {
            startIfEnabled()
        } else if (!inUse) {
            // This is the same lock as the @Synchronized stopTor and startIfEnabled, so a stop
            // here cannot interleave with a start.
            synchronized(this) {
                pollJob?.cancel()
                pollJob = null
                _state.value = StoppedState.INSTANCE
                firstStartTime = 0L
                val now = System.currentTimeMillis()
                backoff.seen.clear()
                backoff.lastRunMillis = now
                backoff.deadline = null
                backoff.failureCount = 0
                log.log("stop", null)
                if (nativeLoaded == true) {
                    // Counted before the launch so that a startIfEnabled running meanwhile sees
                    // the pending stop and does not adopt the instance being stopped; the stop
                    // (StopTorLambda) lowers it.
                    restartCount++
                    // The cleanup runs after the native stop returns, so files are not deleted
                    // under a running Arti.
                    scope.launch(lifecycleDispatcher, block = StopTorLambda(2, null) as suspend CoroutineScope.() -> Unit)
                        .invokeOnCompletion { cleanupCache() }
                }
            }
        }
        // Let Neutrino pick up the new transport mode.
        NeutrinoManager.restartIfTor()
    }

    /** Park Arti while the app is in the background. */
    @JvmStatic fun onBackground() {
        backgroundSince = System.currentTimeMillis()
        if (isActive) Logs.tor.log("background (state ${describeState()})", null)
        // isRunning is only called after the library is loaded, because native methods cannot be
        // called before loadLibrary.
        if (isActive && nativeLoaded == true && ArtiNative.isRunning() == 1) {
            ArtiNative.dormant()
        }
    }

    /**
     Reactivate Tor after the app returns to the foreground.

     Arti was parked by [ArtiNative.dormant], so the fast path is
     [ArtiNative.wake], keeping the same socks port and bootstrap.
     If the app was away longer than [RESTART_AWAY_CAP_MS], Arti is
     restarted instead; if the wake doesn't reach ready in time, it
     is restarted as well.
     */
    fun onForeground() {
        if (!isActive) return
        // With no recorded background time the absence counts as 0. For example, 20 min away gives
        // 1,200,000 ms, which is over the 900,000 ms cap, so Arti restarts.
        val away = if (backgroundSince > 0) System.currentTimeMillis() - backgroundSince else 0L
        backgroundSince = 0L
        val log = Logs.tor
        log.log("foreground after ${away / 1000} s (state ${describeState()})", null)
        // A pending stop means the running instance is going away, so the code falls through to a
        // normal start.
        if (nativeLoaded == true && restartCount <= 0 && ArtiNative.isRunning() == 1) {
            if (away > RESTART_AWAY_CAP_MS) {
                log.log("restart: away ${away / 60_000} min", null)
                stopTor(restart = true)
                return
            }
            ArtiNative.wake()
            // Still bootstrapping; the progress poll takes it from here.
            if (_state.value is StartingState) return
            // Waits up to 8 s, checking every 250 ms. On timeout the restart keeps firstStartTime,
            // so the bootstrap clock is not reset.
            scope.launch {
                withTimeoutOrNull(8_000) {
                    while (!isReady) delay(250)
                }?.let { return@launch }
                // wake didn't reach ready in time: restart Arti.
                stopTor(restart = false)
            }
            return
        }
        startIfEnabled()
    }

    /** Suspend until Arti bootstraps, or 90 s elapse. */
    suspend fun awaitReady(): Boolean = awaitReady(90_000L)

    /** The name the DM engine, the name lookups and TxBroadcastGate call [awaitReady] by. */
    suspend fun waitForTor(): Boolean = awaitReady()

    /**
     Suspend until Arti bootstraps, or [timeoutMs] elapses.

     Returns true right away when Tor is off.
     */
    suspend fun awaitReady(timeoutMs: Long): Boolean {
        // Only the user toggle counts here. When the toggle is off, callers proceed at once with
        // their base client, even if inUse keeps Tor running.
        if (!enabled) return true
        startIfEnabled()
        return withTimeoutOrNull(timeoutMs) {
            state.first { it is IdleState }
            true
        } ?: false
    }

    // The names other files call members above by.

    @JvmStatic fun isTorActive(): Boolean = isActive

    fun isEnabled(): Boolean = enabled

    /** When the current bootstrap began; 0 = not started. */
    val lastStartAt: Long get() = firstStartTime

    val pendingRestarts: Int get() = restartCount

    val isStarting: Boolean get() = starting

    @JvmField val stateFlow: app.flow.StateFlow = l4.W_2.Of(_state as MutableStateFlow<Any?>)

    val stateFlowRef: StateFlow<TorState> get() = state

    fun restart(resetClock: Boolean) = stopTor(resetClock)

    @JvmStatic fun tagClient(base: OkHttpClient, tag: String): A4.y_2 = clientFor(base, tag)

    /** The bootstrap progress poll under the name StartTorLambda and RestartLambda call. */
    @JvmStatic fun startTor() = startProgressPoll()

    // Internals

    /**
     Restart Arti with a fresh bootstrap.

     @param restart  true to also restart the bootstrap clock.
     */
    @Synchronized
    fun stopTor(restart: Boolean) {
        pollJob?.cancel()
        pollJob = null
        if (restart) {
            firstStartTime = 0L
        }
        // Set before the stop so that awaitReady callers keep waiting through the restart instead
        // of seeing a stopped state.
        _state.value = StartingState(0)
        // Raised under the object lock before the stop is queued. startIfEnabled, queued after it
        // on the same single-thread dispatcher, then finds the stop already finished.
        restartCount++
        scope.launch(lifecycleDispatcher, block = StopAndNotifyLambda(2, null) as suspend CoroutineScope.() -> Unit)
    }

    @Synchronized
    fun startIfEnabled() {
        if (!isActive) return
        // The load result is cached, including a failure, so the library is loaded at most once
        // per process and a failed load is not retried.
        val loaded = nativeLoaded
            ?: runCatching {
                System.loadLibrary("pyblock_tor")
                true
            }.getOrDefault(false).also { nativeLoaded = it }
        if (!loaded) {
            _state.value = FailedState.INSTANCE
            Logs.tor.log("native library failed to load", null)
            return
        }
        // Set once per bootstrap. Only stopTor(restart = true) and switching off clear it.
        if (firstStartTime == 0L) {
            firstStartTime = System.currentTimeMillis()
        }

        // Adopt an Arti instance that is still running instead of
        // bootstrapping a new one.
        if (restartCount == 0 && ArtiNative.isRunning() == 1) {
            // Adoption only happens when no stop is pending. A parked instance is woken, and a
            // second progress poll is not started if one is running. Otherwise RestartLambda
            // probes the proxy: the poll starts unless Tor is ready, and a ready Tor whose proxy
            // doesn't answer is restarted.
            ArtiNative.wake()
            if (pollJob?.isActive == true) return
            scope.launch(block = RestartLambda(2, null) as suspend CoroutineScope.() -> Unit)
            return
        }

        // Guards against a second native start while one is queued. It is cleared when start
        // returns, before the poll or the failed state is set.
        if (starting) return
        starting = true
        // An existing StartingState keeps its progress instead of dropping back to 0.
        if (_state.value !is StartingState) {
            _state.value = StartingState(0)
        }
        val dir = torDir
        scope.launch(lifecycleDispatcher, block = StartTorLambda(dir, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Restart the bootstrap progress poll, which ArtiWatchdog runs. */
    private fun startProgressPoll() {
        // Only one poll may write state at a time.
        pollJob?.cancel()
        // Progress is capped at 99 while starting, so 100 is only ever shown as ReadyState.
        _state.value = StartingState(ArtiNative.progress().coerceIn(0, 99))
        if (firstStartTime == 0L) {
            firstStartTime = System.currentTimeMillis()
        }
        // The watchdog failure window restarts with each new poll.
        val now = System.currentTimeMillis()
        backoff.seen.clear()
        backoff.lastRunMillis = now
        backoff.deadline = null
        pollJob = scope.launch { ArtiWatchdog()() }
    }

    /** Arti's data directory: the runtime directory when only [inUse] keeps Tor on. */
    internal val torDir: File
        get() {
            // The directory is chosen once per process. Toggling enabled later does not move
            // Arti's data between the cache runtime directory and noBackupFilesDir.
            if (dataDir == null) {
                dataDir = when {
                    !enabled && inUse -> runtimeDir
                    else -> File(appCtx.noBackupFilesDir, "tor")
                }
            }
            return dataDir!!.also { it.mkdirs() }
        }

    private val runtimeDir: File
        get() = File(appCtx.cacheDir, "rt")

    /** Delete the runtime directory if Arti's data lives there. */
    @JvmStatic fun cleanupCache() {
        // Can be called before init, and then does nothing.
        if (appContext == null) return
        // Only the throwaway runtime directory is deleted. The persistent directory under
        // noBackupFilesDir is never removed here.
        if (dataDir == runtimeDir) {
            runCatching { runtimeDir.deleteRecursively() }
        }
    }

    /** TLS socket factory backed by [trustManager], or null if unavailable. */
    private fun createSocketFactory(): SSLSocketFactory? = runCatching {
        // This return exits createSocketFactory with null, because runCatching is inline.
        val tm = trustManager.value ?: return null
        SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(tm), null) }.socketFactory
    }.getOrNull()

    @JvmStatic fun describeState(): String = when (val value = _state.value) {
        is StoppedState -> "off"
        is IdleState -> "ready"
        is StartingState -> "starting ${value.percent}%"
        else -> "taking long"
    }
}
