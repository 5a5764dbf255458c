/*
 * Binds a list of People to RecyclerView rows showing a name, an owner marker and a round avatar
 * with a per-person border colour. The avatar is fetched through Picasso from a URL built by
 * PrivateURLApi, but only when the person has a zuID and the user is signed in. Rows are laid out
 * once per ViewHolder and refilled in onBindViewHolder as they scroll.
 */
package com.zoho.writer.zeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.R;
import com.zoho.writer.zeditor.model.People;
import com.zoho.writer.zeditor.view.CircularImageView;
import com.zoho.writer.zutils.network.PrivateURLApi;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> {

    private Context context;
    private List<People> peoples;
    private PrivateURLApi urlAPI;
    private Picasso picasso;



    public PeopleAdapter(Context context, List<People> peoples, PrivateURLApi urlAPI, Picasso picasso) {
        this.context = context;
        this.peoples = peoples;
        this.urlAPI = urlAPI;
        this.picasso = picasso;
    }

    /**
     * Only swaps the list reference. The RecyclerView redraws only after the caller calls one of
     * its notify methods, while getItemCount reads the new list's size from then on.
     */
    public void updateList(List<People> peoples) {
        this.peoples = peoples;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.doc_properties_people, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        People people = peoples.get(position);
        holder.name.setText(people.getName());
        // Non-owners get an empty string so that a recycled row does not keep an earlier owner's
        // marker. For an owner, with ui_owner set to "Owner", the text reads "(Owner)".
        holder.owner.setText(people.isOwner() ? "(" + context.getResources().getString(R.string.ui_owner) + ")" : "");
        // The image is loaded only when there is a zuID and the user is signed in. Otherwise this
        // ImageView shows the default user icon.
        if (people.getZuID() != null && urlAPI.getAuthTokenHandler().isUserSignedIn()) {
            String url = urlAPI.getProfileImageURL(people.getZuID());
            picasso.load(url).placeholder(R.drawable.ic_user).into(holder.userImage);
        } else {
            // Cancelling first stops a load still running for the row this holder showed before
            // from landing on it later.
            picasso.cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.ic_user);
        }
        holder.userImage.setBorderColor(people.getColor());
    }

    @Override
    public int getItemCount() {
        return peoples.size();
    }

    /**
     * Looks up the three views once per holder, so binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView owner;
        CircularImageView userImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.doc_info_people_name);
            owner = itemView.findViewById(R.id.doc_info_people_name_owner);
            userImage = itemView.findViewById(R.id.doc_info_people_image);
        }
    }
}
