package com.dalvitor.pyblock.data.blake

import verdict.SpendVerdict

/** No verdict: the spend check is off, or there are no spends to judge by. */
enum class NoVerdict : SpendVerdict { DISABLED, NO_SPENDS }

/** The send was found spending our inputs in a block at [height]. */
data class ConfirmedSpend(val height: Int) : SpendVerdict

/** Whether another transaction spent one of the send's inputs. */
data class ConflictedSpend(val conflicted: Boolean) : SpendVerdict
