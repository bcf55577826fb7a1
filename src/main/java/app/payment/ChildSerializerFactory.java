package app.payment;

/** Whether an incoming request of some chain is accepted, asked about or refused. */
public enum ChildSerializerFactory {
    ACCEPT,
    ASK,
    REFUSE
}
