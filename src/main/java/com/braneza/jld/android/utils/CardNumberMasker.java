/*
 * Masks a card number for display, keeping only its last four digits once spaces are removed.
 */
package com.braneza.jld.android.utils;

/**
 * Hides a bank card number except its last four digits, e.g. "**** **** **** 1234".
 */
public class CardNumberMasker {

    public static String mask(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String digits = cardNo.replace(" ", "");
        // Four or fewer characters come back unmasked, so "12 34" gives "1234"; longer input
        // always gets the same three-group mask whatever its length.
        if (digits.length() <= 4) {
            return digits;
        }
        return "**** **** **** " + digits.substring(digits.length() - 4);
    }
}
