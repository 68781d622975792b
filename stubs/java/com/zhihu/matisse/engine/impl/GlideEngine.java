/*
 * Stands in for com.zhihu.matisse.engine.impl.GlideEngine of the Matisse picker library. The stand-in
 * hands the picking on to the system picker, which draws its own thumbnails, so the engine only
 * marks the caller's choice.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
