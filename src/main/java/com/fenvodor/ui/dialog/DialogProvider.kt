package com.fenvodor.ui.dialog

import android.app.Dialog

/**
 * Closes the dialogs that a fragment shows.
 */
class DialogProvider {
    fun dismiss(dialog: Dialog) = dialog.dismiss()
}
