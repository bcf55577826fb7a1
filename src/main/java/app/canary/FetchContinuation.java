/*
 * Holds the suspended state of CanaryMonitor.queryCoins between resumptions: the record content,
 * the latest result and a state word.
 */
package app.canary;

import com.dalvitor.pyblock.data.space.CanaryRecord;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl
{
	public final CanaryMonitor		owner;
	public int						state;
	public Object					result;
	public CanaryRecord.Content		content;

	public FetchContinuation
	(
		final CanaryMonitor		owner,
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
		// OR sets the top bit while keeping the lower bits of state; then the owner is re-entered
		// with this object as its continuation.
		this.state |= (1 << 31);

		return this.owner.queryCoins(null, this);
	}
}
