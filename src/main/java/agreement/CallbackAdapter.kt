package agreement

/**
 * The pay-status callback of the buy page's confirm-agreement dialog (buy.ConfirmAgreementContent):
 * whatever the status, runs [action], the dialog's own callback. [kind] tells the call sites
 * apart; 1 is the only one.
 */
class CallbackAdapter(private val action: () -> Unit, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(paid: Boolean) {
        action()
    }
}
