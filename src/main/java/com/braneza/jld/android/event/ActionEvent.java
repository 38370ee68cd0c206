package com.braneza.jld.android.event;

/** A running promotion was cached; MainActivity shows its dialog. */
public class ActionEvent {
}
