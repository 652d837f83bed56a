/*
 * Offers static text helpers: counting substrings, turning month numbers into short names,
 * capitalising, detecting numbered-list lines and joining values with separators. Most of the
 * class builds Android SpannableStrings with bold, colour and underline spans. The span helpers
 * search a lower-cased copy of the text, place a span over the first match only and take the span
 * length from the searched word. Two overloads append an extra word to the output while still
 * searching only the original text, so that appended copy is never styled. Month names come from
 * two parallel switches, one for strings and one for ints.
 */
package sge.aladdin.cmms.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.List;

import sge.aladdin.cmms.database.entity.realm.Asset;

public class StringUtils {
    /**
     * Returns the number of pieces the text splits into, which is the match count plus one. For
     * example, "a,b,c" with "," finds 2 matches and returns 3, while "x" with "," returns 1.
     */
    public static int countMatches(String matchIn, String forString) {
        if (matchIn == null) {
            return 0;
        }

        // Empty or null inputs return 0 rather than 1, so an empty string counts as zero pieces.
        if (TextUtils.isEmpty(matchIn) || TextUtils.isEmpty(forString)) {
            return 0;
        }

        int counter = 0, index = 0;
        while (true) {
            index = matchIn.indexOf(forString, index);
            if (index != -1) {
                counter++;
                // Skipping past each match keeps matches non-overlapping and guarantees progress:
                // "aaaa" with "aa" finds 2 and returns 3.
                index += forString.length();
            } else {
                break;
            }
        }

        // The pre-increment adds the extra piece, which is why getOccurrenceCount gives 2 where
        // this gives 3 for the same input.
        return ++counter;
    }

    /**
     * Accepts "1" to "9" with or without a leading zero and "10" to "12". Anything else yields "",
     * and a null argument throws because a String switch dereferences it. September is the only
     * four-letter result.
     */
    public static String getMonth(String mon) {
        switch (mon) {
            case "1":
            case "01":
                return "Jan";
            case "2":
            case "02":
                return "Feb";
            case "3":
            case "03":
                return "Mar";
            case "4":
            case "04":
                return "Apr";
            case "5":
            case "05":
                return "May";
            case "6":
            case "06":
                return "Jun";
            case "7":
            case "07":
                return "Jul";
            case "8":
            case "08":
                return "Aug";
            case "9":
            case "09":
                return "Sept";
            case "10":
                return "Oct";
            case "11":
                return "Nov";
            case "12":
                return "Dec";
            default:
                return "";
        }
    }

    /**
     * Only the first character is upper-cased and the rest is left as is. Input that is empty or
     * all whitespace comes back unchanged, and " abc" also comes back unchanged because its first
     * character is the space.
     */
    public static String capitalizeFirstLetter(String text) {
        return text.trim().length() > 0 ? text.substring(0, 1).toUpperCase() + text.substring(1) : text;
    }

    /**
     * Lower-cases everything, splits on runs of whitespace and rebuilds the words with single
     * spaces, so "hELLO   woRLD" becomes "Hello World".
     */
    public static String capitalizeFirstLetterOfEachWord(String text) {
        // Leading whitespace yields an empty first token whose substring(0, 1) throws, and null
        // text throws too; both land in the catch and return the input unchanged.
        try {
            String[] words = text.toLowerCase().split("\\s+");
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : words) {
                stringBuilder.append(" ")
                        .append(s.substring(0, 1).toUpperCase())
                        .append(s.substring(1));
            }
            // trim drops the single space that was prepended before the first word.
            return stringBuilder.toString().trim();
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * True when the text is longer than 3 characters, its first character parses as an integer and
     * its second is a dot. "1. Check" passes, but "10. Check" fails because its second character
     * is '0'.
     */
    public static boolean startsWithNumberedPoints(String text) {
        return !text.trim().isEmpty() && text.length() > 3 && isNumber(text.substring(0, 1)) && text.substring(1, 2).equalsIgnoreCase(".");
    }

    /**
     * Integer.parseInt rejects null, empty, non-numeric and out-of-range input such as
     * "99999999999", so all of those return false, while "-5" returns true.
     */
    public static boolean isNumber(String next) {
        try {
            Integer.parseInt(next);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Counts non-overlapping occurrences with no extra piece, so "a,b,c" with "," gives 2; text
     * must not be null.
     */
    public static int getOccurrenceCount(String text, String target) {
        int lastIndex = 0;
        int count = 0;

        lastIndex = text.indexOf(target, lastIndex);
        while (lastIndex >= 0) {
            if (lastIndex >= 0) {
                count++;
                lastIndex += target.length();
            }

            lastIndex = text.indexOf(target, lastIndex);
        }

        return count;
    }

    public static SpannableString getBoldString(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Bolds only the first case-insensitive match. For example, getBoldString("Work Order",
     * "order") bolds indices 5 to 10, "Order".
     */
    public static SpannableString getBoldString(String text, String boldWord) {
        SpannableString spannableString = new SpannableString(text);

        if (text.toLowerCase().contains(boldWord.toLowerCase()))
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(boldWord.toLowerCase()),
                    text.toLowerCase().indexOf(boldWord.toLowerCase()) + boldWord.length(),
                    0);

        return spannableString;
    }

    /**
     * The colour span covers the whole text whether or not boldWord is found, so the bold word
     * shares the same colour.
     */
    public static SpannableString getBoldString(String text, String boldWord, int color) {
        SpannableString spannableString = new SpannableString(text);

        if (text.toLowerCase().contains(boldWord.toLowerCase()))
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(boldWord.toLowerCase()),
                    text.toLowerCase().indexOf(boldWord.toLowerCase()) + boldWord.length(),
                    0);

        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);

        return spannableString;
    }

    // returns the text with boldColoredWord made bold and given the passed color
    public static SpannableString getBoldColoredString(String text, String boldColoredWord, int boldColoredWordColor) {
        SpannableString spannableString = new SpannableString(text);

        // Bold and colour cover the same range, found by searching the lower-cased text, and the
        // original case is kept in the output.
        if (text.toLowerCase().contains(boldColoredWord.toLowerCase())) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase()),
                    text.toLowerCase()
                            .indexOf(boldColoredWord.toLowerCase()) + boldColoredWord.length(),
                    0);
            spannableString.setSpan(
                    new ForegroundColorSpan(boldColoredWordColor),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase()),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase())
                            + boldColoredWord.length(), 0
            );
        }

        return spannableString;
    }

    // returns "text boldColoredWord2" where boldColoredWord is bold and colored, and boldColoredWord2,
    // where found inside text, is given the same color
    public static SpannableString getBoldColoredString(String text, String boldColoredWord, int boldColoredWordColor,
                                                       String boldColoredWord2) {
        // Only text is searched, so the appended copy of boldColoredWord2 stays plain. For
        // "Status: Open" with words "Open" and "Status", the result is "Status: Open Status", with
        // "Open" bold and coloured at 8 to 12, "Status" coloured at 0 to 6, and the trailing
        // "Status" unstyled.
        SpannableString spannableString = new SpannableString(text + " " + boldColoredWord2);

        if (text.toLowerCase().contains(boldColoredWord.toLowerCase())) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase()),
                    text.toLowerCase()
                            .indexOf(boldColoredWord.toLowerCase()) + boldColoredWord.length(),
                    0);
            spannableString.setSpan(
                    new ForegroundColorSpan(boldColoredWordColor),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase()),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase())
                            + boldColoredWord.length(), 0
            );
        }

        // This second word gets colour only, with no bold span.
        if (text.toLowerCase().contains(boldColoredWord2.toLowerCase())) {
            spannableString
                    .setSpan(new ForegroundColorSpan(boldColoredWordColor),
                            text.toLowerCase()
                                    .indexOf(boldColoredWord2.toLowerCase()),
                            text.toLowerCase().indexOf(
                                    boldColoredWord2.toLowerCase())
                                    + boldColoredWord2.length(), 0);
        }

        return spannableString;
    }

    // returns the text with boldColoredWord bold and given the passed color, and boldColoredWord2 bold and black
    public static SpannableString getBoldColoredString(String text, String boldColoredWord, String boldColoredWord2,
                                                       int boldColoredWordColor) {
        SpannableString spannableString = new SpannableString(text);

        if (text.toLowerCase().contains(boldColoredWord.toLowerCase())) {
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase()),
                    text.toLowerCase()
                            .indexOf(boldColoredWord.toLowerCase()) + boldColoredWord.length(), 0);
            spannableString.setSpan(
                    new ForegroundColorSpan(boldColoredWordColor),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase()),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase())
                            + boldColoredWord.length(), 0
            );
        }

        if (text.toLowerCase().contains(boldColoredWord2.toLowerCase())) {
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(boldColoredWord2.toLowerCase()),
                    text.toLowerCase()
                            .indexOf(boldColoredWord2.toLowerCase())
                            + boldColoredWord2.length(), 0);
            // Black is fixed here rather than taken from a parameter, so only the first word uses
            // boldColoredWordColor.
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    text.toLowerCase()
                            .indexOf(boldColoredWord2.toLowerCase()),
                    text.toLowerCase()
                            .indexOf(boldColoredWord2.toLowerCase()) + boldColoredWord2.length(),
                    0
            );
        }

        return spannableString;
    }

    /**
     * Makes the first matches of boldColoredWord and boldColoredWord2 bold in boldColoredWordColor
     * and appends " " plus blackColoredWord to the output.
     */
    public static SpannableString getBoldColoredString(String text, String boldColoredWord, String boldColoredWord2,
                                                       int boldColoredWordColor, String blackColoredWord) {
        SpannableString spannableString3 = new SpannableString(text + " "
                + blackColoredWord);

        if (text.toLowerCase().contains(boldColoredWord.toLowerCase())) {
            spannableString3.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(
                            boldColoredWord.toLowerCase()), text
                            .toLowerCase().indexOf(boldColoredWord.toLowerCase())
                            + boldColoredWord.length(), 0);
            spannableString3.setSpan(
                    new ForegroundColorSpan(boldColoredWordColor),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase()),
                    text.toLowerCase().indexOf(boldColoredWord.toLowerCase())
                            + boldColoredWord.length(), 0
            );
        }

        if (text.toLowerCase().contains(boldColoredWord2.toLowerCase())) {
            spannableString3.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    text.toLowerCase().indexOf(boldColoredWord2.toLowerCase()),
                    text.toLowerCase().indexOf(boldColoredWord2.toLowerCase())
                            + boldColoredWord2.length(),
                    0
            );
            spannableString3.setSpan(
                    new ForegroundColorSpan(boldColoredWordColor),
                    text.toLowerCase().indexOf(boldColoredWord2.toLowerCase()),
                    text.toLowerCase().indexOf(boldColoredWord2.toLowerCase()) + boldColoredWord2.length(),
                    0
            );
        }

        // Only the original text is searched, so blackColoredWord turns black only where it
        // already occurs there; the appended copy keeps the default style.
        if (text.toLowerCase().contains(blackColoredWord.toLowerCase())) {
            spannableString3.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    text.toLowerCase().indexOf(blackColoredWord.toLowerCase()),
                    text.toLowerCase().indexOf(blackColoredWord.toLowerCase()) + blackColoredWord.length(),
                    0
            );
        }
        return spannableString3;
    }

    /**
     * Colours the first case-insensitive match and returns the text unstyled when there is no
     * match.
     */
    public static SpannableString getColoredString(String text, String coloredWord, int coloredWordColor) {
        SpannableString spannableString = new SpannableString(text);

        if (text.toLowerCase().contains(coloredWord.toLowerCase())) {
            spannableString
                    .setSpan(
                            new ForegroundColorSpan(coloredWordColor), text
                                    .toLowerCase().indexOf(
                                            coloredWord.toLowerCase()),
                            text.toLowerCase().indexOf(coloredWord.toLowerCase())
                                    + coloredWord.length(), 0
                    );
        }

        return spannableString;
    }

    /**
     * Both words get the same colour and no bold; each is coloured only at its first match.
     */
    public static SpannableString getColoredString(String text, String coloredWord, String coloredWord2,
                                                   int coloredWordColor) {
        SpannableString spannableString = new SpannableString(text);

        if (text.toLowerCase().contains(coloredWord.toLowerCase())) {
            spannableString.setSpan(new ForegroundColorSpan(coloredWordColor),
                    text.toLowerCase().indexOf(coloredWord.toLowerCase()),
                    text.toLowerCase().indexOf(coloredWord.toLowerCase()) + coloredWord.length(),
                    0
            );
        }

        if (text.toLowerCase().contains(coloredWord2.toLowerCase())) {
            spannableString
                    .setSpan(
                            new ForegroundColorSpan(coloredWordColor),
                            text.toLowerCase().indexOf(coloredWord2.toLowerCase()),
                            text.toLowerCase().indexOf(coloredWord2.toLowerCase()) + coloredWord2.length(),
                            0
                    );
        }

        return spannableString;
    }

    /**
     * Colours the entire text from index 0 to its length.
     */
    public static SpannableString getColoredString(String text, int coloredWordColor) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new ForegroundColorSpan(coloredWordColor),
                0,
                text.length(),
                0
        );

        return spannableString;
    }

    public static SpannableString getUnderlineString(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Unlike the other helpers there is no contains check, so textToUnderline must occur in text
     * when compared case-insensitively.
     */
    public static SpannableString getUnderlineString(String text, String textToUnderline) {
        SpannableString spannableString = new SpannableString(text);
        spannableString
                .setSpan(new UnderlineSpan(), text
                                .toLowerCase().indexOf(
                                        textToUnderline.toLowerCase()),
                        text.toLowerCase().indexOf(textToUnderline.toLowerCase())
                                + textToUnderline.length(), 0);
        return spannableString;
    }

    /**
     * Trims the text and appends " *" unless it already ends in "*", then colours the first "*"
     * red. "Asset name" becomes "Asset name *", but "Qty*2" becomes "Qty*2 *" with the earlier
     * star at index 3 coloured instead.
     */
    public static SpannableString getMandatoryLabelledString(String text) {
        return getColoredString(text.trim().endsWith("*") ? text.trim() : text.trim() + " *", "*", Color.RED);
    }

    /**
     * TextUtils.join uses each element's toString with a bare comma, so [3, 7, 9] gives "3,7,9"
     * and an empty array gives "".
     */
    public static <T> String joinIdsToString(T[] ids) {
        return TextUtils.join(",", ids);
    }

    public static <T> String joinIdsToString(List<T> list) {
        return TextUtils.join(",", list);
    }

    /**
     * Uses a comma followed by a space, unlike the id joiners.
     */
    public static String joinToString(String[] strings) {
        return TextUtils.join(", ", strings);
    }

    /**
     * Numbers entries from 1 and ends every entry with a newline: ["Pump", "Valve"] gives "[1]
     * Pump\n[2] Valve\n", and an empty array gives "".
     */
    public static String joinNamesToString(String[] strings) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < strings.length; i++) {
            builder.append(String.format("[%d] ", i + 1));
            builder.append(strings[i]);
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * A null or empty array returns ""; otherwise each asset's id is collected in order and joined
     * by the generic array overload, for example "12,40".
     */
    public static String joinIdsToString(Asset[] assets) {
        if (assets == null || assets.length == 0) return "";

        Integer[] ids = new Integer[assets.length];

        for (int i = 0; i < assets.length; i++) {
            ids[i] = assets[i].getAssetId();
        }

        return joinIdsToString(ids);
    }

    /**
     * Takes the same month mapping as the String overload, so 0, negatives and values above 12
     * return "".
     */
    public static String getMonth(int mon) {
        switch (mon) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sept";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            default:
                return "";
        }
    }
}
