package B2

/** Stands for kotlin.jvm.functions.Function0 (R8 name) as AttemptTracker holds its clock. */
interface a_2 : () -> Any?
