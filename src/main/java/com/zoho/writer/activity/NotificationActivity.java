/*
 * Shows the stored notifications in a list with swipe-to-refresh and an empty view, and opens the
 * linked document when one is tapped. The list is filled from the documents repository in onCreate
 * and reloaded by refreshAdapter. Both the swipe gesture and a local new-notification broadcast
 * call refreshAdapter. Tapping an unread item marks it read in the repository, cancels its system
 * notification, redraws the row and sends a local viewed broadcast before the document loads. The
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.zoho.writer.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.writer.R;
import com.zoho.writer.adapter.NotificationAdapter;
import com.zoho.writer.app.AppController;
import com.zoho.writer.model.Notifications;
import com.zoho.writer.utils.NotificationHandler;
import com.zoho.writer.utils.NotificationHelper;
import com.zoho.writer.view.NotificationSwipeRefreshLayout;
import com.zoho.writer.zeditor.WriterBaseActivity;
import com.zoho.writer.zeditor.utils.AndroidUtils;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity class, is a view for Notification Adapter
 * which display the list of content of Notification table.
 * Also supports swipe refresh .
 */
public class NotificationActivity extends WriterBaseActivity {
    /**
     * Backing list shared by every adapter this activity creates; it is cleared and refilled in
     * place, never replaced.
     */
    final List<Notifications> notifications = new ArrayList<>();
    /**
     * Assigned only inside the item click listener; onCreate and refreshAdapter build local
     * adapters, so this field stays null until the first tap.
     */
    ArrayAdapter adapter;
    ListView listView;
    /**
     * Lets the anonymous listeners and the receiver reach the activity, since inside them this
     * refers to the listener.
     */
    Activity activity;
    PrivateNetworkAPI urlManager;
    NotificationSwipeRefreshLayout refreshLayout;
    /**
     * Kept so onDestroy can unregister it; it is nulled afterwards so a repeated onDestroy skips
     * the unregister.
     */
    BroadcastReceiver broadcastReceiver;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
        urlManager = AppController.Companion.getInstance().privateNetworkAPI;
        setContentView(R.layout.notification_activity);
        listView = findViewById(R.id.notification_view);

        refreshLayout = findViewById(R.id.noti_refresh);
        refreshLayout.setListView(listView);
        notifications.addAll(AppController.Companion.getInstance().documentsRepository.getNotification());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Read from the parent because refreshAdapter may have installed a newer adapter
                // since onCreate.
                adapter = (ArrayAdapter) parent.getAdapter();
                Notifications notification = ((Notifications) adapter.getItem(position));
                String rid = notification.getResID();
                String actionObject = notification.getActionObj();
                int notificationId = notification.getNotificationID();
                // Only unread items go through the read-state steps; read items go straight to
                // opening the document.
                if (!notification.isRead()) {
                    // The repository takes the id as a string, so for example 42 is passed as
                    // "42".
                    AppController.Companion.getInstance().documentsRepository.updateReadStatus(notificationId + "");
                    NotificationHandler.Companion.cancelNotification(activity, notificationId);
                    // Updates the in-memory item, so the row redraws as read without a reload from
                    // the repository.
                    notification.setRead(1);
                    adapter.notifyDataSetChanged();
                    // Local broadcast telling other in-app screens that a notification was read.
                    Intent intent = new Intent("zw.app.notification_view");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }

                // Runs for read and unread items alike and clears any system notifications left
                // for the same resource.
                NotificationHelper.INSTANCE.cancelNotificationsForRid(getApplicationContext(), rid);
                // The item's action object is turned into direct-open options for the document
                // load.
                ExternalURLActivity.Companion.loadDocument(NotificationActivity.this, rid, ExternalURLActivity.Companion.getDirectOptions(actionObject));
            }
        });

        // A local adapter; the field of the same name is left untouched here.
        NotificationAdapter adapter = new NotificationAdapter(this, notifications, urlManager);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAdapter();
                // refreshAdapter reloads synchronously, so the spinner can be stopped right after
                // it returns.
                refreshLayout.setRefreshing(false);
            }
        });

        listView.setAdapter(adapter);
        View empty = findViewById(android.R.id.empty);
        // Shown in place of the list when the repository returns no notifications.
        listView.setEmptyView(empty);
        // The new-notification receiver is registered on every creation, including when the
        // activity is recreated from saved state.
        registerBCReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notification, menu);
        // The up arrow and the title are both tinted white to match the action bar.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.vector_arrow);
        AndroidUtils.INSTANCE.changeVectorDrawableColor(upArrow, Color.WHITE);
        Spannable s = new SpannableString(getResources().getString(R.string.ui_notification));
        // The span covers the whole title, from index 0 to its length.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setTitle(s);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Opens the settings fragment; the switch has no default, and every selection also
            // reaches the superclass.
            case R.id.noti_settings:
                NotificationSettingsFragment.Companion.openFragment(NotificationActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With an empty fragment back stack the activity closes with the exit animation. The pop
        // below runs in both cases and dismisses an open settings fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            AndroidUtils.INSTANCE.overrideExitAnimation(this);
        }
        getSupportFragmentManager().popBackStack();
    }

    public void refreshAdapter() {
        // Clearing first keeps entries from doubling; a fresh adapter over the same list makes the
        // list view rebind.
        notifications.clear();
        notifications.addAll(AppController.Companion.getInstance().documentsRepository.getNotification());
        NotificationAdapter adapter = new NotificationAdapter(activity, notifications, urlManager);
        listView.setAdapter(adapter);
    }

    public void registerBCReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this action triggers a reload; the viewed broadcast this activity sends is not in
        // the filter.
        intentFilter.addAction("zw.app.new_notification");

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAdapter();
            }
        };
        // Registered with the local broadcast manager, so only in-app broadcasts reach it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, intentFilter);
    }
}
