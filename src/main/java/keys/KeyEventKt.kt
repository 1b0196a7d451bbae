package keys

import android.view.KeyEvent

/**
 * True for the D-pad left key.
 */
fun KeyEvent.isLeftKey(): Boolean = keyCode == KeyEvent.KEYCODE_DPAD_LEFT

/**
 * True for the D-pad right key.
 */
fun KeyEvent.isRightKey(): Boolean = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
