package com.zoho.writer.editor.model

//details of the 3 different selection handles
data class ZWSelectionHandle(val leftHandle : LeftHandle = LeftHandle(-1f,-1f,false),var rightHandle: RightHandle = RightHandle(-1f,-1f,false),var cursorHandle : CursorHandle = CursorHandle(-1f,-1f,false), var isVisible : Boolean = false)
