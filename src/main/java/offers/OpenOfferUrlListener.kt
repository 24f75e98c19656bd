/*
 * Opens the offer link when the button is clicked. The details sheet is dismissed, and the view
 * model's url is sent as an ACTION_VIEW intent. If no activity can be started, the url is copied
 * to the clipboard and a long toast is shown.
 */
package offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.fenvodor.R
import com.fenvodor.ui.offers.OfferDetailsBottomSheetDialogFragment

class OpenOfferUrlListener(
    val fragment: OfferDetailsBottomSheetDialogFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Runs before the url check, so the sheet closes even when there is no url to open.
        fragment.dismiss()
        val url = fragment.viewModel.url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets the intent start from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            fragment.requireContext().startActivity(intent)
        } catch (exception:Exception){
            // no app can open the URL, so copy it to the clipboard instead
            val clipboardManager = ContextCompat.getSystemService(fragment.requireContext(), ClipboardManager::class.java)
            val clipData = ClipData.newPlainText("GTA offer URL", url)
            // getSystemService may return null; then nothing is copied, but the toast below is
            // still shown.
            clipboardManager?.setPrimaryClip(clipData)
            Toast.makeText(fragment.requireContext(),fragment.getString(R.string.go_to_offer_problem_toast),Toast.LENGTH_LONG).show()
        }
    }
}
