package com.zoho.writer.zeditor.span

/** A span that formats a whole paragraph of the rendered document (list, indent ...). */
interface ZWParaSpan
