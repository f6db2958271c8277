package io.dcloud.H58E8B8B4.common.utils;

/**
 * Masks ("xin": stars) and spaces card and phone numbers for display. Null gives "".
 */
public class BankUtils {

    private BankUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** Every character but the last four becomes '*'. */
    public static String xinBankNumber(String number) {
        return mask(number, 0, 4);
    }

    /** Keeps the first three and the last four characters, e.g. 138****5678. */
    public static String xinBankNumber2(String number) {
        return mask(number, 3, 4);
    }

    /** Inserts a space after every four characters, e.g. "**** **** 1234". */
    public static String kongBankNumber(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(number.charAt(i));
        }
        return sb.toString();
    }

    private static String mask(String s, int head, int tail) {
        if (s == null) {
            return "";
        }
        s = s.trim();
        if (s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }
}
