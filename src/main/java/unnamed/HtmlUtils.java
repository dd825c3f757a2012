/*
 * Sets text on a TextView with each emoji placeholder, such as "[em12]", drawn as its picture from
 * EmojiResources. Each picture is a square 1.2 times the text size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows message text in a view, each emoji placeholder ("[em1]"...) as its picture, a line high. */
public class HtmlUtils {
    private static final Pattern EMOJI = Pattern.compile("\\[em\\d+\\]");

    public static void setText(TextView view, String text) {
        // Null text is shown as empty.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = EMOJI.matcher(spannable);
        // For example, 40px text gives emojis of 48 by 48 px.
        int size = (int) (view.getTextSize() * 1.2f);
        while (matcher.find()) {
            Integer res = EmojiResources.EMOJIS.get(matcher.group());
            // A placeholder that has no picture stays as plain text.
            if (res == null) continue;
            Drawable emoji = view.getResources().getDrawable(res, null);
            emoji.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(emoji), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }
}
