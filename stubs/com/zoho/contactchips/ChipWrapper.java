// Stand-in for the contact chips view library (com.zoho.contactchips), written from the kit's callers: one chip, its view and the object it stands for.
package com.zoho.contactchips;

import android.view.View;

public class ChipWrapper {
    private View view;
    private Object object;

    public View getView() { return view; }
    public void setView(View view) { this.view = view; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
}
