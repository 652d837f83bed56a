/*
 * No-argument callback through which a list asks for more items.
 */
package sge.aladdin.cmms.ui.interfaces;

public interface LoadMoreListener {
    void loadMore();
}
