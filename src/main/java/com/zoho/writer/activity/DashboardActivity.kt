package com.zoho.writer.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.writer.DashboardProgressBar
import com.zoho.writer.R
import com.zoho.writer.adapter.LoadingAdapter
import com.zoho.writer.adapter.RecyclerViewBaseAdapter
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.delegates.FragmentDataBus
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.fromeditor.BackPressManager
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.view.AnimatedRelativeLayout
import com.zoho.writer.view.DashboardRecyclerView
import com.zoho.writer.view.DashboardSwipeRefreshLayout
import com.zoho.writer.view.RecyclerViewHeader
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.model.Team
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import org.apache.commons.collections4.map.MultiValueMap

class DashboardActivity : WriterBaseActivity(), View.OnClickListener {

    companion object {
        private val TAG: String = "DashboardActivity"

        /**
         * Values 0 to 3 are distinct, so each filter can be told apart by its integer alone.
         */
        const val SHOW_ALL_DOCUMENTS = 0
        const val SHOW_OWNED_DOCUMENTS = 1
        const val SHOW_SHARED_DOCUMENTS = 2
        const val SHOW_OFFLINE_DOCUMENTS = 3

        const val DOCUMENTS_META_DETAILS = "Documents Meta Details"

        const val META_INFO = "Meta Info"
        const val META_BACKUP_INFO = "Meta BackUp Info"
        const val META_AUTO_BACKUP_INFO = "Meta AutoBackUp Info"
        const val IS_META_INFO_AVAILABLE_STATUS = "isMetaInfoAvailableStatus"
        const val IS_IMAGES_AVAILABLE = "isImagesAvailable"
        const val IS_IMAGES_BACKUP_AVAILABLE = "isImagesBackUpAvailable"
        const val IS_IMAGES_AUTO_BACKUP_AVAILABLE = "isImagesAutoBackUpAvailable"
        const val IS_OPS_AVAILABLE = "isOpsAvailable"
        const val IS_OPS_BACKUP_AVAILABLE = "isOpsBackUpAvailable"
        const val IS_OPS_AUTO_BACKUP_AVAILABLE = "isOpsAutoBackUpAvailable"
        const val IS_DOCUMENT_BACKUP_AVAILABLE = "isDocumentBackUpAvailable"
        const val IS_DOCUMENT_AVAILABLE = "isDocumentAvailable"
        const val IS_DOCUMENT_AUTO_BACKUP_AVAILABLE = "isDocumentAutoBackUpAvailable"

        const val IS_DOC_META_AVAILABLE_STATUS = "isDocMetaAvailableStatus"
        const val DOC_LIST = "DocList"
        const val DOCUMENT_DATA_STATUS = "DocumentDataStatus"
        const val OFFLINE_SETUP_HEADING = "Offline SetUp"
        const val OFFLINE_SETUP_STATUS = "Offline SetUp Status"
        const val OFFLINE_DB_UPDATED_STATUS = "Offline DB Updated Status"
        const val OFFLINE_SETUP_NOT_DONE = "Not Done"

        const val SEARCH_KEY = "search_key"
        const val EXTRA_POST_OPERATIONS = "post_operations"

        const val ZUID = "ZUID"
        const val APP_VERSION = "App Version"
        const val DEVICE_DETAILS = "Device Details"
        const val OS_VERSION = "Os Version"
        const val AVAILABLE_RAM = "Available RAM(GB)"
        const val AVAILABLE_STORAGE = "Available Storage(GB)"
        const val STORAGE_DETAILS = "Storage Details"
        const val USER_DETAILS = "User Details"
        const val LOGIN_STATUS = "Login status"

        /**
         * The platform's connectivity-change broadcast action.
         */
        private const val CONNECTIVITY_RECEIVER = "android.net.conn.CONNECTIVITY_CHANGE"

        /**
         * Companion fields are static, so they are shared by every instance of this activity and
         * keep their values when the activity is recreated in the same process. The thumb sizes
         * stay 0f until something assigns them.
         */
        private var thumbWidth: Float = 0.toFloat()
        private var thumbHeight: Float = 0.toFloat()
        private var scaleFactor = 1.3
        const val LAUNCH_SEARCH = 4
    }

    /**
     * Has no backing field, so each read calls getActionBarTextAwesome again.
     */
    val searchIcon: TextAwesome
        get() {
            return getActionBarTextAwesome(R.string.search)
        }
    private var toolbarTitle: TextView? = null
    private var toolbarIcon: TextAwesome? = null

    private var toolbarListView: AnimatedRelativeLayout? = null
    internal var name: TextView? = null

    private var email: TextView? = null
    private var profileImage: CircularImageView? = null
    lateinit var recyclerView: DashboardRecyclerView
    lateinit var recyclerHeader: RecyclerViewHeader

    var lastObserverItem: LiveData<PagedList<ZohoFile>>? = null

    /**
     * Kept alongside lastObserverItem because LiveData.removeObserver matches by instance. A newly
     * created Observer would not detach the one already attached.
     */
    var lastListObserver: Observer<PagedList<ZohoFile>>? = null
    private var itemDecorator: RecyclerView.ItemDecoration? = null
    private var swipeRefreshLayout: DashboardSwipeRefreshLayout? = null
    lateinit var navPreferencesIndicator: ImageView
    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var gridViewLayout: LinearLayout
    lateinit var listViewLayout: LinearLayout
    lateinit var gridViewTxt: TextView
    lateinit var listViewTxt: TextView

    lateinit var gridViewIcon: TextAwesome
    lateinit var listViewIcon: TextAwesome
    lateinit var sortingView: ImageView
    lateinit var conCatAdapter: ConcatAdapter
    /**
     * Readable anywhere, but assignable only within this module.
     */
    var drawerLayout: DrawerLayout? = null
        internal set
    var isCurrentSearchReceived: Boolean = false
    var isCurrentSortingReceived: Boolean = false
    var isCurrentTabReceived: Boolean = false
    var isCurrentDirectoryReceived: Boolean = false

    /**
     * Read from AppController.instance when the activity is constructed, so that instance must
     * already exist.
     */
    private var preferenceAPI: PreferenceAPI = AppController.instance.preferenceAPI
    var currentFocusedView: EditText? = null
    internal var currentAdapter: RecyclerViewBaseAdapter? = null
    /**
     * Created once per activity so that the object passed to registerReceiver is the same object
     * later passed to unregisterReceiver.
     */
    private val connectivityReceiver = DashboardConnectivityReceiver()

    lateinit var snackBarManager: SnackBarManager

    var isOrientationChanged: Boolean = false

    /**
     * Each key can hold several FragmentDataBus entries, so a lookup returns a collection rather
     * than a single bus.
     */
    val fragmentDataBuses: MultiValueMap<String, FragmentDataBus> = MultiValueMap()
    lateinit var viewModel: DashboardViewModel
    private var doubleBackToExitPressedOnce: Boolean = false
    private var backPressManager: BackPressManager? = null
    var showAppticsSettingDialog: Boolean = false

    lateinit var emptyView: RelativeLayout
    lateinit var retryNow: TextView
    lateinit var networkProgressView: NetworkProgressListener
    private var floatingActionButton: FloatingActionButton? = null
    private var savedInstanceState: Bundle? = null

    private val loadList = ArrayList<String>()
    /**
     * A single dispose() or clear() releases every subscription added here. After dispose(),
     * anything added is disposed at once.
     */
    val disposable = CompositeDisposable()
    lateinit var progressBar: DashboardProgressBar
    var dontNotifiyToObserver: Boolean = false
    var checkInitialInvalidDbLoad = true
    var emptyViewNetworkStatus: Int = -1
    lateinit var loadStateAdapters: LoadingAdapter
    lateinit var toggleListener: CompoundButton.OnCheckedChangeListener
    private var menu: Menu? = null
    var lastViewedTeam: Team? = null
    var isLastViewedTeamInitialized = false
    lateinit var openWdComponent : ImageView
    /**
     * This anonymous receiver holds a reference to this activity. It refreshes the notification
     * count on every broadcast and ignores the intent's contents.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateNotiCount()
        }
    }

    private var networkManager: PrivateNetworkApiImpl? = null

}
