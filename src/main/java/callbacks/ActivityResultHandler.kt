package callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import au.com.velsarex.mobile.MainActivity

/**
 * Result of the notification permission prompt: whatever the answer, the prompt is recorded as
 * shown, so the view model does not ask again.
 */
class ActivityResultHandler(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        activity.mainViewModel.permissionsManager.preferences.edit {
            putBoolean("permission_notification_prompt_shown", true)
        }
    }
}
