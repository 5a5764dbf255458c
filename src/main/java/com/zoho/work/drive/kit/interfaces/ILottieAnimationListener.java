package com.zoho.work.drive.kit.interfaces;

/** Tells the move/copy screen whether its list is empty (the no-files animation) or not. */
public interface ILottieAnimationListener {
    void onShowLottieNoFilesView(int type);

    void onShowMoveCopyRecyclerView();

    /** The list wants its next page from the server. */
    void onQueryServer();

    /** The list has what it asked for, so the pull-to-refresh loader can go. */
    void onHideRefreshLoader(int itemType);
}
