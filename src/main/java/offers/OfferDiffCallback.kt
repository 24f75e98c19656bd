package offers

import androidx.recyclerview.widget.DiffUtil
import com.fenvodor.data.domain.offer.Offer

class OfferDiffCallback : DiffUtil.ItemCallback<Offer>() {
    /**
     * Identity rests on the id, while contents compare by hashCode, so an offer with changed
     * fields is updated in place.
     */
    override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }
}
