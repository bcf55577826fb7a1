/*
 * Holds the suspended state of TxBroadcastGate.awaitEnabled between resumptions: the latest result
 * and a state word.
 */
package app.canary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl
{
	public final TxBroadcastGate	owner;
	public int						state;
	public Object					result;

	public ResumeContinuation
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
		// ORs in the top bit, keeps the lower bits, and re-enters awaitEnabled with 0L.
		this.state |= (1 << 31);

		return this.owner.awaitEnabled(0L, this);
	}
}
