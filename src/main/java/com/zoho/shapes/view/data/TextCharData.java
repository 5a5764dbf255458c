package com.zoho.shapes.view.data;

/** A position in a text body: paragraph index and portion index within it. */
public class TextCharData {

    public int paraNum;
    public int portionNum;

    public int getParaNum() {
        return paraNum;
    }

    public void setParaNum(int paraNum) {
        this.paraNum = paraNum;
    }

    public int getPortionNum() {
        return portionNum;
    }

    public void setPortionNum(int portionNum) {
        this.portionNum = portionNum;
    }
}
