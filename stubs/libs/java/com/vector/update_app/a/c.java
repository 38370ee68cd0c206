// Replacement for update_app's dialog listener (library not served; the app calls it a.c).
package com.vector.update_app.a;

import com.vector.update_app.UpdateAppBean;

/**
 * Told when the user closes the update dialog without updating.
 */
public interface c {

    void a(UpdateAppBean updateApp);
}
