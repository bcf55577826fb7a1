/*
 * Passes the value to BlakeApi.fetchBalance and returns its result as an untyped value.
 */
package com.dalvitor.pyblock.data.blake

suspend fun lookupCoroutine(value: String): Any? {
  return BlakeApi.fetchBalance(value)
}
