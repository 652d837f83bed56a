/*
 * Subclasses the AndroidX FileProvider without adding any behavior of its own.
 */
package sge.aladdin.cmms.utils;

import androidx.core.content.FileProvider;

public class AladdinFileProvider extends FileProvider {
}
