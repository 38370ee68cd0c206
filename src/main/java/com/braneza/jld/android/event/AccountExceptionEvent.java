package com.braneza.jld.android.event;

/** The login ended (logout or a token the server no longer accepts); the "me" tab rebinds. */
public class AccountExceptionEvent {
}
