/*
 * Holds the suspended state of CanaryMonitor.matchAddresses between resumptions: the record
 * content, a map in progress, the latest result and a state word.
 */
package app.canary;

import com.dalvitor.pyblock.data.space.CanaryRecord;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl
{
	public final CanaryMonitor	owner;
	public int					state;
	public Object				result;
	public CanaryRecord.Content	content;
	public LinkedHashMap		map;

	public MapContinuation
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
		// The top bit is ORed into state without disturbing the lower bits before matchAddresses
		// is re-entered with this object.
		this.state |= (1 << 31);

		return this.owner.matchAddresses(null, this);
	}
}
