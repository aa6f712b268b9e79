/*
 * Displays sound items and native ad slots in one RecyclerView and passes a tapped sound item to
 * cb. getItemViewType marks AdsModel entries as VIEW_TYPE_AD, and onCreateViewHolder inflates the
 * matching binding. bind then casts the stored ViewBinding back to that binding according to the
 * item's class, so the item type at a position must not change without a notify call. typeFrag,
 * compared with SelectFragment constants, decides whether the corner badge shows a rank, nothing,
 * or the item's label. Press feedback comes from handleTouch and runs alongside the click
 * listener.
 */
package com.alroren.entertainment.fartsounds.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.model.AdsModel
import com.alroren.entertainment.fartsounds.model.BaseModel
import com.alroren.entertainment.fartsounds.model.IModel
import com.alroren.entertainment.fartsounds.ui.fragment.SelectFragment
import com.alroren.entertainment.fartsounds.utils.animateScale
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeInvisible
import com.alroren.entertainment.fartsounds.utils.makeVisible
import com.alroren.entertainment.fartsounds.utils.resetScale
import com.alroren.entertainment.fartsounds.utils.setImageByName
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.LayoutFartItemBinding
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.LayoutNativeAdsVerticalBinding
import java.util.Locale

class FartAdapter(
    private val list: ArrayList<IModel>,
    private val typeFrag: String = "",
    private val cb: (BaseModel) -> Unit
) : RecyclerView.Adapter<FartAdapter.ViewHolder>() {

    /**
     * The two values only need to differ, because getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    companion object {
        val VIEW_TYPE_ITEM = 0
        val VIEW_TYPE_AD = 1
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { handleClick() }
            // Returning false from handleTouch lets the view go on handling the gesture, so the
            // click listener above still fires on release.
            binding.root.setOnTouchListener { _, event -> handleTouch(event) }
        }

        private fun handleClick() {
            // getOrNull yields null for NO_POSITION (-1) during adapter changes, and only
            // BaseModel items reach cb, so such taps do nothing.
            val item = list.getOrNull(bindingAdapterPosition)
            if (item is BaseModel) {
                cb.invoke(item)
            }
        }

        private fun handleTouch(event: MotionEvent): Boolean {
            val item = list.getOrNull(bindingAdapterPosition)
            if (item is BaseModel) {
                // The bare cast throws ClassCastException if this holder was inflated with another
                // binding. Otherwise it lets the lines below use binding as LayoutFartItemBinding.
                binding as LayoutFartItemBinding
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.root.animateScale(0.98f)
                        binding.ivCardPress.makeVisible()
                    }

                    // CANCEL is reset too, because a scroll taken over by the parent ends the
                    // gesture without an UP event. Without this reset the card would stay scaled
                    // and pressed.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.root.resetScale()
                        binding.ivCardPress.makeInvisible()
                    }
                }
            }
            return false
        }

        @SuppressLint("SetTextI18n")
        fun bind() {
            val position = bindingAdapterPosition
            // Positions outside list, such as NO_POSITION, leave the row showing whatever it was
            // last bound to.
            if (position !in list.indices) return
            val item = list[position]

            when (item) {
                is BaseModel -> {
                    binding as LayoutFartItemBinding
                    binding.ivCard.setImageByName(binding.root.context, item.card)
                    binding.ivItem.setImageByName(binding.root.context, item.preview)
                    binding.title.text = item.name
                    // With the default empty typeFrag, or any value other than the two constants,
                    // the badge follows the item's label.
                    when (typeFrag){
                        SelectFragment.HOT_TREND -> {
                            binding.ivNew.makeVisible()
                            binding.tvNew.makeVisible()
                            // Pads the rank to two digits with Latin numerals whatever the device
                            // locale, so rank 7 shows "07" and rank 12 shows "12".
                            binding.tvNew.text = String.format(Locale.US, "%02d", item.rank)
                            binding.ivNew.setImageResource(R.drawable.ic_rank_badge)

                            (binding.ivNew.layoutParams as ConstraintLayout.LayoutParams).apply {
                                // Changing these fields in place does not relayout the view;
                                // assigning the params back below does.
                                dimensionRatio = "32.005:27.335"
                                horizontalWeight = 0.2f
                            }.let {binding.ivNew.layoutParams = it}
                        }
                        SelectFragment.FAVORITE -> {
                            binding.ivNew.makeGone()
                            binding.tvNew.makeGone()
                        }
                        else -> {
                            if (item.label.isNullOrEmpty()) {
                                binding.ivNew.makeGone()
                                binding.tvNew.makeGone()
                            } else {
                                binding.ivNew.makeVisible()
                                binding.tvNew.makeVisible()
                                binding.tvNew.text = item.label
                            }
                        }
                    }
                }

                is AdsModel -> {
                    binding as LayoutNativeAdsVerticalBinding
                    // Every bind of an ad row, including the rebinding of a recycled one, calls
                    // NativeAdHelper again for that row's adView.
                    NativeAdHelper.loadAdForContext(binding.root.context, binding.adView, hasMedia = false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType comes from getItemViewType, and any value other than VIEW_TYPE_ITEM gets the ad
        // layout.
        val binding: ViewBinding = if (viewType == VIEW_TYPE_ITEM) {
            LayoutFartItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            LayoutNativeAdsVerticalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // Only AdsModel entries get the ad layout. Every other IModel, BaseModel or not, gets the
        // sound item layout.
        return if (list[position] is AdsModel) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }
}
