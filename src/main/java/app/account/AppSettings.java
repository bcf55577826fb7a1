/*
 * Holds process-wide settings state, and its static initializer also installs the shared coroutine
 * scope: a fresh job combined with the IO dispatcher. syncState starts at 3, cacheState at 0 and
 * themeState at "orange"; prefs is not set here and stays null until something assigns it.
 */
package app.account;

import android.content.SharedPreferences;

import app.util2.CommonUtils;

import app.concurrent.Coroutines;
import app.concurrent.Dispatchers;
import app.concurrent.ScopeJob;

import app.dispatch.DispatcherProvider;
import app.dispatch.Scheduler;

import app.state.ComposeUtils;
import app.state.CounterState;
import app.state.EmptyComposerValue;
import app.state.MutableState2;

public abstract class AppSettings {
   public static SharedPreferences prefs;
   public static final CounterState syncState;
   public static final CounterState cacheState;
   public static final MutableState2 themeState;

   static {
      ScopeJob job = Coroutines.createScope();
      Scheduler scheduler = Dispatchers.DEFAULT;
      Coroutines.setScope(CommonUtils.plusContext(job, DispatcherProvider.IO));
      syncState = ComposeUtils.counterStateOf(3);
      cacheState = ComposeUtils.counterStateOf(0);
      MutableState2 theme = ComposeUtils.mutableStateOf("orange", EmptyComposerValue.INSTANCE);
      themeState = theme;
   }
}
