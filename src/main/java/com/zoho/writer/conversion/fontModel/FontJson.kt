package com.zoho.writer.conversion.fontModel

/**
 * The font table read by Fonts: Word fonts with a metric-compatible web font, and those web fonts.
 */
fun getFontJson(): String = """
{
  "alternative_web_fonts": {
    "calibri": {"fallback": "Carlito", "name": "Calibri", "type": "sans-serif", "value": "calibri"},
    "cambria": {"fallback": "Caladea", "name": "Cambria", "type": "serif", "value": "cambria"},
    "arial": {"fallback": "Arimo", "name": "Arial", "type": "sans-serif", "value": "arial"},
    "times new roman": {"fallback": "Tinos", "name": "Times New Roman", "type": "serif", "value": "times new roman"},
    "courier new": {"fallback": "Cousine", "name": "Courier New", "type": "monospace", "value": "courier new"}
  },
  "web_fonts": {
    "carlito": {"directory_name": {"regular": "carlito"}, "font_name": "Carlito"},
    "caladea": {"directory_name": {"regular": "caladea"}, "font_name": "Caladea"},
    "arimo": {"directory_name": {"regular": "arimo"}, "font_name": "Arimo"},
    "tinos": {"directory_name": {"regular": "tinos"}, "font_name": "Tinos"},
    "cousine": {"directory_name": {"regular": "cousine"}, "font_name": "Cousine"}
  }
}
"""
