// Stands in for ML Kit's Text (not served here): the recognized text and its blocks, one block per
// text line.
package ee;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private final List<e_2> blocks = new ArrayList<>();

    a_2(List<String> lines) {
        for (String line : lines) {
            blocks.add(new e_2(line));
        }
    }

    /** getText: the blocks' texts, one a line. */
    public String a() {
        StringBuilder text = new StringBuilder();
        for (e_2 block : blocks) {
            text.append(text.length() > 0 ? "\n" : "").append(block.e());
        }
        return text.toString();
    }

    /** getTextBlocks */
    public List<e_2> b() {
        return blocks;
    }

    /** Stands in for ML Kit's TextBlock. */
    public static final class e_2 {
        private final String text;

        e_2(String text) {
            this.text = text;
        }

        /** getText */
        public String e() {
            return text;
        }
    }
}
