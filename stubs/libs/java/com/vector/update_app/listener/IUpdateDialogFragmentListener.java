// Replacement for update_app's IUpdateDialogFragmentListener (library not served).
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

/**
 * Told when the user closes the update dialog without updating.
 */
public interface IUpdateDialogFragmentListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
