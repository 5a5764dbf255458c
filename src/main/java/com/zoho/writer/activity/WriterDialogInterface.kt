package com.zoho.writer.activity

/** What a WriterMessageDialog's buttons call back. */
interface WriterDialogInterface {
    interface DialogCallback<T> {
        fun dialogCallBack(result: T?)
    }
}
