package com.zoho.writer.editor.render;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.zoho.writer.editor.ActionModeCopy;
import com.zoho.writer.editor.ActionModePaste;
import com.zoho.writer.zeditor.render.CustomMovementMethod;
import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.FooterFragment;
import com.zoho.writer.editor.HeaderFragment;
import com.zoho.writer.editor.R;
import com.zoho.writer.zeditor.render.WriterInputFilter;
import com.zoho.writer.editor.factory.ZWEditorApiFactory;
import com.zoho.writer.editor.popupwindows.CustomPopupWindow;
import com.zoho.writer.editor.utils.ViewFactory;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.zeditor.view.TableCellElement;
import com.zoho.writer.zeditor.view.TableElement;
import com.zoho.writer.zeditor.view.TableEndElement;
import com.zoho.writer.zeditor.view.TableRowElement;
import com.zoho.writer.zeditor.view.WriterEditText;

import java.util.ArrayList;

import org.apache.commons.lang3.RandomUtils;

public class EditorViewManager {

    @TargetApi(23)
    public static WriterEditText createEditText() {

        WriterObjectsHolder wob = WriterObjectsHolder.getInstance();

        WriterEditText newEt = new WriterEditText(wob.getActivity());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        newEt.setLayoutParams(lp);

        newEt.setBackgroundColor(Color.TRANSPARENT);
        newEt.setGravity(Gravity.TOP);
        WriterInputFilter inputFilter = new WriterInputFilter();
        inputFilter.setAttachedEditText(newEt);
        newEt.setFilters(new InputFilter[]{inputFilter});

        EditTextOnFocusChangeListener focusListener = new EditTextOnFocusChangeListener();
        newEt.setOnFocusChangeListener(focusListener);

        int id = RandomUtils.nextInt(1, 1000000000);

        newEt.setId(id);
        newEt.setHighlightColor(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.edittext_selection_color));
        newEt.setLineSpacing((float) 1.2, (float) 1.2);
        newEt.setMovementMethod(new CustomMovementMethod());

        Typeface typeface = Typeface.createFromAsset(WriterObjectsHolder.getInstance().getActivity().getResources().getAssets(), "arial.ttf");
        newEt.setTypeface(typeface);

        newEt.setFocusable(true);
        newEt.setCursorVisible(false);

        newEt.setFocusableInTouchMode(true);
        newEt.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);

        if (WriterObjectsHolder.getInstance().getCurrentDocument().getDoc().isTCEnabled() || WriterObjectsHolder.getInstance().getCurrentDocInfo().getShareType().equals("SHARED_READONLY")) {
            newEt.setOnClickListener(null);
            newEt.setOnTouchListener(null);
            newEt.setFocusable(false);
            newEt.setCursorVisible(false);
        }

        if (Build.VERSION.SDK_INT >= 23) {
            newEt.setCustomInsertionActionModeCallback(new ActionModePaste());
            newEt.setCustomSelectionActionModeCallback(new ActionModeCopy());
        } else {
            newEt.setLongClickable(true);
            newEt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WriterEditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();
                    if (editText != null && editText.getParent() instanceof TableCellElement) {
                        CustomPopupWindow cw = CustomPopupWindow.getInstance();
                        cw.showTablePopupWindow(WriterObjectsHolder.getInstance().getActivity(), editText);
                    }
                    return false;
                }
            });
        }

        return newEt;
    }

    public static ViewHolder getViewForIndex(ViewGroup parent, int index) {
        View viewWithIndex = null;

        ArrayList<View> documentViews = getAllChildren(parent);
        int count = documentViews.size(), indexCount = WriterIndexUtils.getAbsoluteOffset(parent), prevViewStart = 0;

        for (int i = 0; i < count; i++) {
            View view = documentViews.get(i);
            prevViewStart = indexCount;
            indexCount += WriterIndexUtils.getCountIncrement(view);
            if (indexCount > index) {
                viewWithIndex = view;
                break;
            }
        }

        ViewHolder viewHolder;

        if (viewWithIndex != null) {
            viewHolder = ZWEditorApiFactory.getInstance().getViewHolder(viewWithIndex, prevViewStart);
        } else {
            viewHolder = ZWEditorApiFactory.getInstance().getViewHolder(null, -1);
        }

        return viewHolder;
    }

    static View createViewAtIndex(ViewGroup parent, int index, char type) {

        View newView = null;
        ViewGroup parentView = null;
        WriterObjectsHolder.getInstance();

        ArrayList<View> documentViews = getAllChildren(parent);

        int i, count = 0;
        int size = documentViews.size();

        count = WriterIndexUtils.getAbsoluteOffset(parent);

        switch (type) {
            case '\u001c':
                newView = ViewFactory.createCell();
                for (i = 0; i < size; i++) {
                    count += WriterIndexUtils.getCountIncrement(documentViews.get(i));
                    if (count > index)
                        break;
                    if (documentViews.get(i) instanceof TableRowElement)
                        parentView = (ViewGroup) documentViews.get(i);
                    if (documentViews.get(i) instanceof TableEndElement) {
                        parentView = (ViewGroup) documentViews.get(i).getParent().getParent().getParent().getParent();
                    }
                }
                break;
            case '\u0012':
                newView = ViewFactory.createRow();
                for (i = 0; i < size; i++) {
                    count += WriterIndexUtils.getCountIncrement(documentViews.get(i));
                    if (count > index)
                        break;
                    if (documentViews.get(i) instanceof TableElement)
                        parentView = (ViewGroup) documentViews.get(i);
                    if (documentViews.get(i) instanceof TableEndElement) {
                        parentView = (ViewGroup) documentViews.get(i).getParent().getParent().getParent().getParent().getParent();
                    }
                }
                break;
            case '\u0003':
                break;
            case '\u0010':
                newView = ViewFactory.createTable();
                for (i = 0; i < size; i++) {
                    count += WriterIndexUtils.getCountIncrement(documentViews.get(i));
                    if (count > index)
                        break;
                    parentView = (ViewGroup) documentViews.get(i).getParent();
                }
                break;
            case '\u0011':
                newView = ViewFactory.createTableEnd();
                for (i = 0; i < size; i++) {
                    count += WriterIndexUtils.getCountIncrement(documentViews.get(i));
                    if (count > index)
                        break;
                    if (documentViews.get(i) instanceof TableElement)
                        parentView = (ViewGroup) documentViews.get(i);
                    if (documentViews.get(i) instanceof TableEndElement) {
                        parentView = (ViewGroup) documentViews.get(i).getParent().getParent().getParent().getParent().getParent();
                    }
                }
                break;
            default:
                WriterEditText et = createEditText();
                newView = et;
                for (i = 0; i < size; i++) {
                    count += WriterIndexUtils.getCountIncrement(documentViews.get(i));
                    if (count > index)
                        break;
                    if (documentViews.get(i) instanceof ViewGroup) {
                        if (documentViews.get(i) instanceof TableEndElement)
                            parentView = (ViewGroup) documentViews.get(i).getParent().getParent().getParent();
                        else
                            parentView = (ViewGroup) documentViews.get(i);
                    } else if (parentView == null) {
                        parentView = (ViewGroup) documentViews.get(i).getParent();
                    }
                }
                break;

        }

        if (size == 0 && newView != null) {
            parentView = parent;
        }
        if (parentView != null) {
            parentView.addView(newView);
        }
        return newView;
    }

    private static ArrayList<View> getAllViews(View v) {

        if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0) {
            ArrayList<View> r = new ArrayList<View>();
            r.add(v);
            return r;
        }

        ArrayList<View> list = new ArrayList<View>();

        list.add(v);
        int children = ((ViewGroup) v).getChildCount();
        for (int i = 0; i < children; i++)
            list.addAll(getAllViews(((ViewGroup) v).getChildAt(i)));
        return list;
    }

    private static ArrayList<View> getAllChildren(View v) {
        ArrayList<View> list = getAllViews(v);
        list.remove(v);
        return list;
    }

    public static void refreshAllSubviews(ViewGroup root) {
        ArrayList<View> subviews = getAllChildren(root);
        for (int i = 0; i < subviews.size(); i++)
            subviews.get(i).invalidate();
    }

    static class EditTextOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditorActivity activity = (EditorActivity) WriterObjectsHolder
                    .getInstance().getActivity();
            if (!hasFocus && v instanceof WriterEditText) {
                WriterEditText et = (WriterEditText) v;
                et.setSelection(0);
                et.setSelected(false);

                Intent intent = new Intent("zw.editor.editorfocus.CHANGED");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        }
    }

    public static void dimHeaderAndFooter(){
        EditorActivity activity = (EditorActivity)
                WriterObjectsHolder.getInstance().getActivity();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment headerFrag = fm.findFragmentByTag("headerFragment");
        if (headerFrag == null) {
            FragmentTransaction headerFt = fm.beginTransaction();
            Fragment headerFragment = new HeaderFragment();
            headerFt.add(R.id.header_frame, headerFragment, "headerFragment");
            headerFt.commit();
        }

        Fragment footerFrag = fm.findFragmentByTag("footerFragment");
        if (footerFrag == null) {
            FragmentTransaction footerFt = fm.beginTransaction();
            Fragment footerFragment = new FooterFragment();
            footerFt.add(R.id.footer_frame, footerFragment, "footerFragment");
            footerFt.commit();
        }
    }

}
