/*
 * Subclass of the support library's file provider that adds no behaviour.
 */
package com.ct.text.sms;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
