/*
 * Reads a question bank from an asset into the list itself, one String[] for each non-blank line,
 * so callers pick a question by position and a field by number.
 */
package com.app.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Questions read from a file in the app's assets, one a line, its fields split at '|':
 * question|A|B|C|D|answer, where the answer is the right letter or, for fastest finger, the right
 * order of the four letters.
 */
public class QuestionList extends ArrayList<String[]> {

    /** Replaces what the list held with the questions of the named asset. */
    public void load(String fileName, Context context) {
        // Clearing first makes a second load replace the bank rather than add to it; a read that
        // fails part way leaves the lines read so far in the list when the exception is thrown.
        clear();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Whitespace-only lines are skipped, so a trailing newline adds no empty question.
                if (!line.trim().isEmpty()) {
                    // split takes a regex, so the bar is escaped. It keeps spaces around fields,
                    // which is why readers trim the answer field, and it drops trailing empty
                    // fields, so a line ending in '|' gives fewer than six.
                    add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the question file " + fileName, e);
        }
    }
}
