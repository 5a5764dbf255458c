package com.zoho.writer.editor.fragments

import android.view.View

/**
 * Disabled views are also drawn at half opacity, so the state is visible.
 */
fun View.enable(value: Boolean){
    if(value){
        this.isEnabled = true
        this.alpha = 1.0f
    }else{
        this.isEnabled = false
        this.alpha = 0.5f
    }
}
