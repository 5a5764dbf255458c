package com.zoho.writer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.R

/**
 * The dashboard list's footer: one progress row for each entry of loadList (the activity keeps
 * at most one, while more documents load).
 */
class LoadingAdapter(private val loadList: List<String>) :
    org.zoho.livedataadapter.LoadingAdapter<LoadingAdapter.LoadingViewHolder>() {

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = 1

    override fun getItemCount(): Int =
        if (loadState is State.Loading) maxOf(loadList.size, 1) else loadList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingViewHolder =
        LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progressbar, parent, false))

    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int) {}
}
