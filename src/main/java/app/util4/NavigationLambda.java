/*
 * Ten single-argument function objects share this class, and invoke picks the behaviour from the
 * variant each one holds. The behaviours unwrap a ContextWrapper to its base context, set a flag
 * on an options builder, or step from a destination to its parent graph or related values. The ten
 * static fields are the only instances built here. Each is created once in the static block and
 * can be reused, because invoke keeps no state between calls.
 */
package app.util4;

import android.content.Context;
import android.content.ContextWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigationLambda extends Lambda implements Function1 {
   // Selects which of the lambdas below this instance runs.
   public final int variant;
   public static final NavigationLambda destinationId;
   public static final NavigationLambda destinationParent;
   public static final NavigationLambda findStartDestination;
   public static final NavigationLambda navOptionsLaunchSingle;
   public static final NavigationLambda navOptionsRestoreState;
   public static final NavigationLambda parentIfStartA;
   public static final NavigationLambda parentIfStartB;
   public static final NavigationLambda popUpToSaveState;
   public static final NavigationLambda unwrapContextA;
   public static final NavigationLambda unwrapContextB;

   static {
      // The second argument, not the field name, decides what invoke does. All ten use arity 1 and
      // get distinct variants 0 to 9.
      unwrapContextA = new NavigationLambda(1, 0);
      unwrapContextB = new NavigationLambda(1, 1);
      navOptionsRestoreState = new NavigationLambda(1, 2);
      parentIfStartA = new NavigationLambda(1, 3);
      parentIfStartB = new NavigationLambda(1, 4);
      popUpToSaveState = new NavigationLambda(1, 5);
      destinationId = new NavigationLambda(1, 6);
      destinationParent = new NavigationLambda(1, 7);
      findStartDestination = new NavigationLambda(1, 8);
      navOptionsLaunchSingle = new NavigationLambda(1, 9);
   }

   public NavigationLambda(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object arg) {
      // Each branch casts the argument to the type it expects, so passing the wrong type to a
      // singleton throws ClassCastException.
      switch(this.variant) {
      case 0:
         Context context = (Context)arg;
         Intrinsics.f("it", context);
         // A ContextWrapper yields its base context and any other Context yields null. Applied
         // repeatedly, this walks a wrapper chain and ends with null after the first context that
         // is not a wrapper.
         if(context instanceof ContextWrapper) {
            context = ((ContextWrapper)context).getBaseContext();
         } else {
            context = null;
         }

         return (Context)context;
      // Behaves the same as variant 0.
      case 1:
         Context wrapped = (Context)arg;
         Intrinsics.f("it", wrapped);
         if(wrapped instanceof ContextWrapper) {
            wrapped = ((ContextWrapper)wrapped).getBaseContext();
         } else {
            wrapped = null;
         }

         return (Context)wrapped;
      case 2:
         KeyRecord options = (KeyRecord)arg;
         Intrinsics.f("$this$navOptions", options);
         // Sets the flag on the receiver and returns Unit. The result lies in the mutated builder,
         // not in the return value.
         options.restoreState = true;
         return Unit.INSTANCE;
      case 3:
         NavDestination destination = (NavDestination)arg;
         Intrinsics.f("destination", destination);
         NavGraph parent = destination.n;
         if(parent == null || parent.I != destination.D) {
            parent = null;
         }

         return (NavGraph)parent;
      // Behaves the same as variant 3.
      case 4:
         NavDestination child = (NavDestination)arg;
         Intrinsics.f("destination", child);
         NavGraph graph = child.n;
         if(graph == null || graph.I != child.D) {
            graph = null;
         }

         return (NavGraph)graph;
      case 5:
         ExecuteWrite popUpTo = (ExecuteWrite)arg;
         Intrinsics.f("$this$popUpTo", popUpTo);
         popUpTo.saveState = true;
         return Unit.INSTANCE;
      case 6:
         NavDestination idSource = (NavDestination)arg;
         Intrinsics.f("it", idSource);
         return idSource.D;
      case 7:
         NavDestination parentSource = (NavDestination)arg;
         Intrinsics.f("it", parentSource);
         return parentSource.n;
      case 8:
         NavDestination node = (NavDestination)arg;
         Intrinsics.f("it", node);
         if(node instanceof NavGraph) {
            NavGraph nodeGraph = (NavGraph)node;
            node = nodeGraph.i(nodeGraph.I, nodeGraph, false, (NavDestination)null);
         } else {
            node = null;
         }

         return (NavDestination)node;
      // Besides variant 9, any variant outside 0 to 8 ends here and sets launchSingleTop.
      default:
         KeyRecord builder = (KeyRecord)arg;
         Intrinsics.f("$this$navOptions", builder);
         builder.launchSingleTop = true;
         return Unit.INSTANCE;
      }
   }
}
