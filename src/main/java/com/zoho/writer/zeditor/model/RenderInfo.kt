package com.zoho.writer.zeditor.model

/** What the mobile view has to render again: content or styles of a range. */
interface RenderInfo
