package com.braneza.jld.android.event;

/** Asks the home screen to switch to the product tab. */
public class ActionProductEvent {
}
