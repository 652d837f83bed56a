/*
 * Single no-argument callback that tells its implementer a filter item was clicked.
 */
package sge.aladdin.cmms.ui.interfaces;

public interface FilterItemClickListener {

    void onFilterClick();
}
