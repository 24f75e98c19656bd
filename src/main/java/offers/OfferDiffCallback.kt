package offers

import androidx.recyclerview.widget.DiffUtil
import com.fenvodor.data.domain.offer.Offer

class OfferDiffCallback : DiffUtil.ItemCallback<Offer>() {
    /**
     * Identity here rests on hashCode, while contents compare only by id; items with equal hash
     * but changed fields count as unchanged.
     */
    override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.id == newItem.id
    }
}
