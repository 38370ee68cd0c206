package com.braneza.jld.android.ui.activity;

/**
 * Notice and explanation pages (extras "title" and "url"): the web page screen in its url mode.
 */
public class CommonNoticeActivity extends CommonWebActivity {
}
