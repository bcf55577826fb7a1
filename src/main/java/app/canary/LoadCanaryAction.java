/*
 * Coroutine body that reads the canary record content with a key computed from the vault master
 * key, passes it to CanaryMonitor and then starts the monitor. invoke builds a fresh instance
 * through create and runs invokeSuspend once on it. When no master key is set, the record is set
 * to null and the monitor still starts.
 */
package app.canary;

import android.content.Context;

import com.dalvitor.pyblock.data.space.CanaryRecord;

import app.vault.VaultKeys;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Arrays;
import java.util.Objects;

/** Loads the canary record with a key derived from the vault key, then starts the monitor. */
public final class LoadCanaryAction extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final Context	context;

	public LoadCanaryAction
	(
		final Context		context,
		final Continuation	completion
	)
	{
		super(2, completion);

		this.context = context;
	}

	@Override public final Continuation<Unit> create
	(
		Object				value,
		Continuation<?>		completion
	)
	{
		return (Continuation) new LoadCanaryAction(this.context, completion);
	}

	@Override public final Object invoke
	(
		Object	p1,
		Object	p2
	)
	{
		// p1 is ignored, and the new instance takes p2 as its completion.
		final LoadCanaryAction action = (LoadCanaryAction) (Continuation) this.create(p1, (Continuation) p2);
		final Unit unit = Unit.INSTANCE;

		action.invokeSuspend(unit);

		return unit;
	}

	public @Override final Object	invokeSuspend
	(
		final Object	result
	)
	{
		// If the incoming result is a failure, it is rethrown before any work is done.
		ResultKt.throwOnFailure(result);

		final Context context = this.context;
		final byte[] masterKey = VaultKeys.masterKey;
		CanaryRecord.Content content;

		if (masterKey != null)
		{
			// The derived key is wiped in the finally block, so it is cleared even if readContent
			// throws. In that case the exception propagates and the monitor is not started.
			final byte[] key = CryptoHelper.hkdfExpand(CryptoHelper.instance, masterKey, CanaryCodec.aad);

			try
			{
				Objects.requireNonNull(context);
				content = CanaryMonitor.INSTANCE.store(context).readContent(key);
			}
			finally
			{
				Arrays.fill(key, (byte) 0);
			}
		}
		else
		{
			content = null;
		}
		// This runs on both paths, so a missing master key leaves the monitor with a null record.
		CanaryMonitor.INSTANCE.setRecord(content);

		final Context startContext = this.context;

		Objects.requireNonNull(startContext);
		CanaryMonitor.INSTANCE.start(startContext);

		return Unit.INSTANCE;
	}
}
