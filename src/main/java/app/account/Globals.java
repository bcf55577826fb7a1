/*
 * Process-wide singletons: a JSON instance configured by FieldMapper id 0, which sets only the
 * builder's c flag, and a state flow that starts as an empty list.
 */
package app.account;

import app.serialization.BuiltinSerializers;

import app.collections.EmptyList;

import app.flow.FlowFactory;
import app.flow.StateFlow;

import app.json.Json2;

public abstract class Globals {
   public static final Json2 json = BuiltinSerializers.createJson(new FieldMapper(0));
   public static final StateFlow stateFlow;

   static {
      StateFlow flow = FlowFactory.createStateFlow(EmptyList.INSTANCE);
      stateFlow = flow;
   }
}
