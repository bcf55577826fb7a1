/*
 * Runs a cache sync for the given member on the caller's coroutine.
 */
package com.dalvitor.pyblock.ui.blake

internal suspend fun scheduleSyncCoroutine(vm: ScreenDependencies, member: String) {
    vm.cache.sync(member)
}
