package app.refund.ui

/**
 * What the refund page shows (RefundScreenContent picks the content by it):
 * [Loading] the customer-service card while the refund info loads; [Empty] the lifetime-member
 * page; [Content] the empty view when the info could not be had; [RefundScreenError] the
 * auto-renew page, [RefundScreenError.flag] true while auto-renew is on (the unsubscribe steps and
 * button), false once it is off (the result and the refund button); [RefundScreenLoaded] the
 * refund's second confirm over it.
 */
sealed interface RefundScreenState {
    object Loading : RefundScreenState
    object Empty : RefundScreenState
    object Content : RefundScreenState
}

class RefundScreenError(val flag: Boolean) : RefundScreenState

object RefundScreenLoaded : RefundScreenState

/** Event of the refund page: the member has used up the refunds allowed. */
object RefundLimitReached
