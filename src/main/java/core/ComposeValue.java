package core;

/** Stands for kotlin.Function (see I3.e): a function value of any arity, cast to its FunctionN where it is called. */
public interface ComposeValue<R> extends I3.e<R> {
}
