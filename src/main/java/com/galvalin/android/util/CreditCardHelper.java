/*
 * Validates and formats payment card input. A number has its whitespace stripped, then must reach
 * a minimum length, match one of the CardType patterns and pass the Luhn checksum. The card type
 * also decides the CVV length and the display grouping. Expiry checks use the device calendar.
 */
package com.galvalin.android.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditCardHelper{
    public static final int MIN_CARD_LENGTH = 12;

    public static final String REGEX_SWITCH = "^(49030)[2-9](\\d{10}$|\\d{12,13}$)|^(49033)[5-9](\\d{10}$|\\d{12,13}$)|^(49110)[1-2](\\d{10}$|\\d{12,13}$)|^(49117)[4-9](\\d{10}$|\\d{12,13}$)|^(49118)[0-2](\\d{10}$|\\d{12,13}$)|^(4936)(\\d{12}$|\\d{14,15}$)|^(564182)(\\d{11}$|\\d{13,14}$)|^(6333)[0-4](\\d{11}$|\\d{13,14}$)|^(6759)(\\d{12}$|\\d{14,15}$)";
    public static final String REGEX_SOLO   = "^(6334)[5-9](\\d{11}$|\\d{13,14}$)|^(6767)(\\d{12}$|\\d{14,15}$)";
    public static final String REGEX_VISA = "^4\\d{12}(\\d{3})?$";
    public static final String REGEX_MC = "^(5[1-5]\\d{4}|677189)\\d{10}$";
    public static final String REGEX_DISCOVER = "^(6011|65\\d{2}|64[4-9]\\d)\\d{12}|(62\\d{14})$";
    public static final String REGEX_AMEX = "^3[47]\\d{13}$";
    public static final String REGEX_DINERS = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$";
    public static final String REGEX_JCB = "^35(28|29|[3-8]\\d)\\d{12}$";
    public static final String REGEX_DANKORT = "^5019\\d{12}$";
    public static final String REGEX_FORBRUGSFORENINGEN = "^600722\\d{10}$";
    public static final String REGEX_LASER = "^(6304|6706|6709|6771(?!89))\\d{8}(\\d{4}|\\d{6,7})?$";
    public static final String REGEX_MAESTRO = "^(5[06-8]|6\\d)\\d{10,17}$";

    public static final Pattern AMEX_PATTERN = Pattern.compile("^3[47]"); // Used for pseudo-formatting

    /**
     * Order matters because cardTypeFor returns the first match in declaration order. A 16-digit
     * number starting 4936 matches both SWITCH and VISA and is reported as SWITCH, and 6011
     * followed by 12 digits matches DISCOVER before the broader MAESTRO pattern.
     */
    public enum CardType{
        SWITCH(REGEX_SWITCH),
        SOLO(REGEX_SOLO),
        VISA(REGEX_VISA),
        MASTERCARD(REGEX_MC),
        DISCOVER(REGEX_DISCOVER),
        AMEX(REGEX_AMEX),
        DINERS(REGEX_DINERS),
        JCB(REGEX_JCB),
        DANKORT(REGEX_DANKORT),
        FORBRUGSFORENINGEN(REGEX_FORBRUGSFORENINGEN),
        LASER(REGEX_LASER),
        MAESTRO(REGEX_MAESTRO);
        public final Pattern pattern;
        CardType(String regex){
            pattern = Pattern.compile(regex);
        }
    }

    public static CardType cardTypeFor(String cardNumber){
        // Null or empty input, and any number matching no pattern, give null. matches() needs the
        // whole string to fit, so whitespace must be stripped first.
        if(!TextUtils.isEmpty(cardNumber)){
            for(CardType cardType : CardType.values()){
                if(cardType.pattern.matcher(cardNumber).matches()) return cardType;
            }
        }
        return null;
    }

    public static String stripSpaces(String dirtyNumber){
        // Removes every whitespace character, not only spaces; a null argument throws
        // NullPointerException.
        return dirtyNumber.replaceAll("\\s", "");
    }

    public static boolean validNumber(String number){
        String unformattedNumber = stripSpaces(number);
        // The checks run in order and stop at the first failure, so the pattern and checksum only
        // see numbers of at least 12 characters.
        return validCardLength(unformattedNumber)
                && validCardType(unformattedNumber)
                && validChecksum(unformattedNumber);
    }

    public static boolean validCardType(String cardNumber){
        return cardTypeFor(cardNumber) != null;
    }

    public static boolean validCardLength(String cardNumber){
        return cardNumber.length() >= MIN_CARD_LENGTH;
    }

    /**
     * Luhn Algorithm
     */
    public static boolean validChecksum(String cardNumber){
        int cardLength, integer, sum = 0;
        try{
            cardLength = cardNumber.length();
            // Walk the digits right to left, skipping the check digit
            for(int digitIndex = 0; digitIndex < cardLength - 1; digitIndex++){
                integer = Integer.parseInt(cardNumber.substring(cardLength - (digitIndex + 2),
                        cardLength - (digitIndex + 1)));
                // The multiplier is 2 on even digitIndex and 1 on odd, so the digit next to the
                // check digit and every second digit after it are doubled; the next line turns a
                // doubled 8, which is 16, into 7.
                integer *= 2 - (digitIndex % 2);
                if(integer >= 10) integer -= 9;
                sum += integer;
            }
            integer = Integer.parseInt(cardNumber.substring(cardLength - 1, cardLength));
            // For 79927398713, the check digit is 3. The doubled digits 1, 8, 3, 2 and 9 give 2,
            // 7, 6, 4 and 9, and the undoubled digits 7, 9, 7, 9 and 7 add 39, for a sum of 67.
            // Since (10 - 7) % 10 = 3 equals the check digit, the number is valid.
            return integer == (10 - (sum % 10)) % 10;
        }catch(NumberFormatException ex){
            return false;
        }
    }

    public static boolean validCvvLength(String cvv, CardType cardType){
        boolean valid;
        if(cardType == null){
            // Without a known type, any CVV of three or more characters passes; with a type, the
            // length must be exactly 4 for AMEX or 3 otherwise.
            valid = cvv.length() >= 3;
        }else{
            valid = cvv.length() == cvvLengthFor(cardType);
        }
        return valid;
    }

    public static int cvvLengthFor(CardType cardType){
        return cardType.equals(CardType.AMEX) ? 4 : 3;
    }

    public static boolean validMonth(int month){
        return month > 0 && month <= 12;
    }

    public static boolean validYear(int year){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return validYear(year, currentYear);
    }

    public static boolean validYear(int year, int currentYear){
        // Accepts a 21-year window, from currentYear through currentYear + 20 inclusive.
        return year >= currentYear && year <= currentYear + 20;
    }

    public static boolean validMonthAndYear(int month, int year){
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // An earlier month only fails in the current year; the current month itself is still
        // accepted.
        if(year == currentYear){
            // Calendar.MONTH is zero-based, month is 1-12
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            if(month < currentMonth) return false;
        }
        return validMonth(month) && validYear(year, currentYear);
    }

    public static String masked(String number){
        // The prefix always has three groups whatever the card length, so a 15-digit AMEX also
        // shows as XXXX-XXXX-XXXX followed by its last four.
        return "XXXX-XXXX-XXXX-" + lastFour(number);
    }

    public static String lastFour(String number){
        int length = number.length();
        return length > 4 ? number.substring(length - 4, length) : number;
    }

    /**
     * Groups digits for display and also works on partial input while it is typed. Null or empty
     * input gives null, and up to four characters come back stripped but ungrouped. Numbers
     * starting 34 or 37 split 4-6-5, so 3782822 becomes 3782 822; all others split 4-4-4 plus the
     * rest, so 4111111111111111 becomes 4111 1111 1111 1111.
     */
    public static String formatted(String cardNumber){
        String formatted = null;
        if(!TextUtils.isEmpty(cardNumber)){
            String notSoDirtyNumber = stripSpaces(cardNumber);
            int length = notSoDirtyNumber.length();
            List<String> segments;
            if(length > 4){
                segments = new ArrayList<>();
                segments.add(notSoDirtyNumber.substring(0, Math.min(4, length)));
                Matcher matcher = AMEX_PATTERN.matcher(notSoDirtyNumber);
                if(matcher.find()){
                    // AMEX numbers are grouped 4-6-5
                    if(length > 4){
                        segments.add(notSoDirtyNumber.substring(4, Math.min(10, length)));
                    }
                    if(length > 10){
                        segments.add(notSoDirtyNumber.substring(10, length));
                    }
                }else{
                    if(length > 4){
                        segments.add(notSoDirtyNumber.substring(4, Math.min(8, length)));
                    }
                    if(length > 8){
                        segments.add(notSoDirtyNumber.substring(8, Math.min(12, length)));
                    }
                    if(length > 12){
                        segments.add(notSoDirtyNumber.substring(12, length));
                    }
                }
                notSoDirtyNumber = TextUtils.join(" ", segments);
            }
            formatted = notSoDirtyNumber;
        }
        return formatted;
    }
}
