/*
 * Holds the suspended state of CanaryMonitor.checkCanary between resumptions: the context, the
 * content, the latest result and a state word.
 */
package app.canary;

import android.content.Context;

import com.dalvitor.pyblock.data.space.CanaryRecord;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl
{
	public final CanaryMonitor	owner;
	public Context				context;
	public Object				result;
	public int					state;
	public CanaryRecord.Content	content;

	public LoadContinuation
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
		// The top bit is ORed in without clearing the lower bits; checkCanary is then re-entered
		// with false and this continuation.
		this.state |= (1 << 31);

		return this.owner.checkCanary(null, false, this);
	}
}
