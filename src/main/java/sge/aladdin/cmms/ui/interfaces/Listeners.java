/*
 * Single callback that carries a boolean flag for the log-out action.
 */
package sge.aladdin.cmms.ui.interfaces;

public interface Listeners {

    void logOut(boolean isLogout);
}
