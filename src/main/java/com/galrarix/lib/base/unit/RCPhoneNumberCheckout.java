package com.galrarix.lib.base.unit;

/**
 * Checks of phone numbers.
 */
public class RCPhoneNumberCheckout {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
