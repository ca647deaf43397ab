/*
 * An empty FileProvider subclass that inherits all of its file-sharing behaviour unchanged.
 */
package org.cocos2dx.cpp;

import android.support.v4.content.FileProvider;

public class PrincessFileProvider extends FileProvider{}
