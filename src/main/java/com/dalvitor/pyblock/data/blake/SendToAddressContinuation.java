/*
 * Continuation that holds the locals of a suspended SpendCoordinator.sweepToSelf call in its
 * public fields between suspensions. On resume, invokeSuspend stores the result, sets the top bit
 * of state and calls sweepToSelf again with nulls, zero and false plus itself, so the values come
 * from this object rather than from the arguments.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.pelrador.Transaction;

public final class SendToAddressContinuation extends O3.c_2 {
   public boolean allowReuse;
   public Context context;
   public boolean forceSend;
   public W3.c_2 callback;
   public long amount;
   public Set keys;
   public BlakeBase base;
   public int attempt;
   public Transaction transaction;
   public String label;
   public List items;
   public String address;
   public Object lastResult;
   public int state;
   public final SpendCoordinator spendCoordinator;

   public SendToAddressContinuation(SpendCoordinator spendCoordinator, O3.c_2 continuation) {
      super(continuation);
      this.spendCoordinator = spendCoordinator;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.lastResult = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit; the lower bits of state stay as they
      // were.
      this.state |= Integer.MIN_VALUE;
      return this.spendCoordinator.sweepToSelf(null, null, null, null, 0L, null, false, this);
   }
}
