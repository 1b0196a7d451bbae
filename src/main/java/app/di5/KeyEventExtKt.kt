package app.di5

import android.view.KeyEvent

// Holds the key helpers and is also used as the navigation module instance.
class KeyEventExtKt {
    companion object {

        /**
         * Only keyCode is checked, not action, so both key-down and key-up events match.
         */
        @JvmStatic
        val KeyEvent.isSelectKey: Boolean
            get() = (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)

        @JvmStatic
        val KeyEvent.isLeftKey: Boolean
            get() = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)

        @JvmStatic
        val KeyEvent.isRightKey: Boolean
            get() = (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
    }
}
