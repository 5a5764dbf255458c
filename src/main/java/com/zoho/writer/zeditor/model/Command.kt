package com.zoho.writer.zeditor.model

/** An edit the user makes in the editor: insert, delete or replace. */
interface Command
