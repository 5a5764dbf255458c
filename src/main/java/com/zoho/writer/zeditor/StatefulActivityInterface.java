/*
 * Contract with two no-argument hooks, performOnStop and performOnStart.
 */
package com.zoho.writer.zeditor;

public interface StatefulActivityInterface {
    public void performOnStop();
    public void performOnStart();
}
