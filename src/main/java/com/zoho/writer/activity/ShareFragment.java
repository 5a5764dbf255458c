/*
 * Despite its name, this is an activity and not a fragment. It titles its action bar "Share",
 * enables up navigation, removes the bar's shadow and inflates the share layout. Tapping the
 * permission row replaces the whole content area with a SharePermissionFragment using slide
 * animations. The transaction goes on the back stack, so Back returns to this screen. The
 * fragment's interaction callback is implemented with an empty body.
 */
package com.zoho.writer.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.writer.R;

public class ShareFragment extends AppCompatActivity implements SharePermissionFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        setContentView(R.layout.share_fragment);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.share_perm);
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The four animations are enter, exit, pop-enter and pop-exit, so the same slide
                // pair plays when Back pops the fragment.
                ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right);
                new SharePermissionFragment();
                Fragment fragment = SharePermissionFragment.newInstance("", "");
                // android.R.id.content is the activity's content root, so the fragment covers the
                // whole inflated layout. It is tagged "share".
                ft.replace(android.R.id.content, fragment, "share");
                ft.addToBackStack("share");
                ft.commit();
            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
