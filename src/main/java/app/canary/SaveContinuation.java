/*
 * Holds the suspended state of TxBroadcastGate.fetchTxInfo between resumptions: a block, a list of
 * items, the latest result and a state word.
 */
package app.canary;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class SaveContinuation extends ContinuationImpl
{
	public final TxBroadcastGate	owner;
	public int						state;
	public Object					result;
	public Function2				block;
	public List						items;

	public SaveContinuation
	(
		final TxBroadcastGate	owner,
		final ContinuationImpl	completion
	)
	{
		super(completion);

		this.owner = owner;
	}

	public @Override final Object	invokeSuspend
	(
		Object	result
	)
	{
		this.result = result;
		// ORs in the top bit without clearing the lower bits, then re-enters fetchTxInfo with this
		// object as its continuation.
		this.state |= (1 << 31);

		return this.owner.fetchTxInfo(null, null, this);
	}
}
