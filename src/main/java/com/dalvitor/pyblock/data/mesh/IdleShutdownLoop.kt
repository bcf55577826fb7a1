package com.dalvitor.pyblock.data.mesh

import logging.AppLog

/**
 * Revisa cada 60 s y cierra el servicio si lleva 8 h sin ningun peer en [MeshRuntime.mutablePeers]
 * o si la bateria esta por debajo del 15% sin cargar.
 */
suspend fun MeshForegroundService.idleShutdownLoop() {
    while (true) {
        kotlinx.coroutines.delay(60_000)
        val ctx = applicationContext
        if ((MeshRuntime.mutablePeers.value as List<*>).isNotEmpty()) {
            // While any peer is visible, the 8 h window keeps restarting from now.
            MeshRuntime.lastPeerSeen = System.currentTimeMillis()
        }
        val battery = MeshCodec3.readBatteryStatus(ctx)
        val batteryPct = battery.b as Int?
        val plugged = battery.n as Boolean
        val staleMs = System.currentTimeMillis() - MeshRuntime.lastPeerSeen
        // 8 h
        val staleBySelf = staleMs >= 28_800_000L
        // An unknown battery level never stops the service. At 14%, unplugged stops it but
        // charging does not.
        val lowBattery = batteryPct != null && !plugged && batteryPct < 15
        if (lowBattery || staleBySelf) {
            // compareAndSet sets the flag only if nothing set it first.
            MeshRuntime.mutableBackgroundPaused.compareAndSet(null, true)
            AppLog.log("background: stopped by itself (alone 8 h or low battery)", null)
            if (!MeshRuntime.inForeground) MeshRuntime.meshNode?.let { MeshRuntime.setBleState(BluetoothStatus.OFF) }
            stopSelf()
            return
        }
    }
}
