package offers

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.fenvodor.databinding.ItemOfferBinding

/**
 * The scope is shared from the adapter, so collectors launched per bind live as long as that
 * scope, not the view.
 */
class OfferViewHolder(
    val binding: ItemOfferBinding,
    val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.ViewHolder(binding.root)
