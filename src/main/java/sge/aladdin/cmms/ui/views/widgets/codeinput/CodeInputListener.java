package sge.aladdin.cmms.ui.views.widgets.codeinput;

/**
 * Told when every cell of a CodeInputView holds a character.
 */
public interface CodeInputListener {
    void onCodeReady(String code);
}
