/*
 * Subclasses FileProvider unchanged, so the app has its own provider class to declare.
 */
package com.nortetia.jianyanyuan.activity.base;

import androidx.core.content.FileProvider;

public class XmlFileProvider extends FileProvider {

}
