/*
 * Generic item-click callback that gives the position, the clicked child view, the typed view
 * holder and the bound model.
 */
package sge.aladdin.cmms.ui.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewListener<VH extends RecyclerView.ViewHolder, V> {

    void onItemClick(int position, View childView, VH holder, V model);
}
