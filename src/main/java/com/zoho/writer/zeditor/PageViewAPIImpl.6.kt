package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.utils.ColorUtils

// Formatting actions: each one sends a command to the editor view through
// the V8 manager. Character formatting also refreshes the toolbar.
class PageViewAPIImpl(val v8Manager: V8API) : EditorStateObserver(), PageViewAPI {

	override fun applyItalic() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("Italic")
		}
		// The toolbar refresh is called after the launch call returns, outside the launched block,
		// not from inside it.
		updateToolbar()
	}

	override fun applyUnderline() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("Underline")
		}
		updateToolbar()
	}

	override fun applyStrikeThrough() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("Strikethrough")
		}
		updateToolbar()
	}

	override fun applyFontColor(color: Int) {

		// The command receives the value from ColorUtils.getRGB, not the raw colour Int.
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("ForeColor", ColorUtils.getRGB(color))
		}
		updateToolbar()
	}

	override fun applyBackgroundColor(color: Int) {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("BackColor", ColorUtils.getRGB(color))
		}
	updateToolbar()
	}

	override fun applyFont(fontName: String) {
		// Font family goes through the view manager's applyFont instead of an execCMD command.
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().applyFont(fontName)
		}
		updateToolbar()
	}

	/**
	 * The size string is passed to the command unchanged.
	 */
	override fun applyFontSize(size: String) {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("FontSize", size)
		}
		updateToolbar()
	}

	/**
	 * This and the actions below send their command without refreshing the toolbar.
	 */
	override fun applyHeading(headingName: String) {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("FormatBlock", headingName)
		}
	}

	override fun clearFormat() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("RemoveFormat")
		}
	}

	override fun alignLeft() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("JustifyLeft")
		}
	}

	override fun alignRight() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("JustifyRight")
		}
	}

	override fun alignCenter() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.getViewManager().execCMD("JustifyCenter")
		}
	}
}
