/*
 * Checks under Robolectric that NumberFormatUtil prints amounts as plain two-decimal strings,
 * gives "0.00" for empty or null input and throws for non-numeric text, and that ChannelUtil gives
 * an empty code for an unknown or null channel.
 */
package com.braneza.jld.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatUtilTest {

    @Test
    public void amountsShowTwoDecimalsWithoutGrouping() {
        assertEquals("1234567.50", NumberFormatUtil.formatNumeric("1234567.5"));
        assertEquals("0.00", NumberFormatUtil.formatNumeric(""));
        assertEquals("0.00", NumberFormatUtil.formatNumeric(null));
        // half-even rounding
        assertEquals("0.12", NumberFormatUtil.formatFloat(0.125f));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericAmountIsRefused() {
        NumberFormatUtil.formatNumeric("abc");
    }

    @Test
    public void unknownChannelsGetNoCode() {
        assertEquals("", ChannelUtil.getChannelCode(null, "nowhere"));
        assertEquals("", ChannelUtil.getChannelCode(null, null));
        // The expected value is read from channelCodes itself, so this checks that a known channel
        // is looked up in that map, not which code it holds.
        assertEquals(ChannelUtil.channelCodes.get("xiaomi"), ChannelUtil.getChannelCode(null, "xiaomi"));
    }
}
