/*
 * Generic callback that hands back the model chosen once a selection is done.
 */
package sge.aladdin.cmms.ui.interfaces;

public interface RecyclerViewSelectionGenericAdapterListener<T> {

    void onSelectionDone(T model);
}
