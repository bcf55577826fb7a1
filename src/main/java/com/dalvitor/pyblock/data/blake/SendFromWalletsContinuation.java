/*
 * Continuation object holding the working fields of SpendCoordinator.sendFromWallets between
 * suspensions. When resumed, invokeSuspend records the result and sets the top bit of state. It
 * then calls sendFromWallets again with null, zero and false arguments, passing itself as the
 * final argument.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

import java.util.List;
import java.util.Set;

public final class SendFromWalletsContinuation extends O3.c_2 {
   public long amount;
   public W3.c_2 callback;
   public Context context;
   public boolean forceSend;
   public long feeRate;
   public int attempt;
   public List coins;
   public Set excluded;
   public Object lastResult;
   public int state;
   public List candidates;
   public String label;
   public Set walletIds;
   public boolean includeUnconfirmed;
   public String destAddress;
   public GatheredCoins gathered;
   public final SpendCoordinator spendCoordinator;

   public SendFromWalletsContinuation(SpendCoordinator spendCoordinator, O3.c_2 continuation) {
      super(continuation);
      this.spendCoordinator = spendCoordinator;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.lastResult = result;
      // OR-ing with Integer.MIN_VALUE sets bit 31, so a state of 2 becomes -2147483646.
      this.state |= Integer.MIN_VALUE;
      return this.spendCoordinator.sendFromWallets(null, null, null, 0L, false, 0L, null, false, null, null, this);
   }
}
