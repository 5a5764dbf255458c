/*
 * Turns a one-argument ViewModel constructor into a function that maps an argument to a factory.
 */
package com.zoho.work.drive.kit.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <T : ViewModel, A> singleArgViewModelFactory(constructor: (A) -> T): (A) -> ViewModelProvider.NewInstanceFactory {
  return { arg: A ->
    object : ViewModelProvider.NewInstanceFactory() {
      @Suppress("UNCHECKED_CAST")
      override fun <V : ViewModel> create(modelClass: Class<V>): V {
        // Unchecked cast, so a mismatched modelClass fails only later.
        return constructor(arg) as V
      }
    }
  }
}
