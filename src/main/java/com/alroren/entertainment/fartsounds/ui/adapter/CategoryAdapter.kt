/*
 * Shows a list of IModel items as tappable category cards and hands the tapped item to cb. Each
 * ViewHolder attaches its click and scale-touch listeners once, when it is created. Both
 * handleClick and bind look the item up through bindingAdapterPosition instead of keeping a
 * reference to it. FartModel items get a preview image and a "new" badge, and each bound row gets
 * a card background picked from its position.
 */
package com.alroren.entertainment.fartsounds.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alroren.entertainment.fartsounds.model.FartModel
import com.alroren.entertainment.fartsounds.model.IModel
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeVisible
import com.alroren.entertainment.fartsounds.utils.setImageByName
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.LayoutCategoryItemBinding

class CategoryAdapter(
    private val list: ArrayList<IModel>,
    private val cb: (IModel) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    @SuppressLint("ClickableViewAccessibility")
    inner class ViewHolder(val binding: LayoutCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { handleClick() }
            binding.root.setScaleTouchListener()
        }

        private fun handleClick() {
            val position = bindingAdapterPosition
            // bindingAdapterPosition is NO_POSITION (-1) while the adapter is changing, so this
            // check drops taps that arrive at that moment.
            if (position !in list.indices) return
            val item = list[position]
            cb(item)
        }

        @SuppressLint("SetTextI18n")
        fun bind() {
            val position = bindingAdapterPosition
            if (position !in list.indices) return
            val item = list[position]

            if (item is FartModel){
                binding.ivItem.setImageByName(binding.root.context, item.preview)
                // This is a case-insensitive substring test. A label of "NEW" or "Brand new" shows
                // the badge, while a null or any other label hides it.
                if (item.label?.contains("new", true) == true) {
                    binding.ivNew.makeVisible()
                } else {
                    binding.ivNew.makeGone()
                }
            }
            // Card backgrounds cycle through ten colour drawables
            binding.ivCard.setImageByName(binding.root.context, "bg_color${(position % 10 + 1)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position argument goes unused because bind reads the holder's own
        // bindingAdapterPosition.
        holder.bind()
    }

    override fun getItemCount(): Int = list.size
}
