/*
 * Simple bean holding one mutable string with getter and setter.
 */
package e.b.a.model;

public class TextHolder {

    public String text;

    public String getText() {

        return text;
    }

    public void setText(String text) {

        this.text = text;
    }
}
