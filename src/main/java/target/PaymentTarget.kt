package target

/** What a pasted or scanned payment text asks for (PyblockUtils.parsePaymentInput). */
abstract class PaymentTarget
