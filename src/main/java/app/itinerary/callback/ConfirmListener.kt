package app.itinerary.callback

/**
 * The two answers of a confirmation dialog: cancel and confirm.
 */
interface ConfirmListener {
    fun onCancel()

    fun onConfirm()
}
