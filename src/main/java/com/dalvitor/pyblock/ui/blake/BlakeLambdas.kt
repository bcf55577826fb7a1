package com.dalvitor.pyblock.ui.blake

/** The blake screens' kinded key functions; kind 13 (SwitchTask kind 10) keys a peer row by the peer's text. */
class BlakeLambdas(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()
}
