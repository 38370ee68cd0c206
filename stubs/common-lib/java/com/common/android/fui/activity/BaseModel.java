// Stand-in for the in-house com.common.android library: the marker type of a contract's model.
package com.common.android.fui.activity;

public interface BaseModel {
}
