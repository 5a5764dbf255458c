/*
 * Shows a list of People as RecyclerView rows, each with a name, an owner tag and a circular
 * avatar. Rows are inflated from doc_properties_people_new, and their child views are cached in
 * the inner ViewHolder. onBindViewHolder reads the person at the row's position, and getItemCount
 * reports the list size, so the list given to the constructor or to updateList backs both.
 */
package com.zoho.writer.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.model.People;
import com.zoho.writer.editor.view.CircularImageView;
import com.zoho.writer.zutils.network.PrivateURLApi;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder>{

    private List<People> peoples;
    private PrivateURLApi urlAPI;
    private Context context;
    private Picasso picasso;
    public PeopleAdapter(Context context, List<People> peoples, PrivateURLApi urlAPI, Picasso picasso){
        this.context = context;
        this.peoples = peoples;
        this.urlAPI = urlAPI;
        this.picasso = picasso;
    }

    /**
     * Only swaps the list reference. Nothing here notifies the RecyclerView, so the rows on screen
     * change only after the caller signals a data change.
     */
    public void updateList(List<People> peoples){
        this.peoples = peoples;
    }


    @Override
    public PeopleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.doc_properties_people_new,parent,false);
        PeopleAdapter.ViewHolder viewHolder = new PeopleAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(PeopleAdapter.ViewHolder holder, int position) {

        // Holders are reused across positions, so every branch below sets the text and image again
        // rather than leaving values from an earlier row.
        People people = peoples.get(position);
        holder.name.setText(people.getName());

        // Owners get the ui_owner string wrapped in parentheses. Everyone else gets an empty
        // string, which also clears a label left on a recycled row.
        holder.owner.setText(people.isOwner()?"("+context.getResources().getString(R.string.ui_owner)+")":"");
        if(people.getZuID()!=null && urlAPI.getAuthTokenHandler().isAuthorizedUser()){
            String profileImageUrl = urlAPI.getProfileImageURL(people.getZuID());
            picasso.load(profileImageUrl).placeholder(R.drawable.ic_user).into(holder.userImage);
        } else {
            // Cancelling first stops an earlier Picasso load aimed at this recycled view from
            // finishing later and replacing the default icon.
            picasso.cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.ic_user);
        }
        // Sets the border in both branches, so a reused holder never keeps the previous person's
        // color.
        holder.userImage.setBorderColor(people.getColor());
    }

    @Override
    public int getItemCount() {
        return peoples.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView name,owner;
        CircularImageView userImage;

        public ViewHolder(View itemView) {
            super(itemView);
            name= itemView.findViewById(R.id.doc_info_people_name);
            owner = itemView.findViewById(R.id.doc_info_people_name_owner);
            userImage = itemView.findViewById(R.id.doc_info_people_image);
        }
    }
}
