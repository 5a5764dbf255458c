/*
 * Shows a loading animation while an initial fetch runs with an OAuth token, then opens the share
 * or move/copy screen named by the "fileAction" extra. onCreate assigns the view model, clears the
 * API fetch table, registers the observer and only then starts the fetch. The observer on
 * isSuccessLiveData stops the loader, records success and hands the original extras to the next
 * screen. The loader is either the helper's custom view or the built-in Lottie view, and show and
 * dismiss pick between them by the same null check.
 */
package com.zoho.work.drive.kit.module.initialload

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.activities.MoveCopyActivity
import com.zoho.work.drive.kit.base.BaseActivity
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.files.filelist.FileListRepository
import com.zoho.work.drive.kit.module.share.ShareActivity
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdActivityInitialBinding
import com.zoho.work.drive.kit.AppSnippet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

class InitialLoadActivity : BaseActivity<InitialLoadViewModel>() {
    /**
     * Created lazily on first read; the factory ignores modelClass and always builds
     * InitialLoadViewModel from baseContext.
     */
    private val model by viewModels<InitialLoadViewModel> {
        object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository = FileListRepository()
                return InitialLoadViewModel(baseContext) as T
            }
        }//initialize viewModel class
    }

    private var activityInitialBinding: WdActivityInitialBinding? = null
    /**
     * These getters look the view up again on every access and throw if the id is not in the
     * current layout.
     */
    private val activity_initial_fetch_files_tv get() = findViewById<TextView>(R.id.activity_initial_fetch_files_tv)!!
    private val activity_initial_animation_view get() = findViewById<LottieAnimationView>(R.id.activity_initial_animation_view)!!
    private val activity_initial_animation_view_layout get() = findViewById<ConstraintLayout>(R.id.activity_initial_animation_view_layout)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        //call baseActivity's onCreate method
        viewModel = model
        super.onCreate(savedInstanceState)

        activityInitialBinding = DataBindingUtil.setContentView(this, R.layout.wd_activity_initial)
        showInitialLoadAnimation()
        // Throws if the intent has no extras or no "fileAction" value; for SHARE the fetch-files
        // text is hidden.
        if (intent.extras!!.get("fileAction")!! == ZWorkDriveKitInitializer.Action.SHARE) {
            activity_initial_fetch_files_tv.visibility = View.GONE
        }
        // The table is emptied before the fetch starts.
        FilesAppDataBase.getDatabase(this).apiFetchLoaderDao().deleteApiFetchTable()
        // The observer is registered before the fetch so the outcome of this fetch drives
        // navigation.
        setObserver()
        initiateFetch()
    }





    private fun initiateFetch() {
        // With no OAuth helper nothing is fetched, the observer never fires and the loader keeps
        // showing.
        ZWorkDriveKit.zWKOAuthHelper?.let {
            it.getOAuthToken { oAuthToken, iamErrorCode, httpHeaders ->
                if (oAuthToken != null) {
                    viewModel.doInitialFetch(oAuthToken, httpHeaders)
                } else if (iamErrorCode != null) {
                    // The dialog's button finishes the activity; if both the token and the error
                    // code are null, nothing happens at all.
                    val alertDialog = AppSnippet.showAlertDialog(this@InitialLoadActivity, { dialog, which ->
                        finish()
                    }, R.string.wd_error_title, AppSnippet.getIAMErrorMessage(iamErrorCode), R.string.wd_cancel, false)
                    alertDialog?.let {
                        it.show()
                    }
                }
            }
        }
    }

    private fun setObserver() {
        // True records the success flag; false or null shows the error message, and navigation
        // follows in both cases.
        viewModel.isSuccessLiveData.observe(this, {
            dismissInitialLoadAnimation()
            if (it == true) {
                SharedPref.getInstance()?.setInitialLoadSuccess(true)
            } else {
                showMessage(resources.getString(R.string.wd_iam_went_wrong))
            }
            // For SHARE, MOVE and COPY the next screen starts, and this one finishes, once the
            // fetch has ended.
            openUserPreference()
        })
    }

    private fun showInitialLoadAnimation() {
        // A custom loader view, when set, replaces the built-in animation; a theme color also set
        // tints it when it is a ProgressBar, and must be a string Color.parseColor accepts, or
        // this throws.
        ZWorkDriveKit.zWKOAuthHelper?.customLoaderView?.apply {
            visibility = View.VISIBLE
            ZWorkDriveKit.zWKOAuthHelper?.themeColor?.let{
                (this as? ProgressBar)?.indeterminateDrawable?.setTint(Color.parseColor(it))
            }

        } ?: run {
            // The built-in animation loops from frame zero until dismissal replaces it.
            activity_initial_animation_view.setAnimation("New_loading_animation.json")
            activity_initial_animation_view.loop(true)
            activity_initial_animation_view.progress = 0f
            activity_initial_animation_view.playAnimation()
        }
    }

    private fun dismissInitialLoadAnimation() {
        // Dismissal mirrors the choice made in showInitialLoadAnimation, so only the view that was
        // shown is hidden.
        ZWorkDriveKit.zWKOAuthHelper?.customLoaderView?.apply {
            visibility = View.GONE
        } ?: run {
            // The animation is replayed once without looping; its end triggers loopListener, which
            // hides the whole layout.
            activity_initial_animation_view.setAnimation("New_loading_animation.json")
            activity_initial_animation_view.loop(false)
            activity_initial_animation_view.progress = 0f
            // A listener is added on each dismissal and never removed, so repeated results attach
            // it again.
            activity_initial_animation_view.addAnimatorListener(loopListener)
            activity_initial_animation_view.playAnimation()
        }
    }

    /**
     * Only onAnimationEnd does work; the other callbacks keep default behavior.
     */
    val loopListener: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity AnimatorListenerAdapter onAnimationEnd------")
            activity_initial_animation_view_layout.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun openUserPreference() {
        val extras = intent.extras!!
        val fileAction = extras.get("fileAction")
        // Any value other than the three actions only logs, leaving this activity open.
        if (fileAction == ZWorkDriveKitInitializer.Action.SHARE) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity openUserPreference SHARE------")
            val i = Intent(this, ShareActivity::class.java)
            // The full original extras are forwarded, so MOVE and COPY, which open the same
            // screen, stay distinguishable there.
            i.putExtras(extras)
            // FLAG_ACTIVITY_FORWARD_RESULT makes the next screen reply to this activity's caller,
            // which is why this activity can finish right after.
            i.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(i)
            finish()
        } else if (fileAction == ZWorkDriveKitInitializer.Action.MOVE) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity openUserPreference MOVE------")
            val i = Intent(this, MoveCopyActivity::class.java)
            i.putExtras(extras)
            i.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(i)
            finish()
        } else if (fileAction == ZWorkDriveKitInitializer.Action.COPY) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity openUserPreference COPY------")
            val i = Intent(this, MoveCopyActivity::class.java)
            i.putExtras(extras)
            i.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(i)
            finish()
        } else {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity openUserPreference else:" + extras.get("fileAction"))
        }
    }

}
