/*
 * Shows teams in a RecyclerView, one row per team, with a status label visible only on the current
 * team. Tapping a row passes that team to the TaskListener through onTaskSuccess.
 */
package com.zoho.writer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.R
import com.zoho.writer.callbacks.TaskListener
import com.zoho.writer.zeditor.model.Team

class TeamsListingAdapter(val context: Context, private var teamsList: List<Team>, val taskListener : TaskListener<Team>) : RecyclerView.Adapter<TeamsListingAdapter.ViewHolder>() {

    fun updateItems(newItems: List<Team>) {
        teamsList = newItems
        // Replaces the list reference and rebinds every row, because no per-item change is worked
        // out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.teams_content, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val team = teamsList[position]

        holder.teamName.text = team.teamName
        if (team.currentTeam)
            // Both branches are needed because holders are recycled and can still carry the
            // previous row's visibility.
            holder.status.visibility = View.VISIBLE
        else
            holder.status.visibility = View.GONE

        holder.layoutGroup.setOnClickListener {
           taskListener.onTaskSuccess(team)
        }

    }

    override fun getItemCount(): Int {
        return teamsList.size
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, and each !! throws if the inflated layout lacks
         * that id.
         */
        val teamName: TextView = view.findViewById(R.id.team_name)!!
        val status: TextView = view.findViewById(R.id.team_status)!!
        val layoutGroup: View = view.findViewById(R.id.team_group)!!
    }
}
