package sge.aladdin.cmms.ui.views.widgets.codeinput;

/**
 * Told of every change to the code typed into a CodeInputView, complete or not.
 */
public interface CodeInputWatcher {
    void onCodeChanged(String code);
}
