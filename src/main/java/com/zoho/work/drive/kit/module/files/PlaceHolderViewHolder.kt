/*
 * Loading placeholder row that inflates the shimmer layout and starts its shimmer animation each
 * time it is bound.
 */
package com.zoho.work.drive.kit.module.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.zoho.work.drive.testlibrary.R

class PlaceHolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val shimmerFrameLayout: ShimmerFrameLayout = view.findViewById(R.id.item_file_simmer_view)!!

    fun bind(){
        // The shimmer starts on every bind, and nothing in this holder stops it.
        shimmerFrameLayout.startShimmer()
    }

    companion object {
        fun create(parent: ViewGroup): PlaceHolderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_simmer_layout, parent, false)
            return PlaceHolderViewHolder(view)
        }
    }
}
