/*
 * Adapts a mixed suggestion list of User, Groups, Contacts and Permission objects, with String
 * section headers, to a contact-chip input. getItemViewType sorts each object by its runtime
 * class. getViewForDropDownItem uses that type to inflate a layout and a ChipsHolder subclass,
 * which it keeps in the view's tag and which binds the object in doUiOp. performFilter narrows the
 * list by case-insensitive text matching and drops group or member headers left with no matches.
 * getViewForChipItem builds a selected chip whose delete icon reports to the registered listener,
 * and the token stored by setDropDownObjects goes to most of the avatar loads.
 */
package com.zoho.work.drive.kit.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zoho.contactchips.ChipsAdapter;
import com.zoho.teamdrive.sdk.model.Contacts;
import com.zoho.teamdrive.sdk.model.Groups;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.User;
import com.zoho.work.drive.kit.apis.ZDocsURL;
import com.zoho.work.drive.kit.interfaces.IChipsSelectionListener;
import com.zoho.work.drive.kit.utils.DocsUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.views.AvatarImageView;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import java.util.ArrayList;

/**
 * Adapter class for ChipView Library
 */

@SuppressWarnings( "WeakerAccess" )
public class ZMemberContactListAdapter extends ChipsAdapter {
    /**
     * Passed unchanged to every AvatarImageView.setMember call in this class, both in drop-down
     * rows and in chips.
     */
    private final boolean isSetPadding;
    /**
     * Matches the five type constants 0 to 4. The list recycles views per type, so adding a row
     * type means raising this count too.
     */
    private                 int                  viewTypeCount = 5;
    private                 Context              mContext;
    private                 IChipsSelectionListener     mIChipsSelectionListener;
    /**
     * These values come back from getItemViewType and select the layout and holder in
     * getViewForDropDownItem's switch.
     */
    private static final int                     USER_TYPE           = 0;
    private static final int                     PERMISSION_TYPE           = 1;
    private static final int                     GROUPS_TYPE           = 2;
    private static final int                     CONTACT_TYPE           = 3;
    private static final int                     HEADER_TYPE           = 4;
    /**
     * At first this is the same list reference given to the constructor. setDropDownObjectsList
     * clears and refills that list in place, while setDropDownObjects swaps in a new reference.
     */
    private                 ArrayList<Object>    dropDownObjectList;
    /**
     * When true, performFilter returns its input unchanged and does no local matching.
     */
    private                    boolean isContactAPIFiltering;
    /**
     * Stays null until setDropDownObjects supplies a value. It is then handed to avatar loads in
     * the chip, permission and contact views.
     */
    private String mOAuthToken = null;

    /**
     * Both flags are fixed at construction; the token and the chip listener are set later through
     * the setters.
     */
    public ZMemberContactListAdapter( ArrayList<Object> suggestions, Context context, boolean isSetPadding,boolean isContactAPIFiltering) {
        super( suggestions );
        this.dropDownObjectList = suggestions;
        mContext = context;
        this.isSetPadding = isSetPadding;
        this.isContactAPIFiltering = isContactAPIFiltering;
    }

    /**
     * Tells the list how many recycling pools to keep, one per row layout type.
     */
    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType( int position ) {
        // Looks up the object at this position in ChipsAdapter's current list and classifies it
        // with the object overload below.
        return getItemViewType( getCurrentList().get( position ) );
    }

    /**
     * The checks run in the order User, Groups, Contacts, String. Anything else, including null,
     * falls through to PERMISSION_TYPE, so a new model class would be bound as a Permission unless
     * a branch is added here.
     */
    public int getItemViewType(Object listObject) {
        if( listObject instanceof User ) {
            return USER_TYPE;
        }
        else if( listObject instanceof Groups ) {
            return GROUPS_TYPE;
        }
        else if( listObject instanceof Contacts ) {
            return CONTACT_TYPE;
        }
        else if( listObject instanceof String){
            return HEADER_TYPE;
        }
        else{
            return PERMISSION_TYPE;
        }

    }

    /**
     * Returns an empty list when either data or filter is null. Matching rules: a User matches if
     * its email or display name contains the text; a Permission if its email contains it or its
     * display name starts with it; Groups and Contacts on name or display name containing it. For
     * example, filter "Ann" becomes "ann": user "Joanna" matches by contains, but a permission
     * named "Joanna" with no "ann" in its email does not.
     */
    @Override
    public ArrayList<Object> performFilter( ArrayList<Object> data, CharSequence filter ) {
        if( data == null ) {
            return new ArrayList<>();
        }
        if( filter == null ) {
            return new ArrayList<>();
        }
        if(isContactAPIFiltering){
            return data;
        }
        // The filter is lowercased once, and each candidate field is lowercased before comparing,
        // so matching ignores case. Both use the default locale.
        String filterText = filter.toString().toLowerCase();
        // Set after matching when at least one Groups or User survives. They decide whether the
        // matching section headers are kept.
        boolean isGroups = false,isUsers =false;
        ArrayList<Object> filteredList = new ArrayList<>();
        // Survivors stay in input order, so headers keep their place in front of their entries.
        for( int i=0; i<data.size(); i++ ) {
            Object dataSet = data.get( i );
            if( dataSet instanceof User ) {
                User user = (User) dataSet;
                PrintLogUtils.getInstance().printLog(1,"","-----Check ZMemberContactListAdapter performFilter User Name:"+user.getDisplayName());
                // The else-if adds a user at most once even when both email and name match. A null
                // field is skipped rather than compared.
                if( user.getEmailId() != null && user.getEmailId().toLowerCase().contains( filterText ) ) {
                    filteredList.add( user );
                } else if( user.getDisplayName() != null && user.getDisplayName().toLowerCase().contains( filterText ) ) {
                    filteredList.add( user );
                }
            }
            else if(dataSet instanceof Permission ) {
                Permission permission = (Permission) dataSet;
                PrintLogUtils.getInstance().printLog(1,"","-----Check ZMemberContactListAdapter performFilter Permission Name:"+permission.getDisplayName());
                // Display names use startsWith here, which is stricter than the contains test used
                // for users, groups and contacts.
                if( permission.getEmailId().toLowerCase().contains( filterText ) || permission.getDisplayName().toLowerCase().startsWith( filterText ) ) {
                    filteredList.add( permission );
                }
            }
            else if(dataSet instanceof Groups ) {
                Groups groups = (Groups) dataSet;
                PrintLogUtils.getInstance().printLog(1,"","-----Check ZMemberContactListAdapter performFilter Groups Name:"+groups.name);
                if(groups.name.toLowerCase().contains( filterText ) ) {
                    filteredList.add( groups );
                }
            }
            else if(dataSet instanceof Contacts ) {
                Contacts contacts = (Contacts) dataSet;
                PrintLogUtils.getInstance().printLog(1,"","-----Check ZMemberContactListAdapter performFilter Contacts Name:"+contacts.name);
                if(contacts.displayName != null && contacts.displayName.toLowerCase().contains( filterText ) ) {
                    filteredList.add( contacts );
                }
            }
            else if(dataSet instanceof String){
                // Every header string is kept at this stage; the unneeded ones are removed after
                // the scan below.
                filteredList.add((String) dataSet);
            }
            else{
                PrintLogUtils.getInstance().printLog(1,"","-----Check ZMemberContactListAdapter performFilter ELSE-------");
            }
        }
        // A single pass over the survivors is enough to know whether any group or user entry
        // remains.
        for(Object searchString : filteredList){
            if(searchString instanceof Groups) {
                isGroups = true;
            }
            if(searchString instanceof User) {
                isUsers = true;
            }
        }
        // Drop section headers that have no matching entries
        if(!isGroups){
            // remove(Object) drops the first element equal to the localized resource text, so
            // headers must be added with exactly these strings to be pruned. Only group and member
            // headers are checked; any other header string always stays.
            filteredList.remove(mContext.getResources().getString(R.string.wd_groups));
        }
        if(!isUsers){
            filteredList.remove(mContext.getResources().getString(R.string.wd_members));
        }
        return filteredList;
    }

    /**
     * Binds a Permission into the shared wd_dropdown row: name, email, and an avatar with initials
     * and a color taken from the display name.
     */
    private class PermissionChip extends ChipsHolder {
        public HeaderTextView memberName;
        public HeaderTextView mailId;
        public AvatarImageView memberThumbnailImage;

        PermissionChip( View itemView ){
            super( itemView );
            memberName = (HeaderTextView) itemView.findViewById(R.id.member_name);
            mailId = (HeaderTextView) itemView.findViewById(R.id.mail_id);
            memberThumbnailImage = (AvatarImageView) itemView.findViewById(R.id.avatar_layout);
        }

        @Override
        public void doUiOp(Object listObject) {
            Permission permission = (Permission) listObject;
            memberName.setText(permission.getDisplayName());
            mailId.setText(permission.getEmailId());
            String initialString = DocsUtil.getInitialStrings(permission.getDisplayName());
            String color = DocsUtil.avatarTextColorValue(permission.getDisplayName());
            // Passes the stored token, so avatars shown before setDropDownObjects is called get
            // null here.
            memberThumbnailImage.setMember(permission, permission.getAvatarUrl(), false,initialString, color, isSetPadding, true, mOAuthToken);
        }
    }

    /**
     * Binds a User into the same wd_dropdown row. Its avatar call passes null as the last argument
     * instead of mOAuthToken.
     */
    private class MemberChip extends ChipsHolder {
        public HeaderTextView memberName;
        public HeaderTextView mailId;
        public AvatarImageView memberThumbnailImage;

        MemberChip( View itemView ){
            super( itemView );
            memberName = (HeaderTextView) itemView.findViewById(R.id.member_name);
            mailId = (HeaderTextView) itemView.findViewById(R.id.mail_id);
            memberThumbnailImage = (AvatarImageView) itemView.findViewById(R.id.avatar_layout);
        }

        @Override
        public void doUiOp(Object listObject) {
            User user = (User) listObject;
            memberName.setText(user.getDisplayName());
            mailId.setText(user.getEmailId());
            String initialString = DocsUtil.getInitialStrings(user.getDisplayName());
            String color = DocsUtil.avatarTextColorValue(user.getDisplayName());
            memberThumbnailImage.setMember( user, user.getAvatarUrl(), false,initialString, color, isSetPadding, true, null);

        }
    }

    /**
     * Group rows use wd_groups_dropdown and have no avatar view, only a name and a description
     * line.
     */
    private class GroupsChip extends ChipsHolder {
        public HeaderTextView memberName;
        public HeaderTextView mailId;

        GroupsChip( View itemView ){
            super( itemView );
            memberName = (HeaderTextView) itemView.findViewById(R.id.member_name);
            mailId = (HeaderTextView) itemView.findViewById(R.id.mail_id);
        }

        @Override
        public void doUiOp(Object listObject) {
            Groups groups = (Groups) listObject;
            memberName.setText(groups.name);
            mailId.setText(groups.description);
            // Visibility is set on both branches because views are recycled. Without that, a row
            // that once hid an empty description would stay hidden for the next group.
            // TextUtils.isEmpty treats null and "" alike.
            if(TextUtils.isEmpty(groups.description)) {
                mailId.setVisibility(View.GONE);
            } else {
                mailId.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds a Contacts object, choosing the avatar and the visible lines from contacts.getType().
     */
    private class ContactChip extends ChipsHolder {
        public HeaderTextView memberName;
        public HeaderTextView mailId;
        public AvatarImageView memberThumbnailImage;

        ContactChip( View itemView ){
            super( itemView );
            memberName = (HeaderTextView) itemView.findViewById(R.id.member_name);
            mailId = (HeaderTextView) itemView.findViewById(R.id.mail_id);
            memberThumbnailImage = (AvatarImageView) itemView.findViewById(R.id.avatar_layout);
        }

        @Override
        public void doUiOp(Object listObject) {
            Contacts contacts = (Contacts) listObject;
            // The name line is hidden for a null name and for type 1111. In the 1111 case the
            // email line below shows the address instead.
            if(contacts.getDisplayName() != null && contacts.getType() != 1111) {
                memberName.setText(contacts.getDisplayName());
                memberName.setVisibility(View.VISIBLE);
            }else{
                memberName.setVisibility(View.GONE);
            }

            // Each branch sets the email line's visibility itself, again so a recycled row does
            // not carry over the previous state.
            switch (contacts.getType()) {
                case 1: {//ContactUser
                    String firstNameAbbr = DocsUtil.getInitialStrings(contacts.getDisplayName());
                    // Builds an avatar URL from the entity id. When it is non-null it is used with
                    // the seventh setMember argument false; otherwise the contact's own avatar URL
                    // is used with true.
                    String avatarUrl = ZDocsURL.getRequiredURL(123, contacts.getEntityId(), false, -1, false, 0, false);
                    if (avatarUrl != null)
                        memberThumbnailImage.setMember(contacts, avatarUrl, false, firstNameAbbr, DocsUtil.avatarTextColorValue(contacts.getDisplayName()), isSetPadding, false, mOAuthToken);
                    else
                        memberThumbnailImage.setMember(contacts, contacts.getAvatarUrl(), false, firstNameAbbr, DocsUtil.avatarTextColorValue(contacts.getDisplayName()), isSetPadding, true, mOAuthToken);
                    mailId.setText(contacts.getEmailId());
                    mailId.setVisibility(View.VISIBLE);
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter ContactChip User:" + contacts.getDisplayName() + ":" + contacts.getEmailId());
                    break;
                }
                // group-like contact types
                case 2:

                case 5:

                // Group-like types hide the email line and load a fixed group drawable through
                // Glide, which replaces the AvatarImageView content.
                case 6: {
                    mailId.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.wd_ic_groups_logo_used_in_web).placeholder(R.drawable.wd_ic_groups_logo_used_in_web).into(memberThumbnailImage);
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter ContactChip Groups:" + contacts.getDisplayName());
                    break;
                }
                // The initials and color come from the email rather than the name, and no avatar
                // URL is passed, so the avatar is drawn from initials.
                case 1111: {//dummy contact
                    String emailId = contacts.getEmailId();
                    mailId.setText(emailId);
                    mailId.setVisibility(View.VISIBLE);
                    String firstNameAbbr = DocsUtil.getInitialStrings(emailId);
                    String color = DocsUtil.avatarTextColorValue(contacts.getEmailId());
                    memberThumbnailImage.setMember(contacts, null, false, firstNameAbbr, color, isSetPadding, true, mOAuthToken);
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter ContactChip DUMMY_CONTACT:" + firstNameAbbr + ":" + emailId);
                    break;
                }
                // Types not listed above are treated like plain people: their own avatar URL plus
                // name-based initials and color.
                default: {
                    String firstNameAbbr = DocsUtil.getInitialStrings(contacts.getDisplayName());
                    String color = DocsUtil.avatarTextColorValue(contacts.getDisplayName());
                    memberThumbnailImage.setMember(contacts, contacts.getAvatarUrl(), false, firstNameAbbr, color, isSetPadding, true, mOAuthToken);
                    mailId.setText(contacts.getEmailId());
                    mailId.setVisibility(View.VISIBLE);
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter ContactChip default:" + contacts.getDisplayName() + ":" + contacts.getEmailId());
                    break;
                }
            }
        }
    }

    /**
     * Header rows show the String itself as the section title.
     */
    private class ChipsHeaderView extends ChipsHolder {
        public HeaderTextView chipHeaderView;
        ChipsHeaderView( View itemView ){
            super( itemView );
            chipHeaderView = (HeaderTextView) itemView.findViewById(R.id.chip_header_txt);
        }

        @Override
        public void doUiOp(Object listObject) {
            String permission = (String) listObject;
            chipHeaderView.setText(permission);
        }
    }

    /**
     * Stored as the row view's tag so a recycled view can be rebound without repeating
     * findViewById. Each subclass casts the object in doUiOp, so the holder must match the type
     * getItemViewType gave that object.
     */
    abstract class ChipsHolder {
        View itemView;

        ChipsHolder( View itemView ){
            this.itemView = itemView;
        }

        public abstract void doUiOp(Object listObject);
    }

    /**
     * A new view is inflated only when convertView is null. Otherwise the holder is read back from
     * the tag, which works because the list hands back only views of the same view type.
     */
    @Override
    public View getViewForDropDownItem(View convertView, final ViewGroup parent, Object listObject) {
        ChipsHolder chipsHolder;
        int type = getItemViewType( listObject );

        if( convertView == null ){
            LayoutInflater inflater = LayoutInflater.from( parent.getContext() );

            switch( type ){
                case PERMISSION_TYPE:
                    convertView = inflater.inflate( R.layout.wd_dropdown, parent, false );
                    chipsHolder = new PermissionChip( convertView );
                    convertView.setTag(chipsHolder);
                    break;
                case USER_TYPE:
                    convertView = inflater.inflate( R.layout.wd_dropdown, parent, false );
                    chipsHolder = new MemberChip( convertView );
                    convertView.setTag(chipsHolder);
                    break;
                case GROUPS_TYPE:
                    convertView = inflater.inflate( R.layout.wd_groups_dropdown, parent, false );
                    chipsHolder = new GroupsChip( convertView );
                    convertView.setTag(chipsHolder);
                    break;
                case CONTACT_TYPE:
                    convertView = inflater.inflate( R.layout.wd_dropdown, parent, false );
                    chipsHolder = new ContactChip( convertView );
                    convertView.setTag(chipsHolder);
                    break;
                case HEADER_TYPE:

                    convertView = inflater.inflate( R.layout.wd_chip_header_layout, parent, false );
                    chipsHolder = new ChipsHeaderView( convertView );
                    convertView.setTag(chipsHolder);
                    break;
                default: chipsHolder = null;
            }
        } else {
            chipsHolder = (ChipsHolder) convertView.getTag();
        }

        // The guard matters only for the default branch, which leaves the holder null.
        if( chipsHolder != null ){
            chipsHolder.doUiOp( listObject );
        }
        return convertView;
    }

    /**
     * Builds a new chip view on each call, with no recycling. Null objects and String headers get
     * no chip, and the method returns null for them.
     */
    @Override
    public View getViewForChipItem(ViewGroup parent, Object listObject, int position) {
        View p = null;
        String firstNameAbbr = null, listDataAvatar = null, listDataLabel = null, listDataEmail = null;
        if( listObject != null && listObject instanceof String == false ){
            final LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            p = inflater.inflate( R.layout.wd_compose_chip_main_view, parent, false );

            TextView mTxtView = (TextView) p.findViewById( R.id.name );
            AvatarImageView mImgView = (AvatarImageView) p.findViewById( R.id.chip_image );
            ImageView mImgDelete = (ImageView) p.findViewById( R.id.chip_delete );
            // The tag carries the list object, so the click handler can report which item was
            // removed without keeping a position.
            mImgDelete.setTag(listObject);
            mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only clicks on the delete icon itself are forwarded.
                    if (v.getId() == R.id.chip_delete) {
                        // When no listener is registered, or the tag is missing, the click is only
                        // logged.
                        if (mIChipsSelectionListener != null && v.getTag() != null) {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter getViewForChipItem-------");
                            v.getTag();
                            mIChipsSelectionListener.onDeleteIconClicked(v.getTag());
                        } else {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter getViewForChipItem NULL-------");
                        }
                    }
                }
            });
            // Permission and User chips fill the label, email, initials and avatar URL the same
            // way.
            if( listObject instanceof Permission ){
                Permission permission = (Permission) listObject;
                listDataLabel = permission.getDisplayName();
                listDataEmail = permission.getEmailId();
                firstNameAbbr = DocsUtil.getInitialStrings(permission.getDisplayName());
                listDataAvatar = permission.getAvatarUrl();
                String color = DocsUtil.avatarTextColorValue(permission.getDisplayName());
                mImgView.setMember(permission, listDataAvatar, false,firstNameAbbr, color, isSetPadding, true, mOAuthToken);
            }
            else if( listObject instanceof User ){
                User user = (User) listObject;
                listDataLabel = user.getDisplayName();
                listDataEmail = user.getEmailId();
                firstNameAbbr = DocsUtil.getInitialStrings(user.getDisplayName());
                listDataAvatar = user.getAvatarUrl();
                String color = DocsUtil.avatarTextColorValue(user.getDisplayName());
                mImgView.setMember(user, listDataAvatar, false,firstNameAbbr, color, isSetPadding, true, mOAuthToken);
            }
            else if( listObject instanceof Groups ){
                Groups groups = (Groups) listObject;
                listDataLabel = groups.name;
                listDataEmail = groups.getCreatedBy();
                firstNameAbbr = DocsUtil.getInitialStrings(groups.name);
                listDataAvatar = null;
                String color = DocsUtil.avatarTextColorValue(groups.name);
                mImgView.setMember(groups, listDataAvatar, false,firstNameAbbr, color, isSetPadding, true, mOAuthToken);
            }
            else if( listObject instanceof Contacts ){
                // The type cases mirror ContactChip's switch so that a chip and its drop-down row
                // look alike.
                Contacts contacts = (Contacts) listObject;
                switch (contacts.getType()) {
                    case 1: {
                        listDataLabel = contacts.getDisplayName();
                        listDataEmail = contacts.getEmailId();
                        firstNameAbbr = DocsUtil.getInitialStrings(contacts.getDisplayName());
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter getViewForChipItem Contacts User:" + listDataLabel + ":" + listDataEmail + ":" + firstNameAbbr);
                        String avatarUrl = ZDocsURL.getRequiredURL(123, contacts.getEntityId(), false, -1, false, 0, false);
                        if (avatarUrl != null) {
                            mImgView.setMember(contacts, avatarUrl, false, firstNameAbbr, DocsUtil.avatarTextColorValue(contacts.getDisplayName()), isSetPadding, false, mOAuthToken);
                        }else
                            mImgView.setMember(contacts, contacts.getAvatarUrl(), false, firstNameAbbr, DocsUtil.avatarTextColorValue(contacts.getDisplayName()), isSetPadding, true, mOAuthToken);
                        break;
                    }
                    // group-like contact types
                    case 2:

                    case 5:

                    // Only the label is set here, and the email stays null, so the fallback below
                    // cannot run. A null display name leaves the chip text empty.
                    case 6: {
                        listDataLabel = contacts.getDisplayName();
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter getViewForChipItem Contacts Groups:" + listDataLabel);
                        Glide.with(mContext).load(R.drawable.wd_ic_groups_logo_used_in_web).placeholder(R.drawable.wd_ic_groups_logo_used_in_web).into(mImgView);
                        break;
                    }
                    // The label is left null on purpose, so the fallback below always derives the
                    // chip text from the email when one exists.
                    case 1111: {
                        String emailId = contacts.getEmailId();
                        firstNameAbbr = DocsUtil.getInitialStrings(emailId);
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter getViewForChipItem Contacts DUMMY_CONTACT:" + emailId);
                        String color = DocsUtil.avatarTextColorValue(contacts.getEmailId());
                        mImgView.setMember(contacts, null, false, firstNameAbbr, color, isSetPadding, true, mOAuthToken);
                        listDataEmail = emailId;
                        break;
                    }
                    default: {
                        listDataLabel = contacts.getDisplayName();
                        listDataEmail = contacts.getEmailId();
                        firstNameAbbr = DocsUtil.getInitialStrings(contacts.getDisplayName());
                        listDataAvatar = contacts.getAvatarUrl();
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZMemberContactListAdapter getViewForChipItem Contacts default:" + listDataLabel + ":" + listDataEmail + ":" + firstNameAbbr);
                        String color = DocsUtil.avatarTextColorValue(contacts.getDisplayName());
                        mImgView.setMember(contacts, listDataAvatar, false, firstNameAbbr, color, isSetPadding, true, mOAuthToken);
                    }
                }
            }
            // A missing, empty or email-like label is replaced by the local part of the email, cut
            // at the last "@" when there is one: "name@host" becomes "name".
            if((listDataLabel == null || listDataLabel.length() == 0 || listDataLabel.contains("@")) && listDataEmail != null) {
                int atIndex = listDataEmail.lastIndexOf("@");
                listDataLabel = atIndex >= 0 ? listDataEmail.substring(0, atIndex) : listDataEmail;
            }
            // The text is set after the fallback so the derived local part wins over a missing or
            // email-like name.
            mTxtView.setText( listDataLabel );
        }
        return p;
    }

    /**
     * Returns the held reference itself, so changes made by the caller show up in the adapter.
     */
    public ArrayList<Object> getDropDownObjects(){
        return dropDownObjectList;
    }

    /**
     * Copies the entries into the held list in place and redraws. The argument must not be null,
     * because addAll is called on it.
     */
    public void setDropDownObjectsList(final ArrayList<Object> list){
        if(dropDownObjectList == null){
            dropDownObjectList = new ArrayList<>();
        }
        dropDownObjectList.clear();
        dropDownObjectList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the held list by reference and sets the token used for avatar loads. This is the
     * only place the token is set, and the notify redraws rows with it.
     */
    public void setDropDownObjects( final ArrayList<Object> list,String oAuthToken ){
        this.dropDownObjectList = list;
        this.mOAuthToken = oAuthToken;
        notifyDataSetChanged();
    }

    /**
     * The listener receives the list object whenever a chip's delete icon is clicked; passing null
     * turns that off.
     */
    public void setChipsClickCallBack( IChipsSelectionListener chipsSelectionListener ){
        mIChipsSelectionListener = chipsSelectionListener;
    }
}
