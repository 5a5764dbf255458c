/*
 * Shows a list of tweet rows in a RecyclerView, each row inflated from one layout and filled from
 * the matching FeedDataObject. Text sizes and avatar size are all derived from shapeWidth, so a
 * row scales with the shape hosting the feed, and the avatar image is fetched asynchronously by
 * Picasso.
 */
package com.zoho.shapes.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.show.zoho.shapes.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

class TwitterFeedAdapter(private val feedDataList: ArrayList<FeedDataObject>,shapeWidth:Float) :
    RecyclerView.Adapter<TwitterFeedAdapter.TwitterFeedHolder>() {
    val shapeWidth=shapeWidth

    /**
     * Lookups are nullable, but binding dereferences all four with !!, so the layout must contain
     * every one of these ids.
     */
    class TwitterFeedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val userImage: ImageView? = itemView.findViewById(R.id.user_image)
        internal val userName: TextView? = itemView.findViewById(R.id.user_name)
        internal val tweet: TextView? = itemView.findViewById(R.id.tweet)
        internal val time: TextView? = itemView.findViewById(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterFeedHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.twitter_feed_view_holder, parent, false)
        return TwitterFeedHolder(view)
    }

    /**
     * For shapeWidth 600: name 10, tweet about 8.57, time 7.5 (sp, the TextView default unit),
     * avatar 60 by 60 pixels.
     */
    override fun onBindViewHolder(holder: TwitterFeedHolder, position: Int) {
        holder.userName!!.apply {
            text = feedDataList[position].userName
            textSize =shapeWidth/60
        }
        holder.tweet!!.apply {
            text = feedDataList[position].tweet
            textSize =shapeWidth/70
        }
        holder.time!!.apply {
            text = feedDataList[position].time
            textSize =shapeWidth/80
        }
        holder.userImage!!.apply {
            layoutParams.width=(shapeWidth/10).toInt()
            layoutParams.height=(shapeWidth/10).toInt()
        }
        // A missing avatar arrives as " " from the presenter, which is blank, so takeIf turns it
        // into null before it reaches Picasso.
        Picasso.get().load(feedDataList[position].dpUrl.takeIf { !it.isNullOrBlank() }).into(holder.userImage);
    }




    override fun getItemCount(): Int {
        return feedDataList.size
    }
}
