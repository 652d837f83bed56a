/*
 * Callback that hands a search query string to its implementer.
 */
package sge.aladdin.cmms.ui.interfaces;

public interface FragmentSearchListener {

    void searchBy(String query);
}
