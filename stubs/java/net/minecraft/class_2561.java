// Stand-in for Minecraft's text component (Text / MutableText): a literal string with a style and
// appended siblings, kept so that a line's text, colour, underline, click and hover can be read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_2561 {
    private final String literal;
    private class_2583 style = class_2583.EMPTY;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal) {
        this.literal = literal;
    }

    /** A literal text. */
    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }

    /** Restyles this text. */
    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    /** Appends a sibling. */
    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String literal() {
        return literal;
    }

    public class_2583 style() {
        return style;
    }

    public List<class_2561> siblings() {
        return siblings;
    }

    /** The whole text, siblings included. */
    public String getString() {
        StringBuilder sb = new StringBuilder(literal);
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
