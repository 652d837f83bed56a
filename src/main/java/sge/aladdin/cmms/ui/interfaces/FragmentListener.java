/*
 * Callback that passes a fragment's tag string to its implementer when the fragment resumes.
 */
package sge.aladdin.cmms.ui.interfaces;

public interface FragmentListener {

    void fragmentResumed(String tag);

}
