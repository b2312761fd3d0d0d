package com.cytalia.adr.presentation.utils;

import android.os.Build;
import android.text.Html;

public class TextUtil {

    /**
     * The text of an HTML fragment: tags are dropped and entities decoded, and the blank lines
     * that closing paragraphs leave at the end are trimmed. "<p>Gate&nbsp;<b>B12</b></p>" gives
     * "Gate B12". Styling such as bold or underline is not kept. A null value gives "".
     */
    public static String formatHtmlText(String html) {
        if (html == null) {
            return "";
        }
        CharSequence text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        return text.toString().trim();
    }
}
