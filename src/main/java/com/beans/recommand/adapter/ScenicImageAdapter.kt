/*
 * Shows the images of ScenicSelectBean entries through Glide, using one placeholder drawable while
 * loading and on failure. The list can end with an entry whose data is "add". getItemCount hides
 * that entry, so only real images are bound. setItems keeps the caller's list and refreshes the
 * view, and clearItems empties that same list in place.
 */
package com.beans.recommand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.beans.recommand.bean.ScenicSelectBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.beans.zijia.R

class ScenicImageAdapter : RecyclerView.Adapter<ScenicImageAdapter.ImageViewHolder>() {


    /**
     * `out` lets callers pass a list of any ScenicSelectBean subtype. Null until setItems is
     * called, which getItemCount treats as zero items.
     */
    private var scenicItems: ArrayList<out ScenicSelectBean?>? = null

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        context = parent.context

        val view = LayoutInflater.from(context)
            .inflate(R.layout.re_layout_scenic_image_item, parent, false)
        return ImageViewHolder(view)
    }


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The bean's data value is the Glide model. The same drawable serves as placeholder and
        // error image, so failed loads look the same as pending ones.
        Glide.with(context)
            .load(scenicItems?.get(position)?.data)
            .apply(RequestOptions().placeholder(R.drawable.picture_image_place_holder))
            .apply(RequestOptions().error(R.drawable.picture_image_place_holder))
            .into(holder.imageView)
    }

    // 返回item的数量
    override fun getItemCount(): Int {
        // Any exception raised while reading the list is printed, and the count falls back to 0.
        try {

            scenicItems?.let {
                var size = it.size
                if (size > 0) {
                    val lastItem = it.get(size - 1)?.data
                    // Only the last entry is checked. For three entries whose last has data "add",
                    // the count is 2, so that entry is never bound.
                    if ("add" == lastItem) {
                        size -= 1
                    }
                    return size
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the list is null or empty.
        return 0
    }

    fun setItems(data: ArrayList<out ScenicSelectBean?>) {
        this.scenicItems = data
        notifyDataSetChanged()
    }

    fun clearItems(){
        // Clears the caller's own list, since setItems stored that reference.
        scenicItems?.clear()
    }

    // ViewHolder类
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.imageview_scenic)
    }

}
