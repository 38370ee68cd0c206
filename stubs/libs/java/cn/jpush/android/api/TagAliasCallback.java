// Replacement for JPush's TagAliasCallback (push service not rebuilt).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the result of setting alias and tags; code 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
