package com.zoho.work.drive.kit.interfaces;

/** A chip's delete icon clicked in the member suggestions (ZMemberContactListAdapter). */
public interface IChipsSelectionListener {
    void onDeleteIconClicked(Object object);
}
