// Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (called members only).
package cn.jpush.android.api;

import java.util.Set;

/** Told the result of setting an alias and tags (0 = done). */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
