/*
 * Shows offers in a RecyclerView and turns item clicks into onOfferClick calls. New lists go
 * through AsyncListDiffer, which compares them with OfferDiffCallback. Every holder shares the
 * adapter's lifecycle scope. Each bind fills the item views and loads the image with Glide. It
 * then replaces the holder's click collector, which collects only while that lifecycle is started.
 */
package offers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.extensions.clicks
import app.extensions.pulse
import app.extensions.setHtmlText
import app.extensions.throttleFirst
import com.bumptech.glide.Glide
import com.fenvodor.R
import com.fenvodor.data.domain.offer.Offer
import com.fenvodor.databinding.ItemOfferBinding

class OfferAdapter(
    val onOfferClick: (Offer) -> Unit,
    val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<OfferViewHolder>() {
    /**
     * Holds the shown list. getItemCount and onBindViewHolder both read differ.currentList, so
     * submitList is the way to change the data.
     */
    val differ = AsyncListDiffer(this, OfferDiffCallback())

    fun submitList(list: List<Offer>) {
        differ.submitList(list)
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * The click collector is launched on the holder's scope on every bind, after the holder's
     * previous one is cancelled.
     */
    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.offerImage).apply {
            // The name is built from the adapter position, for example "trans_image3" for position
            // 3, so each bound image gets its own transition name.
            transitionName = "trans_image$position"
        }
        val offer = differ.currentList[position]
        holder.binding.apply {
            offerTitleTextView.text = offer.title
            setHtmlText(offerDescription, offer.description)
            pulse(pulsatingButton.backgroundImage)
            // Glide.with(root) binds the load to the item view's context.
            Glide.with(root).load(offer.imageUrl)
                .into(holder.binding.offerImage)
            holder.clickJob?.cancel()
            holder.clickJob = holder.lifecycleScope.launchWhenStarted {
                // The collector exists only while the launched job runs, and the next bind of this
                // holder cancels it.
                root.clicks().throttleFirst(450L)
                    .collect {
                        // The offer is captured at bind time, so a click reports the offer bound
                        // when the collector was launched.
                        onOfferClick(offer)
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        // Each holder gets the adapter's lifecycleScope, so click collectors are tied to that
        // lifecycle and not to the view's attachment.
        return OfferViewHolder(
            ItemOfferBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            lifecycleScope
        )
    }
}
