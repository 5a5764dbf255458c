package com.zoho.writer.activity

import android.app.ActionBar
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zoho.writer.DashboardProgressBar
import com.zoho.writer.R
import com.zoho.writer.activity.listener.SwipeRefreshListener
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.view.DashboardSwipeRefreshLayout
import com.zoho.writer.view.HamburgerTextAwesome
import com.zoho.writer.view.NotificationTextAwesome
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashboardActivity : WriterBaseActivity(),View.OnClickListener {

	private var drawerLayout: DrawerLayout? = null
	private lateinit var swipeRefreshLayout: DashboardSwipeRefreshLayout
	lateinit var progressBar: DashboardProgressBar
	/**
	 * -1 matches no status branch, so a signed-in user gets the hidden empty view until a status
	 * is assigned.
	 */
	private var emptyViewNetworkStatus = -1
	private lateinit var floatingActionButton: FloatingActionButton
	private var preferenceAPI: PreferenceAPI = AppController.instance.preferenceAPI
	lateinit var viewModel: DashboardViewModel

	private fun bindListeners() {

		setupActionBar()
		recyclerView = findViewById(R.id.dashboard_recyclerView)

		recyclerHeader = findViewById(R.id.dashboard_recyclerView_header)
		setRecyclerViewAnimation(false)
		recyclerView.bindHeader(recyclerHeader)
		emptyView = findViewById(R.id.empty_layout)
		retryNow = findViewById(R.id.retry_now)
		drawerLayout = findViewById(R.id.drawer_layout)
		coordinatorLayout = findViewById(R.id.coordinator)
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
		progressBar= findViewById(R.id.toolbar_progress_bar)
		// INVISIBLE keeps the bar's space in the toolbar layout, unlike GONE.
		progressBar.visibility=View.INVISIBLE
		floatingActionButton = findViewById(R.id.fab)
		listViewLayout = findViewById(R.id.show_list)
		gridViewLayout = findViewById(R.id.show_grid)
		listViewIcon = findViewById(R.id.list_type_icon)
		gridViewIcon = findViewById(R.id.grid_type_icon)
		listViewTxt = findViewById(R.id.list_type_text)
		gridViewTxt = findViewById(R.id.grid_type_text)
		sortingView = findViewById(R.id.sort_by)
		openWdComponent = findViewById(R.id.open_wd_component)
		val appLockToggle = findViewById<SwitchMaterial>(R.id.nav_applock)
		// Set before the listener is attached, so restoring the saved state does not run the
		// checked or unchecked handler.
		appLockToggle.isChecked = preferenceAPI.isAppLockEnabled()
		toggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
			if (isChecked) {
				// Each toggle starts in a new scope with its own Job and no dispatcher, so it runs
				// on Dispatchers.Default. It is not cancelled when lifecycleScope ends.
				CoroutineScope(Job()).launch {
					bindListenersChecked(this@DashboardActivity,appLockToggle)
				}
			} else {
				CoroutineScope(Job()).launch {
					bindListenersUnchecked(this@DashboardActivity,appLockToggle)
				}
			}
		}
		appLockToggle.setOnCheckedChangeListener(toggleListener)
		showWdComponent()
		listViewLayout.setOnClickListener(this)
		gridViewLayout.setOnClickListener(this)
		sortingView.setOnClickListener(this)
		openWdComponent.setOnClickListener(this)
		val navigationView = findViewById<NavigationView>(R.id.nav_view)
		navPreferencesIndicator = navigationView.findViewById(R.id.nav_preferences_indicator)
		navigationView.findViewById<View>(R.id.nav_import).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_feedback).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_rateApp).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_license).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_terms).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_privacy).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_signout).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_headerLayout).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_emaiId).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_analytics).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_community).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_preferences).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_delete_account_layout).setOnClickListener(this)
		invalidateNavPreferenceIndicator()
		emptyView.setOnClickListener(this)
		retryNow.setOnClickListener(this)
		swipeRefreshLayout.setOnRefreshListener(SwipeRefreshListener(this, swipeRefreshLayout))
		floatingActionButton.setOnClickListener(this)
		invalidateLeftPanel()
		invalidateSwipeRefresh(isUserSigned())
		setRecyclerViewListener()
	}

	fun getSwipeRefreshLayout(): DashboardSwipeRefreshLayout {
		return swipeRefreshLayout
	}

	private fun getActionBarTextAwesome(text: Int): TextAwesome {
		return getCustomTextAwesome(TextAwesome(this), text)
	}

	private fun getHamburgerTextAwesome(text: Int): TextAwesome {
		return getCustomTextAwesome(HamburgerTextAwesome(this), text)
	}

	private fun getNotificationIcon(text: Int):TextAwesome{
		return getCustomTextAwesome(NotificationTextAwesome(this),text)
	}

	private fun getCustomTextAwesome(iconView: TextAwesome,text: Int): TextAwesome {
		iconView.layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
		iconView.gravity = Gravity.CENTER
		iconView.setText(text)
		// The point size is multiplied by scaledDensity; at a scaledDensity of 2.0 this gives
		// 22pt.
		iconView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 11 * resources.displayMetrics.scaledDensity)
		iconView.setTextColor(resources.getColor(R.color.white))
		// 4dp of padding on every side; at density 2.0 that is 8px.
		val toolbarIconPadding = DisplayUtils.convertDpToPixel(4.0f, this).toInt()
		iconView.setPadding(toolbarIconPadding, toolbarIconPadding, toolbarIconPadding, toolbarIconPadding)
		return iconView
	}

	fun canChildScrollUp():Boolean{
		// While the showcase is active, this reports the list as able to scroll, whatever its
		// position. -1 checks the upward direction.
		if(recyclerView.isShowCaseActive())
		{
			return true
		}
		return recyclerView.canScrollVertically(-1)
	}

	fun refreshUI() {
		recyclerView.adapter?.notifyDataSetChanged()
	}

	private fun showOrHideEmptyView(visibility: Boolean) {
		emptyView.visibility = if (visibility) View.VISIBLE else View.GONE
	}

	fun refreshDocumentAfterNetwork(){

		when(viewModel.currentTab.value){
			// Only the owned and shared tabs refresh here; any other tab does nothing.
			AppController.instance.owned,AppController.instance.shared->{
				lifecycleScope.launch {
					viewModel.refreshDocumentsNew(progressBar)
				}
			}
		}
	}

	private fun isSearchTxtIsEmpty(): Boolean
	{
		// A null query counts as empty.
		val searchQuery = viewModel.searchQuery.value ?: ""
		return searchQuery.isEmpty()
	}

	fun isInSearchView(): Boolean
	{
		val transaction = supportFragmentManager;

		// Only the bottom entry of the back stack (index 0) is checked, so search counts only when
		// it was the first fragment pushed.
		if (transaction.backStackEntryCount > 0)
		{
			val mBackStackEntry = transaction.getBackStackEntryAt(0);
			if (mBackStackEntry.name.equals("SEARCH_VIEW"))
			{
				return true;
			}
		}
		return false;
	}
	fun configureEmptyViewNew() {
		// An open search with an empty query hides the empty view before any status is checked.
		if(isInSearchView() && isSearchTxtIsEmpty())
		{
			showOrHideEmptyView(false)
			return
		}
		var color: ColorStateList? = null
		var message: String? = null
		var emptyViewText: CharSequence? = null
		var descriptionColor : ColorStateList? = null
		val emptyViewIcon = emptyView.findViewById<TextAwesome>(R.id.empty_view_icon)
		// Cleared on every call, so padding set on the icon elsewhere does not carry over between
		// states.
		emptyViewIcon.setPadding(0,0,0,0)
		val emptyViewsDescription = emptyView.findViewById<TextView>(R.id.empty_view_text)

		// when(true) runs only the first branch whose condition holds, so a signed-in user never
		// reaches the all-documents or search branches below, whatever the status.
		when(true){
			isUserSigned()->{
				when
				{
					// Status 0 is tested first, so it shows the loading message even while a
					// non-empty search is active.
					emptyViewNetworkStatus == 0->{
						emptyViewText = resources.getString(R.string.document)
						color = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						descriptionColor = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						message = resources.getString(R.string.ui_loading_documents)
					}
					emptyViewNetworkStatus == 4 && isInSearchView() && !isSearchTxtIsEmpty()-> {
						emptyViewText = resources.getString(R.string.search_empty)
						color = ColorStateList.valueOf(
							resources.getColor(R.color.empty_dir_text_color)
						)
						descriptionColor = ColorStateList.valueOf(
							resources.getColor(R.color.empty_dir_text_color)
						)
						message =
							if (!NetworkUtils.isConnected()) resources.getString(R.string.check_the_network_connection) else
								resources.getString(R.string.ui_no_documents_found)
					}
					emptyViewNetworkStatus == 1 && (viewModel.currentTab.value == AppController.instance.allDocuments || viewModel.currentTab.value == AppController.instance.offline) -> {
						emptyViewText = resources.getString(R.string.add_document)
						color = resources.getColorStateList(R.color.empty_dir_text_color_state)
						descriptionColor = resources.getColorStateList(R.color.empty_dir_text_color_state)
						message = resources.getString(R.string.ui_tap_to_create_new_directory)
					}
					emptyViewNetworkStatus == 7 && viewModel.currentTab.value == AppController.instance.owned->{
						emptyViewText = resources.getString(R.string.shared_empty)
						color = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						descriptionColor = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						message = resources.getString(R.string.ui_empty_directory)
					}
					emptyViewNetworkStatus == 5 && viewModel.currentTab.value == AppController.instance.shared->{
						emptyViewText = resources.getString(R.string.shared_empty)
						color = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						descriptionColor = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						message = resources.getString(R.string.ui_shared_documents_empty)
					}
					// Must stay above the plain status-6 branch: on the all-documents tab, status
					// 6 shows the add-document icon instead of the retry button, and both branches
					// raise the snackbar.
					emptyViewNetworkStatus == 6 && viewModel.currentTab.value == AppController.instance.allDocuments->{
						emptyViewText = resources.getString(R.string.add_document)
						color = resources.getColorStateList(R.color.empty_dir_text_color_state)
						descriptionColor = resources.getColorStateList(R.color.empty_dir_text_color_state)
						message = resources.getString(R.string.ui_tap_to_create_new_directory)
						notifyNoInternetSnackBar()
					}
					// Only the message is set here, so the colors stay null and the check below
					// takes the retry-button path.
					emptyViewNetworkStatus == 6->{
						message = resources.getString(R.string.ui_empty_view_no_internet)
						notifyNoInternetSnackBar()
					}
					else ->{
						showOrHideEmptyView(false)
					}
				}
			}
			viewModel.currentTab.value == AppController.instance.allDocuments && !isInSearchView()->{
				    emptyViewText = resources.getString(R.string.add_document)
					color = resources.getColorStateList(R.color.empty_dir_text_color_state)
					descriptionColor = resources.getColorStateList(R.color.empty_dir_text_color_state)
					message = resources.getString(R.string.ui_tap_to_create_new_directory)
				}
			isInSearchView() && !isSearchTxtIsEmpty()->{
				emptyViewText = resources.getString(R.string.search_empty)
				color = ColorStateList.valueOf(
					resources.getColor(R.color.empty_dir_text_color)
				)
				descriptionColor = ColorStateList.valueOf(
					resources.getColor(R.color.empty_dir_text_color)
				)
				message =
					resources.getString(R.string.ui_no_documents_found)
				}
			else ->{
				showOrHideEmptyView(false)
			}
			}

		// The empty view is never made visible here; it is only filled in or hidden. A null
		// message leaves it as it was, unless an else branch above already hid it.
		if(message!=null){
			if(color!=null && emptyViewText!=null && descriptionColor!=null){
				emptyViewIcon.visibility = View.VISIBLE
				retryNow.visibility = View.GONE
				emptyViewIcon.setTextColor(color)
				emptyViewIcon.text = emptyViewText
				emptyViewsDescription.setTextColor(descriptionColor)
			}
			// Without network the icon is replaced by the retry button
			else if(emptyViewNetworkStatus == 6){
				emptyViewIcon.visibility = View.GONE
				retryNow.visibility = View.VISIBLE
			}
			else{
				showOrHideEmptyView(false)
				return
			}
			emptyViewsDescription.text = message
		}
	}


}
