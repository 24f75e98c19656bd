package offers

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.fenvodor.databinding.ItemOfferBinding
import kotlinx.coroutines.Job

/**
 * The scope is shared from the adapter; clickJob is the collector of the last bind, which the
 * next bind cancels.
 */
class OfferViewHolder(
    val binding: ItemOfferBinding,
    val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.ViewHolder(binding.root) {
    var clickJob: Job? = null
}
