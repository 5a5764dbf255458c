/*
 * Shows a date picker dialog that opens on today and blocks earlier days, then reports the result
 * to a listener that the caller sets through setOnDateSelectionListener. A picked date is rebuilt
 * as a day-month-year string and parsed into a Date. The listener then gets that Date together
 * with a "MMM d, yyyy" label. Closing the dialog without a pick sends onDateCancel instead, and
 * the stored date string and a flag decide which of the two happens.
 */
package com.zoho.work.drive.kit.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private ShareLinkFragment.DateSelectionInterface onDateSelectionListener;
    /**
     * Set only once a date is picked; while it is empty, a dismiss or cancel counts as backing
     * out.
     */
    private String dateStr;
    /**
     * Stops one close from sending onDateCancel twice when cancel and dismiss both run for it;
     * reset each time the dialog is built.
     */
    private boolean cancelReported;
    

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        cancelReported = false;
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(), R.style.WD_CalenderTheme, this, year, month, day);
        // The minimum is the current moment, so days before today cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check DatePickerFragment onDateSet Year:"+year+":month:"+month+":day:"+dayOfMonth);
        // The picker's month is zero-based, hence the +1: day 7 with month index 0 gives a string
        // starting "7 1 ".
        dateStr = dayOfMonth + " " + (month + 1) + " " + year;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MM yyyy");
        SimpleDateFormat postDateFormat = new SimpleDateFormat("MMM d, yyyy");
        try {
            Date date= simpleDateFormat.parse(dateStr);
            // If parsing throws, only a log line is written and the listener hears nothing.
            if(onDateSelectionListener!=null && date!=null){
                onDateSelectionListener.onDateSelection(postDateFormat.format(date).toString(), date);
            }
        } catch (ParseException e) {
            PrintLogUtils.getInstance().printLog(3,getClass().getName(),"-----Check DatePickerFragment onDateSet ParseException:"+e.toString());
        }
    }

    public ShareLinkFragment.DateSelectionInterface getOnDateSelectionListener() {
        return onDateSelectionListener;
    }

    public void setOnDateSelectionListener(ShareLinkFragment.DateSelectionInterface onDateSelectionListener) {
        this.onDateSelectionListener = onDateSelectionListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Same check as onCancel, so whichever runs first reports the cancel and the other does
        // nothing.
        if(!cancelReported && TextUtils.isEmpty(dateStr) && onDateSelectionListener!=null){
            cancelReported = true;
            onDateSelectionListener.onDateCancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(!cancelReported && TextUtils.isEmpty(dateStr) && onDateSelectionListener!=null){
            cancelReported = true;
            onDateSelectionListener.onDateCancel();
        }
    }
}
