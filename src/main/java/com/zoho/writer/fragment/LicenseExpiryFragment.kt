/*
 * Shows a full-screen license-expiry screen whose try-now button asks the accounts manager to
 * check the license status again. The companion methods open it, close it and test for it through
 * the fixed tag "LICENSE_EXPIRY", so all three must use the same string.
 */
package com.zoho.writer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.zoho.writer.R
import com.zoho.writer.app.AppController
import androidx.fragment.app.FragmentActivity
import com.zoho.writer.zeditor.fragment.ZWFragment

import kotlinx.coroutines.launch

class LicenseExpiryFragment: ZWFragment() {
    lateinit var mInflatedView: View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching (false) because the fragment manager adds the returned view
        // itself.
        mInflatedView = requireActivity().layoutInflater.inflate(
            R.layout.license_expiry_details, container, false
        ) as ConstraintLayout

        val tryNowBtn = mInflatedView.findViewById<TextView>(R.id.license_expiry_try_now)!!
        tryNowBtn.setOnClickListener{
            // lifecycleScope ties the check to this fragment, so the check is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                AppController.instance.accountsManager.checkLicenseStatus()
            }
        }
        return mInflatedView
    }

    companion object{

        fun openFragment(activity: FragmentActivity){
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val licenseExpiryFragment = LicenseExpiryFragment()
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            // Because replace targets android.R.id.content, the screen covers the activity's root
            // content area and removes any fragment already placed there.
            fragmentTransaction.replace(android.R.id.content,licenseExpiryFragment, "LICENSE_EXPIRY")
            fragmentTransaction.commit()
        }

        fun closeFragment(activity: FragmentActivity){
            val fragmentManager = activity.supportFragmentManager
            val licenseExpiryFragment = fragmentManager.findFragmentByTag("LICENSE_EXPIRY")
            if(licenseExpiryFragment!=null)
                // commitAllowingStateLoss lets the removal run even after the activity has saved
                // its state, though the change may then be lost on restore.
                fragmentManager.beginTransaction().remove(licenseExpiryFragment).commitAllowingStateLoss();
        }

        fun isFragmentActive(activity: FragmentActivity) : Boolean{
            val fragmentManager = activity.supportFragmentManager
            // Only executed transactions are visible, so a fragment whose opening commit is still
            // pending is reported as not active.
            val licenseExpiryFragment = fragmentManager.findFragmentByTag("LICENSE_EXPIRY")
            return licenseExpiryFragment!=null;
        }

    }
}
