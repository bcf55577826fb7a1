package app.dm;

/** What a relay subscription reports: caught up at a time, closed, idle, or asking for more. */
public abstract class CourierRejection {
}
