package com.fenvodor.ui.dialog

import android.app.Dialog
import android.view.View

/**
 * Has the provider dismiss the dialog, then runs the button's action.
 */
class DialogButtonListener(
    private val onButtonClick: () -> Unit,
    private val dialog: Dialog,
    private val provider: DialogProvider
) : View.OnClickListener {
    override fun onClick(view: View) {
        provider.dismiss(dialog)
        onButtonClick()
    }
}
