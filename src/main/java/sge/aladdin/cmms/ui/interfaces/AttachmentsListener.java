/*
 * Callback contract for reporting an attached image or audio, with an overload that also takes a
 * file and its name.
 */
package sge.aladdin.cmms.ui.interfaces;

import java.io.File;

public interface AttachmentsListener {

    void imageAttached();

    void audioAttached();

    void audioAttached(File file, String fileName);
}
