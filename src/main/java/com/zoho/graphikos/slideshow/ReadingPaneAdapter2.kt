/*
 * RecyclerView adapter that shows one thumbnail per slide of `documentData`. The payload overload
 * of `onBindViewHolder` does all the work. A bind with no payload sizes the image, asks
 * `documentRendererApi` to render that slide's thumbnail on `coroutineScope`, and clears the
 * image. `notifyDataChange` finds a slide's row by id and rebinds it with a
 * `SlideImageRefreshType` payload, which puts that payload's bitmap into the row.
 */
package com.zoho.graphikos.slideshow

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.graphikos.slideshow.model.SlideBitmapRenderData
import com.zoho.graphikos.slideshow.showdocumentrenderer.DocumentRendererApi
import com.zoho.show.datahandler.DocumentDataProtos

import kotlinx.coroutines.CoroutineScope

class ReadingPaneAdapter2(
        private val thumbnailSize : Pair<Float, Float>,
        private val documentRendererApi: DocumentRendererApi,
        private val documentData: DocumentDataProtos.DocumentData,
        private val coroutineScope: CoroutineScope
    ) : RecyclerView.Adapter<ReadingPaneAdapter2.ThumbnailHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        return ThumbnailHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.slide_page_layout,parent,false)
        )
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        notifyItemChanged(position, FullBindRefreshType())
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int, payloads: MutableList<Any>) {
        // The float size is truncated, so a width of 160.7 becomes 160 px.
        holder.imageView.layoutParams.width = thumbnailSize.first.toInt()
        holder.imageView.layoutParams.height = thumbnailSize.second.toInt()
        holder.itemView.setPadding(20,20,20,20)

        // An empty payload list means a full bind of a new or recycled row. The bitmap is cleared
        // so a recycled view does not show another slide's thumbnail while the render runs.
        if (payloads.isEmpty()) {
            documentRendererApi.getThumbnailBitmap(SlideBitmapRenderData(documentData, position),
                thumbnailSize, coroutineScope)
            holder.imageView.setImageBitmap(null)
        }

        // `distinct` drops payloads that are equal by `equals`, so duplicates from merged
        // notifications are handled once. Payloads run in list order, so a bitmap that follows a
        // full refresh replaces the cleared image.
        for (obj in payloads.distinct()) {
            if (obj is FullBindRefreshType) {
                documentRendererApi.getThumbnailBitmap(SlideBitmapRenderData(documentData, position),
                    thumbnailSize, coroutineScope)
                holder.imageView.setImageBitmap(null)
            } else if (obj is SlideImageRefreshType) {
                holder.imageView.setImageBitmap(obj.bitmap)
            }
        }
    }

    override fun getItemCount(): Int {
        return documentData.slidesList.size
    }

    fun notifyDataChange(slideId: String, payloadType: SlideImageRefreshType) {
        // `last` throws `NoSuchElementException` when no slide has this id. The row position is
        // then the first index equal to the matched slide.
        val slide = documentData.slidesList.last { it.data.id == slideId }
        notifyItemChanged(documentData.slidesList.indexOf(slide), payloadType)
    }

    inner class ThumbnailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView : ImageView = itemView.findViewById(R.id.slide_image)
    }
}
