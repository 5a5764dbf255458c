/*
 * Token entry field for contacts: each accepted Contact is shown as a chip with a name and a round
 * avatar, and typed text shaped like an email address becomes a new Contact. Chip views are
 * inflated in getViewForObject and linked back to this view, so selecting a chip can hide the
 * cursor. The field also hides the soft keyboard when it loses focus.
 */
package com.zoho.writer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.squareup.picasso.Picasso;
import com.tokenautocomplete.TokenCompleteTextView;
import com.zoho.writer.R;
import com.zoho.writer.app.AppController;
import com.zoho.writer.zeditor.comments.model.Contact;
import com.zoho.writer.zeditor.utils.AndroidUtils;
import com.zoho.writer.zeditor.view.CircularImageView;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

/**
 * A custom view for the autocomplete contacts list with a chiplist
 */
public class ContactsCompletionView extends TokenCompleteTextView<Contact> {

    private PrivateNetworkAPI urlManager = null;

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Network helper taken from the application singleton; it is used only to build profile
        // image URLs for chips.
        urlManager = AppController.Companion.getInstance().privateNetworkAPI;
    }

    /**
     * Called to display each contact in the chip list using this view
     *
     * @param contact the complete contact object
     */
    @Override
    protected View getViewForObject(Contact contact) {

        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        RelativeLayout view = (RelativeLayout) l.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        ContactTokenTextView tokenTextView = view.findViewById(R.id.contact_token);
        CircularImageView userImage = view.findViewById(R.id.contact_image);

        // Falls back to the email ID when the name is null or empty, so in that case both the chip
        // label and the avatar letter come from the email.
        String resolvedUserName = contact.getName() == null || contact.getName().isEmpty() ? contact.getEmailID() : contact.getName();
        tokenTextView.setText(resolvedUserName);

        // Letter avatar built from the label's first character, upper-cased and bold on a
        // blue-grey circle. It is the final image when there is no zuID, and otherwise the
        // placeholder shown while Picasso loads the profile photo.
        TextDrawable contactDrawable = TextDrawable.builder()
                .beginConfig()
                .toUpperCase()
                .bold()
                .endConfig()
                .buildRound("" + resolvedUserName.charAt(0),
                        getContext().getResources().getColor(R.color.blue_grey_500));

        if (contact.getZuID() != null) {
            String profileImageURL = urlManager.getPrivateURLAPI().getProfileImageURL(contact.getZuID());
            Picasso.get().load(profileImageURL).placeholder(contactDrawable).into(userImage);
        } else {
            userImage.setImageDrawable(contactDrawable);
        }

        tokenTextView.setContactsCompletionView(this);
        return view;
    }

    /**
     * Called to build an actual contact object when user types a valid email
     */
    @Override
    protected Contact defaultObject(final String completionText) {
        // Read before the check but used only after a match; the pattern requires an '@', so the
        // substring below never receives -1.
        final int i = completionText.indexOf('@');
        // Use regex to evaluate the email and return null if email is invalid
        if (completionText.matches("^[\\w]([\\w\\-\\.\\+']*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,22}(\\.[a-zA-Z]{2}){0,2})$")) {
            // The new contact has no zuID, the full text as its email and the part before '@' as
            // its name.
            return new Contact(null, completionText, completionText.substring(0, i), "#000000", false);
        } else {
            return null;
        }
    }

    @Override
    public void onFocusChanged(final boolean hasFocus, final int direction, final Rect previous) {
        super.onFocusChanged(hasFocus, direction, previous);
        if (!hasFocus && getContext() instanceof Activity) {
            AndroidUtils.INSTANCE.hideSoftKeyboard((Activity) getContext());
        }
    }
}
