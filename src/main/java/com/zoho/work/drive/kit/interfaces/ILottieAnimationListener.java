package com.zoho.work.drive.kit.interfaces;

/** Tells the move/copy screen whether its list is empty (the no-files animation) or not. */
public interface ILottieAnimationListener {
    void onShowLottieNoFilesView(int type);

    void onShowMoveCopyRecyclerView();
}
